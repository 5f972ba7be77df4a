package app.sleep;

public abstract class NoisePlayerProvider {
    /**
     * The one white-noise player of the app.
     */
    public static final NoisePlayer player = new NoisePlayer();
}
