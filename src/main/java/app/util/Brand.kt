/*
 * Maps the device's Build.BRAND, lowercased with the default locale, to a brand constant, folding
 * sub-brand names into their parent and any unlisted brand into OTHER.
 */
package app.util

import android.os.Build
import java.util.Locale

enum class Brand {
    MI,
    HUAWEI,
    HONOR,
    MEIZU,
    OPPO,
    VIVO,
    OTHER;

    companion object {
        fun detect(): Brand = when (Build.BRAND.lowercase(Locale.getDefault())) {
            "xiaomi", "redmi" -> MI
            "huawei" -> HUAWEI
            "honor" -> HONOR
            "meizu" -> MEIZU
            "oppo" -> OPPO
            "vivo", "nex" -> VIVO
            else -> OTHER
        }
    }
}
