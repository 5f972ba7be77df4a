package callback;

import picker.TimeFormatter;

/**
 * Stand-in for the WheelPicker library's simple time formatter (the library is not served): it
 * keeps the time wheel layout (layout) whose 12-hour mode the hour labels follow.
 */
public class ErrorCallback implements TimeFormatter {
    public Object layout;
}
