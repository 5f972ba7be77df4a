package app.data;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.widget.w2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.q0_2;
import androidx.room.d0_2;
import androidx.room.z_2;

import app.device.viewmodel.RcspEventViewModel;
import app.ui.dialog.CommonDialogCallback;

import binding.ViewBindingBase;
import cache.DeviceCache;
import callback.ErrorCallback;
import collections.CollectionUtils;
import compat.CompatHelper;
import emoji.EmojiTextHelper;

import com.selviro.remax.ui.DeviceListActivity;

import intrinsics.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import picker.TimeFormatter;
import picker.ValueFormatter;
import rcsp.RcspCallback;
import res.Styleable;
import wheel.WheelFormatter;
import work.WorkToken;

/**
 * One class serving several roles chosen by kind. What owner and store hold depends on the kind,
 * and each method casts them to its own kind's types, so calling a method meant for another kind
 * fails with a ClassCastException.
 */
public final class DataHolder implements WheelFormatter, com.google.gson.internal.l_2, ViewBindingBase, CommonDialogCallback {
    public int kind;
    public Object owner;
    public Object store;

    public DataHolder(EditText view) {
        this.kind = 1;
        this.owner = view;
        this.store = new EmojiTextHelper(view);
    }

    public boolean areAllPrerequisitesCompleted(String id) {
        boolean z;
        // Yields 1 when no prerequisite of the work spec is in a state other than 2, so a spec
        // with no dependencies also counts as complete.
        d0_2 roomSQLiteQuery = d0_2.U(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        // A null id binds SQL NULL, which "=" never matches. The count is then 0 and the result
        // true.
        if (id == null) {
            roomSQLiteQuery.D(1);
        } else {
            roomSQLiteQuery.m(1, id);
        }
        ((z_2) this.owner).assertNotSuspendingTransaction();
        Cursor query = Preconditions.query((z_2) this.owner, roomSQLiteQuery);
        try {
            // An empty cursor gives false.
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    z = true;
                    return z;
                }
            }
            z = false;
            return z;
        } finally {
            // The cursor is closed on every path, including the early returns.
            query.close();
            roomSQLiteQuery.V();
        }
    }

    /**
     * Ids come back in cursor order. A NULL column becomes a null entry, and the list is empty
     * when nothing depends on the id.
     */
    public ArrayList getDependentWorkSpecIds(String id) {
        d0_2 roomSQLiteQuery = d0_2.U(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (id == null) {
            roomSQLiteQuery.D(1);
        } else {
            roomSQLiteQuery.m(1, id);
        }
        ((z_2) this.owner).assertNotSuspendingTransaction();
        Cursor query = Preconditions.query((z_2) this.owner, roomSQLiteQuery);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            roomSQLiteQuery.V();
        }
    }

    /**
     * Get-or-create runs under the lock on owner, so concurrent callers with the same id receive
     * the same token.
     */
    public WorkToken getOrCreateRunnable(Summary id) {
        Object token;
        synchronized (this.owner) {
            Map map = (Map) this.store;
            Object existing = map.get(id);
            if (existing == null) {
                existing = new WorkToken(id);
                map.put(id, existing);
            }
            token = (WorkToken) existing;
        }
        return (WorkToken) token;
    }

    /**
     * Attribute index 14 defaults to true when absent. The array is recycled in finally even if
     * reading throws.
     */
    public void initFromAttributes(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = ((EditText) this.owner).getContext().obtainStyledAttributes(attributeSet, Styleable.textView, i, 0);
        boolean z = true;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        ((CompatHelper) ((EmojiTextHelper) this.store).helper).setEnabled(z);
    }

    public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiTextHelper helper = (EmojiTextHelper) this.store;
        // A null connection is returned as null without being wrapped.
        if (inputConnection == null) {
            helper.getClass();
            return null;
        }
        return ((CompatHelper) helper.helper).onCreateInputConnection(inputConnection, editorInfo);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number key listeners are returned as they are, unwrapped.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return ((CompatHelper) ((EmojiTextHelper) this.store).helper).getKeyListener(keyListener);
    }

    /**
     * Kind 4 leaves owner and store null. Other kinds get a private lock object and an
     * insertion-ordered map for the token methods.
     */
    public DataHolder(int i) {
        this.kind = i;
        if (i != 4) {
            this.owner = new Object();
            this.store = new LinkedHashMap();
        }
    }

    /**
     * Returns null when id has no token.
     */
    public WorkToken removeRunnable(Summary id) {
        Preconditions.checkParameterNotNull(id, "id");
        synchronized (this.owner) {
            Map map = (Map) this.store;
            return (WorkToken) map.remove(id);
        }
    }

    public boolean containsRunnable(Summary id) {
        boolean containsKey;
        synchronized (this.owner) {
            containsKey = ((Map) this.store).containsKey(id);
        }
        return containsKey;
    }

    /**
     * Matches are collected first and removed in a second loop, so the map is not modified while
     * its entry iterator is open. The result follows map insertion order and is empty when nothing
     * matches.
     */
    public List removeAllByWorkSpecId(String workSpecId) {
        Preconditions.checkParameterNotNull(workSpecId, "workSpecId");
        synchronized (this.owner) {
            Map map = (Map) this.store;
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (Preconditions.areEqual(((Summary) ((Map.Entry) next).getKey()).workSpecId, workSpecId)) {
                    linkedHashMap.put(((Map.Entry) next).getKey(), ((Map.Entry) next).getValue());
                }
            }
            for (Object obj : linkedHashMap.keySet()) {
                ((Map) this.store).remove((Summary) obj);
            }
            return CollectionUtils.toList(linkedHashMap.values());
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // Kind 10 requests the permissions held in owner. Every other kind treats owner as a
        // device address.
        if (this.kind != 10) {
            RcspEventViewModel viewModel = ((DeviceListActivity) this.store).viewModel;
            String address = (String) this.owner;
            RcspCallback callback = viewModel.rcspCallback;
            HashMap devices = DeviceCache.devices;
            // Removal comes before the snapshot below, so the listener's list already excludes
            // this address.
            devices.remove(address);
            new Thread(new w2_2(9, address)).start();
            com.jieli.bluetooth.impl.d_2 listener = callback.listener;
            callback.listener = listener;
            if (listener != null) {
                // A new list is passed, so later cache changes do not show through to the
                // listener.
                listener.b(new ArrayList<>(devices.values()));
            }
            callback.controller.disconnectDevice(AppHelper.getRemoteDevice(address));
            return;
        }

        DeviceListActivity deviceList = (DeviceListActivity) this.store;
        FocusListener listener = new FocusListener(deviceList);
        listener.permission((String[]) this.owner);
        listener.request(new com.google.android.material.button.g_2(14, this));
    }

    @Override
    public Object i() {
        // Only kind 7 builds an instance. Other kinds throw with owner as the message.
        if (this.kind != 7) {
            throw new com.google.gson.n((String) this.owner);
        }
        try {
            return com.google.gson.internal.u_2.a.b((Class) this.owner);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("Unable to create instance of ");
            sb.append((Class) this.owner);
            sb.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
            throw new RuntimeException(sb.toString(), e);
        }
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) this.owner;
    }

    /**
     * Note the order: s goes to store and t to owner.
     */
    public DataHolder(int i, Object s, Object t) {
        this.kind = i;
        this.owner = t;
        this.store = s;
    }

    @Override
    public String formatItem(Object obj) {
        if (this.kind != 5) {
            TimeFormatter wheel = (TimeFormatter) this.owner;
            int intValue = (Integer) obj;
            ((ErrorCallback) wheel).getClass();
            // Pads to two digits: 7 gives "07" and 12 gives "12".
            return (intValue < 10 ? new StringBuilder("0") : new StringBuilder("")).append(intValue).toString();
        } else {
            return ((ValueFormatter) this.owner).formatLabel((Integer) obj);
        }
    }

    public DataHolder(z_2 database) {
        this.kind = 0;
        this.owner = database;
        this.store = new EntityAdapter(this, database, 0);
    }

    public DataHolder(q0_2 storeOwner) {
        // Kind 2 keeps the view-model store in store and the factory in owner. The owner's default
        // factory is used when it offers one.
        this(2, storeOwner.getViewModelStore(), storeOwner instanceof androidx.lifecycle.i_2 ? ((androidx.lifecycle.i_2) storeOwner).getDefaultViewModelProviderFactory() : CompatHelper.getDefaultFactory());
    }

    public String toString() {
        if (this.kind != 4) {
            return super.toString();
        }
        // Kind 4 prints owner as the name and store as the version.
        StringBuilder append = new StringBuilder("RomInfo{name=").append(this.owner);
        append.append(", version=");
        return androidx.activity.b_2.l(append, (String) this.store, "}");
    }

    // Returns the stored view model for the class, creating and storing a new one if needed.
    public l0_2 getViewModel(Class cls) {
        boolean isInstance;
        // The canonical name is null for local and anonymous classes, which leads to the exception
        // below.
        String canonicalName = cls.getCanonicalName();
        if (canonicalName != null) {
            // For class a.B the key is "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B".
            String concat = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
            l0_2 viewModel = (l0_2) ((p0_2) this.store).a.get(concat);
            // A missing entry is null and fails isInstance, so it is created below like an entry
            // of the wrong class.
            isInstance = cls.isInstance(viewModel);
            if (isInstance) {
                n0_2 factory = (n0_2) this.owner;
                if (factory instanceof o0_2) {
                    o0_2 keyedFactory = (o0_2) factory;
                    // A reused instance is handed to a keyed factory before being returned.
                    keyedFactory.c(viewModel);
                }
            } else {
                n0_2 factory = (n0_2) this.owner;
                // Keyed factories receive the key as well as the class.
                viewModel = factory instanceof o0_2 ? ((o0_2) factory).a(cls, concat) : factory.b(cls);
                l0_2 put = (l0_2) ((p0_2) this.store).a.put(concat, viewModel);
                // An entry of another class stored under the same key is replaced and gets a()
                // called on it.
                isInstance = put != null;
                {
                    if (isInstance) {
                        put.a();
                    }
                }
            }
            return (l0_2) viewModel;
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }
}
