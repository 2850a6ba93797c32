package com.pelreza.escort.ui.mine.home.inviter

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.AccountRepository
import app.api.ApiRepository
import app.state.AccountLiveData
import app.ui.LoadState
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.InviterInfoResp
import com.pelreza.escort.ui.account.AccountTestSupport
import invite.ui.InviteViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubBackend

/**
 * J34: the inviter dialog as the mine tab shows it (a child of the tab's fragment, sharing its
 * InviteViewModel); the tab itself is kept out of the build until its other screens compile.
 */
@RunWith(RobolectricTestRunner::class)
class InviterDialogTest : AccountTestSupport() {

    @Before
    fun setUp() = start()

    private fun login(phone: String): String {
        val repository = AccountRepository()
        repository.sendSmsCode(phone, StubBackend.SMS_LOGIN).await()
        repository.loginWithSms(phone, backend.lastSmsCode(phone)!!).await()
        return repository.getUserInfo().await().userId
    }

    @Test
    fun aWrongCodeIsRefusedAndTheInvitersCodeBindsAndShowsThem() {
        val inviterId = login("13800000341")
        val inviterName = AccountRepository().getUserInfo().await().nickname
        AccountLiveData.clearAccount()
        login("13800000342")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = Fragment()
        host.supportFragmentManager.beginTransaction().add(tab, "tab").commitNow()
        val viewModel = ViewModelProvider(tab)[InviteViewModel::class.java]
        val states = mutableListOf<LoadState>()
        viewModel.state.observeForever { states += it }
        InviterDialog.show(tab.childFragmentManager)
        idle()
        val dialog = tab.childFragmentManager.findFragmentByTag("InvitationDialog") as InviterDialog
        val view = dialog.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cl_submit).visibility)

        view.findViewById<TextView>(R.id.ed_input).text = "EC0000"
        idle()
        tap(view.findViewById(R.id.btn_bind))
        awaitTrue("refused") { states.any { it is LoadState.Failure } }
        assertEquals(InviterInfoResp.UNBOUND, viewModel.inviterInfo.value)
        assertEquals(InviterInfoResp.UNBOUND, ApiRepository().getInviterInfo().await())

        view.findViewById<TextView>(R.id.ed_input).text = "EC$inviterId "
        idle()
        tap(view.findViewById(R.id.btn_bind))
        awaitTrue("bound") { viewModel.inviterInfo.value?.userId == inviterId }
        awaitTrue("inviter shown") { view.findViewById<TextView>(R.id.tv_name).text.toString() == inviterName }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.cl_info).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.cl_submit).visibility)
    }
}
