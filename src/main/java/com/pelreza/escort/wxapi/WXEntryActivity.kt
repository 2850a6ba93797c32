/*
 * Hands every intent this activity receives to WeChatAgent.handleIntent2, with the activity itself
 * as the event handler. Requests and responses then go on to WeChatAgent.onReq and onResp. The
 * activity finishes after a response, after a new intent, or in onResume when handleIntent2
 * returns false.
 */
package com.pelreza.escort.wxapi

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.wechat.WeChatAgent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        WeChatAgent.handleIntent2(data, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that later reads of intent see it rather than the launch
        // intent.
        setIntent(intent)
        WeChatAgent.handleIntent2(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
        WeChatAgent.onReq(req)
    }

    override fun onResp(resp: BaseResp?) {
        WeChatAgent.onResp(resp)
        finish()
    }

    override fun onResume() {
        super.onResume()
        try {
            // A false result means the intent was not handled, so the activity closes; exceptions
            // are only printed, which leaves it open.
            if (!WeChatAgent.handleIntent2(intent, this)) {
                Log.d("TAG", "参数不合法，未被SDK处理，退出")
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
