/*
 * Callable that loads a typeface through FontLoader.fetchTypeface using the captured family name,
 * context, request and style. With mode 0, any exception thrown by the fetch propagates out of
 * call. With any other mode, a thrown error becomes a d_2 built from -3.
 */
package font.loader;

import android.content.Context;

import androidx.core.provider.FontRequest;

import font.loader.d_2;

import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {
    public final Context context;
    public final String familyName;
    public final int mode;
    public final FontRequest request;
    public final int style;

    public FontLoadTask(String familyName, Context context, FontRequest request, int style, int mode) {
        this.mode = mode;
        this.familyName = familyName;
        this.context = context;
        this.request = request;
        this.style = style;
    }

    @Override
    public final Object call() {
        // Both branches call loadFont; the mode only matters inside it.
        switch(mode) {
            case 0: {
                return this.loadFont();
            }
            default: {
                return this.loadFont();
            }
        }
    }

    public final d_2 loadFont() {
        int mode = this.mode;
        Context context = this.context;
        String familyName = this.familyName;
        int style = this.style;
        FontRequest request = this.request;
        switch(mode) {
            case 0: {
                return FontLoader.fetchTypeface(familyName, context, request, style);
            }
            default: {
                d_2 fontResult;
                try {
                    fontResult = FontLoader.fetchTypeface(familyName, context, request, style);
                }
                catch(Throwable throwable) {
                    // -3 is the same code FontLoader returns for failed fonts and unexpected
                    // provider statuses.
                    fontResult = new d_2(-3);
                }

                return fontResult;
            }
        }
    }
}
