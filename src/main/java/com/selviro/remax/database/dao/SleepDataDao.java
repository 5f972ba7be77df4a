/*
 * Declares reads of sleep records: all of them, those for one mac, and three lookups bounded by
 * start and end time strings. It also declares adding and removing single records.
 */
package com.selviro.remax.database.dao;

import com.selviro.remax.database.entity.SleepDataEntity;

import java.util.List;

public interface SleepDataDao {

    List<SleepDataEntity> getSleepDataList();

    void addSleepData(SleepDataEntity sleepDataEntity);

    List<SleepDataEntity> getSleepDataListByMac(String mac);

    void removeSleepData(SleepDataEntity sleepDataEntity);

    List<SleepDataEntity> getSleepDataByDay(String startTime,String endTime);

    List<SleepDataEntity> getSleepDataWeek(String startTime,String endTime);

    List<SleepDataEntity> getSleepDataMonth(String startTime,String endTime);
}
