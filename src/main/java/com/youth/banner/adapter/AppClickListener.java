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
 * The app's row and button click listeners in one class; the kind picks the role, host is the
 * adapter or dialog and item the item or binding the click acts on.
 */
public final class AppClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object item;

    public AppClickListener(int kind, Object host, Object item) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // White-noise row: open the player on this noise
                WhiteNoiseActivity activity = (WhiteNoiseActivity) host;
                Intent intent = new Intent(activity, NoisePlayActivity.class);
                intent.putExtra("white_noise_index", ((WhiteNoiseType) item).getIndex());
                activity.startActivity(intent);
                break;
            }
            case 2: {
                // Saved-device row: connect it from the list screen
                DeviceListAdapter adapter = (DeviceListAdapter) host;
                if (adapter.onItemClickListener != null) {
                    adapter.onItemClickListener.activity.connectDevice(((DeviceListItem) item).getMac());
                }
                break;
            }
            case 3: {
                // Scanned-device row: hand the item to the scan screen's click callback
                MixedListAdapter adapter = (MixedListAdapter) host;
                if (adapter.callback != null) {
                    adapter.callback.onChanged((DeviceListItem) item);
                }
                break;
            }
            case 4: {
                // Calendar day: only a day with a record can be picked
                MixedListAdapter adapter = (MixedListAdapter) host;
                ScoreListItem score = (ScoreListItem) item;
                if (score.isEnable() && adapter.onDateSelectListener != null) {
                    adapter.onDateSelectListener.onChanged(score);
                }
                break;
            }
            case 5: {
                // Rename dialog OK: the typed name goes to the device
                RenameDialog dialog = (RenameDialog) host;
                dialog.presenter.rename(((com.google.android.material.datepicker.DialogDeviceRenameBinding) item).tvMsg.getText().toString());
                dialog.dismiss();
                break;
            }
            case 6: {
                // Sleep-timer OK: hand the chosen time on and close the picker
                TimePickerDialog dialog = (TimePickerDialog) host;
                TimeWheelLayout picker = ((DialogTimePickerBinding) item).timePicker;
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
