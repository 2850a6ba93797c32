/*
 * Declares the Retrofit endpoints for the points mall and the energy services, each returning an
 * RxJava Single that emits the decoded response or an error. Product and exchange-order lists page
 * with pageNum and pageSize, while parking coupons and service orders send the page number as
 * current. Exchanges and order submission are POST calls whose result is typed Any. The parking
 * coupon URL comes back as a string that ParkingCouponViewModel decrypts before use.
 */
package mall.api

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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Single

/**
 * Each method maps to one HTTP call. Retrofit leaves out a query parameter whose value is null, so
 * calling fetchBrivoTiaProducts without a categoryId sends no categoryId filter.
 */
interface MallApi {

    /**
     * 获取通用积分商品分类
     */
    @GET("info/brivotia/category/list")
    fun getBrivoTiaCategories(): Single<List<BrivoTiaCategoryResp>>

    /**
     *  获取兑换订单分页数据
     */
    @GET("info/brivotia/order/page")
    fun fetchBrivoTiaOrders(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Single<PageList<BrivoTiaOrderResp>>

    /**
     *  获取商品分页数据
     */
    @GET("info/brivotia/product/page")
    fun fetchBrivoTiaProducts(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        // 可选：分类ID
        @Query("categoryId") categoryId: Int?
    ): Single<PageList<BrivoTiaProductListResp>>

    /**
     *  获取商品详情
     */
    @GET("info/brivotia/product/detail")
    fun getBrivoTiaProductDetail(
        @Query("productId") productId: Int
    ): Single<BrivoTiaProductDetailResp>

    /**
     * 兑换卡券
     */
    @POST("info/brivotia/exchange/card")
    fun exchangeBrivoTiaCard(
        @Body req: BrivoTiaExchangeCardReq
    ): Single<Any>

    /**
     * 兑换实物商品
     */
    @POST("info/brivotia/exchange/physical")
    fun exchangePhysicalProduct(
        @Body body: BrivoTiaExchangePhysicalReq
    ): Single<Any>

    /**
     * 支付下单
     *
     * @param body 请求体
     */
    @POST("info/order")
    fun submitOrder(@Body body: SubmitOrderReq): Single<Any>

    /**
     *  获取停车券码
     */
    @POST("info/energy/park/order/h5Url")
    fun fetchParkingCouponUrl(@Body req: ParkingCouponUrlReq): Single<String>

    /**
     * 获取停车优惠券列表
     */
    @GET("info/energy/park/coupon")
    fun fetchParkingCoupons(
        @Query("current") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): Single<PageList<ParkingCouponResp>>

    /**
     *  获取交易订单分页数据
     */
    @GET("info/energy/order/service")
    fun getChargingOrderList(
        @Query("current") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("serviceType") serviceType: Int = 3
    ): Single<PageList<ServiceOrderResp.ChargingOrder>>

    /**
     * Uses the same path as getChargingOrderList, and only the serviceType default differs: 1
     * here, 3 for charging and 2 for parking. Each variant decodes the page into its own
     * ServiceOrderResp item type, and a caller that omits serviceType sends the default.
     */
    @GET("info/energy/order/service")
    fun getOilingOrderList(
        @Query("current") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("serviceType") serviceType: Int = 1
    ): Single<PageList<ServiceOrderResp.OilingOrder>>

    /**
     * Parking orders use serviceType 2. If a different serviceType is passed explicitly, the
     * response is still decoded as ParkingOrder items.
     */
    @GET("info/energy/order/service")
    fun getParkingOrderList(
        @Query("current") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("serviceType") serviceType: Int = 2
    ): Single<PageList<ServiceOrderResp.ParkingOrder>>
}
