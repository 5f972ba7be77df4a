// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.response;

import java.util.Arrays;

/** The device's answer to a custom command. */
public class CustomResponse {
    private final byte[] data;

    public CustomResponse(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CustomResponse{data=" + Arrays.toString(data) + "}";
    }
}
