/*
 * Shows the end of an order flow, with two choices: open the order home screen or go back. The int
 * order type from the intent picks the back label. Type 1 also reports page enter and exit as
 * "petrolPayActivity"; other types send no page events.
 */
package com.pelreza.escort.ui.order.result

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.EventDispatcher
import app.ui.binding.ToolbarLayoutBinding2
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity

class OrderResultActivity : BaseActivity() {

    companion object {
        private const val ORDER_TYPE = "order.type"

        /**
         * Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, so that
         * case adds it together with CLEAR_TOP. Activity callers get neither flag.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, OrderResultActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            intent.putExtra(ORDER_TYPE, type)
            context.startActivity(intent)
        }
    }

    private val binding by lazy {
        ToolbarLayoutBinding2.inflate(layoutInflater)
    }

    private val orderType by lazy {
        // The default of 0 applies when the extra is absent, and any value other than 1 gets the
        // generic label.
        intent.getIntExtra(ORDER_TYPE, 0)
    }

    private fun onOrderHomeClick(v: View) {
        // The arguments 2 and 1 are passed through to OrderHomeActivity as they stand. The result
        // page then closes.
        OrderHomeActivity.start(this, 2, 1)
        finish()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun initListeners() {
        binding.titleText.setOnClickListener { onOrderHomeClick(it) }
        binding.subtitleText.setOnClickListener { onBackClick(it) }
    }

    private fun updateTitle() {
        val text = if (orderType == 1) "返回油站列表" else "返回列表"
        binding.subtitleText.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        updateTitle()
        initListeners()
    }

    override fun onPause() {
        super.onPause()
        if (orderType == 1) {
            EventDispatcher.notifyPageExit("petrolPayActivity")
        }
    }

    override fun onResume() {
        super.onResume()
        if (orderType == 1) {
            EventDispatcher.notifyPageEnter("petrolPayActivity")
        }
    }
}
