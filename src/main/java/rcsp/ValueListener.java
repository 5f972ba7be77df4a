package rcsp;

/**
 * Receives one value from the device layer (battery, connection state, voice mode or a command
 * reply).
 */
public interface ValueListener {
    void onValue(Object value);
}
