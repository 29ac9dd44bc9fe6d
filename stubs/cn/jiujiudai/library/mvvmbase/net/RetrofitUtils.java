/*
 * Stand-in for the maker's base library class cn.jiujiudai.library.mvvmbase.net.RetrofitUtils
 * (not published). Written from its callers: builds the form fields and the "d" payload of a
 * request and decodes the "d" of an answer. Both ends are the project's own, so "d" is plain JSON
 * text both ways (no encryption). An answer with code 911 (a token the server does not know) is
 * posted on the RxBus under 911 with the server's message.
 */
package cn.jiujiudai.library.mvvmbase.net;

import android.os.Handler;
import android.os.Looper;

import cn.jiujiudai.library.mvvmbase.bus.rx.RxBus;
import cn.jiujiudai.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.jiujiudai.library.mvvmbase.net.pojo.AesEntity;
import cn.jiujiudai.library.mvvmbase.utils.GsonUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

public class RetrofitUtils {

    /**
     * RxBus code (and answer code) of a token the server does not know: the user must sign in
     * again.
     */
    public static final int CODE_TOKEN_INVALID = 911;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private RetrofitUtils() {
    }

    /**
     * The form fields of a request, from alternating keys and values. A null value is sent empty.
     */
    public static Map<String, String> buildFieldMap(String... keysAndValues) {
        checkPairs(keysAndValues);
        Map<String, String> fields = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String value = keysAndValues[i + 1];
            fields.put(keysAndValues[i], value == null ? "" : value);
        }
        return fields;
    }

    /**
     * The JSON text carried in an answer's "d". An answer whose code is 911 is also posted on the
     * RxBus (code 911, the message as value). A missing "d" is an error.
     */
    public static String decode(String d) {
        if (d == null) {
            throw new IllegalStateException("The server's answer carries no d");
        }
        checkTokenInvalid(d);
        return d;
    }

    /**
     * The "d" payload: a JSON object of the given keys with string values (a null value is sent
     * empty).
     */
    public static String buildParams(String... keysAndValues) {
        checkPairs(keysAndValues);
        JsonObject payload = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String value = keysAndValues[i + 1];
            payload.addProperty(keysAndValues[i], value == null ? "" : value);
        }
        return GSON.toJson(payload);
    }

    /**
     * The "d" payload from a JSON text the caller built itself: sent as it is.
     */
    public static String paramsFromJson(String json) {
        return json == null ? "{}" : json;
    }

    /**
     * The "d" payload like {@link #buildParams(String...)}, except that a value holding a JSON array or
     * object (e.g. a "list") goes in as JSON, not as a string.
     */
    public static String buildParamsWithJson(String... keysAndValues) {
        checkPairs(keysAndValues);
        JsonObject payload = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            payload.add(keysAndValues[i], rawValue(keysAndValues[i + 1]));
        }
        return GSON.toJson(payload);
    }

    /**
     * {@link #decode(String)} applied to an answer's "d".
     */
    public static Func1<AesEntity, String> decodeResponse() {
        return entity -> decode(entity.getD());
    }

    /**
     * Parses the decoded JSON text into cls, as {@link GsonUtil#toBean(String, Class)}.
     */
    public static <T> Func1<String, T> parseEntity(final Class<T> cls) {
        return json -> GsonUtil.toBean(json, cls);
    }

    /**
     * The body of an answer as text.
     */
    public static Func1<ResponseBody, String> responseToString() {
        return body -> {
            try {
                return body.string();
            } catch (IOException e) {
                throw Exceptions.propagate(e);
            } finally {
                body.close();
            }
        };
    }

    private static JsonElement rawValue(String value) {
        if (value == null) {
            return GSON.toJsonTree("");
        }
        String trimmed = value.trim();
        if (trimmed.startsWith("[") || trimmed.startsWith("{")) {
            try {
                return JsonParser.parseString(trimmed);
            } catch (JsonParseException e) {
                // Not JSON after all: sent as a string.
            }
        }
        return GSON.toJsonTree(value);
    }

    private static void checkPairs(String[] keysAndValues) {
        if (keysAndValues == null || keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Keys and values must come in pairs");
        }
    }

    private static void checkTokenInvalid(String json) {
        JsonElement element;
        try {
            element = JsonParser.parseString(json);
        } catch (JsonParseException e) {
            return;
        }
        if (!element.isJsonObject()) {
            return;
        }
        JsonObject answer = element.getAsJsonObject();
        JsonElement code = answer.get("code");
        if (code == null || !code.isJsonPrimitive()
                || !String.valueOf(CODE_TOKEN_INVALID).equals(code.getAsString())) {
            return;
        }
        JsonElement msg = answer.get("msg");
        final String message = msg != null && msg.isJsonPrimitive() ? msg.getAsString() : "";
        // Subscribers show a dialog: they get the notice on the main thread.
        Runnable post = () -> RxBus.getInstance()
                .post(CODE_TOKEN_INVALID, new RxBusBaseMessage(CODE_TOKEN_INVALID, message));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            post.run();
        } else {
            new Handler(Looper.getMainLooper()).post(post);
        }
    }
}
