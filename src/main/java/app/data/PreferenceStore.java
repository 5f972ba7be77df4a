package app.data;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.d0_2;
import androidx.room.z_2;

import app.sheet.SheetHolder;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;
import com.selviro.remax.ui.DeviceListActivity;

import binding.ViewBindingBase;

import app.ui.dialog.CommonDialogCallback;

import callback.ErrorCallback;

import insets.InsetsListener;
import insets.WindowInsetsData;

import intrinsics.Preconditions;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import pair.Pair;
import picker.TimeFormatter;
import picker.ValueFormatter;
import utils.PackageIntentUtils;
import utils.ViewUtils;
import wheel.WheelFormatter;

/**
 * Like DataHolder, one class with several roles chosen by kind. What source and editor hold
 * depends on the kind.
 */
public final class PreferenceStore implements WheelFormatter, InsetsListener, com.google.gson.internal.l_2, ah, ViewBindingBase, CommonDialogCallback {

    public static PreferenceStore instance;
    public final int kind;
    public Object source;
    public Object editor;

    public PreferenceStore(int i, Object editor, Object source) {
        this.kind = i;
        this.editor = editor;
        this.source = source;
    }

    /**
     * Kind 2 keeps an identity-based set, so entries compare by reference, not equals. Other kinds
     * get an insert adapter.
     */
    public PreferenceStore(z_2 database, int i) {
        this.kind = i;
        if (i != 2) {
            this.source = database;
            this.editor = new EntityAdapter(this, database, 1);
            return;
        }
        Preconditions.checkParameterNotNull(database, "database");
        this.source = database;
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        Preconditions.checkExpressionNotNull(set, "newSetFromMap(IdentityHashMap())");
        this.editor = set;
    }

    /**
     * Kind 11 opens the private preferences file and keeps one editor for it. Other kinds leave
     * both fields null.
     */
    public PreferenceStore(int i) {
        this.kind = i;
        if (i == 11) {
            SharedPreferences sp = AppHelper.appContext.getSharedPreferences("app_shared_preferences", 0);
            this.source = sp;
            this.editor = sp.edit();
        }
    }

    /**
     * Argument order differs from the other three-argument constructor: source comes first here.
     */
    public PreferenceStore(Object source, Object editor, int i) {
        this.kind = i;
        this.source = source;
        this.editor = editor;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        DeviceListActivity deviceList = (DeviceListActivity) this.editor;
        FocusListener listener = new FocusListener(deviceList);
        List<String> permissions = (List<String>) listener.permissions;

        // The permission is added only when absent, so it is never listed twice.
        if (!PackageIntentUtils.contains(permissions, "android.permission.BLUETOOTH_CONNECT")) {
            permissions.add("android.permission.BLUETOOTH_CONNECT");
        }
        listener.request(new com.google.android.material.button.g_2(15, this));
    }

    @Override
    public Object i() {
        throw new com.google.gson.n((String) this.source);
    }

    /**
     * Lazily created, and always kind 11.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(11);
        }
        return instance;
    }

    // Pads the sheet view by the window insets and updates the behaviour's inset values.
    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        SheetHolder holder = (SheetHolder) this.source;
        com.google.android.material.internal.k_2 padding = (com.google.android.material.internal.k_2) this.editor;
        int start = padding.a;
        ((BottomSheetBehavior) holder.behavior).s = insets.getTop();
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior behavior = (BottomSheetBehavior) holder.behavior;
        // When n is set, bottom padding becomes the bottom inset plus c. For example, 48 + 16 =
        // 64.
        if (behavior.n) {
            behavior.r = insets.getBottom();
            paddingBottom = ((BottomSheetBehavior) holder.behavior).r + padding.c;
        }
        boolean padLeft = ((BottomSheetBehavior) holder.behavior).o;
        int end = padding.b;
        if (padLeft) {
            // Start and end swap under RTL. In LTR, start 8 plus a left inset of 24 gives 32.
            paddingLeft = (isRtl ? end : start) + insets.getLeft();
        }
        if (((BottomSheetBehavior) holder.behavior).p) {
            int i = !isRtl ? end : start;
            paddingRight = insets.getRight() + i;
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (holder.useGestureInsets) {
            ((BottomSheetBehavior) holder.behavior).l = insets.impl.getGestureInsets().bottom;
        }
        BottomSheetBehavior current = (BottomSheetBehavior) holder.behavior;
        // I() runs only when one of the values above was updated.
        if (current.n || holder.useGestureInsets) {
            current.I();
        }
        // Insets are returned unconsumed.
        return insets;
    }

    @Override
    public void a(boolean success, String stackTrace) {
        // A failed upload does nothing. On success every bean is stamped with the same time before
        // being saved.
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.");
            long currentTimeMillis = System.currentTimeMillis();
            for (UserInfoBean userInfoBean : (List<UserInfoBean>) this.source) {
                userInfoBean.f = currentTimeMillis;
                com.tencent.bugly.proguard.r_2.a((com.tencent.bugly.proguard.r_2) this.editor, userInfoBean, true);
            }
        }
    }

    /**
     * endTransaction in finally rolls back unless setTransactionSuccessful was reached, so a
     * failed insert leaves nothing behind.
     */
    public void savePreference(Preference preference) {
        ((z_2) this.source).assertNotSuspendingTransaction();
        ((z_2) this.source).beginTransaction();
        try {
            ((androidx.room.f_2) this.editor).insert(preference);
            ((z_2) this.source).setTransactionSuccessful();
        } finally {
            ((z_2) this.source).endTransaction();
        }
    }

    /**
     * Returns null when the key has no row or its value is NULL.
     */
    public Long getLongPreference(String key) {
        Long valueOf;
        d0_2 acquire = d0_2.U(1, "SELECT long_value FROM Preference where `key`=?");
        acquire.m(1, key);
        ((z_2) this.source).assertNotSuspendingTransaction();
        Cursor query = Preconditions.query((z_2) this.source, acquire);
        try {
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    valueOf = Long.valueOf(query.getLong(0));
                    return valueOf;
                }
            }
            valueOf = null;
        } finally {
            query.close();
            acquire.V();
        }
        return valueOf;
    }

    @Override
    public boolean equals(Object obj) {
        // Only kind 3 acts as a pair. It equals any Pair whose first and second equal source and
        // editor.
        if (this.kind != 3) {
            return super.equals(obj);
        }
        boolean z = obj instanceof Pair;
        if (!z) return false;
        Pair pair = (Pair) obj;
        if ((pair.first == this.source || (pair.first != null && (((Object) pair.first).equals(this.source)))) && (pair.second == this.editor || (pair.second != null && ((Object) pair.second).equals(this.editor)))) {
        } else return false;
        return true;
    }

    @Override
    public int hashCode() {
        int n2 = 0;
        if (this.kind != 3) return super.hashCode();
        int hashCode = this.source == null ? 0 : this.source.hashCode();

        if (this.editor != null) n2 = this.editor.hashCode();
        else n2 = 0;
        // XOR of both hashes, with null counting as 0. Swapped source and editor therefore hash
        // the same.
        return hashCode ^ n2;
    }

    @Override
    public String toString() {
        if (this.kind != 3) return super.toString();
        StringBuilder builder = new StringBuilder("Pair{");
        builder.append(this.source);
        builder.append(" ");
        // Renders as "Pair{x y}".
        return builder.append(this.editor).append("}").toString();
    }

    @Override
    public String formatItem(Object obj) {
        if (this.kind != 4) {
            TimeFormatter wheel = (TimeFormatter) this.source;
            int intValue = (Integer) obj;
            // In 12-hour mode 0 becomes 12 and 13 becomes 1. After padding, 0 shows "12" and 15
            // shows "03".
            if (((TimeWheelLayout) ((ErrorCallback) wheel).layout).l()) {
                if (intValue == 0) {
                    intValue = 24;
                }
                if (intValue > 12) {
                    intValue -= 12;
                }
            }
            return (intValue < 10 ? new StringBuilder("0") : new StringBuilder("")).append(intValue).toString();
        } else {
            // Kind 4 delegates entirely to the value formatter.
            return ((ValueFormatter) this.source).formatText((Integer) obj);
        }
    }

    @Override
    public View getRoot() {
        return ((ConstraintLayout) this.source);
    }
}
