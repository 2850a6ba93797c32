package app.filechooser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.context.AppContextHolder
import androidx.fragment.app.FragmentActivity
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J52 file chooser: a page's file input opens the system chooser for its type, and the page is answered once.
 * (A picked file is read back through the system WebView's statics, which this host does not have.)
 */
@RunWith(RobolectricTestRunner::class)
class GenericFileChooserHelperTest {

    @Before
    fun injectContext() {
        // as the Application does on start
        AppContextHolder.setAppContext(ApplicationProvider.getApplicationContext())
    }

    private class Params(private val types: Array<String>) : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = types
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent(): Intent? = null
    }

    private fun open(types: Array<String>, received: MutableList<Array<Uri>?>): Pair<FragmentActivity, Intent> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        val helper = GenericFileChooserHelper(fragment)
        activity.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        val params = Params(types)
        assertTrue(helper.accepts(params))
        assertTrue(helper.onShowFileChooser(ValueCallback { received += it }, params))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        assertEquals("请选择需要上传的文件", started.intent.getCharSequenceExtra(Intent.EXTRA_TITLE))
        return activity to started.intent
    }

    @Test
    fun fileInputOpensTheChooserForItsTypeAndACancelAnswersNullOnce() {
        val received = mutableListOf<Array<Uri>?>()
        val (activity, chooser) = open(arrayOf("application/pdf"), received)
        val target = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, target.action)
        assertEquals("application/pdf", target.type)
        assertTrue(target.hasCategory(Intent.CATEGORY_OPENABLE))
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        assertEquals(1, received.size)
        assertNull(received.single())

        // a page input with no accept type gets every file type
        val received2 = mutableListOf<Array<Uri>?>()
        val (activity2, chooser2) = open(emptyArray(), received2)
        assertEquals("*/*", chooser2.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        shadowOf(activity2).receiveResult(chooser2, Activity.RESULT_CANCELED, null)
        assertNull(received2.single())
    }

    @Test
    fun aFileInputWithoutAcceptAttributeOpensTheChooserForEveryType() {
        // a page input with no accept attribute hands over one empty type
        val received = mutableListOf<Array<Uri>?>()
        val (activity, chooser) = open(arrayOf(""), received)
        assertEquals("*/*", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        assertNull(received.single())
    }
}
