package picker;

/**
 * Stand-in for a WheelPicker library formatter contract (the library is not served) that labels a
 * number on a wheel.
 */
public interface ValueFormatter {
    String formatLabel(Integer value);

    String formatText(Integer value);
}
