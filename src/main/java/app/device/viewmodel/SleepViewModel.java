/*
 * Drives the sleep screen. loadSleepStats queues a report query and a chart query, and
 * loadSleepRecord queues a month query described by a SleepQuery. shiftMonth moves that month
 * forward or back, staying inside the stored start and end range. Queries run on the shared
 * JsonParser executor, and their callbacks fill the live data fields.
 */
package app.device.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.data.AppHelper;

import app.device.listeners.DeviceDataCallback;

import app.sleep.SleepDataQueryTask;
import app.sleep.JsonParser;
import app.sleep.JsonHolder;

public final class SleepViewModel extends ViewModel {
   public final MutableLiveData chartLiveData = new MutableLiveData();
   public final MutableLiveData queryLiveData = new MutableLiveData();
   public final MutableLiveData reportLiveData = new MutableLiveData();

   /**
    * Does nothing unless a query is stored, all three of its strings are non-empty and all three
    * parse as dates.
    */
   public final void shiftMonth(boolean next) {
      SleepQuery query = (SleepQuery)this.queryLiveData.getValue();
      if (query != null) {
         String startDate = query.startDate;
         String month = query.month;
         String endDate = query.endDate;
         if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(endDate)) {
            Date start = AppHelper.parseDateTime(startDate);
            Date current = AppHelper.parseDateTime(month);
            Date end = AppHelper.parseDateTime(endDate);
            if (start != null && current != null && end != null) {
               Calendar calendar = Calendar.getInstance();
               calendar.setTime(current);
               if (next) {
                  // Field 2 is Calendar.MONTH, so this moves one month and rolls the year when
                  // needed.
                  calendar.add(2, 1);
               } else {
                  calendar.add(2, -1);
               }

               Date target = calendar.getTime();
               // compare year and month together so ranges spanning a new year work
               int targetMonth = target.getYear() * 12 + target.getMonth();
               // With year index Y, a range from November of Y to February of Y+1 spans 12Y+10 to
               // 12Y+13. January of Y+1, at 12Y+12, is accepted, and March, at 12Y+14, is not.
               if (targetMonth >= start.getYear() * 12 + start.getMonth() && targetMonth <= end.getYear() * 12 + end.getMonth()) {
                  // The original range is passed on unchanged, so repeated shifts keep the same
                  // bounds.
                  String formatted = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)).format(target);
                  this.loadSleepRecord(formatted, startDate, endDate);
               }
            }
         }
      }

   }

   public final void loadSleepRecord(String month, String startDate, String endDate) {
      SleepQuery query = new SleepQuery();
      query.startDate = startDate;
      query.endDate = endDate;
      query.month = month;
      JsonParser repository = JsonHolder.parser;
      DeviceDataCallback resultHandler = new DeviceDataCallback(1, this, query);
      SleepDataQueryTask task = new SleepDataQueryTask(resultHandler, month, 2);
      repository.executor.execute(task);
   }

   /**
    * The report and chart queries run as separate tasks: query type 0 feeds the report callback
    * and query type 1 feeds the chart callback.
    */
   public final void loadSleepStats(String date) {
      JsonParser repository = JsonHolder.parser;
      SleepDataCallback reportCallback = new SleepDataCallback(this, 1);
      SleepDataQueryTask reportTask = new SleepDataQueryTask(reportCallback, date, 0);
      repository.executor.execute(reportTask);
      SleepDataCallback chartCallback = new SleepDataCallback(this, 2);
      SleepDataQueryTask chartTask = new SleepDataQueryTask(chartCallback, date, 1);
      repository.executor.execute(chartTask);
   }
}
