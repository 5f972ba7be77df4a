/*
 * Immutable link from a work spec id to one prerequisite id; only the prerequisite id is checked
 * for null.
 */
package app.data;

import java.util.Objects;

public final class Dependency {

    public final String workSpecId;
    public final String prerequisiteId;

    public Dependency(String workSpecId, String prerequisiteId) {
        Objects.requireNonNull(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
