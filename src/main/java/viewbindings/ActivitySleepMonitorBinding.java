/*
 * Holds the sleep monitor screen's views in final fields that the constructor sets once.
 * SleepMonitorCallback writes into them. A night's report fills tvTitle, tvScore, pbScore, the
 * bedtime, waking and sleep texts and chartSleepData. A picked calendar day hides clCalendar and
 * resets ivArrowSmall's rotation. A month result sets tvMonth.
 */
package viewbindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selviro.remax.ui.customview.ShadowConstraintLayout;
import com.selviro.remax.ui.customview.SleepDataChartView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_sleep_monitor (the sleep monitor screen).
 */
public final class ActivitySleepMonitorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SleepDataChartView chartSleepData;
    /**
     * The calendar panel is hidden with INVISIBLE, so it keeps its space in the layout.
     */
    public final ShadowConstraintLayout clCalendar;
    public final ImageView ivArrow;
    /**
     * Rotation 0 is its resting angle, set when a day is picked and the panel closes.
     */
    public final ImageView ivArrowSmall;
    public final ImageView ivNext;
    public final ImageView ivPrevious;
    public final LinearLayout llSleepWeekly;
    /**
     * Takes the report's score directly as its progress value, the same number tvScore shows.
     */
    public final CircularProgressIndicator pbScore;
    public final RecyclerView rvCalendar;
    public final TextView tvBedtime;
    /**
     * Shows the first seven characters of the month string, for example "2024-03".
     */
    public final TextView tvMonth;
    public final TextView tvScore;
    /**
     * tvSleepTime and tvTotalSleepTime both show report.sleepTime. tvTotalBedTime instead shows
     * end minus start in minutes, for example 23:00 to 07:00 gives 480, shown as 8 hours 0
     * minutes.
     */
    public final TextView tvSleepTime;
    public final TextView tvSleepTrend;
    public final TextView tvTitle;
    public final TextView tvTotalBedTime;
    public final TextView tvTotalSleepTime;
    public final TextView tvWakingTime;
    public final View viewDeepSleep;
    public final View viewLightSleep;
    public final View viewLine;
    public final View viewWakeUp;

    /**
     * After rootView, the parameters follow alphabetical field order. Many share a type, so a
     * misplaced argument compiles but binds the wrong view.
     */
    public ActivitySleepMonitorBinding(ConstraintLayout rootView, SleepDataChartView chartSleepData, ShadowConstraintLayout clCalendar, ImageView ivArrow, ImageView ivArrowSmall, ImageView ivNext, ImageView ivPrevious, LinearLayout llSleepWeekly, CircularProgressIndicator pbScore, RecyclerView rvCalendar, TextView tvBedtime, TextView tvMonth, TextView tvScore, TextView tvSleepTime, TextView tvSleepTrend, TextView tvTitle, TextView tvTotalBedTime, TextView tvTotalSleepTime, TextView tvWakingTime, View viewDeepSleep, View viewLightSleep, View viewLine, View viewWakeUp) {
        this.rootView = rootView;
        this.chartSleepData = chartSleepData;
        this.clCalendar = clCalendar;
        this.ivArrow = ivArrow;
        this.ivArrowSmall = ivArrowSmall;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.llSleepWeekly = llSleepWeekly;
        this.pbScore = pbScore;
        this.rvCalendar = rvCalendar;
        this.tvBedtime = tvBedtime;
        this.tvMonth = tvMonth;
        this.tvScore = tvScore;
        this.tvSleepTime = tvSleepTime;
        this.tvSleepTrend = tvSleepTrend;
        this.tvTitle = tvTitle;
        this.tvTotalBedTime = tvTotalBedTime;
        this.tvTotalSleepTime = tvTotalSleepTime;
        this.tvWakingTime = tvWakingTime;
        this.viewDeepSleep = viewDeepSleep;
        this.viewLightSleep = viewLightSleep;
        this.viewLine = viewLine;
        this.viewWakeUp = viewWakeUp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
