package com.github.gzuliyujiang.wheelpicker.entity;

/**
 * Stand-in for the WheelPicker library's TimeEntity (not served): an hour, minute and second;
 * the no-argument form is 00:00:00.
 */
public class TimeEntity {
    private int hour;
    private int minute;
    private int second;

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity entity = new TimeEntity();
        entity.hour = hour;
        entity.minute = minute;
        entity.second = second;
        return entity;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
