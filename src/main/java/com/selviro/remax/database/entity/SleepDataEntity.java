package com.selviro.remax.database.entity;

/**
 * Row of table sleep_data: one night of one device, keyed by (mac, start_time). Times are
 * "yyyy-MM-dd HH:mm"; sleepDataParts is the JSON of a LinkedHashMap of Integer to SleepDataPart.
 */
public class SleepDataEntity {

    private String mac;
    private String startTime;
    private String endTime;
    private int score;
    private long sleepTime;
    private String sleepDataParts;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getSleepDataParts() {
        return sleepDataParts;
    }

    public void setSleepDataParts(String sleepDataParts) {
        this.sleepDataParts = sleepDataParts;
    }
}
