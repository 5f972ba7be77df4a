// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.constant;

/** Setting types of RCSPController.modifyDeviceSettingsInfo. */
public final class AttrAndFunCode {
    /** The headphone's Bluetooth name (data: UTF-8 bytes). */
    public static final int ADV_TYPE_DEVICE_NAME = 1;

    private AttrAndFunCode() {
    }
}
