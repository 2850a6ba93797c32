package app.image

import android.graphics.Bitmap

/**
 * 可以提供[Bitmap]对象的来源
 */
interface BitmapSource {

    /** 获取[Bitmap]对象; null while nothing changed since the last one */
    fun getBitmap(): Bitmap?

}
