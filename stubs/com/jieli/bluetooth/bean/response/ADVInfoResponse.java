// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.response;

/** Settings and battery state of the earbuds as the headphone advertises them. */
public class ADVInfoResponse {
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private boolean leftCharging;
    private boolean rightCharging;

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public ADVInfoResponse setLeftDeviceQuantity(int leftDeviceQuantity) {
        this.leftDeviceQuantity = leftDeviceQuantity;
        return this;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public ADVInfoResponse setRightDeviceQuantity(int rightDeviceQuantity) {
        this.rightDeviceQuantity = rightDeviceQuantity;
        return this;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public ADVInfoResponse setLeftCharging(boolean leftCharging) {
        this.leftCharging = leftCharging;
        return this;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public ADVInfoResponse setRightCharging(boolean rightCharging) {
        this.rightCharging = rightCharging;
        return this;
    }

    @Override
    public String toString() {
        return "ADVInfoResponse{left=" + leftDeviceQuantity + (leftCharging ? "+" : "") + ", right="
                + rightDeviceQuantity + (rightCharging ? "+" : "") + "}";
    }
}
