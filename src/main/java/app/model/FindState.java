package app.model;

/**
 * Find (ring) state of one earbud, also the op of a find request: code is the RCSP ring op
 * (0 stop, 1 ring) and the state byte the device reports for each side.
 */
public enum FindState {
    NORMAL(0),
    RINGING(1);

    public final int code;

    FindState(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
