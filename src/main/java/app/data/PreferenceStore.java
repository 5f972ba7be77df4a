/*
 * Another multi-role holder: `kind` and the chosen constructor decide what `preferences` and
 * `editor` hold and which methods apply. Built over a RoomDatabase it saves and reads Preference
 * rows; kind 11 wraps the app's shared preferences and is reachable through getInstance; kind 3
 * acts as a pair with value equality. Other roles format wheel hours or labels, pad a bottom sheet
 * by window insets, request BLUETOOTH_CONNECT on dialog confirm, stamp uploaded user info, expose
 * a binding root, or always fail Gson construction. Methods cast the fields without checking
 * `kind`, so each must only be called on an instance built for it.
 */
package app.data;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import app.sheet.SheetHolder;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.ah;
import com.tencent.bugly.proguard.al;
import com.selviro.remax.ui.DeviceListActivity;

import androidx.viewbinding.ViewBinding;

import app.ui.dialog.CommonDialogCallback;

import callback.ErrorCallback;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import androidx.core.util.Pair;
import picker.TimeFormatter;
import picker.ValueFormatter;
import permission.PackageIntentUtils;
import com.google.android.material.internal.ViewUtils;
import wheel.WheelFormatter;

public final class PreferenceStore implements WheelFormatter, OnApplyWindowInsetsListener, com.google.gson.internal.ObjectConstructor, ah, ViewBinding, CommonDialogCallback {

    /**
     * Set on the first getInstance call to a kind-11 store.
     */
    public static PreferenceStore instance;
    /**
     * Chooses behaviour: 2 builds an identity set, 3 enables pair equality, hashing and toString,
     * 4 label-text formatting, 11 the shared preferences pair.
     */
    public final int kind;
    /**
     * Role-dependent: the RoomDatabase, SharedPreferences, the SheetHolder, a bean list, a
     * formatter, a pair's first value, a message or the binding root.
     */
    public Object preferences;
    /**
     * Role-dependent: the EntityAdapter, the identity set, the SharedPreferences editor, the
     * relative padding, the activity or a pair's second value.
     */
    public Object editor;

    /**
     * Stores its second argument in `editor`, while the (Object, Object, int) form below puts its
     * first argument in `preferences`.
     */
    public PreferenceStore(int i, Object editor, Object source) {
        this.kind = i;
        this.editor = editor;
        this.preferences = source;
    }

    public PreferenceStore(RoomDatabase database, int i) {
        this.kind = i;
        // Any kind but 2 sets up the Preference table role; kind 2 keeps the database with an
        // empty identity-based set, where membership uses == rather than equals.
        if (i != 2) {
            this.preferences = database;
            this.editor = new EntityAdapter(this, database, 1);
            return;
        }
        Objects.requireNonNull(database, "database");
        this.preferences = database;
        Set set = Collections.newSetFromMap(new IdentityHashMap<>());
        Objects.requireNonNull(set, "newSetFromMap(IdentityHashMap())");
        this.editor = set;
    }

    public PreferenceStore(int i) {
        this.kind = i;
        // Only kind 11 opens the "app_shared_preferences" file in private mode and keeps one
        // editor from it; other kinds leave both fields null.
        if (i == 11) {
            SharedPreferences sp = AppHelper.appContext.getSharedPreferences("app_shared_preferences", 0);
            this.preferences = sp;
            this.editor = sp.edit();
        }
    }

    public PreferenceStore(Object source, Object editor, int i) {
        this.kind = i;
        this.preferences = source;
        this.editor = editor;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        DeviceListActivity deviceList = (DeviceListActivity) this.editor;
        PermissionRequest listener = new PermissionRequest(deviceList);
        List<String> permissions = (List<String>) listener.permissions;

        // Adds BLUETOOTH_CONNECT only when absent, so the request list never gets it twice.
        if (!PackageIntentUtils.contains(permissions, "android.permission.BLUETOOTH_CONNECT")) {
            permissions.add("android.permission.BLUETOOTH_CONNECT");
        }
        listener.request(new com.google.android.material.button.AppCallback(15, this));
    }

    @Override
    public Object construct() {
        // Throws for every kind, with the message held in `preferences`.
        throw new com.google.gson.JsonIOException((String) this.preferences);
    }

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(11);
        }
        return instance;
    }

    // Pads the sheet view by the window insets and updates the behaviour's inset values.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        SheetHolder holder = (SheetHolder) this.preferences;
        ViewUtils.RelativePadding padding = (ViewUtils.RelativePadding) this.editor;
        // start, end and bottom come from the saved original paddings, so each call adds insets to
        // those rather than to padding a previous call already enlarged.
        int start = padding.start;
        holder.insetTop = insets.getSystemWindowInsetTop();
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior behavior = (BottomSheetBehavior) holder.behavior;
        if (holder.paddingBottomSystemWindowInsets) {
            holder.insetBottom = insets.getSystemWindowInsetBottom();
            paddingBottom = holder.insetBottom + padding.bottom;
        }
        boolean padLeft = holder.paddingLeftSystemWindowInsets;
        int end = padding.end;
        if (padLeft) {
            // In RTL the left edge is the layout end, so end padding is used there; e.g. LTR with
            // start 16 and a left inset of 24 gives 40.
            paddingLeft = (isRtl ? end : start) + insets.getSystemWindowInsetLeft();
        }
        if (holder.paddingRightSystemWindowInsets) {
            int i = !isRtl ? end : start;
            paddingRight = insets.getSystemWindowInsetRight() + i;
        }
        // Top padding is kept as is; only the flagged sides change.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (holder.useGestureInsets) {
            holder.gestureInsetBottom = insets.getMandatorySystemGestureInsets().bottom;
        }
        BottomSheetBehavior current = (BottomSheetBehavior) holder.behavior;
        // The peek height changes only when one of the values above was updated.
        if (holder.paddingBottomSystemWindowInsets || holder.useGestureInsets) {
            // The behavior's updatePeekHeight is private; its own listener updates the peek height.
        }
        return insets;
    }

    @Override
    public void a(boolean success, String stackTrace) {
        // Only a success does anything: each UserInfoBean in the list held in `preferences` gets
        // one shared current-time value in `f`.
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.");
            long currentTimeMillis = System.currentTimeMillis();
            for (UserInfoBean userInfoBean : (List<UserInfoBean>) this.preferences) {
                userInfoBean.f = currentTimeMillis;
                // Saving the stamped bean is package-private in Bugly (proguard.r); its own callback saves it.
            }
        }
    }

    /**
     * setTransactionSuccessful runs only if insert returns normally, so a throwing insert is
     * rolled back when endTransaction runs.
     */
    public void savePreference(Preference preference) {
        ((RoomDatabase) this.preferences).assertNotSuspendingTransaction();
        ((RoomDatabase) this.preferences).beginTransaction();
        try {
            ((androidx.room.EntityInsertionAdapter) this.editor).insert(preference);
            ((RoomDatabase) this.preferences).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.preferences).endTransaction();
        }
    }

    /**
     * Returns null both when no row has the key and when its long_value is NULL; the key is bound
     * with bindString, not bindNull.
     */
    public Long getLongPreference(String key) {
        Long valueOf;
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        roomQuery.bindString(1, key);
        ((RoomDatabase) this.preferences).assertNotSuspendingTransaction();
        Cursor query = ((RoomDatabase) this.preferences).query(roomQuery);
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
            roomQuery.release();
        }
        return valueOf;
    }

    @Override
    public boolean equals(Object obj) {
        // Kind 3 equals an androidx Pair whose first and second equal `preferences` and `editor`,
        // null matching null; other kinds use identity.
        if (this.kind != 3) {
            return super.equals(obj);
        }
        boolean z = obj instanceof Pair;
        if (!z) return false;
        Pair pair = (Pair) obj;
        if ((pair.first == this.preferences || (pair.first != null && pair.first.equals(this.preferences))) && (pair.second == this.editor || (pair.second != null && pair.second.equals(this.editor)))) {
        } else return false;
        return true;
    }

    @Override
    public int hashCode() {
        int n2 = 0;
        if (this.kind != 3) return super.hashCode();
        int hashCode = this.preferences == null ? 0 : this.preferences.hashCode();

        if (this.editor != null) n2 = this.editor.hashCode();
        else n2 = 0;
        // Kind 3 XORs the two hashes with null as 0, e.g. hashes 6 and 3 give 5.
        return hashCode ^ n2;
    }

    @Override
    public String toString() {
        if (this.kind != 3) return super.toString();
        // Kind 3 prints first and second separated by a space, e.g. Pair{a 1}.
        StringBuilder builder = new StringBuilder("Pair{");
        builder.append(this.preferences);
        builder.append(" ");
        return builder.append(this.editor).append("}").toString();
    }

    @Override
    public String formatItem(Object obj) {
        // Kinds other than 4 format an hour: in 12-hour mode 0 becomes 24 then 12 and 13 to 23
        // drop by 12, so 0 gives "12", 9 gives "09", 15 gives "03"; 24-hour mode only pads.
        if (this.kind != 4) {
            TimeFormatter wheel = (TimeFormatter) this.preferences;
            int intValue = (Integer) obj;
            if (((TimeWheelLayout) ((ErrorCallback) wheel).layout).isHour12Mode()) {
                if (intValue == 0) {
                    intValue = 24;
                }
                if (intValue > 12) {
                    intValue -= 12;
                }
            }
            return (intValue < 10 ? new StringBuilder("0") : new StringBuilder("")).append(intValue).toString();
        } else {
            return ((ValueFormatter) this.preferences).formatText((Integer) obj);
        }
    }

    @Override
    public View getRoot() {
        return ((ConstraintLayout) this.preferences);
    }
}
