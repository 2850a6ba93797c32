/*
 * A map of string entries capped at 100, evicting entries in insertion order.
 */
package t;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 底层实现：{@link LinkedHashMap} 基于插入顺序维护链表；
 * 通过覆写 {@link #removeEldestEntry(java.util.Map.Entry)} 控制最多保存 100 条统计快照。
 */
public class c_2 extends LinkedHashMap<String, String> {

    /**
     * 缓存上限，最多保留 100 条最新统计（超出后自动删除最早条目）。
     */
    private static final int CACHE_SIZE = 100;

    public final d_2 d;

    public c_2(d_2 owner) {
        super();
        this.d = owner;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
        // This runs after each put: a 101st distinct key evicts the earliest entry, while updating
        // an existing key keeps its place.
        return size() > CACHE_SIZE;
    }
}
