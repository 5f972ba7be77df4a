/*
 * Shows a static page whose content comes entirely from its layout. createBinding inflates the
 * layout and checks that each view it expects is present. The only behaviour wired up afterwards
 * is a click listener on the arrow image. No data is loaded and no views are changed at run time.
 */
package com.selviro.remax.ui;

import androidx.viewbinding.ViewBindings;

import app.device.listeners.FinishClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.selviro.remax.R;
import com.selviro.remax.ui.base.BaseActivity;

import x3.ActivityAboutUsBinding;

/**
 * @Desc: 关于我们
 */
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final ActivityAboutUsBinding createBinding() {
        // The layout is inflated without a parent and is not attached here; its root is only
        // handed back inside the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_about_us, null, false);
        // id always holds the ID of the view being checked, so when a lookup returns null the
        // exception after the chain names exactly that view. For example, if iv_logo is absent, id
        // was just set to R.id.iv_logo and the message ends with its resource name.
        int id = R.id.cl_company;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_company) != null) {
            id = R.id.cl_company_info;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_company_info) != null) {
                id = R.id.iv_arrow;
                ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow);
                if (ivArrow != null) {
                    id = R.id.iv_company;
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_company) != null) {
                        id = R.id.iv_company_contact;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_company_contact) != null) {
                            id = R.id.iv_company_location;
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_company_location) != null) {
                                id = R.id.iv_logo;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_logo) != null) {
                                    id = R.id.title_bar;
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.title_bar) != null) {
                                        id = R.id.tv_company_contact;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_company_contact) != null) {
                                            id = R.id.tv_company_info;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_company_info) != null) {
                                                id = R.id.tv_company_location;
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_company_location) != null) {
                                                    id = R.id.tv_company_name;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_company_name) != null) {
                                                        id = R.id.tv_title;
                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                                                            // Only the root and the arrow are kept in the
                                                            // binding; the other lookups only prove that those
                                                            // views exist in the layout.
                                                            return new ActivityAboutUsBinding((ConstraintLayout) view,
                                                                    ivArrow);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the integer ID into
        // its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {
        // The arrow is the only interactive view here, and its click is handled by a
        // FinishClickListener built with the value 0 and this activity.
        binding.ivArrow.setOnClickListener(new FinishClickListener(0, this));
    }

    @Override
    public final void setupData() {

    }
}
