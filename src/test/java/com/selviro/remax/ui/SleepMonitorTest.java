/*
 * Robolectric tests of SleepMonitorActivity on rows written straight to the app's Room database.
 * addNight stores one night per call with its score and its samples, as Gson JSON of index-keyed
 * parts. The screen reads the rows for the holder's current address, which setUp sets. Loading
 * runs on JsonHolder's executor and posts results to the main looper, so settle alternates between
 * waiting on that executor and idling the looper. Tests check the latest report, chart, week bars,
 * month grid, month arrows and calendar, and the empty case.
 */
package com.selviro.remax.ui;

import static com.selviro.remax.AppStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.room.Room;

import com.google.gson.Gson;
import com.selviro.remax.data.ScoreListItem;
import com.selviro.remax.data.SleepDataPart;
import com.selviro.remax.database.AppDatabase;
import com.selviro.remax.database.dao.SleepDataDao;
import com.selviro.remax.database.entity.SleepDataEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.sleep.DeviceHolderProvider;
import app.sleep.JsonHolder;

@RunWith(RobolectricTestRunner.class)
public class SleepMonitorTest {
    private static final String MAC = "11:22:33:44:55:66";

    @Before
    public void setUp() {
        DeviceHolderProvider.instance.address = MAC;
    }

    /**
     * Opens the database, writes one row and closes it on every call. Every row gets a sleep time
     * of 420. The parts map is stored as a JSON string.
     */
    private static void addNight(String mac, String start, String end, int score, Map<Integer, SleepDataPart> parts) {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase db = Room.databaseBuilder(app, AppDatabase.class, "app_database").allowMainThreadQueries().build();
        SleepDataDao dao = db.sleepDataDao();
        SleepDataEntity entity = new SleepDataEntity();
        entity.setMac(mac);
        entity.setStartTime(start);
        entity.setEndTime(end);
        entity.setScore(score);
        entity.setSleepTime(420);
        entity.setSleepDataParts(new Gson().toJson(parts));
        dao.addSleepData(entity);
        db.close();
    }

    private static SleepDataPart part(int index, byte... data) {
        SleepDataPart part = new SleepDataPart();
        part.setIndex(index);
        part.setData(data);
        return part;
    }

    /** Runs the queued database tasks (each may queue more) and the results they post. */
    private static void settle() throws Exception {
        // Three rounds cover tasks that queue further tasks up to three levels deep.
        for (int i = 0; i < 3; i++) {
            JsonHolder.parser.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static SleepMonitorActivity launch() throws Exception {
        SleepMonitorActivity activity = Robolectric.buildActivity(SleepMonitorActivity.class).setup().visible().get();
        settle();
        return activity;
    }

    /** Two nights in February, two on Sunday 3 March (a nap and a night), the latest on Tuesday 5 March. */
    private static void addTwoMonths() {
        // An empty parts map gives a night with no chart samples.
        Map<Integer, SleepDataPart> none = new LinkedHashMap<>();
        addNight(MAC, "2024-02-10 22:30", "2024-02-11 06:30", 70, none);
        addNight(MAC, "2024-02-20 23:00", "2024-02-21 07:00", 75, none);
        addNight(MAC, "2024-03-03 13:00", "2024-03-03 14:00", 60, none);
        addNight(MAC, "2024-03-03 22:00", "2024-03-04 06:00", 80, none);
        Map<Integer, SleepDataPart> parts = new LinkedHashMap<>();
        // Part 0 has a 3 after its first 0. The chart is expected to leave out everything from
        // that 0 on, giving 4 samples from part 0 and 2 from part 1.
        parts.put(0, part(0, (byte) 3, (byte) 2, (byte) 2, (byte) 1, (byte) 0, (byte) 3));
        parts.put(1, part(1, (byte) 2, (byte) 3));
        addNight(MAC, "2024-03-05 23:10", "2024-03-06 07:05", 90, parts);
        // another device's night: not shown
        addNight("AA:BB:CC:DD:EE:FF", "2024-03-06 22:00", "2024-03-07 06:00", 50, none);
    }

    /**
     * Collects the day numbers of cells that are both shown and enabled. Hidden leading cells are
     * left out, and so are days the tests expect to have no record.
     */
    private static List<Integer> enabledDays(SleepMonitorActivity activity) {
        List<Integer> days = new ArrayList<>();
        for (Object o : activity.scoreAdapter.getCurrentList()) {
            ScoreListItem item = (ScoreListItem) o;
            if (item.isShow() && item.isEnable()) {
                days.add(Integer.parseInt(item.getText()));
            }
        }
        return days;
    }

    @Test
    public void showsLatestReportChartWeekAndMonth() throws Exception {
        addTwoMonths();
        SleepMonitorActivity activity = launch();

        // The night with the latest start is shown first, with its score as text and as bar
        // progress.
        assertEquals("2024-03-05", activity.binding.tvTitle.getText().toString());
        assertEquals("90", activity.binding.tvScore.getText().toString());
        assertEquals(90, activity.binding.pbScore.getProgress());
        assertEquals("Evening 23:10", activity.binding.tvBedtime.getText().toString());
        assertEquals("Morning 07:05", activity.binding.tvWakingTime.getText().toString());
        // samples up to the first 0 of each part: 4 + 2, three minutes apart, level v drawn at 3 - v
        assertEquals(6, activity.binding.chartSleepData.getData().getEntryCount());
        // The first sample, 3, is drawn at y = 3 − 3 = 0.
        assertEquals(0f, activity.binding.chartSleepData.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0f);
        // Sunday holds the later of its two records; Monday stays empty; Tuesday 90
        int[] week = new int[7];
        for (int i = 0; i < 7; i++) {
            // Index 0 is Sunday. 80 is the later of Sunday's two records, Monday has none, and
            // Tuesday at index 2 has 90.
            week[i] = activity.dailyScoreViews[i].pbScore.progress;
        }
        assertEquals("[80, 0, 90, 0, 0, 0, 0]", Arrays.toString(week));
        // March 2024 starts on a Friday: five hidden cells, then 31 days
        assertEquals("2024-03", activity.binding.tvMonth.getText().toString());
        // Polled, since the month list may update after settle has returned.
        waitFor("March listed", () -> enabledDays(activity).equals(List.of(3, 5)));
        assertEquals(36, activity.scoreAdapter.getCurrentList().size());
    }

    @Test
    public void monthArrowsMoveWithinTheRecordsAndAPickedDayLoads() throws Exception {
        addTwoMonths();
        SleepMonitorActivity activity = launch();

        // From the latest month the next arrow stays put, because there are no later records.
        activity.binding.ivNext.performClick();
        settle();
        assertEquals("2024-03", activity.binding.tvMonth.getText().toString());

        activity.binding.ivPrevious.performClick();
        settle();
        assertEquals("2024-02", activity.binding.tvMonth.getText().toString());
        waitFor("February listed", () -> enabledDays(activity).equals(List.of(10, 20)));

        activity.binding.ivPrevious.performClick();
        // From the earliest month the previous arrow also stays put.
        settle();
        assertEquals("2024-02", activity.binding.tvMonth.getText().toString());

        // the title opens the calendar; tapping 20 February loads that night and closes it
        activity.binding.tvTitle.performClick();
        assertEquals(android.view.View.VISIBLE, activity.binding.clCalendar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < activity.binding.rvCalendar.getChildCount(); i++) {
            android.view.View cell = activity.binding.rvCalendar.getChildAt(i);
            // Finds the calendar cell whose tv_tag text is "20" and clicks it.
            if ("20".equals(((android.widget.TextView) cell.findViewById(com.selviro.remax.R.id.tv_tag)).getText().toString())) {
                cell.performClick();
            }
        }
        settle();
        // Picking a day hides the calendar as INVISIBLE and loads that night: its date becomes the
        // title and 75 the score.
        assertEquals(android.view.View.INVISIBLE, activity.binding.clCalendar.getVisibility());
        assertEquals("2024-02-20", activity.binding.tvTitle.getText().toString());
        assertEquals("75", activity.binding.tvScore.getText().toString());
    }

    @Test
    public void emptyTableShowsTheScreenWithoutData() throws Exception {
        SleepMonitorActivity activity = launch();

        // With no rows, the score shows "--", the chart has no data and the month label is empty.
        assertEquals("--", activity.binding.tvScore.getText().toString());
        assertNull(activity.binding.chartSleepData.getData());
        assertEquals("", activity.binding.tvMonth.getText().toString());
    }
}
