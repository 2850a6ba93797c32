/*
 * Confirms a successful order for the GoodsDetail passed in the intent. It shows the price and a
 * tip that depends on whether the item is a coupon. Tapping the title opens the coupon list for
 * coupons or the order home screen for other goods. Tapping the subtitle returns to HomeActivity.
 * Either choice closes this page.
 */
package com.pelreza.escort.ui.order.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.EventDispatcher
import app.ui.binding.ToolbarPageBinding
import com.pelreza.escort.R
import app.util.ScreenUtil
import com.pelreza.escort.entity.internet.resp.GoodsDetail
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity
import com.pelreza.escort.ui.parking.ParkingCouponListActivity

class OrderSuccessActivity : BaseActivity() {

    companion object {
        private const val KEY_GOODS_DETAIL = "KEY_GOODS_DETAIL"

        /**
         * No task flags are added. CreateOrderActivity calls this with itself as the context.
         */
        fun start(ctx: Context, goodsDetail: GoodsDetail) {
            val intent = Intent(ctx, OrderSuccessActivity::class.java)
            intent.putExtra(KEY_GOODS_DETAIL, goodsDetail)
            ctx.startActivity(intent)
        }
    }

    private val binding by lazy {
        ToolbarPageBinding.inflate(layoutInflater)
    }

    private val goodsDetail by lazy {
        // The cast is non-null, so the first access throws if the extra is missing or has another
        // type. That first access happens in onCreate.
        intent.getSerializableExtra(KEY_GOODS_DETAIL) as GoodsDetail
    }

    private fun onViewOrderClick(v: View) {
        // The same isCoupon check picks the tip text in onCreate, so the tip and the destination
        // always match.
        if (goodsDetail.isCoupon()) {
            ParkingCouponListActivity.start(this)
        } else {
            OrderHomeActivity.start(this)
        }
        finish()
    }

    private fun onHomeClick(v: View) {
        HomeActivity.start(this, 2)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Push the toolbar down below the status bar
        val toolbar = binding.toolbar
        // The cast assumes the toolbar sits directly inside a ConstraintLayout.
        val layoutParams = toolbar.layoutParams as ConstraintLayout.LayoutParams
        val statusHeight = ScreenUtil.getStatusBarHeight(this)
        // The top margin becomes exactly the status bar height, replacing any top margin from the
        // layout. The left, right and bottom margins are kept.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            statusHeight,
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        // The params are assigned back to the toolbar so the new margin is applied.
        toolbar.layoutParams = layoutParams

        binding.textLeft.text = getString(R.string.parking_order_success_prefix, goodsDetail.price)
        binding.textTitle.text = if (goodsDetail.isCoupon()) {
            getString(R.string.parking_tips_for_coupon)
        } else {
            getString(R.string.parking_tips_for_goods)
        }
        binding.textTitle.setOnClickListener { onViewOrderClick(it) }
        binding.textSubtitle.setOnClickListener { onHomeClick(it) }
    }

    override fun onPause() {
        super.onPause()
        // Page exit and enter are always reported under this fixed name, whatever the goods type.
        EventDispatcher.notifyPageExit("storePaySuccActivity")
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter("storePaySuccActivity")
    }
}
