/*
 * Click handler for the ChooseMapDialog rows. The action code set at construction decides whether
 * a tap only closes the dialog or first asks AppHelper.openNavigation to start a map app for the
 * dialog's coordinates.
 */
package app.ui.dialog;

import android.view.View;

import app.data.AppHelper;

public final class MapAppClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final ChooseMapDialog dialog;

    public MapAppClickListener(ChooseMapDialog chooseMapDialog, int i) {
        this.action = i;
        this.dialog = chooseMapDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            // Action 0 is the cancel row and opens nothing.
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                // Latitude and longitude are read at click time, so values set on the dialog after
                // onCreateDialog still apply.
                AppHelper.openNavigation(this.dialog.getContext(), "com.autonavi.minimap", this.dialog.latitude, this.dialog.longitude);
                this.dialog.dismiss();
                return;
            case 2:
                AppHelper.openNavigation(this.dialog.getContext(), "com.baidu.BaiduMap", this.dialog.latitude, this.dialog.longitude);
                this.dialog.dismiss();
                return;
            // Action 3 lands here, and so does any code other than 0 to 2.
            default:
                AppHelper.openNavigation(this.dialog.getContext(), "com.tencent.map", this.dialog.latitude, this.dialog.longitude);
                this.dialog.dismiss();
                return;
        }
    }
}
