package app.sleep;

public final class NoisePlayerProvider {
    /**
     * The one white-noise player of the app.
     */
    public static final NoisePlayer player = new NoisePlayer();

    private NoisePlayerProvider() {
    }
}
