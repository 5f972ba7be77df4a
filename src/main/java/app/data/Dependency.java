package app.data;

import intrinsics.Preconditions;

public final class Dependency {

    public final String workSpecId;
    public final String prerequisiteId;

    public Dependency(String workSpecId, String prerequisiteId) {
        // Only prerequisiteId is checked, so workSpecId may be null.
        Preconditions.checkParameterNotNull(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
