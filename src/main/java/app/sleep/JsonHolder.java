/*
 * Holds one shared JsonParser instance, reachable statically across the package.
 */
package app.sleep;

public abstract class JsonHolder {
    public static final JsonParser parser = new JsonParser();
}
