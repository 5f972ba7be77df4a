/*
 * Template for activities backed by a view binding. The final onCreate builds the binding and
 * makes its root the content view. It then calls setupData, setupViews and setupListeners in that
 * order, so every setup step can rely on the views existing. The resumed flag is true only between
 * onResume and onPause.
 */
package com.selviro.remax.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    public boolean resumed = false;
    public final String className = getClass().getSimpleName();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(binding.getRoot());
        setupData();
        setupViews();
        setupListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume () {
        super.onResume();
        resumed = true;
    }

    public abstract T createBinding();

    public abstract void setupData();
    public abstract void setupViews();
    public abstract void setupListeners();
}
