package app.state

import androidx.lifecycle.LiveData
import app.util.ThreadUtil
import java.util.concurrent.TimeUnit

/**
 * 用于以 500ms 为间隔，对外分发当前时间
 */
public object TimerLiveData : LiveData<Long>(System.currentTimeMillis()) {

    /**
     * Handle of the running ticker; null while stopped.
     */
    private var tickerDisposable: ab.c_2? = null

    /**
     * The emitted tick value is ignored; the current wall-clock time is used instead.
     */
    private fun toCurrentTime(value: Long): Long = System.currentTimeMillis()

    private fun onTick(value: Long) {
        postTime(value)
    }

    public fun postTime(value: Long) {
        if (ThreadUtil.isMainThread()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
    }

    /**
     * 开始触发回调
     */
    private fun startTicking() {
        // Stopping first ensures repeated starts never leave two tickers running.
        stopTicking()
        // First tick without delay, then every 500 ms.
        tickerDisposable = xa.h.w(0L, 500L, TimeUnit.MILLISECONDS, sb.a_2.d())
                .x(this::toCurrentTime)
                .B(1)
                .E()
                .y(za.a_2.a())
                .l(this::onTick)
                .I()
    }

    /**
     * 停止触发回调
     */
    private fun stopTicking() {
        // Disposed only when h() returns false; the handle is cleared either way.
        if (tickerDisposable?.h() == false) {
            tickerDisposable?.dispose()
        }
        tickerDisposable = null
    }

    override fun onActive() {
        super.onActive()
        // Pushes the time at once so new observers don't wait for the first tick.
        postTime(System.currentTimeMillis())
        startTicking()
    }

    override fun onInactive() {
        super.onInactive()
        stopTicking()
    }

}
