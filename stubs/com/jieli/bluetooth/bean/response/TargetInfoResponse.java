// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.response;

/** Information about the connected headphone: its firmware version. */
public class TargetInfoResponse {
    private String versionName;

    public String getVersionName() {
        return versionName;
    }

    public TargetInfoResponse setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    @Override
    public String toString() {
        return "TargetInfoResponse{versionName='" + versionName + "'}";
    }
}
