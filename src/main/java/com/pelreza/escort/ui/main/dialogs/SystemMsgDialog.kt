/*
 * Shows one system message (title, content and release date) in a dialog that neither the back key
 * nor an outside tap can close. The companion show() removes any earlier dialog under the same
 * tag, puts the message into the arguments bundle, stores the dismiss callback and shows the
 * dialog. onViewCreated reads the message back and fills three text views, or dismisses at once if
 * it is absent. Closing by the icon or by that missing-data path runs super.dismiss() and then the
 * stored callback.
 */
package com.pelreza.escort.ui.main.dialogs

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.pelreza.escort.R
import app.ui.binding.IconThreeTextRowBinding
import app.util.DateFormatType
import app.util.DateTimeUtil
import com.pelreza.escort.entity.internet.resp.message.MessageResp
import com.pelreza.escort.ui.base.BaseDialog

/**
 * 系统消息弹窗
 */
class SystemMsgDialog : BaseDialog() {

    override fun getDialogSize(): Size = Size(
            resources.getDimensionPixelSize(R.dimen.dialog_system_msg_width),
            ViewGroup.LayoutParams.WRAP_CONTENT
    )


    /**
     * Lazy, so the arguments are read on first access in onViewCreated, after show() has set them;
     * gives null when the key is absent or holds another type.
     */
    private val dataLazy = lazy {
        arguments?.getSerializable(KEY_DATA) as? MessageResp.SystemMsgResp
    }

    private val data by dataLazy

    /**
     * Assigned only by show() and held in memory, not in the bundle, so a dialog restored by the
     * FragmentManager has no callback.
     */
    private var dismissListener: (() -> Unit)? = null

    private lateinit var mBinding: IconThreeTextRowBinding

    override fun dismiss() {
        super.dismiss()
        dismissListener?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = IconThreeTextRowBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.icon.setOnClickListener {
            dismiss()
        }
        // Lets long content scroll inside its own text view.
        mBinding.textOne.movementMethod = ScrollingMovementMethod.getInstance()
        // With both flags off, the icon click is the only way for the user to close the dialog.
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        if (data != null) {
            mBinding.textTwo.text = data?.title
            mBinding.textOne.text = data?.content
            // The non-null assertion relies on the check above.
            mBinding.textThree.text = DateTimeUtil.formatDate(data!!.releaseTime, DateFormatType.YYYY_MM_DD_MIDDLE_LINE)
        } else {
            dismiss()
        }
    }


    companion object {
        private const val TAG = "SystemMsgDialog"
        private const val KEY_DATA = "KEY_DATA"
        fun show(fm: FragmentManager, data: MessageResp.SystemMsgResp, dismissListener: () -> Unit) {
            val transaction = fm.beginTransaction()
            val prev = fm.findFragmentByTag(TAG)
            if (prev is SystemMsgDialog) {
                transaction.remove(prev)
            }
            val dialog = SystemMsgDialog()
            val bundle = Bundle()
            bundle.putSerializable(KEY_DATA, data)
            dialog.arguments = bundle
            dialog.dismissListener = dismissListener
            dialog.show(transaction, TAG)
        }
    }
}
