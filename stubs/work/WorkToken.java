package work;

import app.data.Summary;

/**
 * Stand-in for WorkManager's start/stop token of newer versions than the one in use: the token
 * handed out for one run of a work spec generation.
 */
public final class WorkToken {
    public final Summary id;

    public WorkToken(Summary id) {
        this.id = id;
    }
}
