package parking.ui

import ab.Disposable

import androidx.lifecycle.MutableLiveData

import app.api.MallRepository
import app.core.ApiSubscriber
import app.core.EncryptionUtil
import app.ui.StatusViewModel

import com.pelreza.escort.entity.internet.req.mall.ParkingCouponUrlReq
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.mall.ParkingCouponResp
import com.pelreza.escort.ui.base.ViewStateError

import za.AndroidSchedulers

class ParkingCouponViewModel : StatusViewModel() {
    private val repository = MallRepository()

    val couponList = MutableLiveData<List<ParkingCouponResp>>()
    val hasMore = MutableLiveData(false)

    /**
     * Last page loaded successfully. It starts at 1 and is updated only after success, so a failed
     * load-more retries the same page.
     */
    private var page: Int = 1

    private fun onLoadStart(d: Disposable) {
        setProgress(1)
    }

    /**
     * With clear true (a load-more), the new page is appended to the current items. Otherwise it
     * replaces them.
     */
    private fun onPageLoaded(page: Int, clear: Boolean, list: PageList<ParkingCouponResp>) {
        val newList = ArrayList<ParkingCouponResp>()
        if (clear) {
            newList.addAll(couponList.value ?: emptyList())
        }
        newList.addAll(list.data)
        // More remains while fewer items are held than the server total. For example, 20 loaded of
        // 25 gives true.
        hasMore.value = newList.size < list.totalSize
        couponList.setValue(newList)
        this.page = page
    }

    private fun onLoadSuccess(data: PageList<ParkingCouponResp>) {
        setDone(1)
    }

    private fun onLoadError(error: Throwable) {
        setError(1, error)
    }

    private fun onLoadComplete() {
        setIdle()
    }

    private fun onUrlStart(d: Disposable) {
        setProgress(2)
    }

    private fun onUrlSuccess(data: String?) {
        setDone(2)
    }

    private fun onUrlError(error: Throwable) {
        setError(2, error)
    }

    private fun onUrlComplete() {
        setIdle()
    }

    private fun decryptUrl(url: String): String {
        // A null or blank result counts as a decryption failure and is reported under status 2.
        return EncryptionUtil.decrypt(KEY, url).takeIf {
            it.isNullOrBlank().not()
        } ?: throw ViewStateError(
            2,
            "url 解密失败",
            RuntimeException("url 解密失败")
        )
    }

    private fun invokeCallback(callback: (String) -> Unit, url: String) {
        callback.invoke(url)
    }

    fun loadCoupons(loadMore: Boolean) {
        // Load-more asks for the page after the last successful one, and a refresh restarts at
        // page 1, ten coupons per page.
        val p = if (loadMore) page + 1 else 1
        repository.getParkingCoupons(p, 10)
            .s(AndroidSchedulers.mainThread())
            .doOnSubscribe(::onLoadStart)
            .j { onPageLoaded(p, loadMore, it) }
            .j(::onLoadSuccess)
            .doOnError(::onLoadError)
            .g(::onLoadComplete)
            .a(ApiSubscriber.create())
    }

    fun fetchCouponUrl(data: ParkingCouponResp, successCallback: (String) -> Unit) {
        // Decryption runs in map, so a failure there reaches onUrlError and the callback is
        // skipped.
        repository.getParkingCouponUrl(
            ParkingCouponUrlReq(data.code, data.value)
        )
            .map { this.decryptUrl(it) }
            .s(AndroidSchedulers.mainThread())
            .doOnSubscribe(::onUrlStart)
            .j(::onUrlSuccess)
            .j { invokeCallback(successCallback, it) }
            .doOnError(::onUrlError)
            .g(::onUrlComplete)
            .a(ApiSubscriber.create())
    }

    companion object {
        private const val KEY = "YOUR_URL_DECRYPT_KEY"
    }
}
