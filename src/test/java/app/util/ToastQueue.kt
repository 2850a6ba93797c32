package app.util

/**
 * ToastUtil queues toasts app-wide and waits out each one on the main looper; a test's looper ends with
 * the test, so a later test starts the queue afresh.
 */
fun resetToastQueue() {
    ToastUtil::class.java.getDeclaredField("showing").apply { isAccessible = true }.setBoolean(ToastUtil, false)
    (ToastUtil::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(ToastUtil) as MutableList<*>).clear()
}
