/*
 * Handles two asynchronous results by case number. Case 0 reports a device rename to the device
 * screen, and any other number turns one month of sleep records into calendar cells for
 * SleepViewModel. The owner and extra objects are cast by case, so a caller must pass a
 * DevicePageListener and the new name for case 0, or a SleepViewModel and a SleepQuery for any
 * other number.
 */
package app.device.listeners;

import com.selviro.remax.R;
import com.selviro.remax.data.ScoreListItem;
import com.selviro.remax.database.entity.SleepDataEntity;
import com.selviro.remax.ui.DeviceActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import app.data.AppHelper;
import app.device.DeviceCallback;
import app.device.viewmodel.SleepQuery;
import app.device.viewmodel.SleepViewModel;
import app.sleep.SleepDataCallback;
import app.ui.dialog.CommonDialog;

public final class DeviceDataCallback implements DeviceCallback, SleepDataCallback {

    public final Object owner;
    public final Object extra;
    public final int caseNo;

    public DeviceDataCallback(int caseNo, Object target, Object extraParam) {
        this.caseNo = caseNo;
        this.owner = target;
        this.extra = extraParam;
    }

    @Override
    public final void accept(Object result) {
        switch (this.caseNo) {
            case 0:
                DevicePageListener listener = (DevicePageListener) owner;
                String newName = (String) extra;
                Boolean success = (Boolean) result;
                listener.getClass();

                // On false nothing changes here. The failure is only logged by
                // DevicePageListener.rename before this call.
                if (success) {
                    DeviceActivity activity = listener.activity;
                    CommonDialog commonDialog = activity.commonDialog;

                    if (!commonDialog.isAdded()) {
                        commonDialog.title = activity.getString(R.string.edit_device_name_success);
                        commonDialog.message = activity.getString(R.string.edit_device_name_reboot);
                        commonDialog.showCancelButton = (false);
                        // The dialog is shown without a cancel button. The name views update
                        // whether or not the dialog was already showing.
                        commonDialog.show(activity.getSupportFragmentManager(), activity.className);
                    }

                    activity.binding.tvDeviceNameHint.setText(newName);
                    activity.binding.tvDeviceName.setText(newName);
                }
                break;
            default:
                SleepViewModel viewModel = (SleepViewModel) owner;
                SleepQuery sleepQuery = (SleepQuery) extra;
                List<SleepDataEntity> monthData = (List<SleepDataEntity>) result;
                viewModel.getClass();

                // A null or empty result posts nothing, so observers of the query keep their
                // previous value.
                if (monthData != null && !monthData.isEmpty()) {
                    LinkedHashMap<Integer, ScoreListItem> linkedHashMap;
                    Calendar monthCalendar;

                    linkedHashMap = new LinkedHashMap<>();

                    // The month shown is the month of the first record's start time. If that time
                    // does not parse, nothing is posted.
                    Date startDateTime = AppHelper.parseDateTime((monthData.get(0)).getStartTime());
                    if (startDateTime != null) {
                        monthCalendar = Calendar.getInstance();
                        monthCalendar.setTime(startDateTime);

                        int totalDaysInMonth = monthCalendar.getActualMaximum(5);
                        monthCalendar.set(5, 1);

                        // DAY_OF_WEEK of the 1st (Sunday = 1) gives the number of blank cells
                        // placed before it. Example: a month starting on a Wednesday gives 4, so
                        // three hidden cells go in under keys 0, -1 and -2, which cannot clash
                        // with the day keys 1 to N.
                        int firstDayOfWeek = monthCalendar.get(7);

                        for (int i = 0; i < firstDayOfWeek - 1; i++) {
                            ScoreListItem noDataItem = new ScoreListItem();
                            noDataItem.setShow(false);

                            linkedHashMap.put(-i, noDataItem);
                        }

                        for (int day = 1; day <= totalDaysInMonth; day++) {
                            ScoreListItem dayItem = new ScoreListItem();
                            dayItem.setShow(true);
                            dayItem.setEnable(false);
                            dayItem.setText(String.valueOf(day));

                            // LinkedHashMap keeps insertion order, so the values list holds the
                            // blank cells first and then days 1 to N in order.
                            linkedHashMap.put(day, dayItem);
                        }

                        for (SleepDataEntity data : monthData) {
                            Date recordDateTime = AppHelper.parseDateTime(data.getStartTime());

                            if (recordDateTime != null) {
                                monthCalendar.setTime(recordDateTime);
                                int recordDay = monthCalendar.get(5);

                                // The lookup uses only the day of the month, so each record lands
                                // on the cell with its day number. When two records share a day,
                                // the later one in the list sets the score and time.
                                ScoreListItem dayBar = (ScoreListItem) linkedHashMap.get(recordDay);

                                if (dayBar != null) {
                                    dayBar.setEnable(true);
                                    dayBar.setText(String.valueOf(recordDay));
                                    dayBar.setScore(data.getScore());
                                    dayBar.setTime(data.getStartTime());
                                }
                            }
                        }

                        sleepQuery.records = (new ArrayList(linkedHashMap.values()));
                        viewModel.queryLiveData.postValue(sleepQuery);
                    }
                }
                break;
        }
    }
}
