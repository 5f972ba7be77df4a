package font.loader;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

/**
 * The result of one font load: a typeface with code 0, or no typeface and the failure code
 * (-1 provider not found, -2 wrong certificates, -3 load error, or a font's own code).
 * Core keeps its own result type for this package-private.
 */
public final class d_2 {
    public final Typeface typeface;
    public final int result;

    public d_2(int result) {
        this.typeface = null;
        this.result = result;
    }

    public d_2(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    // Success hands the typeface to the callback, anything else the failure code.
    public void deliverTo(FontsContractCompat.FontRequestCallback callback) {
        if (result == 0) {
            callback.onTypefaceRetrieved(typeface);
        } else {
            callback.onTypefaceRequestFailed(result);
        }
    }
}
