package wheel;

/**
 * Stand-in for the WheelPicker library's item formatter contract (the library is not served):
 * turns one wheel item into its label.
 */
public interface WheelFormatter {
    String formatItem(Object item);
}
