/*
 * Shows the account security screen, where the toolbar text follows the current account's phone
 * number in masked form. Tapping the right group logs an event and opens AccountActivity. Page
 * enter and exit events are sent on resume and pause under the fixed key from getToolbarTitle.
 */
package com.pelreza.escort.ui.mine.setting.security

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.EventDispatcher
import app.ui.binding.ToolbarLayoutBinding
import com.pelreza.escort.entity.local.AccountEntity
import com.pelreza.escort.ui.account.AccountActivity
import com.pelreza.escort.ui.base.BaseActivity
import app.state.AccountLiveData

class AccountSecurityActivity : BaseActivity() {
    companion object Navigator {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSecurityActivity::class.java))
        }
    }
    private val binding by lazy {
        ToolbarLayoutBinding.inflate(layoutInflater)
    }
    private fun onBackClick(view: View) {
        finish()
    }
    private fun onPhoneChanged(entity: AccountEntity?) {
        // A null entity or phone shows an empty text.
        binding.actionTitle.setText(maskPhone(entity?.phone))
    }
    private fun onAccountClick(view: View) {
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(7), page = getToolbarTitle())
        AccountActivity.start(this, true)
    }
    // Keeps characters 1-3 and 8-11 with "****" between them; null or shorter input gives ""
    fun maskPhone(phone: String?): String {
        var masked = ""
        try {
            // For example, "12345678901" becomes "123****8901"; characters past the eleventh are
            // dropped, and any exception leaves masked empty.
            masked = phone!!.substring(0, 3) + "****" + phone.substring(7, 11)
        } catch (e: Exception) {
        }
        return masked
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.actionToolbar.setNavigationOnClickListener(::onBackClick)
        AccountLiveData.observe(this, ::onPhoneChanged)
        binding.rightGroup.setOnClickListener(::onAccountClick)
    }
    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }
    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }
    /**
     * This constant is also the page name sent with the analytics events.
     */
    override fun getToolbarTitle(): String = "toolUserSafe"
}
