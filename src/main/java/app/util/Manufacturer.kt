/*
 * Maps Build.MANUFACTURER, lowercased with the default locale, to the constant whose code matches
 * exactly, or OTHER when none matches; unlike Brand, Xiaomi and Redmi stay separate here, and
 * isXiaomiFamily joins them.
 */
package app.util

import android.os.Build
import java.util.Locale

enum class Manufacturer(val code: String) {
    MI("xiaomi"),
    REDMI("redmi"),
    HUAWEI("huawei"),
    HONOR("honor"),
    MEIZU("meizu"),
    SONY("sony"),
    OPPO("oppo"),
    VIVO("vivo"),
    LG("lg"),
    SAMSUNG("samsung"),
    ZTE("zte"),
    LENOVO("lenovo"),
    OTHER("");

    companion object {
        /**
         * Each branch compares against one constant's code, so a new constant is detected only
         * once it also gets its own branch here.
         */
        fun detect(): Manufacturer = when (Build.MANUFACTURER.lowercase(Locale.getDefault())) {
            MI.code -> MI
            REDMI.code -> REDMI
            HUAWEI.code -> HUAWEI
            HONOR.code -> HONOR
            MEIZU.code -> MEIZU
            SONY.code -> SONY
            OPPO.code -> OPPO
            VIVO.code -> VIVO
            LG.code -> LG
            SAMSUNG.code -> SAMSUNG
            ZTE.code -> ZTE
            LENOVO.code -> LENOVO
            else -> OTHER
        }

        fun isXiaomiFamily(): Boolean {
            return detect() == MI || detect() == REDMI
        }
    }
}
