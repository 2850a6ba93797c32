/*
 * Shares one Gson instance for all JSON work in the package.
 */
package app.track;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {

    public static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> tClass) {
        return GSON.fromJson(json, tClass);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        // Serialization failures are swallowed and give an empty string. The fromJson methods let
        // parse exceptions propagate.
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            return "";
        }
    }

}
