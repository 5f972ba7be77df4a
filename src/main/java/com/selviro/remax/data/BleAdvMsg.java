package com.selviro.remax.data;

import java.util.Locale;

/**
 * Manufacturer data (company id 47650, already stripped by ScanRecord) of a headphone's BLE
 * advertisement. The vendor format is not documented in this project; this class assumes:
 * <pre>
 * [0-1]  product id, big-endian
 * [2-3]  brand id, big-endian
 * [4-9]  classic (EDR) MAC, most significant byte first
 * [10]   EDR connection state, 1 = connected
 * [11..] license bytes, kept as upper-case hex
 * </pre>
 * Fields missing from a short record stay 0 or null; parsing never throws.
 */
public class BleAdvMsg {

    private int pid;
    private int bid;
    private String edrMac;
    private int edrConnectState;
    private String license;

    public BleAdvMsg(byte[] data) {
        if (data == null) {
            return;
        }
        if (data.length >= 2) {
            pid = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        }
        if (data.length >= 4) {
            bid = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        }
        if (data.length >= 10) {
            StringBuilder sb = new StringBuilder();
            for (int i = 4; i < 10; i++) {
                if (i > 4) {
                    sb.append(':');
                }
                sb.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
            }
            edrMac = sb.toString();
        }
        if (data.length >= 11) {
            edrConnectState = data[10] & 0xFF;
        }
        if (data.length > 11) {
            StringBuilder sb = new StringBuilder();
            for (int i = 11; i < data.length; i++) {
                sb.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
            }
            license = sb.toString();
        }
    }

    public int getPid() {
        return pid;
    }

    public int getBid() {
        return bid;
    }

    public String getEdrMac() {
        return edrMac;
    }

    public int getEdrConnectState() {
        return edrConnectState;
    }

    public String getLicense() {
        return license;
    }

    @Override
    public String toString() {
        return "BleAdvMsg{" +
                "pid=" + pid +
                ", bid=" + bid +
                ", edrMac='" + edrMac + '\'' +
                ", edrConnectState=" + edrConnectState +
                ", license='" + license + '\'' +
                '}';
    }
}
