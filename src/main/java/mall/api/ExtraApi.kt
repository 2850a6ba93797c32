package mall.api

import com.pelreza.escort.entity.datacollect.NetStateReq
import com.pelreza.escort.entity.datacollect.RecordConfigEntity
import com.pelreza.escort.entity.datacollect.ReportLogReq
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.TripHistoryResp
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 数据采集接口，相对采集地址（bifrostUrl），响应体为 {code,msg,data}
 */
interface ExtraApi {

    /**
     * 设置是否采集录像
     */
    @POST("record/state")
    fun updateRecordState(@Query("state") state: Int): Single<Any>

    /**
     * 删除一条行程（唯一的调用方是行程列表的 deleteTrip）
     */
    @POST("journey/delete")
    fun getRecordById(@Query("journeyId") id: String): Single<Any>

    /**
     * 行程详情
     */
    @GET("journey/detail")
    fun getTripHistory(@Query("journeyId") id: String): Single<TripHistoryResp>

    /**
     * 行程分页
     */
    @GET("journey/page")
    fun getTripHistoryList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Single<PageList<TripHistoryResp>>

    /**
     * 采集录像状态，1 为开启
     */
    @GET("record/state")
    fun getRecordStatus(): Single<Int>

    /**
     * 上报日志文件地址
     */
    @POST("log/report")
    fun reportLog(@Body req: ReportLogReq): Single<Any>

    /**
     * 上报网络状态
     */
    @POST("network/state")
    fun reportNetState(@Body req: NetStateReq): Completable

    /**
     * 上传录像设置
     */
    @POST("record/config")
    fun uploadRecordConfig(@Body req: RecordConfigEntity): Single<Any>
}
