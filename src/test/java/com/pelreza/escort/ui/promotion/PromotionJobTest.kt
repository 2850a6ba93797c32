package com.pelreza.escort.ui.promotion

import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.DualImageBinding
import com.pelreza.escort.R
import com.pelreza.escort.ui.account.AccountActivity
import com.pelreza.escort.common.widget.FloatPromotionView
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mall.MallTestSupport
import com.pelreza.escort.ui.mall.detail.GoodsDetailActivity
import com.pelreza.escort.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import promotion.PromotionViewModel
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * J54: the promotions the stand-in serves, as the home tabs show them (BasePromotionFragment's float and popup,
 * PromotionFragment's entrance icons); a tap jumps through AppRouter.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionJobTest : MallTestSupport() {

    @Before
    fun setUp() = start()

    private fun opened(): Intent = generateSequence { shadowOf(app).nextStartedActivity }.last()

    @Test
    fun tabsShowTheirPromotionsAndTapsJump() {
        val mall = home(2)
        awaitTrue("float") { mall.window.decorView.all(FloatPromotionView::class.java).isNotEmpty() }
        tap(mall.window.decorView.all(FloatPromotionView::class.java).single().findViewById<android.view.View>(R.id.iv_promotion))
        opened().let {
            assertEquals(GoodsDetailActivity::class.java.name, it.component!!.className)
            assertEquals(201, it.getIntExtra(GoodsDetailActivity.KEY_ID, -1))
        }

        val entrance = mall.supportFragmentManager.findFragmentByTag("f2")!!.childFragmentManager
            .findFragmentById(R.id.fragment_container)!!.requireView()
        awaitTrue("entrance icon") { entrance.all(AppCompatImageView::class.java).any { it.tag is PromotionResp } }
        tap(entrance.all(AppCompatImageView::class.java).single { it.tag is PromotionResp })
        opened().let {
            assertEquals(WebViewActivity::class.java.name, it.component!!.className)
            assertEquals(StubServer.shared().address + "/static/integralRule.html", it.getStringExtra("key.url"))
        }

        // the reward tab pops its promotion up; the tap opens the reward tab as its jump type says
        tap(mall.findViewById(R.id.navigation_reward))
        val reward = mall.supportFragmentManager.findFragmentByTag("f3")!!
        awaitTrue("popup") { (reward.childFragmentManager.findFragmentByTag("PromotionDialog") as? DialogFragment)?.view != null }
        val popup = reward.childFragmentManager.findFragmentByTag("PromotionDialog") as DialogFragment
        tap(DualImageBinding.bind(popup.requireView()).secondImage)
        opened().let {
            assertEquals(HomeActivity::class.java.name, it.component!!.className)
            assertEquals(3, it.getIntExtra("bundle.key.tag", 0))
        }
    }

    @Test
    fun closingTheFloatAndThePopupWithoutLoginRemovesThemForGood() {
        try {
            val mall = home(2)
            awaitTrue("float") { mall.window.decorView.all(FloatPromotionView::class.java).isNotEmpty() }
            tap(mall.window.decorView.all(FloatPromotionView::class.java).single().findViewById<android.view.View>(R.id.iv_close))
            awaitTrue("float closed") { mall.window.decorView.all(FloatPromotionView::class.java).isEmpty() }

            tap(mall.findViewById(R.id.navigation_reward))
            val reward = mall.supportFragmentManager.findFragmentByTag("f3")!!
            awaitTrue("popup") { (reward.childFragmentManager.findFragmentByTag("PromotionDialog") as? DialogFragment)?.view != null }
            tap(DualImageBinding.bind((reward.childFragmentManager.findFragmentByTag("PromotionDialog") as DialogFragment).requireView()).firstImage)
            awaitTrue("popup closed") { reward.childFragmentManager.findFragmentByTag("PromotionDialog") == null }
            // no login was asked for
            assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == AccountActivity::class.java.name })

            // the next start lists neither again
            val again = home(2)
            val promotions = ViewModelProvider(again).get(PromotionViewModel::class.java).promotions
            awaitTrue("promotions listed") { promotions.value != null }
            assertEquals(emptyList<String>(), promotions.value!!.map { it.id }.filter { it == "f1" || it == "d1" })
            assertTrue(again.window.decorView.all(FloatPromotionView::class.java).isEmpty())
        } finally {
            StubServer.shared().backend.closedPromotions.clear()
        }
    }
}
