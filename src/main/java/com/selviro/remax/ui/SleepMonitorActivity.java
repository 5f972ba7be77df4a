/*
 * Builds the sleep monitoring screen. It inflates and checks the layout, wires view-model
 * observers and click listeners, and fills two fixed displays. createBinding inflates the layout
 * and passes the views it finds to ActivitySleepMonitorBinding. setupViews gets a SleepViewModel,
 * observes its three LiveData fields through SleepMonitorCallback, and submits a SleepDataCallback
 * to an executor. setupData builds the seven daily score columns in llSleepWeekly and a 30-day
 * grid in rvCalendar. setupListeners attaches click handlers and the adapter's date listener, and
 * it reads the scoreAdapter field, so setupData must have run before it.
 */
package com.selviro.remax.ui;

import views.ViewFinder;

import listeners.SleepMonitorCallback;
import app.device.listeners.SleepMonitorClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixedListAdapter;


import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selviro.remax.R;
import com.selviro.remax.data.ScoreListItem;
import com.selviro.remax.ui.base.BaseActivity;
import com.selviro.remax.ui.customview.ShadowConstraintLayout;
import com.selviro.remax.ui.customview.SleepDataChartView;
import com.selviro.remax.ui.customview.SmallProgress;

import app.device.viewmodel.SleepDataCallback;
import app.device.viewmodel.SleepViewModel;

import java.util.ArrayList;

import viewbindings.ActivitySleepMonitorBinding;
import app.databinding.ItemDailyScoreBinding;

import app.sleep.JsonHolder;
import app.sleep.JsonParser;

import app.data.DataHolder;

/**
 * 睡眠监测
 */
public class SleepMonitorActivity extends BaseActivity<ActivitySleepMonitorBinding> {

    /**
     * Adapter for the calendar grid. setupData creates it and setupListeners gives it its
     * date-select listener, so it is null until setupData has run.
     */
    public MixedListAdapter scoreAdapter;

    /**
     * Assigned in setupViews. Both the LiveData observers and the SleepDataCallback submitted
     * there depend on it.
     */
    public SleepViewModel viewModel;

    /**
     * One binding per weekday column, from index 0 for Sunday to index 6 for Saturday, filled in
     * order by setupData.
     */
    public final ItemDailyScoreBinding[] dailyScoreViews = new ItemDailyScoreBinding[7];

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final ActivitySleepMonitorBinding createBinding() {
        // The layout is inflated without a parent, so the root gets no layout params from a
        // container. The root is later cast to ConstraintLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_sleep_monitor, null, false);
        // missingId is set to each id just before that id is looked up. When a lookup returns
        // null, the nested ifs fall through to the throw at the end, and missingId still holds the
        // id of the first view not found. For example, if chart_sleep_data exists but cl_calendar
        // does not, the exception names cl_calendar.
        int missingId = R.id.chart_sleep_data;
        SleepDataChartView chartSleepData = (SleepDataChartView) ViewFinder.findChildViewById(view, R.id.chart_sleep_data);
        if (chartSleepData != null) {
            missingId = R.id.cl_calendar;
            ShadowConstraintLayout clCalendar = (ShadowConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_calendar);
            if (clCalendar != null) {
                missingId = R.id.cl_score;
                // Some views, such as cl_score, cl_sleep_chart, cl_sleep_data, ll_week and the
                // label TextViews, are only checked for presence and are not passed to the
                // binding. If any of them is absent, the build still stops with an exception.
                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_score) != null) {
                    missingId = R.id.cl_sleep_chart;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_sleep_chart) != null) {
                        missingId = R.id.cl_sleep_data;
                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_sleep_data) != null) {
                            missingId = R.id.iv_arrow;
                            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
                            if (ivArrow != null) {
                                missingId = R.id.iv_arrow_small;
                                ImageView ivArrowSmall = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow_small);
                                if (ivArrowSmall != null) {
                                    missingId = R.id.iv_next;
                                    ImageView ivNext = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_next);
                                    if (ivNext != null) {
                                        missingId = R.id.iv_previous;
                                        ImageView ivPrevious = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_previous);
                                        if (ivPrevious != null) {
                                            missingId = R.id.ll_sleep_weekly;
                                            LinearLayout llSleepWeekly = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_sleep_weekly);
                                            if (llSleepWeekly != null) {
                                                missingId = R.id.ll_week;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_week) != null) {
                                                    missingId = R.id.pb_score;
                                                    CircularProgressIndicator pbScore = (CircularProgressIndicator) ViewFinder.findChildViewById(view,
                                                            R.id.pb_score);
                                                    if (pbScore != null) {
                                                        missingId = R.id.rv_calendar;
                                                        RecyclerView rvCalendar = (RecyclerView) ViewFinder.findChildViewById(view,
                                                                R.id.rv_calendar);
                                                        if (rvCalendar != null) {
                                                            missingId = R.id.title_bar;
                                                            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                                                                missingId = R.id.tv_bedtime;
                                                                TextView tvBedtime = (TextView) ViewFinder.findChildViewById(view, R.id.tv_bedtime);
                                                                if (tvBedtime != null) {
                                                                    missingId = R.id.tv_bedtime_label;
                                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_bedtime_label)
                                                                            != null) {
                                                                        missingId = R.id.tv_deep_sleep;
                                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_deep_sleep)
                                                                                != null) {
                                                                            missingId = R.id.tv_light_sleep;
                                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_light_sleep)
                                                                                    != null) {
                                                                                missingId = R.id.tv_month;
                                                                                TextView tvMonth = (TextView) ViewFinder.findChildViewById(view,
                                                                                        R.id.tv_month);
                                                                                if (tvMonth != null) {
                                                                                    missingId = R.id.tv_score;
                                                                                    TextView tvScore = (TextView) ViewFinder.findChildViewById(view,
                                                                                            R.id.tv_score);
                                                                                    if (tvScore != null) {
                                                                                        missingId = R.id.tv_sleep_quality;
                                                                                        if ((TextView) ViewFinder.findChildViewById(view,
                                                                                                R.id.tv_sleep_quality) != null) {
                                                                                            missingId = R.id.tv_sleep_time;
                                                                                            TextView tvSleepTime = (TextView) ViewFinder.findChildViewById(view,
                                                                                                    R.id.tv_sleep_time);
                                                                                            if (tvSleepTime != null) {
                                                                                                missingId = R.id.tv_sleep_time_label;
                                                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                                                        R.id.tv_sleep_time_label) != null) {
                                                                                                missingId = R.id.tv_sleep_trend;
                                                                                                TextView tvSleepTrend = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        R.id.tv_sleep_trend);
                                                                                                if (tvSleepTrend != null) {
                                                                                                missingId = R.id.tv_time_lable;
                                                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_time_lable)
                                                                                                        != null) {
                                                                                                missingId = R.id.tv_title;
                                                                                                TextView tvTitle = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        R.id.tv_title);
                                                                                                if (tvTitle != null) {
                                                                                                missingId = R.id.tv_title_bed_time;
                                                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                                                        R.id.tv_title_bed_time) != null) {
                                                                                                missingId = R.id.tv_title_sleep_time;
                                                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                                                        R.id.tv_title_sleep_time) != null) {
                                                                                                missingId = R.id.tv_total_bed_time;
                                                                                                TextView tvTotalBedTime = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        R.id.tv_total_bed_time);
                                                                                                if (tvTotalBedTime != null) {
                                                                                                missingId = R.id.tv_total_sleep_time;
                                                                                                TextView tvTotalSleepTime = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        R.id.tv_total_sleep_time);
                                                                                                if (tvTotalSleepTime != null) {
                                                                                                missingId = R.id.tv_wake_up;
                                                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_wake_up)
                                                                                                        != null) {
                                                                                                missingId = R.id.tv_waking_time;
                                                                                                TextView tvWakingTime = (TextView) ViewFinder.findChildViewById(view,
                                                                                                        R.id.tv_waking_time);
                                                                                                if (tvWakingTime != null) {
                                                                                                missingId = R.id.tv_waking_time_label;
                                                                                                if ((TextView) ViewFinder.findChildViewById(view,
                                                                                                        R.id.tv_waking_time_label) != null) {
                                                                                                missingId = R.id.view_deep_sleep;
                                                                                                View viewDeepSleep = ViewFinder.findChildViewById(view, R.id.view_deep_sleep);
                                                                                                if (viewDeepSleep != null) {
                                                                                                missingId = R.id.view_light_sleep;
                                                                                                View viewLightSleep = ViewFinder.findChildViewById(view, R.id.view_light_sleep);
                                                                                                if (viewLightSleep != null) {
                                                                                                missingId = R.id.view_line;
                                                                                                View viewLine = ViewFinder.findChildViewById(view, R.id.view_line);
                                                                                                if (viewLine != null) {
                                                                                                missingId = R.id.view_wake_up;
                                                                                                View viewWakeUp = ViewFinder.findChildViewById(view, R.id.view_wake_up);
                                                                                                if (viewWakeUp != null) {
                                                                                                // Reached only when every lookup above has
                                                                                                // succeeded. The binding receives the root and the
                                                                                                // views kept in locals, in the order its constructor
                                                                                                // expects.
                                                                                                return new ActivitySleepMonitorBinding((ConstraintLayout) view, chartSleepData,
                                                                                                        clCalendar, ivArrow, ivArrowSmall, ivNext, ivPrevious,
                                                                                                        llSleepWeekly, pbScore, rvCalendar, tvBedtime, tvMonth,
                                                                                                        tvScore, tvSleepTime, tvSleepTrend, tvTitle, tvTotalBedTime,
                                                                                                        tvTotalSleepTime, tvWakingTime, viewDeepSleep, viewLightSleep, viewLine,
                                                                                                        viewWakeUp);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name, such as com.selviro.remax:id/tv_month, so
        // the exception message names the view that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // DataHolder is built around this activity and supplies the SleepViewModel kept in the
        // viewModel field, which the observers below read from.
        viewModel = new DataHolder(this).getViewModel(SleepViewModel.class);

        // The observers are bound to this activity's lifecycle, so they get updates only while the
        // screen is started and are removed when it is destroyed. The codes 1, 2 and 3 tell the
        // three SleepMonitorCallback observers apart. Code 0 is used for the adapter's date
        // listener in setupListeners.
        viewModel.reportLiveData.observe(this, new SleepMonitorCallback(this, 1));

        viewModel.chartLiveData.observe(this, new SleepMonitorCallback(this, 2));

        viewModel.queryLiveData.observe(this, new SleepMonitorCallback(this, 3));

        // 交给后台线程执行
        SleepViewModel model = viewModel;
        // A SleepDataCallback with code 0 that holds the view model is wrapped in an AppTask with
        // code 11 and handed to the executor stored on JsonHolder.parser. Nothing in this method
        // waits for the task or reads a result from it.
        JsonParser executors = JsonHolder.parser;
        SleepDataCallback task = new SleepDataCallback(model, 0);
        executors.executor.execute(new AppTask(11, task));
    }

    @Override
    public final void setupListeners() {
        // The trend label is hidden each time listeners are set up, whatever visibility the layout
        // declares.
        binding.tvSleepTrend.setVisibility(View.GONE);

        // One SleepMonitorClickListener class serves the back arrow, the title, and the previous
        // and next controls. Each gets this activity and a code from 0 to 3 to tell them apart.
        binding.ivArrow.setOnClickListener(new SleepMonitorClickListener(this, 0));
        binding.tvTitle.setOnClickListener(new SleepMonitorClickListener(this, 1));
        binding.ivPrevious.setOnClickListener(new SleepMonitorClickListener(this, 2));
        binding.ivNext.setOnClickListener(new SleepMonitorClickListener(this, 3));

        // scoreAdapter must already have been assigned by setupData. Otherwise this field
        // assignment throws a NullPointerException.
        scoreAdapter.onDateSelectListener = new SleepMonitorCallback(this, 0);
    }

    @Override
    public final void setupData() {
        // Builds the seven weekday columns one at a time. Each pass either adds a column and
        // continues, or throws. A missing child view therefore stops the loop, and any columns
        // already added to llSleepWeekly stay in place.
        for (int i = 0; i < dailyScoreViews.length; i++) {
            // 绑定视图并初始化数据
            View view = getLayoutInflater().inflate(R.layout.view_daily_score, null, false);
            // As in createBinding, missingId holds the next id to be looked up, so the throw below
            // names pb_score or tv_tag, whichever is found absent first.
            int missingId = R.id.pb_score;
            SmallProgress progress = (SmallProgress) ViewFinder.findChildViewById(view, R.id.pb_score);
            if (progress != null) {
                missingId = R.id.tv_tag;
                TextView tvTag = (TextView) ViewFinder.findChildViewById(view, R.id.tv_tag);
                if (tvTag != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    ItemDailyScoreBinding viewBinding = new ItemDailyScoreBinding(root, progress, tvTag, 1);
                    // Index 0 shows the short Sunday string and index 6 the short Saturday string.
                    // Indexes 1 to 5 show the digit itself; for example, i = 3 gives the label
                    // "3".
                    if (i == 0) {
                        tvTag.setText(R.string.sunday_simple);
                    } else if (i == 6) {
                        tvTag.setText(R.string.saturday_simple);
                    } else {
                        tvTag.setText(String.valueOf(i));
                    }
                    // Every column starts at the same progress value of 50.
                    progress.setProgress(50);

                    // The binding is stored at the same index as its label, so dailyScoreViews[0]
                    // is the Sunday column.
                    dailyScoreViews[i] = viewBinding;
                    // Converts 28 dp to pixels, adding 0.5 before the int cast so the result
                    // rounds to the nearest pixel. At density 2.75 this gives 77.5, stored as 77.
                    // At density 1.5 it gives 42.5, stored as 42.
                    int heightDp = 28;

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0,
                            (int) (heightDp * getResources().getDisplayMetrics().density + 0.5f)
                    );
                    // A zero width with weight 1 makes the seven columns share llSleepWeekly's
                    // width equally when that container lays out horizontally.
                    params.weight = 1f;

                    binding.llSleepWeekly.addView(root, params);
                    // continue skips the throw below, so the throw is reached only after a failed
                    // lookup.
                    continue;
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // With seven columns, the 30 items fill four full rows and two cells of a fifth row.
        GridLayoutManager lm = new GridLayoutManager(this, 7);
        // The adapter is stored in the field before the list is submitted, because setupListeners
        // reads this field.
        scoreAdapter = new MixedListAdapter(1);

        binding.rvCalendar.setLayoutManager(lm);
        binding.rvCalendar.setAdapter(scoreAdapter);
        ArrayList<ScoreListItem> scoreListItemList = new ArrayList<>();
        // i runs from 1 to 30. Each ScoreListItem gets 60 + i and the day number as text: i = 1
        // gives (61, "1") and i = 30 gives (90, "30").
        for (int i = 1; i < 31; i++) {
            ScoreListItem item = new ScoreListItem(60 + i, String.valueOf(i));
            scoreListItemList.add(item);
        }

        // The whole list is built first, so the adapter receives all 30 items in a single
        // submitList call.
        scoreAdapter.submitList(scoreListItemList);
    }
}
