package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insert statement of the Dependency rows (kind 0, a duplicate is ignored) and of the Preference
 * rows (kind 1, a row with the same key is replaced). owner is the DataHolder or PreferenceStore
 * that uses it.
 */
public final class EntityAdapter extends EntityInsertionAdapter<Object> {
    public final Object owner;
    public final int kind;

    public EntityAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        if (this.kind == 0) {
            return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
        }
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        if (this.kind == 0) {
            Dependency dependency = (Dependency) entity;
            bindText(statement, 1, dependency.workSpecId);
            bindText(statement, 2, dependency.prerequisiteId);
            return;
        }
        Preference preference = (Preference) entity;
        bindText(statement, 1, preference.key);
        if (preference.value == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, preference.value);
        }
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
