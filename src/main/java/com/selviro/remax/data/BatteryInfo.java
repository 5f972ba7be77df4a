/*
 * Holds the battery level and charging flag for the left and right sides, with isNoChange to
 * compare a fresh reading against the stored values.
 */
package com.selviro.remax.data;

public class BatteryInfo {

    private int leftBattery;
    private int rightBattery;
    private boolean isLeftCharging;
    private boolean isRightCharging;

    public int getLeftBattery() {
        return leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public boolean isLeftCharging() {
        return isLeftCharging;
    }

    /**
     * True only when all four arguments equal the stored fields. For example, stored levels 80 and
     * 70 with neither side charging, compared with 80 and 70 with the left now charging, gives
     * false because one flag differs. A single true here means the reading repeats the last state
     * exactly.
     */
    public boolean isNoChange(int leftBattery, int rightBattery,
                              boolean isLeftCharging, boolean isRightCharging) {
        return this.leftBattery == leftBattery
                && this.rightBattery == rightBattery
                && this.isLeftCharging == isLeftCharging
                && this.isRightCharging == isRightCharging;
    }

    public boolean isRightCharging() {
        return isRightCharging;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public void setLeftCharging(boolean leftCharging) {
        isLeftCharging = leftCharging;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public void setRightCharging(boolean rightCharging) {
        isRightCharging = rightCharging;
    }

    @Override
    public String toString() {
        return "BatteryInfo{" +
                "leftBattery=" + leftBattery +
                ", rightBattery=" + rightBattery +
                ", isLeftCharging=" + isLeftCharging +
                ", isRightCharging=" + isRightCharging +
                '}';
    }

}
