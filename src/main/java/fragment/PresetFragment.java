/*
 * Builds the preset list of the EQ screen when the view is created: each EqMode with a title
 * becomes a row tagged with its mode. The EqViewModel is scoped to the host activity, so every
 * fragment of that activity gets the same instance. Its mode LiveData recolours the rows, and a
 * tap sends the tapped mode's gains through applyEq.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selviro.remax.R;

import app.common.EqDefaults;
import app.device.viewmodel.EqViewModel;
import app.model.EqMode;

/**
 * Preset tab of the EQ screen: one row per device preset (NATURE to COUNTRY). A tap applies the
 * preset's curve to the device; the row of the current mode is highlighted.
 */
public class PresetFragment extends Fragment implements View.OnClickListener {
    public EqViewModel eqViewModel;
    private LinearLayout presetList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so eqViewModel is ready by the time the observer is
        // attached there.
        eqViewModel = new ViewModelProvider(requireActivity()).get(EqViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preset_eq, container, false);
        presetList = view.findViewById(R.id.ll_presets);
        for (EqMode mode : EqMode.values()) {
            // Modes whose title resource is 0 get no row, so the list can hold fewer rows than
            // values() has constants.
            if (mode.getTitleRes() == 0) continue;
            TextView row = (TextView) inflater.inflate(R.layout.item_eq_preset, presetList, false);
            row.setText(mode.getTitleRes());
            // The tag carries the EqMode. Both showMode's identity comparison and onClick's cast
            // depend on it.
            row.setTag(mode);
            row.setOnClickListener(this);
            presetList.addView(row);
        }
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // showMode never touches a discarded presetList. If the LiveData already holds a mode, it
        // is delivered on attach and the rows are coloured at once.
        eqViewModel.getEqModeLiveData().observe(getViewLifecycleOwner(), this::showMode);
        return view;
    }

    private void showMode(EqMode current) {
        for (int i = 0; i < presetList.getChildCount(); i++) {
            TextView row = (TextView) presetList.getChildAt(i);
            // Enum constants are singletons, so == on the tag is an exact match: only the current
            // mode's row gets primary_color and every other row gets title_text. A null current
            // leaves all rows title_text.
            row.setTextColor(requireContext().getColor(row.getTag() == current ? R.color.primary_color : R.color.title_text));
        }
    }

    @Override
    public void onClick(View view) {
        EqMode mode = (EqMode) view.getTag();
        // The gains come from the tapped mode, and the band frequencies are the shared defaults.
        eqViewModel.applyEq(mode, EqDefaults.BAND_FREQUENCIES, mode.getGains());
    }
}
