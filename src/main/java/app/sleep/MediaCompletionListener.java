/*
 * Stops the owning NoisePlayer when its MediaPlayer reaches the end of playback, the same call
 * that a permanent audio focus loss makes.
 */
package app.sleep;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    public final NoisePlayer manager;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.manager.stop();
    }

    public MediaCompletionListener(NoisePlayer noisePlayer) {
        this.manager = noisePlayer;
    }
}
