/*
 * Decodes a two-byte find status into a left and a right FindState by matching each byte against
 * the enum constants' codes.
 */
package com.selviro.remax.data;

import app.model.FindState;

public class DeviceFindInfo {

    private FindState leftState;
    private FindState rightState;

    public FindState getLeftState() {
        return leftState;
    }

    public FindState getRightState() {
        return rightState;
    }

    /**
     * Byte 0 is the left side and byte 1 the right. An array shorter than two bytes throws, and a
     * byte that matches no code leaves that side null.
     */
    public DeviceFindInfo(byte[] deviceFind) {
        for (FindState s : FindState.values()) {
            if (s.getCode() == deviceFind[0]) {
                leftState = s;
                break;
            }
        }
        for (FindState s : FindState.values()) {
            if (s.getCode() == deviceFind[1]) {
                rightState = s;
                break;
            }
        }
    }

    public void setLeftState(FindState leftState) {
        this.leftState = leftState;
    }

    public void setRightState(FindState rightState) {
        this.rightState = rightState;
    }

    @Override
    public String toString() {
        return "DeviceFindInfo{" +
                "leftState=" + leftState +
                ", rightState=" + rightState +
                '}';
    }
}
