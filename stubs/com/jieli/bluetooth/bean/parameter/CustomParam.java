// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.parameter;

import java.util.Arrays;

/** The payload of a custom command. */
public class CustomParam {
    private final byte[] data;

    public CustomParam(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CustomParam{data=" + Arrays.toString(data) + "}";
    }
}
