/*
 * Holds one process-wide Context; setAppContext must run before getAppContext, which otherwise
 * throws.
 */
package app.context

import android.content.Context

object AppContextHolder {
    private var appContext: Context? = null

    /**
     * 获取全局的Context对象
     */
    fun getAppContext(): Context {
        return appContext
            ?: throw IllegalStateException("application context has not been injected")
    }

    fun setAppContext(ctx: Context) {
        appContext = ctx
    }
}
