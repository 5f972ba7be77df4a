package net;

import app.data.AppHelper;

import com.blankj.utilcode.util.SPUtils;
import com.selviro.remax.R;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts the app's start-up requests to its server. The server's base URL is a setting: the system
 * property remax.api.base_url, else the string resource api_base_url (empty: no server, requests
 * are only logged). The app id and key stored in the "ysapp" preferences go along as headers.
 */
public final class ApiClient {
    public static final String BASE_URL_PROPERTY = "remax.api.base_url";
    public static ApiClient instance;
    public final OkHttpClient client;

    /**
     * timeoutSeconds bounds each whole call.
     */
    public ApiClient(int timeoutSeconds) {
        this.client = new OkHttpClient.Builder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        return url != null ? url : AppHelper.appContext.getString(R.string.api_base_url);
    }

    /**
     * Asynchronous POST of body to the base URL plus path; callback runs on OkHttp's thread.
     */
    public final void request(String path, RequestBody body, Callback callback) {
        HttpUrl baseUrl = HttpUrl.parse(getBaseUrl());
        if (baseUrl == null) {
            AppHelper.logInfo("ApiClient", "no server set, skipped " + path);
            return;
        }
        SPUtils settings = SPUtils.getInstance("ysapp");
        Request request = new Request.Builder()
                .url(baseUrl.resolve(path))
                .header("appId", settings.getString("appId"))
                .header("appKey", settings.getString("appKey"))
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }
}
