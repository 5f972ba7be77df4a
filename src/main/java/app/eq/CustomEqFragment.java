package app.eq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import com.selviro.remax.R;
import com.selviro.remax.database.AppDatabase;
import com.selviro.remax.database.entity.EqInfoEntity;

import app.common.EqDefaults;
import app.data.AppHelper;
import app.device.viewmodel.EqViewModel;
import app.model.EqMode;
import app.sleep.DeviceHolderProvider;
import app.sleep.JsonHolder;

/**
 * Custom tab of the EQ screen: one slider per band of EqDefaults.BAND_FREQUENCIES. The curve is the
 * current headphone's saved row for the custom mode, else the mode's initial flat curve. Releasing a
 * slider applies the curve to the device and saves it under the custom mode.
 */
public class CustomEqFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /** Sliders run from -MAX_GAIN to +MAX_GAIN. */
    public static final int MAX_GAIN = 12;
    public EqViewModel eqViewModel;
    /** The current headphone's custom curve, one gain per band. */
    private final float[] gains = new float[EqDefaults.BAND_FREQUENCIES.length];
    private final SeekBar[] seekBars = new SeekBar[EqDefaults.BAND_FREQUENCIES.length];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eqViewModel = new ViewModelProvider(requireActivity()).get(EqViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_eq, container, false);
        LinearLayout bands = view.findViewById(R.id.ll_eq_bands);
        for (int i = 0; i < EqDefaults.BAND_FREQUENCIES.length; i++) {
            View row = inflater.inflate(R.layout.item_eq_band, bands, false);
            int freq = EqDefaults.BAND_FREQUENCIES[i];
            ((TextView) row.findViewById(R.id.tv_band)).setText(freq < 1000 ? freq + "Hz" : freq / 1000 + "kHz");
            SeekBar seekBar = row.findViewById(R.id.sb_band);
            seekBar.setMax(2 * MAX_GAIN);
            seekBar.setProgress(MAX_GAIN);
            seekBar.setTag(i);
            seekBar.setOnSeekBarChangeListener(this);
            seekBars[i] = seekBar;
            bands.addView(row);
        }
        loadCurve(customMode());
        return view;
    }

    /** Reads the current headphone's saved curve for the mode on the app's executor, then shows it. */
    private void loadCurve(EqMode mode) {
        String address = DeviceHolderProvider.instance.address;
        JsonHolder.parser.executor.execute(() -> {
            AppDatabase database = Room.databaseBuilder(AppHelper.appContext, AppDatabase.class, "app_database").build();
            EqInfoEntity row = database.eqInfoDao().getEqInfo(address, mode.name());
            database.close();
            new Handler(Looper.getMainLooper()).post(() -> {
                for (int i = 0; i < gains.length; i++) {
                    gains[i] = row == null ? mode.getGains()[i] : row.getGain().get(i);
                    seekBars[i].setProgress(Math.round(gains[i]) + MAX_GAIN);
                }
            });
        });
    }

    /** The custom mode in use: the current mode when it is a custom one, otherwise CUSTOM1. */
    private EqMode customMode() {
        EqMode mode = eqViewModel == null ? null : eqViewModel.eqModeLiveData == null ? null : eqViewModel.eqModeLiveData.getValue();
        return mode == EqMode.CUSTOM2 ? EqMode.CUSTOM2 : EqMode.CUSTOM1;
    }

    /** The gains of the current headphone's custom curve, one per band. */
    public float[] getGains() {
        return gains;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EqMode mode = customMode();
        gains[(Integer) seekBar.getTag()] = seekBar.getProgress() - MAX_GAIN;
        eqViewModel.applyEq(mode, EqDefaults.BAND_FREQUENCIES, gains);
        eqViewModel.saveEqSettings(mode.name(), EqDefaults.BAND_FREQUENCIES, gains);
    }
}
