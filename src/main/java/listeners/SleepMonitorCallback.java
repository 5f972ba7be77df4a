package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selviro.remax.R;
import com.selviro.remax.data.ScoreListItem;
import com.selviro.remax.ui.SleepMonitorActivity;

import java.util.Date;
import java.util.List;

import app.data.AppHelper;
import app.device.viewmodel.SleepQuery;
import app.device.viewmodel.SleepReport;

/**
 * Shows the sleep results on the screen. Kind 0 is a day picked in the calendar (ScoreListItem),
 * 1 the report of a night (SleepReport), 2 the week's scores from Sunday to Saturday (List of
 * Integer) and 3 a month of the calendar (SleepQuery).
 */
public final class SleepMonitorCallback implements Observer<Object> {

    private final SleepMonitorActivity activity;
    private final int kind;

    public SleepMonitorCallback(SleepMonitorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // Loads the picked night and closes the calendar panel.
                activity.viewModel.loadSleepStats(((ScoreListItem) value).getTime());
                activity.binding.clCalendar.setVisibility(View.INVISIBLE);
                activity.binding.ivArrowSmall.setRotation(0);
                break;
            }
            case 1: {
                SleepReport report = (SleepReport) value;
                activity.binding.tvTitle.setText(report.startTime.substring(0, 10));
                activity.binding.tvScore.setText(String.valueOf(report.score));
                activity.binding.pbScore.setProgress(report.score);
                activity.binding.tvBedtime.setText(AppHelper.getTimePeriodLabel(activity, report.startTime));
                activity.binding.tvWakingTime.setText(AppHelper.getTimePeriodLabel(activity, report.endTime));
                activity.binding.tvSleepTime.setText(duration(report.sleepTime));
                activity.binding.tvTotalSleepTime.setText(duration(report.sleepTime));
                Date start = AppHelper.parseDateTime(report.startTime);
                Date end = AppHelper.parseDateTime(report.endTime);
                if (start != null && end != null) {
                    activity.binding.tvTotalBedTime.setText(duration((int) ((end.getTime() - start.getTime()) / 60000)));
                }
                activity.binding.chartSleepData.setSleepData(report.sleepParts);
                break;
            }
            case 2: {
                List<Integer> scores = (List<Integer>) value;
                for (int i = 0; i < activity.dailyScoreViews.length; i++) {
                    activity.dailyScoreViews[i].pbScore.setProgress(scores.get(i));
                }
                break;
            }
            default: {
                SleepQuery query = (SleepQuery) value;
                // month is "yyyy-MM-dd HH:mm"; the calendar shows "yyyy-MM".
                activity.binding.tvMonth.setText(query.month.substring(0, 7));
                activity.scoreAdapter.submitList(query.records);
                break;
            }
        }
    }

    /** Minutes as hours and minutes. */
    private String duration(int minutes) {
        return activity.getString(R.string.duration_hour_minute, minutes / 60, minutes % 60);
    }
}
