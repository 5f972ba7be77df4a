// Stand-in for the JieLi RCSP SDK (not served): simulated host and headphone for tests and tries.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.CustomResponse;

/** A custom (vendor-defined) command: opcode 255 carrying raw bytes both ways. */
public class CustomCmd extends CommandBase<CustomParam, CustomResponse> {
    public static final int CMD_EXTRA_CUSTOM = 255;

    public CustomCmd(CustomParam param) {
        super(CMD_EXTRA_CUSTOM, param);
    }
}
