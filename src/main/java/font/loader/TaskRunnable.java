/*
 * Runnable whose kind selects one of several unrelated jobs, with three untyped slots carrying its
 * arguments. Kind 0 passes a typeface to a font request callback, and kind 1 feeds a value to a
 * ResultDispatcher. Kind 2 runs a Callable and posts its result through a Handler as a kind 1
 * task. Kind 3 reports a future's Boolean to a work execution listener, kind 4 starts work on the
 * WorkManager processor, and kind 5 sets an activity window's soft input mode.
 */
package font.loader;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkManagerImpl;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import androidx.core.provider.FontsContractCompat;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public TaskRunnable(Object p1, Object p2, Object p3, int kind) {
        this.kind = kind;
        this.primary = p1;
        this.secondary = p2;
        this.tertiary = p3;
    }

    /**
     * Arguments land in other slots here: p1 in secondary, p2 in tertiary and p3 in primary, and
     * mode is not stored. A kind 2 task built as (callable, callback, handler, 2, mode) therefore
     * matches what run reads.
     */
    public TaskRunnable(Object p1, Object p2, Object p3, int kind, int mode) {
        this.kind = kind;
        this.secondary = p1;
        this.tertiary = p2;
        this.primary = p3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object primary = this.primary;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        switch(kind) {
            case 0: {
                FontsContractCompat.FontRequestCallback errorCallback = (FontsContractCompat.FontRequestCallback)secondary;
                Typeface typeface = (Typeface)tertiary;
                // The callback hands the typeface on to the font callback it wraps, if it has one.
                if(errorCallback != null) {

                    errorCallback.onTypefaceRetrieved(typeface);
                }

                break;
            }
            case 1: {
                ResultDispatcher resultDispatcher = (ResultDispatcher)secondary;
                resultDispatcher.accept(tertiary);
                return;
            }
            case 2: {
                Object result = null;
                // An exception from the callable is swallowed and null is posted instead; a kind 0
                // ResultDispatcher turns that null into a d_2 built from -3.
                try {
                    result = ((Callable) secondary).call();
                } catch (Exception e) {
                }

                Consumer resultCallback = (Consumer)tertiary;
                Handler handler = (Handler)primary;
                // The posted task is kind 1, which casts its secondary slot to ResultDispatcher,
                // so the callback here must be one.
                handler.post(new TaskRunnable(this, resultCallback, result, 1));
                return;
            }
            case 3: {
                ListenableFuture future = (ListenableFuture)primary;
                ExecutionListener resultListener = (ExecutionListener)secondary;
                String checkResponse = (String)tertiary;
                // If the future's get is interrupted or fails, the listener is still told true.
                boolean val = true;

                try {
                    val = (Boolean) future.get();
                } catch (InterruptedException ignored) {
                } catch (ExecutionException ignored) {
                }
                resultListener.onExecuted(checkResponse, val);
                break;
            }
            case 4: {
                WorkManagerImpl connector = (WorkManagerImpl)secondary;
                String callback = (String)tertiary;
                WorkerParameters.RuntimeExtras state = (WorkerParameters.RuntimeExtras)primary;
                connector.getProcessor().startWork(callback, state);
                break;
            }
            case 5: {
                // Any failure, including a wrong argument type, is ignored and leaves the window
                // unchanged.
                try {
                    Activity activity = (Activity) secondary;
                    int softInputMode = (Integer) tertiary;
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setSoftInputMode(softInputMode);
                    }
                }catch (Exception ignored) {}
                break;
            }
            default: {
                View child = (View)tertiary;
                if(child != null) {
                    primary.getClass();
                }
            }
        }
    }
}
