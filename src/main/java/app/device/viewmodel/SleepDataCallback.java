/*
 * Handles sleep query results for SleepViewModel, with type choosing the work. Type 0 takes a
 * record list and starts stats and month loading from its first and last start times. Type 1 folds
 * records into a SleepReport, and any other type builds seven weekday scores for the chart. Report
 * and chart results are published with postValue, which may be called off the main thread.
 */
package app.device.viewmodel;

import com.selviro.remax.data.SleepDataPart;
import com.selviro.remax.database.entity.SleepDataEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.data.AppHelper;

import app.sleep.JsonParser;

public final class SleepDataCallback implements app.sleep.SleepDataCallback {
   public final int type;
   public final SleepViewModel viewModel;

   @Override
   public final void accept(Object result) {
      int type = this.type;
      SleepViewModel viewModel = this.viewModel;
      List entities;
      switch (type) {
         case 0:
            entities = (List)result;
            if (entities != null && !entities.isEmpty()) {
               SleepDataEntity last = (SleepDataEntity)entities.get(entities.size() - 1);
               SleepDataEntity first = (SleepDataEntity)entities.get(0);
               // The last record's start time seeds both the stats query and the month shown. The
               // first and last start times become the range that shiftMonth later checks against.
               viewModel.loadSleepStats(last.getStartTime());
               viewModel.loadSleepRecord(last.getStartTime(), first.getStartTime(), last.getStartTime());
            }
            break;
         case 1:
            entities = (List)result;
            if (entities != null && !entities.isEmpty()) {
               SleepReport report = new SleepReport();
               HashMap parts = new HashMap();
               int totalScore = 0;
               int totalSleepTime = 0;

               for(Iterator iterator = entities.iterator(); iterator.hasNext(); ) {
                  SleepDataEntity entity = (SleepDataEntity)iterator.next();
                  totalScore += entity.getScore();
                  totalSleepTime = (int)(entity.getSleepTime() + totalSleepTime);
                  Date date = AppHelper.parseDateTime(entity.getStartTime());
                  // A record whose start time does not parse still adds to the score and sleep
                  // time totals but contributes no stages.
                  if (date == null) {
                     continue;
                  }

                  // time is not reset between parts, so each part's samples follow on from where
                  // the previous part's stopped.
                  long time = date.getTime();
                  String sleepDataParts = entity.getSleepDataParts();
                  Map partMap = JsonParser.parseMap(sleepDataParts);
                  if (partMap != null && !partMap.isEmpty()) {
                     Iterator partIterator = partMap.values().iterator();
                     while(partIterator.hasNext()) {
                        for(byte stage : ((SleepDataPart)partIterator.next()).getData()) {
                           // a zero value ends the samples of this part
                           if (stage == 0) {
                              break;
                           }

                           // Keys are epoch milliseconds, so a later record whose samples land on
                           // the same instant replaces the earlier stage.
                           parts.put(time, (int)stage);
                           // each sample covers three minutes
                           time += 180000L;
                        }
                     }
                  }
               }

               // Integer division truncates, so scores 80, 75 and 90 average to 81.
               report.score = totalScore / entities.size();
               report.sleepTime = totalSleepTime;
               report.startTime = ((SleepDataEntity)entities.get(0)).getStartTime();
               // The report spans from the first record's start to the last record's end, in the
               // order the list holds them.
               report.endTime = ((SleepDataEntity)entities.get(entities.size() - 1)).getEndTime();
               report.sleepParts = parts;
               viewModel.reportLiveData.postValue(report);
            }
            break;
         default:
            entities = (List)result;
            ArrayList scores = new ArrayList();

            // One slot per weekday, left at zero when no record falls on it.
            for(int index = 0; index < 7; ++index) {
               scores.add(0);
            }

            for(Iterator iterator = entities.iterator(); iterator.hasNext(); ) {
               SleepDataEntity entity = (SleepDataEntity)iterator.next();
               Date date = AppHelper.parseDateTime(entity.getStartTime());
               if (date != null) {
                  Calendar calendar = Calendar.getInstance();
                  calendar.setTime(date);
                  // DAY_OF_WEEK runs from 1 to 7 starting on Sunday, so a Sunday record lands at
                  // index 0 and a Saturday one at 6. A later record on the same weekday overwrites
                  // an earlier score.
                  scores.set(calendar.get(Calendar.DAY_OF_WEEK) - 1, entity.getScore());
               }
            }

            viewModel.chartLiveData.postValue(scores);
      }

   }

   public SleepDataCallback(SleepViewModel viewModel, int type) {
      this.type = type;
      this.viewModel = viewModel;
   }
}
