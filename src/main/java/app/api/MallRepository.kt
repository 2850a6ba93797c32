/*
 * Wraps MallApi calls for the mall screens. Each method calls the lazily built service from
 * ApiProvider, subscribes on the IO scheduler and delivers the result or error on the Android main
 * thread. Calls whose response value is unused are turned into Completable, so callers see only
 * success or failure. Order lists are the one place the data is changed: only two order types are
 * kept. No state is held between calls, so any instance behaves like any other.
 */
package app.api

import com.pelreza.escort.entity.internet.req.SubmitOrderReq
import com.pelreza.escort.entity.internet.req.mall.ParkingCouponUrlReq
import com.pelreza.escort.entity.internet.req.mall.BrivoTiaExchangeCardReq
import com.pelreza.escort.entity.internet.req.mall.BrivoTiaExchangePhysicalReq
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.mall.ParkingCouponResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaCategoryResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaOrderResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductDetailResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductListResp
import com.pelreza.escort.entity.internet.resp.mall.ServiceOrderResp
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each method returns a new cold Rx chain; no request is sent until the caller subscribes.
 */
class MallRepository {

    /**
     * idCategory is passed through unchanged, null included; page and size are not checked here.
     */
    fun getProducts(page: Int, size: Int, idCategory: Int?): Single<PageList<BrivoTiaProductListResp>> {
        return ApiProvider.mallApi.fetchBrivoTiaProducts(page, size, idCategory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCategories(): Single<List<BrivoTiaCategoryResp>> {
        return ApiProvider.mallApi.getBrivoTiaCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getProductDetail(idBrivoTiaProduct: Int): Single<BrivoTiaProductDetailResp> {
        return ApiProvider.mallApi.getBrivoTiaProductDetail(idBrivoTiaProduct)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * ignoreElement drops the response value but keeps errors, so onComplete means only that the
     * exchange call succeeded.
     */
    fun exchangeCard(req: BrivoTiaExchangeCardReq): Completable {
        return ApiProvider.mallApi.exchangeBrivoTiaCard(req)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun exchangePhysical(req: BrivoTiaExchangePhysicalReq): Completable {
        return ApiProvider.mallApi.exchangePhysicalProduct(req)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getOrders(page: Int, size: Int): Single<PageList<BrivoTiaOrderResp>> {
        // map runs before observeOn, so the filtering happens off the main thread.
        return ApiProvider.mallApi.fetchBrivoTiaOrders(page, size)
                .map(this::filterOrdersByType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keeps only orders with typeId 1 or 2 but copies totalSize from the server unchanged, so
     * totalSize can exceed the items kept. For example, a page of 10 with 3 orders of typeId 3 and
     * totalSize 40 comes back with 7 items and totalSize 40. An empty page stays empty.
     */
    private fun filterOrdersByType(list: PageList<BrivoTiaOrderResp>): PageList<BrivoTiaOrderResp>{
        return list.data.filter {
            it.typeId == 1 || it.typeId == 2
        }.run {
            PageList(data = this, totalSize = list.totalSize)
        }
    }

    fun submitOrder(orderReq: SubmitOrderReq): Completable {
        // The submitted order's response value is discarded the same way as in the exchange calls.
        return ApiProvider.mallApi.submitOrder(orderReq).ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Charging, oiling and parking lists use nested ServiceOrderResp types and, unlike getOrders,
     * are returned unfiltered.
     */
    fun getChargingOrders(page: Int, size: Int): Single<PageList<ServiceOrderResp.ChargingOrder>> {
        return ApiProvider.mallApi.getChargingOrderList(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getOilingOrders(page: Int, size: Int): Single<PageList<ServiceOrderResp.OilingOrder>> {
        return ApiProvider.mallApi.getOilingOrderList(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getParkingOrders(page: Int, size: Int): Single<PageList<ServiceOrderResp.ParkingOrder>> {
        return ApiProvider.mallApi.getParkingOrderList(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getParkingCoupons(page: Int, size: Int): Single<PageList<ParkingCouponResp>> {
        return ApiProvider.mallApi.fetchParkingCoupons(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getParkingCouponUrl(req: ParkingCouponUrlReq): Single<String> {
        // The String from the service is passed through with no further mapping.
        return ApiProvider.mallApi.fetchParkingCouponUrl(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }



}
