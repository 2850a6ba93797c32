/*
 * Shows a dialog that cannot be cancelled, whose text embeds clickable links to the user agreement
 * and the privacy policy. Link taps and view clicks all go through one onClick that branches on
 * the view id. A link id opens NativeWebViewActivity with a title and a URL from
 * ApiProvider.dataSource. btn_agree stores AppSettings.privacyAgreed, runs the accept callback and
 * dismisses, and btn_disagree exits the app. The callback lives in a field that the companion's
 * show sets before the dialog is shown.
 */
package com.pelreza.escort.ui.main.dialogs

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.api.ApiProvider
import app.ui.binding.QuadTextBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.privacy.PrivacyInfoResp
import com.pelreza.escort.ui.base.BaseDialog
import com.pelreza.escort.ui.webview.NativeWebViewActivity
import app.core.AppSettings
import app.util.ActivityTracker
import app.util.StyledClickSpan

class PrivacyUpdateDialog : BaseDialog(), View.OnClickListener {
    lateinit var mBinding: QuadTextBinding

    override fun getDialogSize(): Size {
        val width: Int = resources.getDimensionPixelSize(R.dimen.privacy_dialog_width)
        val height: Int = WindowManager.LayoutParams.WRAP_CONTENT
        return Size(width, height)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = QuadTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks both outside touches and back presses, but only if the dialog exists at this
        // point.
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            isCancelable = false
        }
        with(mBinding) {
            // Without LinkMovementMethod the ClickableSpans in this text would not receive taps.
            fourthText.movementMethod = LinkMovementMethod.getInstance()
            // Link spans tag the clicked view with a link id and reuse onClick
            val userAgreementSpan = StyledClickSpan(R.color.privacy_link, clickListener = {
                it.id = R.id.text_id_user_agreement
                onClick(it)
            })
            // Same pattern as the span above: the tapped TextView's id is overwritten with a link
            // id so onClick can tell which link was hit.
            val privacyAgreementSpan = StyledClickSpan(R.color.privacy_link, clickListener = {
                it.id = R.id.text_id_privacy_agreement
                onClick(it)
            })
            val raw1 = getString(R.string.str_privacy_agreement)
            val raw2 = getString(R.string.str_user_agreement)
            // Builds the text as announcement, user-agreement link, joining text, privacy link,
            // then closing text; EXCLUSIVE_EXCLUSIVE keeps later appended text from taking on a
            // span.
            val spanned = SpannableStringBuilder().apply {
                append(resources.getString(R.string.text_privacy_announce))
                append(raw2, userAgreementSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(resources.getString(R.string.text_and))
                append(raw1, privacyAgreementSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(resources.getString(R.string.text_and_followed))
            }
            fourthText.text = spanned
            // Which onClick branch these views reach depends on their ids in the layout.
            firstText.setOnClickListener(this@PrivacyUpdateDialog)
            secondText.setOnClickListener(this@PrivacyUpdateDialog)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both link ids share one branch, which then picks the title and URL by id.
            R.id.text_id_privacy_agreement, R.id.text_id_user_agreement -> {
                val title: String
                val url: String
                if (R.id.text_id_user_agreement == v?.id) {
                    title = getString(R.string.title_user_agreement)
                    url = ApiProvider.dataSource.getAgreementUrl()
                } else {
                    title = getString(R.string.title_privacy_agreement)
                    url = ApiProvider.dataSource.getPrivacyUrl()
                }
                NativeWebViewActivity.start(requireActivity(), title, url)
            }
            R.id.btn_agree -> {
                // The flag is stored before the callback runs, so the callback already sees the
                // agreed state.
                AppSettings.privacyAgreed = true
                acceptCallback?.invoke()
                dismiss()
            }
            R.id.btn_disagree -> {
                ActivityTracker.exitApp()
                dismiss()
            }
        }
    }

    /**
     * Not kept in the arguments, so an instance recreated by the FragmentManager starts with null
     * and agreeing then skips the callback.
     */
    private var acceptCallback: (() -> Unit)? = null

    fun setAcceptCallback(acceptCallback: (() -> Unit)?) {
        this.acceptCallback = acceptCallback
    }

    companion object {
        private const val TAG = "PrivacyUpdateDialog"

        fun show(fm: FragmentManager, privacyInfo: PrivacyInfoResp, acceptCallback: () -> Unit) {


            // The old instance under TAG is removed in the same transaction that shows the new
            // dialog, so only one stays on screen.
            fm.beginTransaction().apply {
                fm.findFragmentByTag(TAG)?.let {
                    if (it is PrivacyUpdateDialog) {
                        remove(it)
                    }
                }
            }.let {
                PrivacyUpdateDialog().apply {
                    setAcceptCallback(acceptCallback)
                }.show(it, TAG)
            }
        }
    }
}
