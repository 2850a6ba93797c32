package app.track;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores extra_param as JSON text. Reading always gives a mutable map, because the observers add
 * the session params to rows read back from the database.
 */
public class MapConverter {

    @TypeConverter
    public String toJson(Map<String, String> map) {
        return map == null ? null : GsonUtil.toJson(map);
    }

    @TypeConverter
    public Map<String, String> fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        Map<String, String> map = GsonUtil.fromJsonType(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
        return map != null ? map : new HashMap<>();
    }
}
