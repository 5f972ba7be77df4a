package com.youth.banner.adapter;

import android.content.Intent;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.selviro.remax.data.DeviceListItem;
import com.selviro.remax.data.ScoreListItem;
import com.selviro.remax.ui.NoisePlayActivity;
import com.selviro.remax.ui.WhiteNoiseActivity;

import app.adapter.DeviceListAdapter;
import app.adapter.MixedListAdapter;
import app.ui.dialog.DialogTimePickerBinding;
import app.ui.dialog.RenameDialog;
import app.ui.dialog.TimePickerDialog;
import noise.WhiteNoiseType;

/**
 * The app's row and button click listeners in one class; the kind picks the role, b is the host
 * (adapter or dialog) and c the item or binding the click acts on.
 */
public final class a_2 implements View.OnClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int kind, Object host, Object item) {
        this.a = kind;
        this.b = host;
        this.c = item;
    }

    @Override
    public void onClick(View view) {
        switch (a) {
            case 1: {
                // White-noise row: open the player on this noise
                WhiteNoiseActivity activity = (WhiteNoiseActivity) b;
                Intent intent = new Intent(activity, NoisePlayActivity.class);
                intent.putExtra("white_noise_index", ((WhiteNoiseType) c).getIndex());
                activity.startActivity(intent);
                break;
            }
            case 2: {
                // Saved-device row: connect it from the list screen
                DeviceListAdapter adapter = (DeviceListAdapter) b;
                if (adapter.onItemClickListener != null) {
                    adapter.onItemClickListener.activity.connectDevice(((DeviceListItem) c).getMac());
                }
                break;
            }
            case 3: {
                // Scanned-device row: hand the item to the scan screen's click callback
                MixedListAdapter adapter = (MixedListAdapter) b;
                if (adapter.callback != null) {
                    adapter.callback.onChanged((DeviceListItem) c);
                }
                break;
            }
            case 4: {
                // Calendar day: only a day with a record can be picked
                MixedListAdapter adapter = (MixedListAdapter) b;
                ScoreListItem item = (ScoreListItem) c;
                if (item.isEnable() && adapter.onDateSelectListener != null) {
                    adapter.onDateSelectListener.onChanged(item);
                }
                break;
            }
            case 5: {
                // Rename dialog OK: the typed name goes to the device
                RenameDialog dialog = (RenameDialog) b;
                dialog.presenter.rename(((com.google.android.material.datepicker.c_2) c).tvMsg.getText().toString());
                dialog.dismiss();
                break;
            }
            case 6: {
                // Sleep-timer OK: hand the chosen time on and close the picker
                TimePickerDialog dialog = (TimePickerDialog) b;
                TimeWheelLayout picker = ((DialogTimePickerBinding) c).timePicker;
                if (dialog.callback != null) {
                    dialog.callback.onTimeSelected(picker.getSelectedHour(), picker.getSelectedMinute());
                }
                dialog.dismiss();
                break;
            }
            default:
                break;
        }
    }
}
