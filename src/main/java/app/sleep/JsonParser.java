package app.sleep;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class JsonParser {

    /**
     * A single thread runs submitted tasks one at a time, in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    // Parses JSON into a map of sleep data parts keyed by integer
    public static Map parseMap(String data) {
        // The target type comes from the token, so the result is a map of integer keys to sleep
        // data parts.
        Type type = new SleepDataTypeToken().getType();
        return new Gson().fromJson(data, type);
    }
}
