/*
 * Loads sleep records for one day, week or month for a given date and hands them to a callback.
 * Each run opens its own Room database, queries it filtered by the current device's address,
 * passes the result to the callback on the running thread, then closes the database. Room rejects
 * queries on the main thread by default, so this task belongs on a background executor.
 */
package app.sleep;

import com.selviro.remax.database.AppDatabase;
import com.selviro.remax.database.dao.SleepDataDao;
import app.data.AppHelper;
import androidx.room.Room;

import java.util.HashMap;

public final class SleepDataQueryTask implements Runnable {

    public final int period;
    /**
     * Passed unchanged to whichever DAO query the period selects.
     */
    public final String date;
    public final SleepDataCallback callback;

    public SleepDataQueryTask(SleepDataCallback callback, String datetime, int period) {
        this.date = datetime;
        this.period = period;
        this.callback = callback;
    }

    // 0 queries one day, 1 one week, anything else one month
    @Override
    public void run() {
        int period = this.period;
        SleepDataCallback callback = this.callback;
        String date = this.date;

        switch (period) {
            case 0: {
                AppDatabase database = Room.databaseBuilder(
                                AppHelper.appContext, AppDatabase.class, "app_database")
                        .build();
                SleepDataDao dao = database.sleepDataDao();
                // Results are scoped to the current device's address, so DeviceManager.address must
                // be set before this task runs.
                callback.accept(dao.getSleepDataByDay(DeviceHolderProvider.instance.address, date));
                // Closed only after the callback returns, so the callback runs while the database
                // is still open.
                database.close();

                return;
            }
            case 1: {
                AppDatabase database = Room.databaseBuilder(
                                AppHelper.appContext, AppDatabase.class, "app_database")
                        .build();
                SleepDataDao dao = database.sleepDataDao();
                callback.accept(dao.getSleepDataWeek(DeviceHolderProvider.instance.address, date));
                database.close();

                return;
            }
            default: {
                AppDatabase database = Room.databaseBuilder(
                                AppHelper.appContext, AppDatabase.class, "app_database")
                        .build();
                SleepDataDao dao = database.sleepDataDao();
                callback.accept(dao.getSleepDataMonth(DeviceHolderProvider.instance.address, date));
                database.close();

                return;
            }
        }
    }
}
