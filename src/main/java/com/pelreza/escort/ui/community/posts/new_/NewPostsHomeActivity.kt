/*
 * Hosts the post-publishing screen: a toolbar with a submit action, and two radio buttons that
 * switch between an image selector and a video selector in one shared container. Clicks go to
 * PublishPostViewModel through switchTab and submitPost, and the activity reacts only through its
 * LiveData observers. The tabId observer swaps the fragment and records it in mTopFragment. The
 * state observer drives the immersion bar and shows a success toast or an error toast, and it
 * finishes the screen with RESULT_OK on success. Permission results are forwarded to the current
 * selector fragment, and a denial offers a shortcut to vendor-specific or standard app settings.
 */
package com.pelreza.escort.ui.community.posts.new_

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.pelreza.escort.R
import com.pelreza.escort.ui.permission.PermissionHomeFragment
import app.ui.binding.RadioFragmentBinding
import app.media2.FileUtil
import app.picture.PictureCompressEngine
import app.util.Manufacturer
import app.util.ToastUtil
import app.media3.PublishPostViewModel
import app.ui.LoadState

class NewPostsHomeActivity : com.pelreza.escort.ui.base.BaseActivity(),
    android.view.View.OnClickListener, PermissionHomeFragment.PermissionCallback {
    private val binding: RadioFragmentBinding by lazy {
        RadioFragmentBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to this activity, so fragments that call ViewModelProvider(requireActivity()) share
     * this same instance and its draft.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(PublishPostViewModel::class.java) }

    companion object {
        fun createIntent(context: android.content.Context) =
            android.content.Intent(context, NewPostsHomeActivity::class.java)

        /**
         * Starting an activity from an Application context requires FLAG_ACTIVITY_NEW_TASK because
         * there is no calling task, while an Activity context starts it in the caller's task.
         */
        fun start(ctx: android.content.Context) {
            val intent = createIntent(ctx)
            if (ctx is android.app.Application) {
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
    }

    /**
     * Driven by viewModel.tabId: 1 shows the image selector, 2 shows the video selector, and any
     * other value or null does nothing. Checking the radio here keeps the buttons in sync when the
     * tab changes from the view model rather than from a click. replace() drops the previous
     * selector, and mTopFragment points to the one just created.
     */
    private fun onSelectorChanged(it: Int?) {
        when (it) {
            1 -> {
                binding.radioGroup.check(R.id.rb_text_img)
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_container,
                        ImageSelectorFragment.create().also {
                            mTopFragment = it
                        },
                        "NewPostsHomeActivity"
                    ).commit()
            }
            2 -> {
                binding.radioGroup.check(R.id.rb_video)
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_container,
                        VideoSelectorFragment.create().also {
                            mTopFragment = it
                        },
                        "NewPostsHomeActivity"
                    ).commit()
            }
        }
    }
    /**
     * The immersion bar is applied only while a progress value equals PROGRESS_SUBMIT or
     * PROGRESS_VIDEO; every other progress value and every non-progress state resets it.
     */
    private fun onUploadStateChanged(state: LoadState)= when {
        state is LoadState.Progress -> {
            if (state.percent == PublishPostViewModel.PROGRESS_SUBMIT || state.percent == PublishPostViewModel.PROGRESS_VIDEO) {
                applyImmersionBar()
            } else {
                resetImmersionBar()
            }
        }
        else -> {
            resetImmersionBar()
        }
    }.also {
        // Only a Done whose code equals PROGRESS_SUBMIT closes the screen with RESULT_OK; a Done
        // with any other code leaves it open.
        if (state is LoadState.Done && state.code == PublishPostViewModel.PROGRESS_SUBMIT) {
            ToastUtil.showText("发布成功")
            setResult(android.app.Activity.RESULT_OK)
            finish()
        }
        if (state is LoadState.Failure) {
            val error = state.error
            // A failure whose error is not a ViewStateError produces no toast.
            if (error is com.pelreza.escort.ui.base.ViewStateError) {
                ToastUtil.showText(error.msg)
            }
        }
    }
    /**
     * Assigned only in onSelectorChanged, and read by onPermissionsResult, so tabId must have
     * emitted 1 or 2 before a permission result arrives.
     */
    private lateinit var mTopFragment: Fragment

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        toolbar.inflateMenu(R.menu.model_posts_publish_menu)
        toolbar.setNavigationOnClickListener(::onNavigateBack)
        toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        binding.firstRadio.setOnClickListener(this)
        binding.secondRadio.setOnClickListener(this)
    }

    /**
     * Clicks do not switch fragments directly; they update the view model, and its tabId observer
     * performs the switch.
     */
    override fun onClick(v: android.view.View?) {
        when (v?.id) {
            R.id.rb_text_img -> {
                viewModel.switchTab(1)
            }
            R.id.rb_video -> {
                viewModel.switchTab(2)
            }
        }
    }

    private fun onNavigateBack(v: android.view.View?) {
        finish()
    }

    /**
     * Returns true only for the submit item, so the toolbar treats that item as handled; the
     * outcome arrives later through state.
     */
    private fun onMenuItemClick(item: android.view.MenuItem): Boolean {
        var res = false
        if (item.itemId == R.id.submit) {
            viewModel.submitPost()
            res = true
        }
        return res
    }

    private fun observeViewModel() {
        viewModel.tabId.observe(this, ::onSelectorChanged)
        viewModel.state.observe(this, ::onUploadStateChanged)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        observeViewModel()
    }

    override fun onDestroy() {
        // Runs before super, so the compression cache directory is removed whenever this screen is
        // destroyed, including after a successful publish.
        FileUtil.deleteRecursive(PictureCompressEngine.getCacheDirPath())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Tags are requested only when the current list is null or empty, so resuming the screen
        // does not reload a list that is already present.
        viewModel.tags.value?.takeIf {
            it.isNotEmpty()
        } ?: viewModel.loadTags()
    }

    /**
     * The current selector fragment receives the result first, and then the permission fragment is
     * removed; only a non-empty denied list shows the snackbar with a settings action.
     */
    override fun onPermissionsResult(deniedList: List<Int>) {
        (mTopFragment as? PermissionHomeFragment.PermissionCallback)
            ?.onPermissionsResult(deniedList)
        PermissionHomeFragment.detach(supportFragmentManager)
        if (deniedList.isNotEmpty()) {
            Snackbar.make(
                findViewById(android.R.id.content),
                "获取权限失败，请到设置页面授予权限",
                Snackbar.LENGTH_SHORT
            ).setAction(R.string.think_photo_go_setting, ::onSettingsButtonClick).show()
        }
    }

    private fun onSettingsButtonClick(v: android.view.View) {
        openAppSettings(this)
    }

    /**
     * Attaches the permission fragment into secondContainer, and that fragment reports back
     * through onPermissionsResult.
     */
    fun requestPermissions() {
        PermissionHomeFragment.attach(
            supportFragmentManager,
            binding.secondContainer.id,
            listOf(8)
        )
    }

    /**
     * 尝试打开指定应用的详情设置界面
     */
    fun openAppSettings(activity: android.app.Activity) {
        // Standard app details screen for this package, used as the fallback in every branch
        // below.
        val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = android.net.Uri.parse("package:" + activity.packageName)
        val settingsIntent = when (Manufacturer.detect()) {
            Manufacturer.MI, Manufacturer.REDMI -> {
                val miuiIntent = android.content.Intent("miui.intent.action.APP_PERM_EDITOR")
                miuiIntent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                miuiIntent.putExtra("extra_pkgname", activity.packageName)
                miuiIntent
            }
            Manufacturer.MEIZU -> {
                val meizuIntent = android.content.Intent("com.meizu.safe.security.SHOW_APPSEC")
                meizuIntent.addCategory(android.content.Intent.CATEGORY_DEFAULT)
                meizuIntent.putExtra("packageName", activity.packageName)
                meizuIntent
            }
            else -> intent
        }
        // If the chosen settings screen cannot be started, the standard details screen is tried;
        // if that also fails, a toast asks the user to open settings by hand.
        try {
            activity.startActivity(settingsIntent)
        } catch (e: Exception) {
            try {
                activity.startActivity(intent)
            } catch (e1: Exception) {
                ToastUtil.showText("请手动进入设置页面给app进行授权")
            }
        }

    }
}
