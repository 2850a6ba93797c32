package app.wechat

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A share's answer from WeChat reaches the page that asked for it once: ERR_OK as done, anything else as cancelled. */
@RunWith(RobolectricTestRunner::class)
class WeChatAgentTest {
    private val results = mutableListOf<String>()
    private val callback = object : WeChatAgent.WeChatCallback {
        override fun onShareDone() {
            results += "done"
        }

        override fun onCancel() {
            results += "cancel"
        }
    }

    private fun shareResp(code: Int) = SendMessageToWX.Resp().apply { errCode = code }

    @Test
    fun shareResultGoesToTheRegisteredCallbackOnce() {
        WeChatAgent.setCallback(callback)
        WeChatAgent.onResp(shareResp(BaseResp.ErrCode.ERR_OK))
        // a second answer finds no callback
        WeChatAgent.onResp(shareResp(BaseResp.ErrCode.ERR_OK))
        WeChatAgent.setCallback(callback)
        WeChatAgent.onResp(shareResp(BaseResp.ErrCode.ERR_USER_CANCEL))
        assertEquals(listOf("done", "cancel"), results)
    }
}
