// Stands in for AMap's search SDK (com.amap:search, not served on Maven Central): input tips searched
// in a small place list of its own (GCJ-02) instead of AMap's servers. A place matches when its name,
// district or address holds the keyword (and the city, when one is given); the nearest to the query's
// location come first.
package com.amap.api.services.help;

import android.content.Context;
import com.amap.api.services.core.LatLonPoint;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Inputtips {
    private static final Object[][] PLACES = {
        {"人民广场", "上海市黄浦区", "人民大道120号", 31.2304, 121.4737},
        {"外滩", "上海市黄浦区", "中山东一路", 31.2400, 121.4903},
        {"东方明珠", "上海市浦东新区", "世纪大道1号", 31.2397, 121.4998},
        {"上海虹桥站", "上海市闵行区", "申贵路1500号", 31.1945, 121.3205},
        {"上海浦东国际机场", "上海市浦东新区", "启航路900号", 31.1443, 121.8083},
        {"天安门广场", "北京市东城区", "东长安街", 39.9055, 116.3976},
        {"北京南站", "北京市丰台区", "永外大街车站路12号", 39.8652, 116.3786},
        {"北京首都国际机场", "北京市顺义区", "首都机场路", 40.0799, 116.6031},
        {"广州塔", "广州市海珠区", "阅江西路222号", 23.1065, 113.3245},
        {"深圳北站", "深圳市龙华区", "致远中路28号", 22.6097, 114.0290},
    };

    private final InputtipsQuery query;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public List<Tip> requestInputtips() {
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        String city = query.getCity() == null ? "" : query.getCity();
        List<Tip> tips = new ArrayList<>();
        if (keyword.isEmpty()) return tips;
        for (Object[] p : PLACES) {
            String text = p[0] + " " + p[1] + " " + p[2];
            if (text.contains(keyword) && ((String) p[1]).contains(city)) {
                tips.add(new Tip((String) p[0], (String) p[1], (String) p[2],
                    new LatLonPoint((Double) p[3], (Double) p[4])));
            }
        }
        LatLonPoint from = query.getLocation();
        if (from != null) {
            tips.sort(Comparator.comparingDouble(t -> Math.hypot(
                t.getPoint().getLatitude() - from.getLatitude(), t.getPoint().getLongitude() - from.getLongitude())));
        }
        return tips;
    }
}
