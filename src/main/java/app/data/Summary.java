package app.data;

import java.util.Objects;

/**
 * Identifies one generation of a work spec (the key of the run tokens DataHolder keeps). The
 * WorkManager version in use has no such type, so it is kept here.
 */
public final class Summary {
    public final String workSpecId;
    public final int generation;

    public Summary(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Summary)) return false;
        Summary that = (Summary) o;
        return generation == that.generation && Objects.equals(workSpecId, that.workSpecId);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hashCode(workSpecId) + generation;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + workSpecId + ", generation=" + generation + ")";
    }
}
