package app.sleep;

/**
 * A screen whose play button {@link NoisePlayer} keeps in step with playback.
 */
public interface NoiseStateListener {
}
