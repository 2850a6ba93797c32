/*
 * Shows a bottom sheet of three text rows that shares a ShareData link through WeChatAgent or just
 * closes. Callers use the companion show, which stores the data in the fragment arguments and the
 * callback on the new instance; onViewCreated wires the rows to onClick, which shares, dismisses
 * and reports the channel.
 */
package com.pelreza.escort.ui.community.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelreza.escort.entity.local.ShareData
import com.pelreza.escort.ui.base.BaseBottomSheetDialog
import app.ui.binding.ThreeTextRowBinding2
import app.wechat.WeChatAgent

class ShareDialog : BaseBottomSheetDialog(),
    View.OnClickListener {
    private lateinit var mBinding: ThreeTextRowBinding2
    /**
     * Set only by show and never put in the arguments, so an instance created any other way has no
     * callback.
     */
    private var resultCallback: ((channel: Int) -> Unit)? = null
    /**
     * Read lazily on the first share; requireArguments throws without arguments, and the cast
     * throws if the entry is missing or of another type.
     */
    private val shareData by lazy {
        requireArguments().getSerializable(DATA_KEY_SHARE_DATA) as ShareData
    }

    companion object {
        private const val DATA_KEY_SHARE_DATA = "DATA_KEY_SHARE_DATA"

        fun show(
            activity: AppCompatActivity? = null, fragment: Fragment? = null, fm: FragmentManager? = null,
            data: ShareData, resultCallback: ((channel: Int) -> Unit)? = null
        ) {
            // The first non-null source wins: activity, then fragment (its child manager), then
            // fm; with all three null the call throws.
            val fManager = when {
                activity != null -> activity.supportFragmentManager
                fragment != null -> fragment.childFragmentManager
                fm != null -> fm
                else -> throw NullPointerException("act or frag or fm must one of them not null")
            }
            // A ShareDialog already under the same tag is removed in the same transaction that
            // adds the new one, so repeated calls on one manager replace the sheet instead of
            // stacking.
            val ft = fManager.beginTransaction()
            (fManager.findFragmentByTag(ShareDialog::class.java.simpleName) as? ShareDialog)?.let {
                ft.remove(it)
            }
            ShareDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(DATA_KEY_SHARE_DATA, data)
                }
                this.resultCallback = resultCallback
            }.show(ft, ShareDialog::class.java.simpleName)
        }
    }

    /**
     * Only LinkData is handled: channel 1 calls shareWebpage with false, channel 2 with true, and
     * other channels or data types do nothing.
     */
    fun shareByChannel(channel: Int) {
        val share = shareData
        when (share) {
            is ShareData.LinkData -> {
                when (channel) {
                    1 -> {
                        WeChatAgent.shareWebpage(false, share.cover, share.title, share.desc, share.link)
                    }
                    2 -> {
                        WeChatAgent.shareWebpage(true, share.cover, share.title, share.desc, share.link)
                    }
                    else -> {
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * textThree maps to channel 2 and textTwo to channel 1, each shared before dismiss and
     * reported after it; textOne only dismisses and never invokes the callback.
     */
    override fun onClick(v: View?) {
        when (v) {
            mBinding.textThree -> {
                shareByChannel(2)
                dismiss()
                resultCallback?.invoke(2)
            }
            mBinding.textTwo -> {
                shareByChannel(1)
                dismiss()
                resultCallback?.invoke(1)
            }
            mBinding.textOne -> {
                dismiss()
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mBinding is assigned here, before onViewCreated reads it.
        return ThreeTextRowBinding2.inflate(inflater, container, false)
            .also { mBinding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.textOne.setOnClickListener(this)
        mBinding.textTwo.setOnClickListener(this)
        mBinding.textThree.setOnClickListener(this)
    }
}
