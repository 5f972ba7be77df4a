package font.loader;

import font.loader.d_2;

import f0.a_2;

import java.util.ArrayList;

import m.j_2;

import app.data.l_2;

public final class ResultDispatcher implements a_2 {
    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(Object payload) {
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
                // A null result becomes code -3, so the target always receives a result
                result = rawResult == null ? new d_2(-3) : rawResult;
                ((l_2) target).g(result);
                break;
            }
            default: {
                ArrayList waiters;
                // The waiter list is taken and removed under the lock, so each waiter is notified
                // once; the callbacks run after the lock is released
                synchronized(FontLoader.lock) {
                    j_2 requests = FontLoader.pendingRequests;
                    waiters = (ArrayList)requests.getOrDefault((String) target, null);
                    // No waiters for this key means there is nothing to notify
                    if(waiters == null) {
                        return;
                    }

                    requests.remove((String) target);
                }

                index = 0;
                while(index < waiters.size()) {
                    ((ResultDispatcher) waiters.get(index)).b(rawResult);
                    ++index;
                }
            }
        }
    }
}
