package font.loader;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import e1.r_2;
import e1.z_2;

import f0.a_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import app.data.j_2;
import app.data.v_2;

import o1.i_2;

/**
 * One runnable for several jobs; kind selects the job, and each job reads the fields in its own
 * way
 */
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
     * Rotates the arguments: p1 becomes secondary, p2 tertiary, p3 primary; mode only selects this
     * overload and is not stored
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
                z1.c_2 errorCallback = (z1.c_2)secondary;
                Typeface typeface = (Typeface)tertiary;
                androidx.appcompat.app.b_2 accessibilityViewCommand = (androidx.appcompat.app.b_2)errorCallback.b;
                if(accessibilityViewCommand != null) {

                    accessibilityViewCommand.n(typeface);
                }

                break;
            }
            // Secondary must be a ResultDispatcher; tertiary is the payload handed to it
            case 1: {
                ResultDispatcher resultDispatcher = (ResultDispatcher)secondary;
                resultDispatcher.b(tertiary);
                return;
            }
            // Calls the Callable on this thread, then posts its result to the handler as a kind 1
            // task; a thrown exception yields a null result
            case 2: {
                Object result = null;
                try {
                    result = ((Callable) secondary).call();
                } catch (Exception e) {
                }

                a_2 resultCallback = (a_2)tertiary;
                Handler handler = (Handler)primary;
                handler.post(new TaskRunnable(this, resultCallback, result, 1));
                return;
            }
            case 3: {
                o3.a_2 future = (o3.a_2)primary;
                e1.c_2 resultListener = (e1.c_2)secondary;
                j_2 checkResponse = (j_2)tertiary;
                // The listener gets true if the wait is interrupted or the future failed
                boolean val = true;

                try {
                    val = (Boolean) ((i_2)future).get();
                } catch (InterruptedException ignored) {
                } catch (ExecutionException ignored) {
                }
                resultListener.e(checkResponse, val);
                break;
            }
            case 4: {
                z_2 connector = (z_2)secondary;
                r_2 callback = (r_2)tertiary;
                v_2 state = (v_2)primary;
                connector.f.f(callback, state);
                break;
            }
            // Any failure here, including a wrong argument type, is ignored
            case 5: {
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
                    ((z2.b_2)primary).getClass();
                }
            }
        }
    }
}
