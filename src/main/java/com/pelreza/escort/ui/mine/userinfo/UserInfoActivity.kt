/*
 * Shows and edits the user's profile: avatar, nickname, gender, birthday, region and use scene.
 * Each row click opens a picker, dialog or editor, and each choice goes to
 * viewModel.updateUserInfo. The page redraws from the userInfo LiveData and shows save progress
 * and outcome from the state LiveData. loadInitialData runs on every onStart, and page enter and
 * exit are reported to EventDispatcher in onResume and onPause. Leaving by system back or the
 * toolbar returns RESULT_OK only when the view model reports isLoaded, and onDestroy deletes the
 * image compression cache.
 */
package com.pelreza.escort.ui.mine.userinfo

import analytics.EventDispatcher
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ToolbarMenuBinding
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.CustomCityPicker
import com.pelreza.escort.common.widget.CustomDatePicker
import com.pelreza.escort.common.widget.SelectorBottomSheetDialog
import com.pelreza.escort.entity.internet.resp.account.UserInfoResp
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.mine.userinfo.dialog.UseSceneSelectorDialog
import com.pelreza.escort.ui.mine.userinfo.editor.EditorActivity
import app.core.MediaPicker
import ext.loadImageWithPlaceholders
import app.media2.FileUtil
import app.picture.PictureCompressEngine
import profile.UserInfoViewModel
import app.ui.LoadState
import app.util.DateFormatType
import app.util.DateTimeUtil
import app.util.ToastUtil

class UserInfoActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Only an Application context gets FLAG_ACTIVITY_NEW_TASK, which Android requires when
         * starting an activity from outside an activity; any other context starts the page in the
         * caller's task.
         */
        fun createIntent(Context: Context): Intent {
            return Intent(Context, UserInfoActivity::class.java).apply {
                if (Context is Application) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

    private val binding by lazy { ToolbarMenuBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this)[UserInfoViewModel::class.java] }
    /**
     * Registered during construction because the Activity Result API requires registration before
     * the activity starts; a cancelled edit yields null, which updateNickname ignores.
     */
    private val editorLauncher = registerForActivityResult(EditorResultContract()) { nickname ->
        updateNickname(nickname)
    }

    /**
     * The returned string also serves as the page name in every EventDispatcher call in this
     * class.
     */
    override fun getToolbarTitle(): String = "myInfoActivity"

    /**
     * Built on the first click of the region row and reused afterwards; the chosen city is sent as
     * localCityCode.
     */
    private val cityPicker by lazy {
        CustomCityPicker(this) { city ->
            viewModel.updateUserInfo(localCityCode = city)
        }
    }

    private val datePicker by lazy {
        CustomDatePicker(this) { date ->
            // date 是 Date 类型，以毫秒时间戳字符串传给后台
            viewModel.updateUserInfo(ageText = date.time.toString())
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupListeners()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Called on every onStart, not once in onCreate, so it runs again whenever the page
        // becomes visible, including after returning from the editor or the media picker.
        viewModel.loadInitialData()
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    /**
     * 处理返回按钮（返回上一页）
     */
    private fun exitFromBack() {
        finishWithResult()
    }

    /**
     * 结束Activity，若 viewModel.isLoaded 为 true 则返回RESULT_OK
     */
    fun finishWithResult() {
        // When isLoaded is false, no result is set here, so the caller gets the default
        // RESULT_CANCELED unless a result was set earlier.
        if (viewModel.isLoaded) setResult(RESULT_OK)
        finish()
    }

    private fun observeViewModel() {
        // 监听保存状态
        viewModel.state.observe(this, ::handleSaveState)
        // 监听页面显示数据
        viewModel.userInfo.observe(this, ::bindUserInfo)
    }

    // 处理保存更新状态
    private fun handleSaveState(state: LoadState) {
        // Every state emission triggers one of the two calls: apply while a save is in progress,
        // reset otherwise.
        if (state.isProgress) applyImmersionBar() else resetImmersionBar()

        // 如果是保存成功
        if (state is LoadState.Done && state.code == 1) {
            ToastUtil.showText("修改成功")
        }

        if (state is LoadState.Failure) {
            if (state.code == 1) {
                ToastUtil.showText(state.error?.message ?: "修改失败")
            }
        }
    }

    // 绑定UI数据
    private fun bindUserInfo(resp: UserInfoResp?) {
        // A null emission leaves the previously bound labels unchanged.
        if (resp == null) return
        // Sex is stored as a string: "0" shows 女, "1" shows 男, and anything else clears the label.
        binding.labelFour.text = when (resp.sex) {
            "0" -> "女"
            "1" -> "男"
            else -> ""
        }
        binding.labelTwo.text = resp.cityCode
        binding.labelThree.text = resp.nickname
        // A null or blank avatarUrl falls back to the default header drawable, so an empty string
        // never reaches the loader as a URL.
        binding.ivAvatar.loadImageWithPlaceholders(
            resp.avatarUrl?.ifBlank { null } ?: R.drawable.ic_defult_header_img
        )
        // birthday is a millisecond timestamp string; a null value (through !!) or non-numeric
        // text such as "abc" throws, and the catch leaves the label empty.
        binding.labelOne.text = try {
            DateTimeUtil.formatDate(
                resp.birthday!!.toLong(), DateFormatType.YYYY_MM_DD_MIDDLE_LINE
            )
        } catch (e: Exception) {
            ""
        }

        // If useSceneList has no value yet or holds no item with a matching id, the label is left
        // empty.
        binding.labelFive.text = viewModel.useSceneList.value?.find { it.id == resp.useScene }?.name ?: ""
    }


    private fun setupListeners() {
        // 使用回退事件分发
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitFromBack()
            }
        })
        // Toolbar
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        // 头像
        binding.rowOne.setOnClickListener(this)
        // 昵称
        binding.rowFour.setOnClickListener(this)
        // 性别
        binding.rowFive.setOnClickListener(this)
        // 出生日期
        binding.rowTwo.setOnClickListener(this)
        // 地区
        binding.rowThree.setOnClickListener(this)
        // 使用场景
        binding.rowSix.setOnClickListener(this)
    }

    private fun onNavigationClick(view: View) {
        // 关闭页面
        finishWithResult()
    }

    private fun pickAvatar() {
        // Exactly one image is requested; a null or empty result list sends no update.
        MediaPicker.create(this).selectImages(minSelectNum = 1, maxSelectNum = 1) {
            val local = it?.firstOrNull()
            if (local != null) {
                viewModel.updateUserInfo(imageSelection = local)
            }
        }
    }

    // 更新昵称
    private fun updateNickname(nickname: String?) {
        if (nickname != null) viewModel.updateUserInfo(nickname = nickname)
    }

    // 性别选择框
    private val genders = arrayListOf("男", "女")
    private fun showSexSelector() {
        val sex = viewModel.userInfo.value?.sex
        // Maps the stored sex to an index in genders: "0" gives 1 (女), "1" gives 0 (男), and any
        // other value gives -1.
        val selectIndex = when (sex) {
            "0" -> 1
            "1" -> 0
            else -> -1
        }

        val model = SelectorBottomSheetDialog.SelectorDialogModel("选择性别", genders, selectIndex)
        SelectorBottomSheetDialog.show(supportFragmentManager, model) {
            // Maps the picked index back to the numeric gender: index 0 (男) sends 1, index 1 (女)
            // sends 0, and any other index sends nothing.
            when (it) {
                0 -> {
                    viewModel.updateUserInfo(gender = 1)
                }

                1 -> {
                    viewModel.updateUserInfo(gender = 0)
                }
            }
        }
    }

    // 处理视图点击
    override fun onClick(v: View?) {
        // v is compared with each row view in turn, so a click from any view not listed here does
        // nothing.
        when (v) {
            binding.rowOne -> {
                // 上传头像
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(41), page = getToolbarTitle())
                pickAvatar()
            }

            binding.rowFour -> {
                // 昵称
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(42), page = getToolbarTitle())
                // The editor opens with the current nickname, or "" when no profile has loaded,
                // and a maxLength of 10; the result comes back through editorLauncher.
                editorLauncher.launch(
                    EditorActivity.EditorModel(
                        toolbarTitle = "个人信息",
                        maxLength = 10,
                        hintStr = "请输入昵称",
                        inputStr = viewModel.userInfo.value?.nickname ?: ""
                    )
                )
            }

            binding.rowTwo -> {
                // 出生日期
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(44), page = getToolbarTitle())
                val timestamp = viewModel.userInfo.value?.birthday

                // A missing or non-numeric birthday gives null, and that null is passed to the
                // picker unchanged.
                datePicker.show(timestamp?.toLongOrNull())
            }

            binding.rowThree -> {
                // 地区
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(45), page = getToolbarTitle())
                // The current cityCode, which may be null, is passed to the picker as its starting
                // value.
                cityPicker.show(viewModel.userInfo.value?.cityCode)
            }

            binding.rowFive -> {
                // 性别
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(43), page = getToolbarTitle())
                showSexSelector()
            }

            binding.rowSix -> {
                // 使用场景
                UseSceneSelectorDialog.show(supportFragmentManager)
            }
        }
    }

    override fun onDestroy() {
        // 删除压缩上传后的头像缓存
        FileUtil.deleteRecursive(PictureCompressEngine.getCacheDirPath())
        super.onDestroy()
    }
}
