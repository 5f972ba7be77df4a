package com.selviro.remax.database;

import androidx.room.RoomDatabase;

import com.selviro.remax.database.dao.DeviceInfoDao;
import com.selviro.remax.database.dao.EqInfoDao;
import com.selviro.remax.database.dao.SleepDataDao;

/**
 * The app's Room database, file "app_database", opened with
 * Room.databaseBuilder(context, AppDatabase.class, "app_database").build(). The implementation
 * and the DAOs are written by hand (AppDatabase_Impl, *_Impl).
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract DeviceInfoDao deviceInfoDao();

    public abstract EqInfoDao eqInfoDao();

    public abstract SleepDataDao sleepDataDao();
}
