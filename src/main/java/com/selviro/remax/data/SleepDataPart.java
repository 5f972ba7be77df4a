package com.selviro.remax.data;

/**
 * One block of sleep samples from the device (see RcspSleepCommand.parseSleepDataPart). Stored as
 * JSON in SleepDataEntity.sleepDataParts, so the field names are the JSON keys.
 */
public class SleepDataPart {

    private int index;
    private String startTime;
    private byte[] data;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
