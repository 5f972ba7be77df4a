/*
 * Plays a looping noise sound and keeps the play checkboxes of registered NoisePlayActivity
 * screens in step with it. play() prepares the player and, on API 26 and later, requests audio
 * focus; start() begins playback and checks the boxes; stop() restores a saved volume if it was
 * changed, releases the player, abandons focus and unchecks the boxes. The AudioManager fields,
 * focusRequest and player are shared across these calls, so play() has to run before start().
 */
package app.sleep;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;

import androidx.viewbinding.ViewBinding;
import databinding.NoisePlayBinding;
import app.data.AppHelper;
import com.selviro.remax.ui.NoisePlayActivity;

import java.util.ArrayList;

//MediaPlayer 和 AudioFouces
public final class NoisePlayer {

    public AudioManager audioManager;
    /**
     * Fetched on the first play() and kept so stop() can abandon focus with it.
     */
    public AudioManager audioFocusManager;

    public AudioFocusRequest focusRequest;
    public MediaPlayer player;

    /**
     * Each entry is cast to NoisePlayActivity in start() and stop(), so any other listener type
     * fails there.
     */
    public final ArrayList<NoiseStateListener> activities = new ArrayList<>();
    /**
     * Focus changes are delivered on the main thread through this handler.
     */
    public final androidx.appcompat.app.AudioFocusHandler focusHandler = new androidx.appcompat.app.AudioFocusHandler(this, Looper.getMainLooper());
    public final AudioFocusListener focusListener = new AudioFocusListener(this);
    /**
     * -1 means no volume was saved; stop() restores this value to the music stream only when it is
     * not -1 and volumeAdjusted is set.
     */
    public int originalVolume = -1;
    public int noiseResId;
    public boolean volumeAdjusted;

    /**
     * Only prepares playback; nothing sounds until start() is called.
     */
    public final void play(int resId) {

        Object audioService = AppHelper.appContext.getSystemService("audio");
        AudioManager audioManager = (AudioManager) audioService;
        this.audioManager = audioManager;

        // A player left from an earlier play() is released before it is replaced.
        if (this.player != null) {
            this.player.release();
        }
        this.player = MediaPlayer.create(AppHelper.appContext, resId);
        ((MediaPlayer) this.player).setLooping(true);

        if (this.audioFocusManager == null) {
            Object focusService = AppHelper.appContext.getSystemService("audio");
            AudioManager audioManager1 = (AudioManager) focusService;
            this.audioFocusManager = audioManager1;
        }

        // Below API 26 no focus is requested and focusRequest stays null, which also makes stop()
        // skip abandoning focus.
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest request =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                    .setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                            .setOnAudioFocusChangeListener(this.focusListener, this.focusHandler)
                            .build();

            this.focusRequest = request;
            this.audioFocusManager.requestAudioFocus(request);
        }

        MediaPlayer.OnCompletionListener completionListener =
                new MediaCompletionListener(this);
        ((MediaPlayer) this.player).setOnCompletionListener(completionListener);
    }

    /**
     * Does nothing unless play() has created a player.
     */
    public final void start() {
        if (player == null) {
            return;
        }
        player.start();
        for (Object item : activities) {
            ((NoisePlayBinding) ((NoisePlayActivity) item).binding).playCheckBox.setChecked(true);
        }
    }

    public final void stop() {
        try {
            if (this.player != null) {
                int volume = this.originalVolume;
                if (volume != -1) {
                    if (this.volumeAdjusted) {
                        // Stream 3 is the music stream; flag 0 changes the volume without showing
                        // any volume UI.
                        this.audioManager.setStreamVolume(3, volume, 0);
                    }
                }

                this.volumeAdjusted = false;
                if (this.player.isPlaying()) {
                    this.player.stop();
                }

                this.player.release();
                // Cleared so a following start() becomes a no-op until play() runs again.
                this.player = null;
            }

            if (Build.VERSION.SDK_INT >= 26) {
                if (this.audioFocusManager != null) {
                    if (this.focusRequest != null) {
                        AudioManager manager = audioFocusManager;
                        AudioFocusRequest request = focusRequest;

                        manager.abandonAudioFocusRequest(request);
                    }
                }
            }

            for (Object item : activities) {
                ViewBinding binding = ((NoisePlayActivity) item).binding;
                if (binding == null) {
                    continue;
                }
                ((NoisePlayBinding) binding).playCheckBox.setChecked(false);
            }

        } catch (Exception e) {
            // Any failure is printed and swallowed, so stop() never throws to its caller, though
            // the steps after the failing one are skipped.
            e.printStackTrace();
        }
    }
}
