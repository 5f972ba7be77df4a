/*
 * Holds one sleep reply as parsed by RcspSleepCommand.parseCommonData: two header bytes, type,
 * status code, data length, data and footer. A frame that fails the length or header check leaves
 * both arrays null and the single bytes zero. toString prints every field as hex through
 * AppHelper.
 */
package com.selviro.remax.data;

import app.data.AppHelper;

public class RcspSleepMessage {

    private byte[] frameHeader;
    private byte type;
    private byte statusCode;
    /**
     * Holds the raw length byte; mask it with 0xFF to get 0 to 255, as parseCommonData does before
     * copying.
     */
    private byte dataLength;
    /**
     * A separate array of exactly the masked length, copied out of the frame, not a view into it.
     */
    private byte[] data;
    private byte frameFooter;

    public byte[] getData() {
        return data;
    }

    public byte getDataLength() {
        return dataLength;
    }

    public byte getFrameFooter() {
        return frameFooter;
    }

    public byte[] getFrameHeader() {
        return frameHeader;
    }

    public byte getStatusCode() {
        return statusCode;
    }

    public byte getType() {
        return type;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDataLength(byte dataLength) {
        this.dataLength = dataLength;
    }

    public void setFrameFooter(byte frameFooter) {
        this.frameFooter = frameFooter;
    }

    public void setFrameHeader(byte[] frameHeader) {
        this.frameHeader = frameHeader;
    }

    public void setStatusCode(byte statusCode) {
        this.statusCode = statusCode;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RcspSleepMessage{" +
                "frameHeader=" + AppHelper.bytesToHex(frameHeader) +
                ", type=" + AppHelper.byteToHex(type) +
                ", statusCode=" + AppHelper.byteToHex(statusCode) +
                ", dataLength=" + AppHelper.byteToHex(dataLength) +
                ", data=" + AppHelper.bytesToHex(data) +
                ", frameFooter=" + AppHelper.byteToHex(frameFooter) +
                '}';
    }
}
