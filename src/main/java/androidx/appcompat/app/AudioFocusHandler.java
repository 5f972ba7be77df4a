package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;

import app.sleep.NoisePlayer;

/**
 * The app's handler for the white-noise player's audio-focus callbacks (not AppCompat code).
 */
public final class AudioFocusHandler extends Handler {
    public final NoisePlayer player;

    public AudioFocusHandler(NoisePlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }
}
