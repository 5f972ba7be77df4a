/*
 * Plays one white noise type, chosen by an index passed in the Intent. setupViews resolves the
 * index to a WhiteNoiseType, shows its title and background, and ticks the play box only when the
 * shared NoisePlayerProvider player is already on this sound. setupListeners adds the activity to
 * the player's activity list, and onDestroy removes it. A chosen sleep time becomes a delayed,
 * unique WorkManager job.
 */
package com.selviro.remax.ui;

import views.ViewFinder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.selviro.remax.R;
import com.selviro.remax.manager.MediaPlayManager$StopMusicWorker;
import com.selviro.remax.ui.base.BaseActivity;

import app.device.listeners.NoisePlayClickListener;
import app.device.listeners.PlayToggleListener;

import app.sleep.NoiseStateListener;
import app.sleep.NoisePlayerProvider;

import dialog.TimePickerCallback;
import app.ui.dialog.TimePickerDialog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import noise.WhiteNoiseType;

import databinding.NoisePlayBinding;

/**
 * The activity registers itself with NoisePlayerProvider.player while it is alive and removes
 * itself in onDestroy.
 */
public class NoisePlayActivity extends BaseActivity<NoisePlayBinding> implements TimePickerCallback, NoiseStateListener {
    /**
     * Set once in setupViews from the Intent index. It is used to compare against the player's
     * current resource id.
     */
    public WhiteNoiseType currentNoise;
    public static final int DEFAULT_INDEX = 0;
    /**
     * This unique work name is what lets each new sleep timer replace the pending one instead of
     * adding a second job.
     */
    public static final String STOP_MUSIC_WORK = "stop_music";
    public final TimePickerDialog timePickerDialog = new TimePickerDialog();
    @Override
    public final NoisePlayBinding createBinding() {
        // Each required view is checked in turn, and id names the one currently being checked for
        // the error message.
        View view = getLayoutInflater().inflate(R.layout.activity_noise_play, null, false);
        int id = R.id.cb_play;
        CheckBox playCheckBox = (CheckBox) ViewFinder.findChildViewById(view, R.id.cb_play);
        if (playCheckBox != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.iv_arrow;
            ImageView arrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
            if (arrow != null) {
                id = R.id.iv_clock;
                ImageView clock = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clock);
                if (clock != null) {
                    id = R.id.title_bar;
                    if (ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                        id = R.id.tv_noise_name;
                        TextView noiseName = (TextView) ViewFinder.findChildViewById(view, R.id.tv_noise_name);
                        if (noiseName != null) {
                            // The root layout is passed twice: once as the binding's root and once
                            // as the rootLayout field used to set the background.
                            return new NoisePlayBinding(rootLayout, playCheckBox, rootLayout, arrow, clock, noiseName);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // The index follows WhiteNoiseType declaration order: 0 is the first constant, 2 the
        // third. An index outside values() throws an ArrayIndexOutOfBoundsException.
        int index = getIntent().getIntExtra("white_noise_index", DEFAULT_INDEX);
        currentNoise = WhiteNoiseType.values()[index];
        binding.noiseName.setText(currentNoise.getTitle());
        binding.rootLayout.setBackground(getDrawable(currentNoise.getBackgroundRes()));
        // The checkbox starts checked only when the stored value matches this noise's raw resource
        // id and volumeAdjusted is set.
        binding.playCheckBox.setChecked(NoisePlayerProvider.player.noiseResId == currentNoise.getResId() && NoisePlayerProvider.player.volumeAdjusted);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Taking the activity off the player's list stops the shared player from holding a
        // destroyed activity.
        NoisePlayerProvider.player.activities.remove(this);
    }

    @Override
    public final void setupListeners() {
        binding.arrow.setOnClickListener(new NoisePlayClickListener(this, 0));
        binding.clock.setOnClickListener(new NoisePlayClickListener(this, 1));
        // If setupViews ran first, the initial setChecked there happened before this listener
        // existed, so it did not fire a toggle.
        binding.playCheckBox.setOnCheckedChangeListener(new PlayToggleListener(this, 1));
        ArrayList activities = NoisePlayerProvider.player.activities;
        // The contains check keeps the list free of duplicates if setupListeners runs more than
        // once.
        if (!activities.contains(this)) {
            activities.add(this);
        }
    }

    @Override
    public final void setupData() {
        // A value of 0 is View.SYSTEM_UI_FLAG_VISIBLE, which clears any earlier system UI flags on
        // the window.
        getWindow().getDecorView().setSystemUiVisibility(0);
    }

    /**
     * The sleep timer: playback stops after the chosen hours and minutes, through
     * MediaPlayManager$StopMusicWorker. A new choice replaces the timer set before.
     */
    @Override
    public final void onTimeSelected(int hour, int minute) {
        // The delay is converted to whole minutes using long arithmetic. For example, hour 1 and
        // minute 30 give 1 * 60 + 30 = 90 minutes.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MediaPlayManager$StopMusicWorker.class)
                .setInitialDelay(hour * 60L + minute, TimeUnit.MINUTES)
                .build();
        // REPLACE cancels any pending stop_music job before enqueuing this one, so only the latest
        // choice stays scheduled.
        WorkManager.getInstance(this).enqueueUniqueWork(STOP_MUSIC_WORK, ExistingWorkPolicy.REPLACE, request);
    }
}
