package picker;

/**
 * Stand-in for the WheelPicker library's time formatter contract (the library is not served); the
 * app only casts to it.
 */
public interface TimeFormatter {
}
