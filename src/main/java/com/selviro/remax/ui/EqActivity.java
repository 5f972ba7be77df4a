/*
 * Shows the equaliser screen, with a preset tab and a custom tab sharing one container. setupData
 * adds both fragments at once and hides the custom one. After that, showCustomTab and
 * showPresetTab only hide or show fragments and recolour the tab labels, so neither fragment is
 * recreated. setupViews asks the RCSP controller for the current EQ info and observes the view
 * model's EQ mode LiveData with a callback that holds this activity.
 */
package com.selviro.remax.ui;

import views.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import com.google.android.material.button.AppCallback;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.remax.R;
import com.selviro.remax.ui.base.BaseActivity;

import app.data.DataHolder;
import app.device.listeners.EqClickListener;
import app.sleep.DeviceHolderProvider;
import app.sleep.DeviceManager;
import app.device.viewmodel.EqViewModel;

import app.eq.CustomEqFragment;
import fragment.PresetFragment;

import java.util.HashMap;

import databinding.EqBinding;

import callback.EqInfoCallback;

public class EqActivity extends BaseActivity<EqBinding> {
    public static final int DEFAULT_MODE = 0;

    public EqViewModel eqViewModel;

    /**
     * Both fragments are created with the activity and live for its whole lifetime. The tab
     * methods rely on them already being added by setupData.
     */
    public final PresetFragment presetFragment = new PresetFragment();
    public final CustomEqFragment customFragment = new CustomEqFragment();
    @Override
    public final EqBinding createBinding() {
        // Each required view is checked in turn, and id names the one currently being checked for
        // the error message.
        View view = getLayoutInflater().inflate(R.layout.activity_eq, null, false);
        int id = R.id.fl_eq_container;
        // fl_eq_container, title_bar and tv_title are only checked for presence. The fragments are
        // placed into fl_eq_container by its id.
        if (ViewFinder.findChildViewById(view, R.id.fl_eq_container) != null) {
            id = R.id.iv_arrow;
            ImageView arrow = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
            if (arrow != null) {
                id = R.id.title_bar;
                if (ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                    id = R.id.tv_custom;
                    TextView customTab = (TextView) ViewFinder.findChildViewById(view, R.id.tv_custom);
                    if (customTab != null) {
                        id = R.id.tv_preset;
                        TextView presetTab = (TextView) ViewFinder.findChildViewById(view, R.id.tv_preset);
                        if (presetTab != null) {
                            id = R.id.tv_title;
                            if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                id = R.id.view_line;
                                View line = ViewFinder.findChildViewById(view, R.id.view_line);
                                if (line != null) {
                                    return new EqBinding((ConstraintLayout) view, arrow, customTab, presetTab, line);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {
        EqViewModel viewModel = new DataHolder(this).getViewModel(EqViewModel.class);
        eqViewModel = viewModel;
        String address = DeviceHolderProvider.instance.address;
        // The view model's callback owner must be an RCSPController, or this cast throws a
        // ClassCastException.
        RCSPController controller = (RCSPController) viewModel.callback.owner;
        // Asks for EQ info on whichever device the controller is using at the moment. The reply
        // goes to EqInfoCallback, not to this activity.
        controller.getEqInfo(controller.getUsingDevice(), new EqInfoCallback(1));
        // The observer gets this activity, so EQ mode changes reported by the view model can act
        // on the screen.
        eqViewModel.getEqModeLiveData().observe(this, new AppCallback(17, this));
    }

    @Override
    public final void setupListeners() {
        // All three clicks use EqClickListener with this activity. The integer, 0 for the arrow, 1
        // for the preset tab and 2 for the custom tab, selects the action.
        binding.arrow.setOnClickListener(new EqClickListener(this, 0));
        binding.presetTab.setOnClickListener(new EqClickListener(this, 1));
        binding.customTab.setOnClickListener(new EqClickListener(this, 2));
    }

    @Override
    public final void setupData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Both fragments go into the same container. Only hide and show decide which one is
        // visible.
        ft.add(R.id.fl_eq_container, presetFragment);
        ft.add(R.id.fl_eq_container, customFragment);
        // The preset tab shows until the device's EQ mode picks a tab
        ft.hide(customFragment);
        // Commit both fragments right away
        ft.commitNow();
    }

    /**
     * Highlights the custom label with the primary colour and resets the preset label. commit() is
     * asynchronous, so the fragment switch happens on a later frame, not inside this call.
     */
    public final void showCustomTab() {
        binding.customTab.setTextColor(this.getColor(R.color.primary_color));
        binding.presetTab.setTextColor(this.getColor(R.color.title_text));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(presetFragment);
        ft.show(customFragment);
        ft.commit();
    }

    /**
     * The mirror of showCustomTab: it highlights the preset label and shows the preset fragment
     * over the hidden custom one.
     */
    public final void showPresetTab() {
        binding.presetTab.setTextColor(this.getColor(R.color.primary_color));
        binding.customTab.setTextColor(this.getColor(R.color.title_text));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(customFragment);
        ft.show(presetFragment);
        ft.commit();
    }
}
