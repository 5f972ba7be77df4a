package callback;

import app.data.AppHelper;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of an ApiClient request. kind 1 (the weekly "home/index/a" check) stores appCheckTime in
 * the "ysapp" preferences when the server answers with success, so the check waits another week;
 * kind 2 ("home/index/b", every start) only logs. Failures are logged.
 */
public final class ResultCallback implements Callback {
    public final int kind;
    public final int flags;

    public ResultCallback(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        AppHelper.logError("ApiClient", "request failed: " + call.request().url() + " " + e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            AppHelper.logInfo("ApiClient", call.request().url() + " -> " + response.code());
            if (kind == 1 && response.isSuccessful()) {
                SPUtils.getInstance("ysapp").put("appCheckTime", System.currentTimeMillis());
            }
        } finally {
            response.close();
        }
    }
}
