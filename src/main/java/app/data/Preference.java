/*
 * Value class whose equality, hash and string form all come from both fields, either of which may
 * be null.
 */
package app.data;

import java.util.Objects;

/** A Preference is a pair of a String key and a Long value. */
public final class Preference {

    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Preference)) return false;
        Preference preference = (Preference) o;
        if (!Objects.equals(key, preference.key)) return false;
        if (!Objects.equals(value, preference.value)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields count as 0, so a Preference with both fields null hashes to 0.
        int result = key == null ? 0 : key.hashCode();
        result = 31 * result + (value == null ? 0 : value.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "Preference(key=" + key + ", value=" + value + ")";
    }
}
