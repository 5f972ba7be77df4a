package com.selviro.remax.data;

/**
 * One day cell of the sleep calendar. Hidden cells pad the first week; disabled cells have no
 * record. time is the record's start time ("yyyy-MM-dd HH:mm").
 */
public class ScoreListItem {

    private int score;
    private String text;
    private String time;
    private boolean isShow = true;
    private boolean isEnable = true;

    public ScoreListItem() {
    }

    public ScoreListItem(int score, String text) {
        this.score = score;
        this.text = text;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
