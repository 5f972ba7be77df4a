package permission;

import android.content.Intent;

/**
 * Stand-in for the runtime-permission library's helper that reads the intent chained to another
 * under "sub_intent_key" (the library is not served); the typed read of Android 13 and later.
 */
public final class SubIntentHelper {
    private SubIntentHelper() {
    }

    public static Object getSubIntent(Intent intent) {
        return intent.getParcelableExtra("sub_intent_key", Intent.class);
    }
}
