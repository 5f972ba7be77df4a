// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.base;

/** An RCSP command: its opcode, the parameter sent, the device's response and the status. */
public class CommandBase<P, R> {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;

    private final int id;
    private P param;
    private R response;
    private int status;

    public CommandBase(int id, P param) {
        this.id = id;
        this.param = param;
    }

    public int getId() {
        return id;
    }

    public P getParam() {
        return param;
    }

    public CommandBase<P, R> setParam(P param) {
        this.param = param;
        return this;
    }

    public R getResponse() {
        return response;
    }

    public CommandBase<P, R> setResponse(R response) {
        this.response = response;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public CommandBase<P, R> setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", status=" + status + ", param=" + param
                + ", response=" + response + "}";
    }
}
