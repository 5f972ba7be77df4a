/*
 * Holds one shared ValueHolder built with a null value, reachable statically.
 */
package app.sleep;

import app.data.ValueHolder;

public abstract class ConstantHolder {
    public static final ValueHolder defaultInstance = new ValueHolder((Object) null);
}
