/*
 * Holds the product and spec picked for exchange and two editable forms, then submits either a
 * shipping exchange or a recharge-card exchange depending on the product type. setProductInfo must
 * run before submit, or submit returns silently. Each submission validates its form on the io
 * scheduler and turns a validation message into a ViewStateError. It then calls the repository and
 * reports progress, completion or error under status key 1 on the main thread, ending in idle. The
 * forms are immutable data classes that are replaced through the update functions.
 */
package brivotia

import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import app.api.MallRepository
import com.pelreza.escort.entity.internet.req.mall.BrivoTiaExchangeCardReq
import com.pelreza.escort.entity.internet.req.mall.BrivoTiaExchangePhysicalReq
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductDetailResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductSpecResp
import com.pelreza.escort.ui.base.ViewStateError
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ExchangeViewModel : StatusViewModel() {

    val productDetail = MutableLiveData<BrivoTiaProductDetailResp>()

    val productSpec = MutableLiveData<BrivoTiaProductSpecResp>()

    /**
     * Starts with an all-default form, so the let in updateShippingForm always has a value to
     * transform.
     */
    val shippingForm = MutableLiveData(ShippingForm())

    val rechargeForm = MutableLiveData(RechargeForm())

    val errorMessage = MutableLiveData<String>()

    fun setProductInfo(product: BrivoTiaProductDetailResp, spec: BrivoTiaProductSpecResp) {
        productDetail.value = product
        productSpec.value = spec
    }

    fun submit() {
        val product = productDetail.value ?: return
        val spec = productSpec.value ?: return
        // typeId 1 sends the shipping form and 2 the recharge form; any other value submits
        // nothing and leaves the status unchanged.
        when (product.typeId) {
            1 -> submitPhysicalExchange(product, spec)
            2 -> submitCardExchange(product, spec)
        }
    }

    fun updateRechargeForm(update: (RechargeForm) -> RechargeForm) {
        // The lambda must return a new copy, and assigning it notifies observers; a null value
        // would stay null.
        rechargeForm.value = rechargeForm.value?.let(update)
    }

    fun updateShippingForm(update: (ShippingForm) -> ShippingForm) {
        shippingForm.value = shippingForm.value?.let(update)
    }

    /**
     * 提交实物兑换
     */
    private fun submitPhysicalExchange(product: BrivoTiaProductDetailResp, spec: BrivoTiaProductSpecResp) {
        val form = shippingForm.value ?: return
        // The emitted value is unused because map reads the captured form, so edits made after
        // submit don't change this request; subscribeOn puts validation and the repository call on
        // the io scheduler.
        val req = Single.just(form)
            .map { buildPhysicalRequest(spec, product, form) }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { repository.exchangePhysical(it) }
        // Status updates use key 1 on the main thread; a validation ViewStateError reaches
        // setError the same way a network failure does, and doFinally returns to idle after either
        // outcome.
        req.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(::onPhysicalExchangeStart)
            .doOnComplete { onCardExchangeDone() }
            .doOnError(::onCardExchangeError)
            .doFinally(::onCardExchangeFinally)
            .subscribe(ApiSubscriber.create())
    }

    // ==== exchange physical helper: begin

    private fun buildPhysicalRequest(
        spec: BrivoTiaProductSpecResp,
        product: BrivoTiaProductDetailResp,
        form: ShippingForm
    ): BrivoTiaExchangePhysicalReq {
        // validate returns the first failing message or null; throwing inside map ends the chain
        // before exchangePhysical is ever called.
        form.validate()?.let { throw ViewStateError(1, it) }
        return BrivoTiaExchangePhysicalReq(
            spec.id,
            product.productId,
            form.name,
            form.phone,
            form.region,
            form.address
        )
    }

    private fun onPhysicalExchangeStart(d: Disposable) {
        setProgress(1)
    }

    private fun onCardExchangeDone() {
        setDone(1)
    }

    private fun onCardExchangeError(e: Throwable) {
        setError(1, e)
    }

    private fun onCardExchangeFinally() {
        setIdle()
    }

    // ==== exchange physical helper: end

    /**
     * 提交充值卡兑换
     */
    private fun submitCardExchange(product: BrivoTiaProductDetailResp, spec: BrivoTiaProductSpecResp) {
        val form = rechargeForm.value ?: return
        val req = Single.just(form)
            .map { buildCardRequest(product, spec, form) }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { repository.exchangeCard(it) }
        req.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(::onCardExchangeStart)
            .doOnComplete { onCardExchangeStop() }
            .doOnError(::onPhysicalExchangeError)
            .doFinally(::onPhysicalExchangeFinally)
            .subscribe(ApiSubscriber.create())
    }

    // ==== exchange card helper: begin

    private fun onCardExchangeStart(d: Disposable?) {
        setProgress(1)
    }

    private fun onCardExchangeStop() {
        setDone(1)
    }

    private fun onPhysicalExchangeError(e: Throwable) {
        setError(1, e)
    }

    private fun onPhysicalExchangeFinally() {
        setIdle()
    }

    private fun buildCardRequest(
        product: BrivoTiaProductDetailResp,
        spec: BrivoTiaProductSpecResp,
        form: RechargeForm
    ): BrivoTiaExchangeCardReq {
        // Uses the same validation-as-error path as the shipping request; once both account fields
        // match and are non-blank, only account is sent.
        form.validate()?.let { throw ViewStateError(1, it) }
        return BrivoTiaExchangeCardReq(product.productId, spec.id, form.account)
    }

    // ==== exchange card helper: end

    private val repository = MallRepository()

    companion object {}

    data class RechargeForm(val account: String = "", val accountConfirm: String = "") {

        /**
         * Checks run in order: blank account, blank confirmation, then mismatch; for example "a"
         * and "b" fail only on the last check.
         */
        fun validate(): String? {
            return when {
                account.isBlank() -> "请填写充值账号"
                accountConfirm.isBlank() -> "请再次填写充值账号"
                account != accountConfirm -> "两次输入的账号不一致"
                else -> null
            }
        }
    }

    data class ShippingForm(
        val name: String = "",
        val phone: String = "",
        val region: String = "",
        val address: String = ""
    ) {

        fun validate(): String? {
            return when {
                name.isBlank() -> "请填写收件人姓名"
                phone.isBlank() -> "请填写联系方式"
                // Runs only after the blank check and requires exactly 11 digits, a 1 followed by
                // 3 to 9: 13812345678 passes, 12812345678 fails.
                !phone.matches(Regex("^1[3-9]\\d{9}$")) -> "请填写正确的手机号码"
                region.isBlank() -> "请填写所属地区"
                address.isBlank() -> "请填写详细地址"
                else -> null
            }
        }
    }
}
