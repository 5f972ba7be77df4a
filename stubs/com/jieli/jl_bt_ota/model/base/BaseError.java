// Stand-in for the JieLi OTA SDK (not served): moves the firmware file to the stand-in headphone in chunks.
package com.jieli.jl_bt_ota.model.base;

/** An OTA error. */
public class BaseError {
    public static final int ERR_IN_PROGRESS = 1;
    public static final int ERR_NO_DEVICE = 2;
    public static final int ERR_FILE = 3;
    public static final int ERR_SEND = 4;
    public static final int ERR_DISCONNECTED = 5;

    private final int code;
    private final String message;

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", message='" + message + "'}";
    }
}
