/*
 * Holds the current user's profile and the list of use scenes, loading them once and sending edits
 * back through AccountRepository. Status id 0 marks the initial load and id 1 marks an update;
 * each goes through setProgress, then setDone or setError, then setIdle. An update merges the
 * edited fields into the cached profile, uploads a new avatar first if one was chosen, then
 * fetches the profile again and publishes it.
 */
package profile

import androidx.lifecycle.MutableLiveData
import app.api.AccountRepository
import app.core.ApiSubscriber
import app.ui.StatusViewModel
import app.oss.OssUploader2
import com.luck.picture.lib.entity.LocalMedia
import com.pelreza.escort.entity.internet.req.account.UpdateUserInfoReq
import com.pelreza.escort.entity.internet.resp.account.UseSceneResp
import com.pelreza.escort.entity.internet.resp.account.UserInfoResp
import com.pelreza.escort.ui.base.ViewStateError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserInfoViewModel : StatusViewModel() {
	/**
	 * Becomes true only after an update round-trip succeeds; the initial load never sets it.
	 */
	val isLoaded: Boolean get() = _isLoaded
	val userInfo = MutableLiveData<UserInfoResp?>()
	private var _isLoaded = false
	private val accountLogic = AccountRepository()
	val useSceneList = MutableLiveData<List<UseSceneResp>?>()

	fun loadInitialData() {
		// Returns early only when a profile and a non-empty scene list are both cached; an empty
		// scene list reloads both.
		if (userInfo.value != null && useSceneList.value?.isNotEmpty() == true) return
		Single.zip(
			accountLogic.getUserInfo(),
			accountLogic.getUseScenes(),
			::combineUserData
		).observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe(::onInitLoading)
			.doOnSuccess(::onInitSuccess)
			.doOnError(::onInitError)
			.doFinally(::onInitFinished)
			.subscribe(ApiSubscriber.create())
	}

	private fun combineUserData(
		userInfo: UserInfoResp,
		scenes: List<UseSceneResp>
	) {
		// postValue is used because the combiner runs before the observeOn switch, on whatever
		// thread the requests finish on.
		this@UserInfoViewModel.useSceneList.postValue(scenes)
		this@UserInfoViewModel.userInfo.postValue(userInfo)
	}

	private fun onInitLoading(d: Disposable) = setProgress(0)

	private fun onInitSuccess(o: Unit) = setDone(0)

	private fun onInitError(e: Throwable) = setError(0, e)

	private fun onInitFinished() = setIdle()

	fun updateUserInfo(
		imageSelection: LocalMedia? = null,
		nickname: String? = null,
		gender: Int? = null,
		ageText: String? = null,
		localCityCode: String? = null,
		useSceneId: Int? = null
	) {
		// Runs on a new thread because the avatar upload inside the builder is a direct call; an
		// emitter.onError there ends the chain before any update is sent. toSingleDefault turns
		// the completed update into a Single so that the profile can be fetched again.
		Single.create<UpdateUserInfoReq> { emitter ->
			buildUpdateRequest(
				imageSelection,
				gender,
				nickname,
				ageText,
				localCityCode,
				useSceneId,
				emitter
			)
		}.subscribeOn(Schedulers.newThread())
			.flatMapCompletable(::sendUpdateRequest)
			.toSingleDefault(1)
			.flatMap(::reloadUserInfo)
			.doOnSuccess(::applyUserInfo)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSubscribe(::onUpdateLoading)
			.doOnSuccess(::applyUserInfoLoaded)
			.doOnSuccess(::onUserInfoRefresh)
			.doOnError(::onUserInfoError)
			.doFinally(::onUpdateFinished)
			.subscribe(ApiSubscriber.create())
	}

	private fun applyUserInfoLoaded(_userInfo: UserInfoResp) {
		userInfo.value = _userInfo
		_isLoaded = true
	}

	private fun onUserInfoRefresh(userInfo: UserInfoResp?) = setDone(1)

	private fun onUserInfoError(it: Throwable) = setError(1, it)

	private fun onUpdateFinished() {
		setIdle()
	}

	private fun buildUpdateRequest(
		imageSelection: LocalMedia?,
		gender: Int?,
		nickname: String?,
		ageText: String?,
		localCityCode: String?,
		useSceneId: Int?,
		emitter: SingleEmitter<UpdateUserInfoReq>
	) {
		// Without a loaded profile there is nothing to merge the edits into, so the update fails
		// under status id 1.
		val userInfo = this.userInfo.value ?: return emitter.onError(ViewStateError(1, "数据初始化失败，请退出重试"))
		// A blank or missing path, or an upload that returns null or blank, ends with an error;
		// uploadAvatar turns exceptions into blank. The return inside let leaves the whole
		// builder.
		val avatarUrl: String? = imageSelection?.let { selection ->
			val selectedImagePath =
				(selection.compressPath ?: selection.realPath)?.takeIf { it.isNotBlank() }
				?: return emitter.onError(ViewStateError(1, "文件存在问题，请使用其它文件"))
			return@let uploadAvatar(selectedImagePath)?.takeIf { it.isNotBlank() }
				?: return emitter.onError(ViewStateError(1, "头像上传失败，请重试"))
		}
		// Only 0 and 1 are mapped; any other value or null keeps the stored sex.
		val genderInt = when (gender) {
			0 -> "0"
			1 -> "1"
			else -> null
		}
		// Each field takes the edited value if one is given, else the cached one. For example, a
		// new ageText with a null nickname sends the new birthday and keeps the old nickname.
		emitter.onSuccess(
			UpdateUserInfoReq(
				userId = userInfo.userId,
				avatarUrl = avatarUrl ?: userInfo.avatarUrl ?: "",
				birthday = ageText ?: userInfo.birthday ?: "",
				cityCode = localCityCode ?: userInfo.cityCode ?: "",
				nickname = nickname ?: userInfo.nickname,
				sex = genderInt ?: userInfo.sex,
				useScene = useSceneId ?: userInfo.useScene
			)
		)
	}

	private fun sendUpdateRequest(req: UpdateUserInfoReq): Completable {
		return accountLogic.updateUserInfo(req)
	}

	private fun reloadUserInfo(ignored: Int): Single<UserInfoResp> {
		return accountLogic.getUserInfo()
	}

	private fun applyUserInfo(userInfoResp: UserInfoResp) {
		userInfo.postValue(userInfoResp)
	}

	private fun onUpdateLoading(disposable: Disposable) {
		setProgress(1)
	}

	private fun uploadAvatar(selectionPath: String): String? {
		return try {
			OssUploader2.uploadFile(selectionPath, "avatar/" + OssUploader2.buildObjectKey(selectionPath))
		} catch (e: Exception) {
			""
		}
	}
}
