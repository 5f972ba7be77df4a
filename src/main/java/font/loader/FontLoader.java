package font.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.appcompat.app.i_2;
import androidx.appcompat.widget.s_2;

import font.loader.d_2;
import font.loader.f_2;
import font.loader.h_2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import m.j_2;

public abstract class FontLoader {
    public static final m.e_2 cache;
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final j_2 pendingRequests;

    static {
        h_2 threadFactory = new h_2();
        // At most one thread with an unbounded queue, so loads run one at a time; an idle thread
        // ends after 10 s
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new j_2();
        cache = new m.e_2(16);
    }

    public static d_2 fetchTypeface(String familyName, Context context, s_2 request, int style) {
        int resultCode;
        i_2 providerResult;
        m.e_2 cache = FontLoader.cache;
        // A cached family skips the provider query
        Typeface cachedTypeface = (Typeface)cache.a(familyName);
        if(cachedTypeface != null) {
            return new d_2(cachedTypeface);
        }

        try {
            providerResult = u3.f_2.v(context, request);
        }
        catch(PackageManager.NameNotFoundException unused_ex) {
            // Code -1 when the provider package cannot be found
            return new d_2(-1);
        }

        int status = providerResult.a;
        Object fonts = providerResult.b;
        resultCode = 1;
        // A missing font list keeps code 1; the first non-zero font code wins, negative ones map to -3
        if(status == 0) {
            f_2[] fontInfos = (f_2[])fonts;
            if(fontInfos != null && fontInfos.length != 0) {
                resultCode = 0;
                // E.g. font codes {0, 5, -1} give 5, {0, -4} give -3 and all zeros give 0
                for(int index = 0; index < fontInfos.length; ++index) {
                    int fontCode = fontInfos[index].e;
                    if(fontCode == 0) {
                        continue;
                    }
                    resultCode = fontCode < 0 ? -3 : fontCode;

                    break;
                }
            }

        }
        else {
            // Status 1 maps to -2, and any other non-zero status maps to -3
            resultCode = status != 1 ? -3 : -2;
        }

        if(resultCode != 0) {
            return new d_2(resultCode);
        }

        f_2[] fontInfos = (f_2[])fonts;
        Typeface loadedTypeface = z.e_2.a.p(context, fontInfos, style);
        // Only loaded typefaces are cached; a null load returns -3
        if(loadedTypeface != null) {
            cache.b(familyName, loadedTypeface);
            return new d_2(loadedTypeface);
        }

        return new d_2(-3);
    }
}
