/*
 * Holds the views of the rename dialog: a title, an editable message field, cancel and OK buttons,
 * and two line views. Each field is set once in the constructor and never reassigned. getRoot
 * returns the root layout for the dialog to show.
 */
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The app's view binding of dialog_device_rename (the rename dialog), fields named after the
 * layout ids.
 */
public final class DialogDeviceRenameBinding implements ViewBinding {
    /**
     * Marked non-null because getRoot must return a view; the other fields carry no such
     * annotation.
     */
    @NonNull
    public final ConstraintLayout rootView;
    public final ConstraintLayout msgHeaderContainer;
    public final TextView tvCancel;
    /**
     * Despite its tv prefix this is an EditText, the only field here the user can type into.
     */
    public final EditText tvMsg;
    public final TextView tvMsgTitle;
    public final TextView tvOk;
    public final View viewHeightLine;
    public final View viewWidthLine;

    public DialogDeviceRenameBinding(@NonNull ConstraintLayout rootView, ConstraintLayout msgHeaderContainer,
            TextView tvCancel, EditText tvMsg, TextView tvMsgTitle, TextView tvOk,
            View viewHeightLine, View viewWidthLine) {
        this.rootView = rootView;
        this.msgHeaderContainer = msgHeaderContainer;
        this.tvCancel = tvCancel;
        this.tvMsg = tvMsg;
        this.tvMsgTitle = tvMsgTitle;
        this.tvOk = tvOk;
        this.viewHeightLine = viewHeightLine;
        this.viewWidthLine = viewWidthLine;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
