/*
 * Plays one of several unrelated roles, chosen by `kind` and by which constructor built it, with
 * `owner` and `store` holding whatever that role casts them to. With a RoomDatabase in `owner` it
 * answers dependency queries; with a lock object and a LinkedHashMap it keeps a synchronized map
 * from Summary keys to WorkToken values; with an EditText it forwards emoji setup to an
 * EmojiEditTextHelper. Other roles format wheel items, allocate objects for Gson, expose a
 * ConstraintLayout as a binding root, handle a dialog confirm for DeviceListActivity, or fetch
 * ViewModels from a store and factory. Each method casts the fields to its own types without
 * checking `kind`, so callers must only use the methods that match how the instance was built.
 */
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

import androidx.appcompat.widget.AppTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import app.device.viewmodel.RcspEventViewModel;
import app.ui.dialog.CommonDialogCallback;

import androidx.viewbinding.ViewBinding;
import app.sleep.DeviceManager;
import callback.ErrorCallback;
import com.google.gson.JsonIOException;
import com.google.gson.internal.UnsafeAllocator;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import com.selviro.remax.ui.DeviceListActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import picker.TimeFormatter;
import picker.ValueFormatter;
import app.device.ConnectionEventListener;
import com.selviro.remax.R;
import wheel.WheelFormatter;
import work.WorkToken;

public final class DataHolder implements WheelFormatter, com.google.gson.internal.ObjectConstructor, ViewBinding, CommonDialogCallback {
    /**
     * Selects behaviour in the methods that branch on it: 4 gives the RomInfo toString, 5 label
     * formatting, 7 constructor-free allocation and 10 a permission request on confirm; the (int)
     * constructor also skips creating the lock and map for 4.
     */
    public int kind;
    /**
     * Role-dependent: the EditText, the RoomDatabase, the lock guarding `store`, the Class or
     * message for construct, a device address or permission array, a formatter, the binding root,
     * the ViewModel factory, or the RomInfo name.
     */
    public Object owner;
    /**
     * Role-dependent partner of `owner`: the EmojiEditTextHelper, the EntityAdapter, the
     * Summary-to-WorkToken map, the DeviceListActivity, the ViewModelStore, or the RomInfo version
     * string.
     */
    public Object store;

    /**
     * initFromAttributes, createInputConnection and wrapKeyListener all delegate to the helper
     * created here for this same view.
     */
    public DataHolder(EditText view) {
        this.kind = 1;
        this.owner = view;
        this.store = new EmojiEditTextHelper(view);
    }

    public boolean areAllPrerequisitesCompleted(String id) {
        boolean z;
        // COUNT(*)=0 yields 1 when no prerequisite of this spec has a state other than 2, so a
        // spec with no dependency rows at all also counts as complete.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        // A null id binds SQL NULL, which no work_spec_id compares equal to, so the count is 0 and
        // the method returns true.
        if (id == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, id);
        }
        ((RoomDatabase) this.owner).assertNotSuspendingTransaction();
        Cursor query = ((RoomDatabase) this.owner).query(roomSQLiteQuery);
        try {
            // An empty cursor and a 0 result both fall through to false.
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    z = true;
                    return z;
                }
            }
            z = false;
            return z;
        } finally {
            // Closing the cursor and releasing the pooled query happen on every path, including
            // the early returns.
            query.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Returns the ids of specs that list `id` as a prerequisite, in cursor order.
     */
    public ArrayList getDependentWorkSpecIds(String id) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (id == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, id);
        }
        ((RoomDatabase) this.owner).assertNotSuspendingTransaction();
        Cursor query = ((RoomDatabase) this.owner).query(roomSQLiteQuery);
        try {
            // The cursor count presizes the list; an id with no dependents yields an empty list,
            // never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A NULL column becomes a null element rather than being skipped.
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Looking up and inserting under the lock on `owner` means concurrent callers with equal ids
     * get the same token instead of each creating one.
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
     * Reads emojiCompatEnabled with default style `i`; when the attribute is absent the helper
     * stays enabled, and the TypedArray is recycled even if reading throws.
     */
    public void initFromAttributes(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = ((EditText) this.owner).getContext().obtainStyledAttributes(attributeSet, new int[]{R.attr.emojiCompatEnabled}, i, 0);
        boolean z = true;
        try {
            if (obtainStyledAttributes.hasValue(0)) {
                z = obtainStyledAttributes.getBoolean(0, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        ((EmojiEditTextHelper) this.store).setEnabled(z);
    }

    /**
     * A null connection returns null without reaching the helper; otherwise the helper wraps the
     * given connection.
     */
    public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditTextHelper helper = (EmojiEditTextHelper) this.store;
        if (inputConnection == null) {
            helper.getClass();
            return null;
        }
        return helper.onCreateInputConnection(inputConnection, editorInfo);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number key listeners are returned unchanged; any other listener is handed to the helper
        // to wrap.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return ((EmojiEditTextHelper) this.store).getKeyListener(keyListener);
    }

    public DataHolder(int i) {
        this.kind = i;
        // Kind 4 leaves both fields null; every other kind gets a private lock object and an
        // insertion-ordered map for the token methods.
        if (i != 4) {
            this.owner = new Object();
            this.store = new LinkedHashMap();
        }
    }

    public WorkToken removeRunnable(Summary id) {
        // A null id throws before the lock is taken; an absent id returns null.
        Objects.requireNonNull(id, "id");
        synchronized (this.owner) {
            Map map = (Map) this.store;
            return (WorkToken) map.remove(id);
        }
    }

    public boolean containsRunnable(Summary id) {
        boolean containsKey;
        // Taken under the same lock as the writers so the check sees a consistent map.
        synchronized (this.owner) {
            containsKey = ((Map) this.store).containsKey(id);
        }
        return containsKey;
    }

    public List removeAllByWorkSpecId(String workSpecId) {
        Objects.requireNonNull(workSpecId, "workSpecId");
        synchronized (this.owner) {
            Map map = (Map) this.store;
            // Matches are copied out first and removed afterwards, because removing through the
            // map while iterating its entry set would throw ConcurrentModificationException.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Objects.equals lets a key whose workSpecId is null be compared without throwing.
                if (Objects.equals(((Summary) ((Map.Entry) next).getKey()).workSpecId, workSpecId)) {
                    linkedHashMap.put(((Map.Entry) next).getKey(), ((Map.Entry) next).getValue());
                }
            }
            for (Object obj : linkedHashMap.keySet()) {
                ((Map) this.store).remove((Summary) obj);
            }
            // Tokens come back in the map's insertion order; no match gives an empty list.
            return new ArrayList(linkedHashMap.values());
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        // Any kind but 10 treats `owner` as a device address: it drops the device from the shared
        // cache, starts an AppTask on a new thread, reports the remaining devices and disconnects;
        // kind 10 requests the permissions in `owner` for the activity in `store`.
        if (this.kind != 10) {
            RcspEventViewModel viewModel = ((DeviceListActivity) this.store).viewModel;
            String address = (String) this.owner;
            ConnectionEventListener callback = viewModel.listModel;
            HashMap devices = DeviceManager.deviceCache;
            // Removing first means the list passed to the listener already excludes this address.
            devices.remove(address);
            new Thread(new AppTask(9, address)).start();
            com.jieli.bluetooth.impl.AppValueCallback listener = callback.rcspModel;
            if (listener != null) {
                // The listener receives a new list of the cache values, not the live map.
                listener.accept(new ArrayList<>(devices.values()));
            }
            callback.rcspController.disconnectDevice(AppHelper.getRemoteBluetoothDevice(address));
            return;
        }

        DeviceListActivity deviceList = (DeviceListActivity) this.store;
        PermissionRequest listener = new PermissionRequest(deviceList);
        listener.permission((String[]) this.owner);
        listener.request(new com.google.android.material.button.AppCallback(14, this));
    }

    @Override
    public Object construct() {
        // Every kind except 7 holds a message in `owner` and throws it as a JsonIOException; kind
        // 7 holds a Class and allocates it without running any constructor.
        if (this.kind != 7) {
            throw new JsonIOException((String) this.owner);
        }
        try {
            return UnsafeAllocator.INSTANCE.newInstance((Class) this.owner);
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
     * Note the swap: `s` goes to `store` and `t` to `owner`, the reverse of the parameter order.
     */
    public DataHolder(int i, Object s, Object t) {
        this.kind = i;
        this.owner = t;
        this.store = s;
    }

    @Override
    public String formatItem(Object obj) {
        // Kinds other than 5 zero-pad to two digits, so 7 becomes "07" and 12 stays "12"; kind 5
        // delegates to the label formatter.
        if (this.kind != 5) {
            TimeFormatter wheel = (TimeFormatter) this.owner;
            int intValue = (Integer) obj;
            ((ErrorCallback) wheel).getClass();
            return (intValue < 10 ? new StringBuilder("0") : new StringBuilder("")).append(intValue).toString();
        } else {
            return ((ValueFormatter) this.owner).formatLabel((Integer) obj);
        }
    }

    public DataHolder(RoomDatabase database) {
        this.kind = 0;
        this.owner = database;
        // The dependency queries read the database from `owner`; the EntityAdapter is built with
        // this holder and the same database.
        this.store = new EntityAdapter(this, database, 0);
    }

    public DataHolder(ViewModelStoreOwner storeOwner) {
        // Uses the owner's default factory when it offers one, else NewInstanceFactory; through
        // the general constructor the factory lands in `owner` and the store in `store`.
        this(2, storeOwner.getViewModelStore(), storeOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory() : new ViewModelProvider.NewInstanceFactory());
    }

    public String toString() {
        // Only kind 4 prints as RomInfo, e.g. name X and version 1.2 give RomInfo{name=X,
        // version=1.2}.
        if (this.kind != 4) {
            return super.toString();
        }
        StringBuilder append = new StringBuilder("RomInfo{name=").append(this.owner);
        append.append(", version=");
        return append.append((String) this.store).append("}").toString();
    }

    // Returns the stored view model for the class, creating and storing a new one if needed.
    public <T extends ViewModel> T getViewModel(Class<T> cls) {
        // The key is the DefaultKey prefix plus the canonical name, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.MainModel".
        String canonicalName = cls.getCanonicalName();
        if (canonicalName != null) {
            String concat = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
            // The store's map and the keyed factory are not public; the provider takes the same
            // steps under this key: an instance of the class is reused, anything else is replaced
            // by a new one from the factory, and a replaced entry is cleared.
            return new ViewModelProvider((ViewModelStore) this.store, (ViewModelProvider.Factory) this.owner).get(concat, cls);
        } else {
            // Local and anonymous classes have no canonical name, so they are rejected here.
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }
}
