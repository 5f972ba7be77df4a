/*
 * Consumer that routes a font result to one place. With kind 0, the target is a font request
 * callback that receives the result directly. With any other kind, the target is a key whose
 * waiting dispatchers, stored in FontLoader.pendingRequests, each receive the same result.
 */
package font.loader;

import font.loader.d_2;

import androidx.core.util.Consumer;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

import androidx.core.provider.FontsContractCompat;

public final class ResultDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object payload) {
        switch(this.kind) {
            case 0: {
                this.dispatch(((d_2)payload));
                return;
            }
            default: {
                this.dispatch(((d_2)payload));
            }
        }
    }

    public final void dispatch(d_2 rawResult) {
        int index;
        int kind = this.kind;
        Object target = this.target;
        d_2 result;
        switch(kind) {
            case 0: {
                // A null result becomes a d_2 built from -3, so the callback always gets an
                // outcome.
                result = rawResult == null ? new d_2(-3) : rawResult;
                result.deliverTo((FontsContractCompat.FontRequestCallback) target);
                break;
            }
            default: {
                ArrayList waiters;
                synchronized(FontLoader.lock) {
                    SimpleArrayMap requests = FontLoader.pendingRequests;
                    waiters = (ArrayList)requests.getOrDefault((String) target, null);
                    if(waiters == null) {
                        return;
                    }

                    // The key is taken out under FontLoader.lock, so a second dispatch for it
                    // finds nothing and returns, and the waiters are notified only once.
                    requests.remove((String) target);
                }

                // The waiters run after the lock is released.
                index = 0;
                while(index < waiters.size()) {
                    ((ResultDispatcher) waiters.get(index)).accept(rawResult);
                    ++index;
                }
            }
        }
    }
}
