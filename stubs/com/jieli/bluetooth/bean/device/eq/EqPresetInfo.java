// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.device.eq;

import java.util.ArrayList;
import java.util.List;

/** The headphone's preset EQ curves. */
public class EqPresetInfo {
    private List<EqInfo> eqInfos = new ArrayList<>();

    public List<EqInfo> getEqInfos() {
        return eqInfos;
    }

    public EqPresetInfo setEqInfos(List<EqInfo> eqInfos) {
        this.eqInfos = eqInfos;
        return this;
    }

    @Override
    public String toString() {
        return "EqPresetInfo{eqInfos=" + eqInfos + "}";
    }
}
