/*
 * Sends an SMS code request for a phone number and then runs a 60-second resend countdown. sendSms
 * checks the number, calls AccountRepository.sendSmsCode, reports status through StatusViewModel
 * under STATE_CODE and, once the request completes, calls startCountdown. The countdown is an Rx
 * interval whose values are written to countdownSeconds, where -1 means no countdown is running.
 * Its subscription is held in disposable, and replaceDisposable is the only method that swaps it,
 * disposing any earlier subscription first, including when the view model is cleared.
 */
package app.account

import androidx.annotation.CheckResult
import androidx.lifecycle.MutableLiveData
import app.api.AccountRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import com.pelreza.escort.ui.base.ViewStateError
import ext.isValidPhone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SmsCodeViewModel : StatusViewModel() {

    private var disposable: Disposable? = null

    /**
     * -1 marks the idle state. During a countdown the value goes from 60 down to 0 and then
     * returns to -1.
     */
    private val countdownSeconds = MutableLiveData(-1)
    val countdownSecondsState: MutableLiveData<Int>
        get() = countdownSeconds

    private val repository = AccountRepository()

    /**
     * doFinally runs on completion and also on disposal, so a countdown that is stopped early
     * still returns to -1.
     */
    private fun Flowable<Long>.resetCountdownValue(): Flowable<Long> {
        return doFinally {
            countdownSeconds.value = -1
        }
    }

    private fun Flowable<Long>.disposeCountdown(): Flowable<Long> {
        return doFinally {
            replaceDisposable(null)
        }
    }

    private fun Flowable<Long>.onCountdownStart(): Flowable<Long> {
        return doOnSubscribe {
            countdownSeconds.value = 60
        }
    }

    /**
     * Tick n shows 60 - n, so tick 0 shows 60 and tick 60 shows 0.
     */
    private fun Flowable<Long>.onCountdownTick(): Flowable<Long> {
        return doOnNext {
            countdownSeconds.value = 60 - it.toInt()
        }
    }

    @CheckResult
    private fun Single<String>.checkPhone(phone: String): Single<String> {
        // The check runs inside map, so an invalid number becomes an error. That error skips
        // requestSmsCode and reaches onSendError.
        return map { if (it.isValidPhone()) phone else throw ViewStateError(STATE_CODE, "手机号有误") }
    }

    @CheckResult
    private fun Single<String>.requestSmsCode(type: Int): Completable {
        return flatMapCompletable { repository.sendSmsCode(it, type) }
    }

    private fun Single<String>.showSendLoading(): Single<String> {
        return doOnSubscribe {
            setProgress(STATE_CODE)
        }
    }

    private fun Completable.onSendSuccess(): Completable {
        return doOnComplete {
            setDone(STATE_CODE)
        }
    }

    /**
     * Placed after onSendSuccess, so the countdown starts only when the request completes without
     * an error.
     */
    private fun Completable.restartCountdown(): Completable {
        return doOnComplete {
            startCountdown()
        }
    }

    private fun Completable.onSendError(): Completable {
        return doOnError {
            setError(STATE_CODE, it)
        }
    }

    private fun Completable.onSendFinished(): Completable {
        return doFinally {
            setIdle()
        }
    }

    /**
     * take(61) with no initial delay gives ticks 0 to 60, one second apart, so the shown value
     * runs from 60 to 0 over 60 seconds and then completes. Passing the new subscription to
     * replaceDisposable stops any countdown already running.
     */
    private fun startCountdown() {
        replaceDisposable(
            Flowable
                .interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .take(61)
                .observeOn(AndroidSchedulers.mainThread())
                .onCountdownStart()
                .onCountdownTick()
                .resetCountdownValue()
                .disposeCountdown()
                .subscribe()
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a running countdown so its timer does not outlive the view model.
        replaceDisposable(null)
    }

    /** Disposes the current countdown subscription if it is still active, then stores [newDisposable]. */
    private fun replaceDisposable(newDisposable: Disposable?) {
        val current = disposable
        if (current != null && !current.isDisposed) {
            current.dispose()
        }
        disposable = newDisposable
    }

    /**
     * phone is passed both as the Single's value and to checkPhone. checkPhone tests the emitted
     * value and then emits the argument.
     */
    fun sendSms(phone: String, type: Int) {
        Single
            .just(phone)
            .checkPhone(phone)
            .showSendLoading()
            .requestSmsCode(type)
            .onSendSuccess()
            .restartCountdown()
            .onSendError()
            .onSendFinished()
            .subscribe(ApiSubscriber.create())
    }

    companion object {
        private const val STATE_CODE = 3
    }
}
