/*
 * Fetches downloadable-font typefaces and holds state shared by the font classes: a single-thread
 * executor, a lock guarding a map of pending requests, and a 16-entry LRU cache of typefaces keyed
 * by family name. fetchTypeface serves cached typefaces directly. Otherwise it queries the font
 * provider and folds the provider and per-font statuses into one code. On code 0 it builds, caches
 * and returns the typeface.
 */
package font.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontRequest;

import font.loader.d_2;
import androidx.collection.LruCache;
import font.loader.h_2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;

public abstract class FontLoader {
    public static final LruCache cache;
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final SimpleArrayMap pendingRequests;

    static {
        h_2 threadFactory = new h_2();
        // With no core threads, at most one worker and an unbounded queue, tasks run one at a time
        // in submission order, and the worker ends after 10,000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        pendingRequests = new SimpleArrayMap();
        cache = new LruCache(16);
    }

    public static d_2 fetchTypeface(String familyName, Context context, FontRequest request, int style) {
        int resultCode;
        FontsContractCompat.FontFamilyResult providerResult;
        // The cache key is the family name alone, so a hit is returned whatever style is asked
        // for.
        Typeface cachedTypeface = (Typeface)cache.get(familyName);
        if(cachedTypeface != null) {
            return new d_2(cachedTypeface);
        }

        try {
            // This call blocks while the provider is queried; the null argument means no
            // cancellation signal.
            providerResult = FontsContractCompat.fetchFonts(context, null, request);
        }
        catch(PackageManager.NameNotFoundException unused_ex) {
            // A provider that cannot be found yields -1.
            return new d_2(-1);
        }

        int status = providerResult.getStatusCode();
        FontsContractCompat.FontInfo[] fontInfos = providerResult.getFonts();
        resultCode = 1;
        // A missing font list keeps code 1; the first non-zero font code wins, negative ones map to -3
        if(status == 0) {
            if(fontInfos != null && fontInfos.length != 0) {
                resultCode = 0;
                for(int index = 0; index < fontInfos.length; ++index) {
                    int fontCode = fontInfos[index].getResultCode();
                    if(fontCode == 0) {
                        continue;
                    }
                    resultCode = fontCode < 0 ? -3 : fontCode;

                    break;
                }
            }

        }
        else {
            // A provider status of 1 maps to -2, and any other non-zero status maps to -3.
            resultCode = status != 1 ? -3 : -2;
        }

        if(resultCode != 0) {
            return new d_2(resultCode);
        }

        // A null typeface yields -3 and nothing is cached, so a later call queries the provider
        // again.
        Typeface loadedTypeface = TypefaceCompat.createFromFontInfo(context, null, fontInfos, style);
        if(loadedTypeface != null) {
            cache.put(familyName, loadedTypeface);
            return new d_2(loadedTypeface);
        }

        return new d_2(-3);
    }
}
