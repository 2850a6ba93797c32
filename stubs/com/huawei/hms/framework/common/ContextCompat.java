// Stand-in for Huawei HMS framework's com.huawei.hms.framework.common.ContextCompat (served only by
// Huawei's own repository): the system service of the given name, or null when there is none.
package com.huawei.hms.framework.common;

import android.content.Context;

public class ContextCompat {
    public static Object getSystemService(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
