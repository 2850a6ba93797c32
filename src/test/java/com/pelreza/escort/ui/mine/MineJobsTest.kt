package com.pelreza.escort.ui.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import app.media2.FileUtil
import app.state.AccountLiveData
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.zip.ZipInputStream
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import media.picker.FeedbackViewModel
import app.api.AccountRepository
import app.ui.binding.TextGridBinding
import app.util.resetToastQueue
import com.google.android.material.appbar.MaterialToolbar
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.SelectorBottomSheetDialog
import com.pelreza.escort.ui.account.AccountTestSupport
import com.pelreza.escort.ui.mine.feedback.FeedbackActivity
import com.pelreza.escort.ui.mine.manual.detail.ManualDetailActivity
import com.pelreza.escort.ui.mine.manual.home.ManualHomeActivity
import com.pelreza.escort.ui.mine.setting.permission.PermissionSettingActivity
import com.pelreza.escort.ui.mine.manual.list.ManualListActivity
import com.pelreza.escort.ui.mine.userinfo.UserInfoActivity
import com.pelreza.escort.ui.mine.userinfo.editor.EditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubBackend

/** J28 (permission settings), J30, J35, J36: the mine pages against the stand-in server, as a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest : AccountTestSupport() {

    @Before
    fun setUp() {
        start()
        resetToastQueue()
    }

    private fun login(phone: String) {
        val repository = AccountRepository()
        repository.sendSmsCode(phone, StubBackend.SMS_LOGIN).await()
        repository.loginWithSms(phone, backend.lastSmsCode(phone)!!).await()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun EditorActivity.confirm() {
        findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.complete, 0)
        idle()
    }

    @Test
    fun nicknameEditedOnTheProfileIsSavedOnTheServer() {
        login("13800000301")
        val before = AccountRepository().getUserInfo().await().nickname
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, UserInfoActivity.createIntent(app)).setup().get()
        awaitTrue("profile shown") { profile.text(R.id.tv_nick_name) == before }

        tap(profile.findViewById(R.id.ll_name))
        val editorIntent = shadowOf(profile).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EditorActivity::class.java, editorIntent.intent).setup().get()
        assertEquals(before, editor.findViewById<AppCompatEditText>(R.id.et_input).text.toString())
        editor.type(R.id.et_input, "  夜行司机 ")
        editor.confirm()
        assertTrue(editor.isFinishing)
        shadowOf(profile).receiveResult(editorIntent.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        awaitTrue("saved on the server") { AccountRepository().getUserInfo().await().nickname == "夜行司机" }
        awaitTrue("profile shows it") { profile.text(R.id.tv_nick_name) == "夜行司机" }
    }

    @Test
    fun genderAndUseSceneChosenOnTheProfileAreSaved() {
        login("13800000302")
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, UserInfoActivity.createIntent(app)).setup().get()
        awaitTrue("profile shown") { profile.text(R.id.tv_sex) == "女" }

        tap(profile.findViewById(R.id.ll_sex))
        val selector = profile.supportFragmentManager.findFragmentByTag(SelectorBottomSheetDialog.TAG) as SelectorBottomSheetDialog
        val sheet = selector.requireView()
        sheet.findViewById<RadioGroup>(R.id.radio_group).check(0)
        tap(sheet.findViewById(R.id.btn_confirm))

        awaitTrue("saved on the server") { AccountRepository().getUserInfo().await().sex == "1" }
        awaitTrue("profile shows it") { profile.text(R.id.tv_sex) == "男" }

        // the use scene: the dialog lists the server's scenes as tags; the tapped one is saved and shown
        tap(profile.findViewById(R.id.ll_use_scene))
        val scenes = profile.supportFragmentManager.findFragmentByTag("UseSceneSelectorDialog")!!.requireView()
        val grid = TextGridBinding.bind(scenes).gridContainer
        awaitTrue("scenes listed") { grid.childCount > 1 }
        tap(grid.children.first { (it as TextView).text == "网约车" })
        awaitTrue("scene saved") { AccountRepository().getUserInfo().await().useScene == 2 }
        awaitTrue("profile shows the scene") { profile.text(R.id.tv_use_scene) == "网约车" }
    }

    /** A wheel turned by the user: the value changes and the wheel's listener hears of it. */
    private fun NumberPicker.turnTo(index: Int) {
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(this, index, true)
        idle()
    }

    @Test
    fun regionPickedOnTheProfileIsSaved() {
        login("13800000303")
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java, UserInfoActivity.createIntent(app)).setup().get()
        awaitTrue("profile shown") { profile.text(R.id.tv_sex) == "女" }

        // the picker lists area.json's provinces, their cities and districts on three linked wheels
        tap(profile.findViewById(R.id.ll_city))
        val picker = ShadowDialog.getLatestDialog()
        val (province, city, district) = picker.findViewById<ViewGroup>(R.id.optionspicker).children.filterIsInstance<NumberPicker>().toList()
        assertEquals(listOf("广东省", "浙江省", "江苏省"), province.displayedValues.toList())
        province.turnTo(1)
        assertEquals(listOf("杭州市", "宁波市"), city.displayedValues.toList())
        assertEquals("滨江区", district.displayedValues[2])
        district.turnTo(2)
        tap(picker.findViewById(R.id.tv_confirm))
        assertFalse(picker.isShowing)

        awaitTrue("saved on the server") { AccountRepository().getUserInfo().await().cityCode == "浙江省杭州市滨江区" }
        awaitTrue("profile shows it") { profile.text(R.id.tv_city) == "浙江省杭州市滨江区" }
    }

    @Test
    fun editorRefusesAnEmptyNickname() {
        val intent = EditorActivity.createIntent(app, EditorActivity.EditorModel("个人信息", 10, "请输入昵称", "行者"))
        val editor = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        assertEquals("2/10", editor.text(R.id.tv_input_counter))
        editor.type(R.id.et_input, "   ")
        editor.confirm()
        awaitTrue("refused") { ShadowToast.getTextOfLatestToast()?.toString() == "请输入内容" }
        assertFalse(editor.isFinishing)
    }

    @Test
    fun editorKeepsASpaceTypedBetweenTwoWords() {
        val intent = EditorActivity.createIntent(app, EditorActivity.EditorModel("个人信息", 10, "请输入昵称", ""))
        val editor = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        val input = editor.findViewById<AppCompatEditText>(R.id.et_input)
        // typed key by key, each at the cursor
        "夜行 司机".forEach { input.text!!.insert(input.selectionStart, it.toString()); idle() }
        assertEquals("夜行 司机", input.text.toString())
    }

    @Test
    fun feedbackIsSubmittedAndStoredOnTheServer() {
        login("13800000361")
        // the app's log, which the feedback sends along zipped
        File(File(FileUtil.logDirPath).apply { mkdirs() }, "escort_0361.log").writeText("录像中断 0361")
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.type(R.id.ed_contact, "13800000361")
        feedback.type(R.id.et_content, "录像偶尔中断")
        tap(feedback.findViewById(R.id.btn_submit))

        awaitTrue("submitted") { feedback.isFinishing }
        val stored = backend.feedbackList().last()
        assertEquals("录像偶尔中断", stored.get("feedback").asString)
        assertEquals("13800000361", stored.get("contactDetail").asString)
        // the zipped log comes back from the address the server keeps
        awaitTrue("log reported") { backend.logReportList().any { it.get("logUrl").asString.contains("_${AccountLiveData.value!!.userId}_") } }
        val logUrl = backend.logReportList().last { it.get("logUrl").asString.contains("_${AccountLiveData.value!!.userId}_") }.get("logUrl").asString
        val kept = OkHttpClient().newCall(Request.Builder().url(logUrl).build()).execute()
        assertEquals(200, kept.code)
        val entries = ZipInputStream(kept.body!!.byteStream()).use { zip ->
            generateSequence { zip.nextEntry }.associate { it.name.substringAfterLast('/') to zip.readBytes().toString(Charsets.UTF_8) }
        }
        assertEquals("录像中断 0361", entries["escort_0361.log"])
    }

    @Test
    fun emptyFeedbackIsRefusedWithoutARequest() {
        val before = backend.feedbackList().size
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.type(R.id.et_content, "  ")
        tap(feedback.findViewById(R.id.btn_submit))
        awaitTrue("refused") { ShadowToast.getTextOfLatestToast()?.toString() == "内容不可为空" }
        assertFalse(feedback.isFinishing)
        assertEquals(before, backend.feedbackList().size)
    }

    @Test
    fun aThirdScreenshotTakesThePlaceOfTheAddTileAndADeleteBringsItBack() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val list = feedback.findViewById<RecyclerView>(R.id.rv_img)
        val adapter = list.adapter!!
        // the cells the list is told of must stay the cells the adapter has
        var told = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        fun shot(n: Long) = LocalMedia().apply { id = n; path = "/shots/$n.jpg"; realPath = path; compressPath = path }
        // what the picker hands back
        val form = ViewModelProvider(feedback)[FeedbackViewModel::class.java]
        form.updateForm(list = listOf(shot(1), shot(2)))
        form.updateForm(list = listOf(shot(1), shot(2), shot(3)))
        idle()
        assertEquals(3, adapter.itemCount)
        assertEquals(adapter.itemCount, told)
        fun deletable(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.btn_delete).visibility == View.VISIBLE
        assertTrue((0..2).all(::deletable))

        tap(list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById(R.id.btn_delete))
        idle()
        assertEquals(adapter.itemCount, told)
        assertFalse(deletable(2))
    }

    @Test
    fun manualCategoryDeepLinkListsItsArticlesAndOpensOne() {
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("escort://manual/list?id=1&title=录像"))
            .setClass(app, ManualListActivity::class.java)
        val list = Robolectric.buildActivity(ManualListActivity::class.java, link).setup().get()
        assertEquals("录像", list.findViewById<MaterialToolbar>(R.id.toolbar).title.toString())
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        awaitTrue("the category's article listed") { rows.adapter?.itemCount == 1 }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val reads = backend.manualReadCount(2)

        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(ManualDetailActivity::class.java.name, opened.component?.className)
        Robolectric.buildActivity(ManualDetailActivity::class.java, opened).setup()
        awaitTrue("article read") { backend.manualReadCount(2) == reads + 1 }
    }

    @Test
    fun manualLinkWithoutAnIdLoadsNothing() {
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("escort://manual/list?title=x"))
            .setClass(app, ManualListActivity::class.java)
        val list = Robolectric.buildActivity(ManualListActivity::class.java, link).setup().get()
        idle()
        assertEquals(0, list.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount)
        assertEquals("x", list.findViewById<MaterialToolbar>(R.id.toolbar).title.toString())
    }

    @Test
    fun manualArticleWithACssColourReachesThePageWhole() {
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("escort://manual/detail?id=3"))
            .setClass(app, ManualDetailActivity::class.java)
        val detail = Robolectric.buildActivity(ManualDetailActivity::class.java, link).setup().get()
        fun android.view.View.web(): android.webkit.WebView? = this as? android.webkit.WebView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.web() }
        val web = shadowOf(detail.window.decorView.web()!!)
        awaitTrue("article loaded") { web.lastLoadDataWithBaseURL != null || web.lastLoadData != null }
        // what the web view shows: text given to loadData is read as a URL, cut at '#' and %-decoded
        val page = web.lastLoadDataWithBaseURL?.data ?: android.net.Uri.decode(web.lastLoadData.data.substringBefore('#'))
        assertEquals("<p style=\"color:#333;width:100%\">开启导航后录像在后台继续。</p>", page)
    }

    @Test
    fun manualHomeShowsCategoriesAndHotArticlesAndOpensACategory() {
        val home = Robolectric.buildActivity(ManualHomeActivity::class.java).setup().get()
        val categories = home.findViewById<RecyclerView>(R.id.rv_category)
        val hot = home.findViewById<RecyclerView>(R.id.rv_hot)
        awaitTrue("categories") { categories.adapter?.itemCount == 2 }
        awaitTrue("hot articles") { hot.adapter?.itemCount == 1 }
        categories.measure(0, 0); categories.layout(0, 0, 1080, 600)

        tap(categories.findViewHolderForAdapterPosition(1)!!.itemView)
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ManualListActivity::class.java.name, opened.component?.className)
        val list = Robolectric.buildActivity(ManualListActivity::class.java, opened).setup().get()
        assertEquals("导航", list.findViewById<MaterialToolbar>(R.id.toolbar).title.toString())
        awaitTrue("that category's article") { list.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 1 }
    }

    @Test
    fun permissionSettingsShowEachPermissionsStateAndTheCameraRowAsks() {
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(PermissionSettingActivity::class.java).setup().get()
        val granted = app.getString(R.string.permission_status_enabled)
        val missing = app.getString(R.string.permission_status_disabled)
        assertEquals(granted, screen.text(R.id.btn_mic_request))
        assertEquals(missing, screen.text(R.id.btn_camera_request))
        assertTrue(screen.findViewById<TextView>(R.id.btn_camera_request).isEnabled)
        assertFalse(screen.findViewById<TextView>(R.id.btn_mic_request).isEnabled)
    }
}
