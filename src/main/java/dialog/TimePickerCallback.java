package dialog;

/**
 * Receives the time chosen in the sleep-timer picker.
 */
public interface TimePickerCallback {
    void onTimeSelected(int hour, int minute);
}
