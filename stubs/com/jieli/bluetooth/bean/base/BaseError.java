// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.base;

/** An error reported by the RCSP controller to action and command callbacks. */
public class BaseError {
    public static final int ERR_COMMON = 1;
    public static final int ERR_DEVICE_NOT_CONNECTED = 2;
    public static final int ERR_NOT_SUPPORTED = 3;

    private final int code;
    private final String message;
    private int opCode;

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

    public BaseError setOpCode(int opCode) {
        this.opCode = opCode;
        return this;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", opCode=" + opCode + ", message='" + message + "'}";
    }
}
