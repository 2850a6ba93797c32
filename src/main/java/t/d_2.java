/*
 * Keeps one stats string per URL in a synchronized, 100-entry map shared through b(); blank URLs
 * are ignored.
 */
package t;

import anet.channel.util.StringUtils;

import java.util.Collections;
import java.util.Map;

public class d_2 implements t.a_2 {

    public Map<String, String> a;

    public d_2() {
        a = Collections.synchronizedMap(new c_2(this));
    }

    public static d_2 b() {
        return a_2.a;
    }

    @Override
    public void a(String url, u.a_2 stats) {
        if (StringUtils.isBlank(url)) {
            return;
        }
        StringBuilder content = new StringBuilder(48);
        // If s is 120 and H is 2048, the stored text is {"oneWayTime" : 120, "totalSize" : 2048};
        // a later record for the same URL replaces it.
        content.append("{\"oneWayTime\" : ").append(stats.s)
                .append(", \"totalSize\" : ").append(stats.H)
                .append("}");
        this.a.put(url, content.toString());
    }

    public static class a_2 {
        public static d_2 a = new d_2();
    }
}
