package androidx.appcompat.widget;

import java.util.ArrayList;

/**
 * The app's own holder class (not part of AppCompat); the kind picks the role. Kind 2 is the
 * manifest summary that AppHelper.parseManifest fills: b the package name, c the uses-sdk entry,
 * d the uses-permission entries, e the application entry, f the activities, g the services.
 */
public final class x_2 {
    public final int a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public x_2(int kind) {
        this.a = kind;
        if (kind == 2) {
            this.d = new ArrayList<>();
            this.f = new ArrayList<>();
            this.g = new ArrayList<>();
        }
    }
}
