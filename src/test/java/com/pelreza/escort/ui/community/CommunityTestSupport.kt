package com.pelreza.escort.ui.community

import app.api.AccountRepository
import app.api.CommunityApi
import app.state.AccountLiveData
import com.pelreza.escort.entity.internet.req.community.NewPostsReq
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import com.pelreza.escort.ui.account.AccountTestSupport
import stubserver.StubBackend

/** What the community tests share: users who sign in by SMS code, and posts they publish through the app's API. */
open class CommunityTestSupport : AccountTestSupport() {

    protected val api = CommunityApi()

    /** Signs [phone] in (signing it up the first time); the app then sends its token with every request. */
    protected fun login(phone: String): String {
        AccountLiveData.clearAccount()
        val repository = AccountRepository()
        repository.sendSmsCode(phone, StubBackend.SMS_LOGIN).await()
        repository.loginWithSms(phone, backend.lastSmsCode(phone)!!).await()
        return AccountLiveData.value!!.userId
    }

    /** A text post by the signed-in user; answers it as the feed lists it. */
    protected fun publish(title: String, content: String = "内容 $title", images: List<String> = emptyList()): PostsListItemEntity {
        api.submitPost(NewPostsReq(title, content, "", images)).await()
        return api.getUserPosts(AccountLiveData.value!!.userId, "", 1).await().first()
    }
}
