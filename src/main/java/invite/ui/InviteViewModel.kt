package invite.ui

import ab.Disposable

import androidx.lifecycle.MutableLiveData

import app.api.ApiRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel

import com.pelreza.escort.entity.internet.resp.InviterInfoResp
import com.pelreza.escort.ui.base.ViewStateError

import xa.Single
import xa.SingleEmitter

import za.AndroidSchedulers

class InviteViewModel : StatusViewModel() {

    /**
     * Created on first use, so a view model that never fetches or binds builds no repository.
     */
    private val repository: ApiRepository by lazy { ApiRepository() }

    /**
     *  The data of inviter info response
     */
    val inviterInfo: MutableLiveData<InviterInfoResp> = MutableLiveData(InviterInfoResp.UNBOUND)

    /**
     *  The input text of invitation code
     */
    val inviteCode: MutableLiveData<String> = MutableLiveData<String>("")

    fun setInviteCode(input: String) {
        inviteCode.value = input
    }

    /**
     * 更新状态为“加载中”
     */
    private fun onFetchStart(disposable: Disposable) {
        setProgress(STATE_FETCH)
    }

    /**
     * 拉取邀请信息结束后恢复空闲状态
     */
    private fun onFetchComplete() {
        setIdle()
    }

    /**
     * 更新状态为“查询完成”
     * @param data 邀请信息
     */
    private fun onCachedInviterLoaded(data: InviterInfoResp) {
        setDone(STATE_FETCH)
    }

    /**
     * 保存拉取到的邀请信息
     */
    private fun applyInviter(data: InviterInfoResp) {
        inviterInfo.setValue(data)
    }

    /**
     * 拉取最新邀请信息状态为“错误”
     */
    private fun reportFetchError(error: Throwable) {
        setError(STATE_FETCH, error)
    }

    /**
     *  校验邀请码是否已输入
     */
    private fun validateInviteCode(emitter: SingleEmitter<String>) {
        // A null or blank code fails with a STATE_BIND error before any request is sent.
        val code = inviteCode.value
        if (code.isNullOrBlank()) {
            emitter.onError(ViewStateError(STATE_BIND, "请输入邀请码"))
        } else {
            emitter.onSuccess(code)
        }
    }

    /**
     * 发起绑定邀请码请求
     */
    private fun inviteBindRequest(code: String) = repository.bindInviterCode(code)

    /**
     * 绑定成功后开始拉取最新状态
     */
    private fun fetchInviter(success: Boolean): Single<InviterInfoResp> {
        // The flag is ignored; this runs only after the bind completes, since flatMapCompletable
        // emits nothing on failure.
        return repository.getInviterInfo()
    }

    /**
     * 绑定成功后，缓存最新状态
     */
    private fun storeInviter(data: InviterInfoResp) {
        inviterInfo.value = data
    }

    private fun onBindStart(disposable: Disposable) {
        setProgress(STATE_BIND)
    }

    private fun onSaveComplete() {
        setIdle()
    }

    private fun onSaveSuccess() {
        setDone(STATE_BIND)
    }

    private fun onSaveError(error: Throwable) {
        setError(STATE_BIND, error)
    }

    /**
     * 重置邀请信息
     */
    fun resetInvite() {
        inviteCode.value = ""
        inviterInfo.value = InviterInfoResp.UNBOUND
    }

    /**
     *  加载本地用户的邀请信息
     */
    fun loadInviter() {
        // Only a null or UNBOUND value triggers a network fetch; any other cached value is
        // re-emitted without a request.
        val data = inviterInfo.value
        (if (data == null || data == InviterInfoResp.UNBOUND) {
            repository.getInviterInfo()
        } else {
            Single.just(data)
        })
            .s(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.onFetchStart(it) }
            .j { this.onCachedInviterLoaded(it) }
            .j { this.applyInviter(it) }
            .doOnError { this.reportFetchError(it) }
            .g(::onFetchComplete)
            .a(ApiSubscriber.create())
    }

    /**
     *  校验邀请码
     *  发起绑定邀请码请求
     *  更新状态为“加载中”
     *  绑定成功后赋值缓存
     *  更新状态为“成功”
     *  更新状态为“失败”
     */
    fun bindInviter() {
        // Validation runs inside the stream, so a missing code reports through onSaveError like a
        // failed request.
        Single.create<String> { emitter -> validateInviteCode(emitter) }
            // 绑定邀请码请求
            .flatMapCompletable { n -> this.inviteBindRequest(n) }
            // 绑定成功后转为 true
            .toSingleDefault(true)
            // 开始拉取最新状态
            .flatMap { n -> this.fetchInviter(n) }
            // 绑定成功后，缓存最新状态
            .j { n: InviterInfoResp -> this.storeInviter(n) }
            .p()
            // 切换到主线程
            .m(AndroidSchedulers.mainThread())
            // 更新状态为“加载中”
            .doOnSubscribe { this.onBindStart(it) }
            // 更新状态为“成功”
            .e { this.onSaveSuccess() }
            // 更新状态为“失败”
            .doOnError { this.onSaveError(it) }
            // 更新状态为“空闲”
            .d { this.onSaveComplete() }
            .a(ApiSubscriber.create())
    }

    /**
     * Status keys for StatusViewModel, keeping fetch and bind progress, done and error states
     * apart.
     */
    companion object {

        private const val STATE_FETCH = 1

        private const val STATE_BIND = 2
    }
}
