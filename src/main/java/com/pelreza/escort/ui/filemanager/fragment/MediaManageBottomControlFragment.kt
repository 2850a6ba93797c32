/*
 * A bottom bar that passes button taps to a registered Listener and mirrors the selection state of
 * its parent fragment's media list. In onViewCreated it checks parentFragment: under a
 * ManageVideoFragment it shows the lock button and observes ManageVideoViewModel, and under a
 * ManageImageFragment it hides lock and observes ManageImageViewModel. Any other parent gets no
 * observer. Each list emission runs selectionCallback, which sets the activated state of
 * select-all and lock, and onClick reads those states to choose what to request.
 */
package com.pelreza.escort.ui.filemanager.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.MediaManageBottomControlBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.MediaManageData
import ext.setVisible
import app.media.manage.ManageImageViewModel
import app.media.manage.ManageVideoViewModel
import app.orientation.ScreenOrientationLiveData
import app.util.NotchUtil

/**
 * 相册管理控件，显示全选、共享、删除、加密操作
 *
 */
class MediaManageBottomControlFragment : Fragment(), View.OnClickListener {

    private lateinit var mBinding: MediaManageBottomControlBinding
    /**
     * Stays null until setListener is called, so any tap before then is dropped.
     */
    private var listener: Listener? = null

    companion object {

    }

    /**
     * Only MediaManageEntity items count. Select-all is activated when every entity is checked,
     * which also holds for an empty list. Lock is activated when a checked entity is unlocked: two
     * checked items, one locked and one unlocked, give activated plus the encrypt text, and no
     * checked items give inactive plus the decrypt text.
     */
    private val selectionCallback: (List<MediaManageData>) -> Unit = {
        val list = it.filterIsInstance<MediaManageData.MediaManageEntity>()
        mBinding.btnSelectAll.isActivated = list.all { data -> data.checked }
        // Lock button offers encryption while any checked item is still unlocked
        mBinding.btnLock.setText(
            if (list.filter { entity -> entity.checked }.any { entity -> !entity.media.isLocked() }) R.string.MediaManage_BatchEncrypt_Action else
                R.string.MediaManage_BatchDecrypt_Action
        )
        mBinding.btnLock.isActivated = list.filter { entity -> entity.checked }.any { entity -> !entity.media.isLocked() }
    }

    fun updatePadding() {
        // 适配异形屏
        activity
        var left = resources.getDimensionPixelSize(R.dimen.common_padding)
        var right = resources.getDimensionPixelSize(R.dimen.common_padding)
        // An orientation value of 0 swaps the left padding for the notch height and 2 swaps the
        // right. Any other value, including null, keeps common_padding on both sides.
        when (ScreenOrientationLiveData.instance.value) {
            0 -> left = NotchUtil.getNotchHeight(mBinding.root)
            2 -> right = NotchUtil.getNotchHeight(mBinding.root)
        }
        mBinding.root.setPadding(left, mBinding.root.paddingTop, right, mBinding.root.paddingBottom)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onClick(v: View?) {
        when (v) {
            // Sends the opposite of the current state, so tapping while everything is selected
            // asks to deselect all.
            mBinding.btnSelectAll -> listener?.onSelectAll(!v.isActivated)
            mBinding.btnDelete -> listener?.onDelete()
            mBinding.btnShare -> listener?.onShare()
            // True means at least one checked item is still unlocked.
            mBinding.btnLock -> listener?.onLockToggle(v.isActivated)
            mBinding.btnMore -> listener?.onMore()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so that padding is measured after the root processes the new configuration.
        mBinding.root.post { updatePadding() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = MediaManageBottomControlBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnSelectAll.setOnClickListener(this)
        mBinding.btnShare.setOnClickListener(this)
        mBinding.btnDelete.setOnClickListener(this)
        mBinding.btnLock.setOnClickListener(this)
        mBinding.btnMore.setOnClickListener(this)

        val manage = parentFragment
        when (manage) {
            is ManageVideoFragment -> {
                mBinding.btnLock.setVisible(true)
                // Keyed on the parent fragment, so this bar gets the same ViewModel instance the
                // parent uses.
                val viewModel = ViewModelProvider(manage).get(ManageVideoViewModel::class.java)
                // Tied to the view lifecycle, so the callback stops before the binding's views go
                // away.
                viewModel.mediaListLiveData.observe(viewLifecycleOwner, selectionCallback)
            }
            is ManageImageFragment -> {
                mBinding.btnLock.setVisible(false)
                val viewModel = ViewModelProvider(manage).get(ManageImageViewModel::class.java)
                viewModel.mediaListLiveData.observe(viewLifecycleOwner, selectionCallback)
            }
        }
        mBinding.root.post { updatePadding() }
    }

    /**
     * 相册管理底部控制条事件监听接口
     *
     */
    interface Listener {

        fun onSelectAll(isSelected: Boolean)
        fun onDelete()
        fun onShare()
        fun onLockToggle(isLocked: Boolean)
        fun onMore()
    }
}
