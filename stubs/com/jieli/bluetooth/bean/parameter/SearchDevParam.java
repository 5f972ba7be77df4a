// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.parameter;

/** Ring (find device) state: op 1 ringing / 0 stopped, way 0 both, 1 left, 2 right. */
public class SearchDevParam {
    private final int op;
    private final int timeout;
    private final int way;
    private final int player;

    public SearchDevParam(int op, int timeout, int way, int player) {
        this.op = op;
        this.timeout = timeout;
        this.way = way;
        this.player = player;
    }

    public int getOp() {
        return op;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getWay() {
        return way;
    }

    public int getPlayer() {
        return player;
    }

    @Override
    public String toString() {
        return "SearchDevParam{op=" + op + ", timeout=" + timeout + ", way=" + way + ", player=" + player + "}";
    }
}
