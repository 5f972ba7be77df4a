/*
 * Robolectric tests of the white-noise screens: the list shows one row per WhiteNoiseType and
 * opens the player screen for the tapped row. The player screen plays its noise looping with audio
 * focus, and its check box follows play and pause. A sleep timer enqueues a unique delayed worker,
 * and running that worker stops playback. Every activity works on the one static NoisePlayer, so
 * the tests read its fields directly and tearDown resets them. WorkManager is installed per test
 * with synchronous executors, so enqueued work can be queried at once.
 */
package com.selviro.remax.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.selviro.remax.R;
import com.selviro.remax.manager.MediaPlayManager$StopMusicWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.sleep.NoisePlayer;
import app.sleep.NoisePlayerProvider;
import noise.WhiteNoiseType;

@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseTest {
    /**
     * Static and shared by every activity and test, which is why tearDown puts it back to an idle
     * state.
     */
    private final NoisePlayer player = NoisePlayerProvider.player;

    @Before
    public void setUp() {
        // the simulated media player accepts every source, two seconds long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Robolectric runs no manifest providers, so WorkManager's initializer is stood in for here
        Configuration config = new Configuration.Builder().setExecutor(new SynchronousExecutor())
                .setTaskExecutor(new SynchronousExecutor()).build();
        // Installing the delegate makes WorkManager.getInstance return this instance; with
        // synchronous executors, enqueueing and queries finish on the calling thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @After
    public void tearDown() {
        // the one player outlives each test's app: forget this test's playback and audio service
        player.stop();
        player.noiseResId = 0;
        player.audioFocusManager = null;
        // Removes the instance so the next test's setUp installs a fresh one.
        WorkManagerImpl.setDelegate(null);
    }

    private static NoisePlayActivity open(WhiteNoiseType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoisePlayActivity.class)
                .putExtra("white_noise_index", type.getIndex());
        return Robolectric.buildActivity(NoisePlayActivity.class, intent).setup().get();
    }

    /** A user's tap: the button is pressed while it toggles. */
    private static void tap(CheckBox button) {
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }

    @Test
    public void listShowsEveryNoiseAndOpensItsPlayer() {
        WhiteNoiseActivity activity = Robolectric.buildActivity(WhiteNoiseActivity.class).setup().get();

        WhiteNoiseType[] types = WhiteNoiseType.values();
        // One row per enum value, in values() order, each titled with that type's string.
        assertEquals(types.length, activity.binding.llWhiteList.getChildCount());
        for (int i = 0; i < types.length; i++) {
            TextView name = activity.binding.llWhiteList.getChildAt(i).findViewById(R.id.tv_noise_name);
            assertEquals(activity.getString(types[i].getTitle()), name.getText().toString());
        }
        activity.binding.llWhiteList.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoisePlayActivity.class.getName(), next.getComponent().getClassName());
        // The row at position 1 must pass 1 as the index extra.
        assertEquals(1, next.getIntExtra("white_noise_index", -1));
    }

    @Test
    public void playLoopsWithAudioFocusPauseStopsAndButtonsStayInStep() {
        NoisePlayActivity first = open(WhiteNoiseType.PINK);
        assertEquals(first.getString(R.string.noise_pink), first.binding.noiseName.getText().toString());

        tap(first.binding.playCheckBox);
        MediaPlayer media = player.player;
        assertTrue(media.isPlaying());
        assertTrue(media.isLooping());
        // The shadow records the raw resource given as the data source, proving the pink noise
        // file was chosen.
        assertEquals(R.raw.noise_pink, shadowOf(media).getSourceResId());
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // AUDIOFOCUS_GAIN asks for focus of unbounded length rather than a transient one.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, shadowOf(audio).getLastAudioFocusRequest().durationHint);
        assertTrue(first.binding.playCheckBox.isChecked());

        // a second screen of the playing noise opens checked; pausing there unchecks both
        NoisePlayActivity second = open(WhiteNoiseType.PINK);
        // A screen opened later reads its checked state from the shared player, not from its own
        // taps.
        assertTrue(second.binding.playCheckBox.isChecked());
        tap(second.binding.playCheckBox);
        assertFalse(media.isPlaying());
        assertFalse(first.binding.playCheckBox.isChecked());
        assertFalse(second.binding.playCheckBox.isChecked());

        // playing again checks both, with a new player and the paused one released
        tap(second.binding.playCheckBox);
        assertTrue(player.player.isPlaying());
        // END means the paused MediaPlayer was released, so playing again builds a new player
        // instead of resuming the old one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
        assertTrue(first.binding.playCheckBox.isChecked());

        // another noise's screen is not checked
        assertFalse(open(WhiteNoiseType.BROWN).binding.playCheckBox.isChecked());
    }

    @Test
    public void timerEnqueuesTheWorkerAndTheWorkerStopsPlayback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NoisePlayActivity activity = open(WhiteNoiseType.WHITE);
        tap(activity.binding.playCheckBox);

        activity.binding.clock.performClick();
        // Lets the dialog fragment be added so its dialog and views exist.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = activity.timePickerDialog.getDialog();
        TimeWheelLayout picker = dialog.findViewById(R.id.time_picker);
        // Selects 1:30 on the wheels before OK reads them: 1 h 30 min is 90 min, or 5,400,000 ms,
        // the initial delay checked below.
        picker.setDefaultValue(TimeEntity.target(1, 30, 0));
        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.timePickerDialog.isAdded());

        // get() returns at once because the synchronous executors have already finished the query.
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosForUniqueWork(NoisePlayActivity.STOP_MUSIC_WORK).get();
        assertEquals(1, works.size());
        assertEquals(WorkInfo.State.ENQUEUED, works.get(0).getState());
        long delay = WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao()
                .getWorkSpec(works.get(0).getId().toString()).initialDelay;
        assertEquals(TimeUnit.MINUTES.toMillis(90), delay);

        // The worker is built and run directly, not by WorkManager: random id, empty input, no
        // tags, first attempt, an executor that runs tasks inline, and null for the remaining
        // collaborators.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        new MediaPlayManager$StopMusicWorker(app, params).doWork();
        // Runs whatever the worker posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player.player);
        assertFalse(activity.binding.playCheckBox.isChecked());
    }
}
