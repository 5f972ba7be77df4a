/*
 * Reacts to audio focus changes for a NoisePlayer: a permanent focus loss stops playback, while
 * transient losses, ducking requests and focus gain are only logged.
 */
package app.sleep;

import android.media.AudioManager;

import app.data.AppHelper;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final NoisePlayer manager;

    @Override
    public final void onAudioFocusChange(int i) {
        NoisePlayer playerManager = this.manager;
        // Values follow AudioManager's focus constants: -3 may duck, -2 is a transient loss, -1 is
        // a permanent loss and 1 is a gain. Any other value is ignored without logging.
        if (i != -3) {
            if (i != -2) {
                if (i != -1) {
                    if (i == 1) {
                        AppHelper.logInfo("MediaPlayManager","AUDIOFOCUS_GAIN");
                    }
                } else {
                    AppHelper.logInfo("MediaPlayManager","AUDIOFOCUS_LOSS");
                    playerManager.stop();
                }
            } else {
                AppHelper.logInfo("MediaPlayManager","AUDIOFOCUS_LOSS_TRANSIENT");
            }
        } else {
            AppHelper.logInfo("MediaPlayManager","AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
        }
    }

    public AudioFocusListener(NoisePlayer noisePlayer) {
        this.manager = noisePlayer;
    }
}
