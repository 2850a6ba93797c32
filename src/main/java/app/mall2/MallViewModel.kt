package app.mall2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.api.CommunityApi
import app.api.MallRepository
import app.core.ApiSubscriber
import app.state.AccountLiveData
import app.ui.LoadState
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaCategoryResp
import com.pelreza.escort.entity.internet.resp.message.MessageStateResp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The mall tab's state, scoped to HomeActivity: the goods categories (one page each), the message
 * states behind the bell, and the category a deep link asked for.
 */
class MallViewModel : ViewModel() {

    val uiState = MutableLiveData<LoadState>(LoadState.Idle)

    val categories = MutableLiveData<List<BrivoTiaCategoryResp>>()

    val messages = MutableLiveData(emptyList<MessageStateResp>())

    /**
     * Index into categories of the tab to show; null until a deep link names one.
     */
    val selectedIndex = MutableLiveData<Int?>()

    /**
     * A tag that arrives before the categories is kept and applied once they are loaded.
     */
    private var pendingTag: String? = null

    private val repository = MallRepository()
    private val communityApi = CommunityApi()
    private val apiRepository = ApiRepository()

    fun loadCategories() {
        repository.getCategories()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { uiState.value = LoadState.Progress(1) }
            .doOnSuccess {
                categories.value = it
                pendingTag?.let { tag -> selectCategory(tag) }
            }
            .doOnSuccess { uiState.value = LoadState.Done(1) }
            .doOnError { uiState.value = LoadState.Failure(1, it) }
            .doFinally { uiState.value = LoadState.Idle }
            .subscribe(ApiSubscriber.create())
    }

    /**
     * tag is a category id or name, as the home deep link carries it (page=mall&tag=...).
     */
    fun selectCategory(tag: String?) {
        tag ?: return
        val list = categories.value
        if (list.isNullOrEmpty()) {
            pendingTag = tag
            return
        }
        pendingTag = null
        val index = list.indexOfFirst { it.id.toString() == tag || it.name == tag }
        if (index >= 0) {
            selectedIndex.value = index
        }
    }

    /**
     * The community state (EMPTY when logged out) comes first, then the service message states;
     * a failure leaves the bell without unread marks.
     */
    fun reloadMessages() {
        val community = if (AccountLiveData.isLoggedIn()) {
            communityApi.getMessageState()
        } else {
            Single.just(MessageStateResp.CommunityMsgStateResp.EMPTY)
        }
        Single.zip(community, apiRepository.getServiceMsgState()) { comm, list ->
            arrayListOf<MessageStateResp>().apply {
                add(comm)
                addAll(list)
            }
        }.onErrorReturn { arrayListOf() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { messages.value = it }
            .subscribe(ApiSubscriber.create())
    }
}
