/*
 * Holds the views of the activity_device layout in public final fields, so a screen can reach each
 * one without a lookup. The constructor stores every argument in the field of the same name, and
 * getRoot returns the top-level layout. The binding keeps no state beyond these references and
 * needs no call order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Views of activity_device, named after their layout ids, in the order DeviceActivity.createBinding
 * passes them.
 */
public final class DeviceBinding implements ViewBinding {
    /**
     * The top-level layout that getRoot returns; it is the only field marked non-null.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The ten ConstraintLayout fields, clAbout to clWhiteNoise, share one type, so the compiler
     * cannot tell them apart when they are passed.
     */
    public final ConstraintLayout clAbout;
    public final ConstraintLayout clDeviceFind;
    public final ConstraintLayout clDeviceRename;
    public final ConstraintLayout clEq;
    public final ConstraintLayout clLeftBattery;
    public final ConstraintLayout clOta;
    public final ConstraintLayout clPrivacyPolicy;
    public final ConstraintLayout clRightBattery;
    public final ConstraintLayout clSleep;
    public final ConstraintLayout clWhiteNoise;
    /**
     * Typed as the Banner library's CircleIndicator rather than a plain view, so callers can use
     * its API directly.
     */
    public final CircleIndicator indicatorDeviceImage;
    public final ImageView ivArrow;
    public final ImageView ivMapDevice;
    public final LinearLayout llAnc;
    public final LinearLayout llAncLevel;
    public final LinearLayout llAncOff;
    public final LinearLayout llAncOn;
    public final LinearLayout llEqState;
    public final LinearLayout llPass;
    /**
     * Both are platform Switch widgets, so a checked-state listener can be set on them without a
     * cast.
     */
    public final Switch swAnc;
    public final Switch swSleepMode;
    /**
     * The twelve TextView fields, tvDeviceName to tvSevere, are another same-typed run in which
     * any two can be swapped in a call without a compile error.
     */
    public final TextView tvDeviceName;
    public final TextView tvDeviceNameHint;
    public final TextView tvDeviceState;
    public final TextView tvEqPreset;
    public final TextView tvL;
    public final TextView tvLeftBattery;
    public final TextView tvMild;
    public final TextView tvMildToModerate;
    public final TextView tvModerate;
    public final TextView tvModeratelySevere;
    public final TextView tvRightBattery;
    public final TextView tvSevere;
    /**
     * The five line views are typed only as View, so only View methods are reachable without a
     * cast.
     */
    public final View viewLine1;
    public final View viewLine2;
    public final View viewLine3;
    public final View viewLine4;
    public final View viewLine5;
    public final Banner vpDeviceImage;

    /**
     * Arguments are positional and must follow the field order exactly; passing clEq where
     * clDeviceFind is expected, for example, still compiles and wires the wrong view.
     */
    public DeviceBinding(@NonNull ConstraintLayout rootView, ConstraintLayout clAbout,
            ConstraintLayout clDeviceFind, ConstraintLayout clDeviceRename, ConstraintLayout clEq,
            ConstraintLayout clLeftBattery, ConstraintLayout clOta, ConstraintLayout clPrivacyPolicy,
            ConstraintLayout clRightBattery, ConstraintLayout clSleep, ConstraintLayout clWhiteNoise,
            CircleIndicator indicatorDeviceImage, ImageView ivArrow, ImageView ivMapDevice,
            LinearLayout llAnc, LinearLayout llAncLevel, LinearLayout llAncOff, LinearLayout llAncOn,
            LinearLayout llEqState, LinearLayout llPass, Switch swAnc, Switch swSleepMode,
            TextView tvDeviceName, TextView tvDeviceNameHint, TextView tvDeviceState,
            TextView tvEqPreset, TextView tvL, TextView tvLeftBattery, TextView tvMild,
            TextView tvMildToModerate, TextView tvModerate, TextView tvModeratelySevere,
            TextView tvRightBattery, TextView tvSevere, View viewLine1, View viewLine2,
            View viewLine3, View viewLine4, View viewLine5, Banner vpDeviceImage) {
        // Each argument is stored as given, null included; no view is looked up or checked here.
        this.rootView = rootView;
        this.clAbout = clAbout;
        this.clDeviceFind = clDeviceFind;
        this.clDeviceRename = clDeviceRename;
        this.clEq = clEq;
        this.clLeftBattery = clLeftBattery;
        this.clOta = clOta;
        this.clPrivacyPolicy = clPrivacyPolicy;
        this.clRightBattery = clRightBattery;
        this.clSleep = clSleep;
        this.clWhiteNoise = clWhiteNoise;
        this.indicatorDeviceImage = indicatorDeviceImage;
        this.ivArrow = ivArrow;
        this.ivMapDevice = ivMapDevice;
        this.llAnc = llAnc;
        this.llAncLevel = llAncLevel;
        this.llAncOff = llAncOff;
        this.llAncOn = llAncOn;
        this.llEqState = llEqState;
        this.llPass = llPass;
        this.swAnc = swAnc;
        this.swSleepMode = swSleepMode;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceNameHint = tvDeviceNameHint;
        this.tvDeviceState = tvDeviceState;
        this.tvEqPreset = tvEqPreset;
        this.tvL = tvL;
        this.tvLeftBattery = tvLeftBattery;
        this.tvMild = tvMild;
        this.tvMildToModerate = tvMildToModerate;
        this.tvModerate = tvModerate;
        this.tvModeratelySevere = tvModeratelySevere;
        this.tvRightBattery = tvRightBattery;
        this.tvSevere = tvSevere;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewLine4 = viewLine4;
        this.viewLine5 = viewLine5;
        this.vpDeviceImage = vpDeviceImage;
    }

    /**
     * The non-null promise holds only if the constructor was given a non-null rootView, since the
     * constructor does not check it.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
