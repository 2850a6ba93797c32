/*
 * Shows the agreement text with two tappable links plus agree and disagree buttons, and reports
 * acceptance through a callback. show() replaces any earlier dialog under the same tag, stores the
 * callback and displays the new dialog. All actions pass through onClick, which switches on the
 * view id. Link taps set the text view's id first, so they reach the same switch as the buttons.
 * Agreeing stores privacyAgreed and then runs the callback; disagreeing exits; a link opens
 * NativeWebViewActivity with a title and URL from ApiProvider.
 */
package com.pelreza.escort.ui.splash

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.api.ApiProvider
import app.core.AppSettings
import app.ui.binding.QuadTextBinding
import app.util.ActivityTracker
import app.util.StyledClickSpan
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseDialog
import com.pelreza.escort.ui.webview.NativeWebViewActivity

/**
 * The dialog must be answered: btn_disagree exits the app and btn_agree records agreement.
 */
class UserAgreementDialog : BaseDialog(), View.OnClickListener {
    private lateinit var binding: QuadTextBinding
    private var acceptCallback: (() -> Unit)? = null

    companion object {
        fun show(fm: FragmentManager, acceptCallback: () -> Unit) {
            // Removing the old dialog and showing the new one in one transaction means repeated
            // calls leave a single dialog under the tag, not a stack.
            val ft = fm.beginTransaction()
            val prevFragment = fm.findFragmentByTag("UserAgreementDialog") as? UserAgreementDialog
            if (prevFragment != null) {
                ft.remove(prevFragment)
            }
            UserAgreementDialog().apply {
                setAcceptCallback(acceptCallback)
            }.show(ft, "UserAgreementDialog")
        }
    }

    override fun getDialogSize() = Size(resources.getDimensionPixelSize(R.dimen.dimen304), -2)

    fun setAcceptCallback(acceptCallback: () -> Unit) {
        this.acceptCallback = acceptCallback
    }

    /**
     * A null view matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_disagree -> {
                ActivityTracker.exitApp()
                dismiss()
            }
            R.id.btn_agree -> {
                // Agreement is stored before the callback runs, and the dialog closes only after
                // the callback returns.
                AppSettings.privacyAgreed = true
                acceptCallback?.invoke()
                dismiss()
            }
            R.id.text_id_user_agreement,
            R.id.text_id_privacy_agreement -> {
                val title: String
                val url: String
                // The id the span set decides the target: privacy id opens the privacy page,
                // otherwise the user agreement page.
                if (v?.id == R.id.text_id_privacy_agreement) {
                    title = getString(R.string.title_privacy_agreement)
                    url = ApiProvider.dataSource.getPrivacyUrl()
                } else {
                    title = getString(R.string.title_user_agreement)
                    url = ApiProvider.dataSource.getAgreementUrl()
                }
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from the page.
                NativeWebViewActivity.Launcher.start(requireActivity(), title, url)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuadTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks both outside taps and back, so only the two buttons can close the dialog.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            this@UserAgreementDialog.setCancelable(false)
        }
        // Lets the click spans in the text below receive taps on fourthText.
        binding.fourthText.movementMethod = LinkMovementMethod.getInstance()
        val userAgreementSpan = StyledClickSpan(ContextCompat.getColor(requireContext(), R.color.thirdGreen)) {
            // The span sets the tapped view's id so onClick's switch takes the link branch. Each
            // span sets its own id right before dispatch, so the two links stay apart, and the
            // last id stays on the view.
            it.id = R.id.text_id_user_agreement
            onClick(it)
        }
        val privacyAgreementSpan = StyledClickSpan(ContextCompat.getColor(requireContext(), R.color.thirdGreen)) {
            it.id = R.id.text_id_privacy_agreement
            onClick(it)
        }
        val p = getString(R.string.str_privacy_agreement)
        val u = getString(R.string.str_user_agreement)
        // Built as intro text, user agreement link, middle text, privacy link, closing text.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span from growing over the text appended after it.
        val ssb = SpannableStringBuilder()
            .append(resources.getString(R.string.str_user_agreement_1))
            .append(u, userAgreementSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(resources.getString(R.string.str_user_agreement_2))
            .append(p, privacyAgreementSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(resources.getString(R.string.str_user_agreement_3))
        binding.fourthText.text = ssb
        // Both buttons go through onClick, which acts only when their layout ids match
        // btn_disagree or btn_agree.
        binding.firstText.setOnClickListener(this)
        binding.secondText.setOnClickListener(this)
    }
}
