/*
 * Reacts to a toggle on two different screens, picked by mode. Only changes made by the user's
 * press are acted on. On the find screen, turning on asks for confirmation in a warning dialog and
 * turning off sends FindState.NORMAL. On the noise screen, the shared NoisePlayer is resumed,
 * reloaded or paused, and on pause every registered noise screen's play box is unchecked.
 */
package app.device.listeners;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

import app.model.FindState;
import app.sleep.NoisePlayer;
import app.sleep.NoisePlayerProvider;
import app.sleep.NoiseStateListener;
import app.ui.dialog.CommonDialog;

import com.selviro.remax.R;
import com.selviro.remax.ui.DeviceFindActivity;
import com.selviro.remax.ui.NoisePlayActivity;
import com.selviro.remax.ui.base.BaseActivity;

public final class PlayToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final int mode;
    private final BaseActivity activity;

    public PlayToggleListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                // Mode 0 requires the activity to be a DeviceFindActivity; any other mode casts it
                // to NoisePlayActivity.
                DeviceFindActivity deviceFindActivity = (DeviceFindActivity) activity;
                // isPressed separates a user tap from setChecked calls made by code, which are
                // ignored here.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        CommonDialog dialog = deviceFindActivity.warnDialog;
                        if (!dialog.isAdded() && deviceFindActivity.resumed) {
                            dialog.title = deviceFindActivity.getString(R.string.play_sound_hint_title);
                            dialog.message = deviceFindActivity.getString(R.string.play_sound_hint);
                            // No find command is sent when the box is checked. The dialog's
                            // callback, built here with the activity, is what reacts to the user's
                            // answer.
                            dialog.callback = new com.google.android.material.button.AppCallback(13, deviceFindActivity);
                            dialog.show(deviceFindActivity.getSupportFragmentManager(), deviceFindActivity.className);
                        }
                    } else {
                        // Unchecking sends FindState.NORMAL to searchDevices directly, without a
                        // dialog.
                        deviceFindActivity.viewModel.searchDevices(FindState.NORMAL);
                    }
                }
                break;
            default:
                NoisePlayActivity noisePlayActivity = (NoisePlayActivity) activity;
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        NoisePlayer player = NoisePlayerProvider.player;
                        // noiseResId is the loaded noise's resource id. When it still holds
                        // the current id and volumeAdjusted is true, playback resumes without
                        // reloading.
                        if (player.noiseResId == noisePlayActivity.currentNoise.getResId() && player.volumeAdjusted) {
                            player.start();
                        } else {
                            // The chained assignment records the new id in the player before
                            // loading. The next check with the same noise can then take the resume
                            // path once volumeAdjusted is true.
                            int resId = player.noiseResId = noisePlayActivity.currentNoise.getResId();
                            try {
                                MediaPlayer mediaPlayer = player.player;
                                // The old MediaPlayer is stopped and released only while it is
                                // playing, so a paused one is not released here.
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    player.player.stop();
                                    player.player.release();
                                }
                                player.play(resId);
                                player.start();
                                // Set only after play and start succeed. An exception skips it, so
                                // the next check reloads the noise again.
                                player.volumeAdjusted = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        NoisePlayer player = NoisePlayerProvider.player;
                        MediaPlayer mediaPlayer = player.player;
                        if (mediaPlayer != null) {
                            // Clearing volumeAdjusted means the next check reloads the noise
                            // instead of resuming it, even with the same id.
                            mediaPlayer.pause();
                            player.volumeAdjusted = false;
                            // Every entry in player.activities must be a NoisePlayActivity for
                            // this cast. These setChecked calls are not presses, so they do not
                            // re-enter the pause logic.
                            for (NoiseStateListener listener : player.activities) {
                                ((NoisePlayActivity) listener).binding.playCheckBox.setChecked(false);
                            }
                        }
                    }
                }
                break;
        }
    }
}
