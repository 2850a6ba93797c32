/*
 * Acts as one shared error handler for RxJava and Reactive Streams sources. It implements all five
 * observer interfaces, but only onError does any work; subscriptions, values and completion are
 * ignored. On an error it logs it, then shows a toast or forces a re-login on the main thread, and
 * finally reports it to two crash-report services. Instances are obtained through create().
 */
package app.core

import android.os.Handler
import android.os.Looper
import app.context.AppContextHolder
import app.state.AccountLiveData
import app.util.ToastUtil
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.umcrash.UMCrash
import com.pelreza.escort.common.http.exception.ApiException
import com.pelreza.escort.ui.account.AccountActivity
import ext.logInfo
import java.io.IOException
import io.reactivex.CompletableObserver
import io.reactivex.MaybeObserver
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter", "unused")
class ApiSubscriber<T> private constructor() : SingleObserver<T>, MaybeObserver<T>, Observer<T>, CompletableObserver,
    Subscriber<T & Any> {

    /**
     * Bound to the main looper so that toasts and the login-screen launch run on the UI thread
     * even when onError fires on a background scheduler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onSubscribe(d: Disposable) {

    }

    override fun onSubscribe(s: Subscription) {

    }

    override fun onNext(it: T & Any) {

    }

    override fun onSuccess(value: T & Any) {

    }

    override fun onError(e: Throwable) {
        logInfo("MySubscriber", e.message, e)
        // Only ApiException and IOException get user feedback; any other throwable is just logged
        // and reported below.
        when (e) {
            is ApiException -> {
                // Code 10003 takes the re-login path instead of showing the server message.
                if (e.errorCode == 10003) {
                    // 登录失效：提示后清除账号并跳转登录页
                    mainHandler.post {
                        // The toast appears only while an account is still logged in, so a second
                        // expired-token error after clearing stays silent; the clear and the
                        // navigation still run every time.
                        if (AccountLiveData.isLoggedIn()) {
                            showToast("token 失效，请重新登录")
                        }
                        AccountLiveData.clearAccount()

                        AccountActivity.start(AppContextHolder.getAppContext())
                    }
                } else {
                    showToast(e.msg)
                }
            }
            is IOException -> {
                showToast("网络异常")
            }
        }
        // Reporting runs for every error type, including the ones already handled above.
        CrashReport.postCatchedException(e) // bugly会将这个throwable上报
        UMCrash.generateCustomLog(e, "umeng crash report")
    }

    private fun showToast(s: String) {
        mainHandler.post { ToastUtil.showText(s) }
    }

    override fun onComplete() {

    }

    companion object {

        /**
         * Typed for Any?, so one instance serves as an observer of any value type, and of a
         * Completable, which gives no value type to infer.
         */
        fun create(): ApiSubscriber<Any?> {
            return ApiSubscriber()
        }
    }
}
