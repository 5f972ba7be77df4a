/*
 * Declares adding, listing and removing equalizer presets, and fetching one preset by its device
 * tag and name pair.
 */
package com.selviro.remax.database.dao;

import com.selviro.remax.database.entity.EqInfoEntity;

import java.util.List;

public interface EqInfoDao {
    void addEqInfo(EqInfoEntity eqInfoEntity);

    EqInfoEntity getEqInfo(String deviceTag, String name);

    List<EqInfoEntity> getEqInfoList();

    void removeEqInfo(EqInfoEntity eqInfoEntity);
}
