/*
 * Declares adding, looking up by mac, listing and removing device records; DeviceInfoDao_Impl
 * implements each against the device_info table.
 */
package com.selviro.remax.database.dao;

import com.selviro.remax.database.entity.DeviceInfoEntity;

import java.util.List;

public interface DeviceInfoDao {
    void addDevice(DeviceInfoEntity deviceInfoEntity);

    DeviceInfoEntity getDeviceInfo(String mac);

    List<DeviceInfoEntity> getDeviceInfoList();

    void removeDevice(DeviceInfoEntity deviceInfoEntity);
}
