/*
 * Dialog that shows one promotion passed in its arguments: the second image routes to the
 * promotion and the first image asks the activity-scoped PromotionViewModel to delete it. show()
 * keeps one dialog under a fixed tag, replacing an older one unless it is visible with equal data.
 * Back presses and outside touches don't cancel it, and it dismisses itself when the shared state
 * becomes Done with code 1.
 */
package com.pelreza.escort.ui.promotion.suspension

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.entity.local.GlobalRouteEntity
import com.pelreza.escort.ui.base.BaseDialog
import app.ui.binding.DualImageBinding
import ext.loadImage
import app.ui.LoadState
import promotion.PromotionViewModel
import app.route.AppRouter

/** 推广弹窗。 */
class PromotionDialog : BaseDialog() {

    companion object {
        private const val TAG_PROMOTION_DIALOG: String = "PromotionDialog"
        private const val KEY_PROMOTION_DATA = "KEY_PROMOTION_DATA"

        /** 显示推广弹窗；相同数据的弹窗已显示时不重复弹出，否则替换旧弹窗。*/
        fun show(fm: FragmentManager, data: PromotionResp) {
            // One transaction removes the old dialog and shows the new one, since
            // DialogFragment.show(tx, tag) commits it.
            val tx = fm.beginTransaction()
            val old = fm.findFragmentByTag(TAG_PROMOTION_DIALOG) as? PromotionDialog
            if (old != null)
                // Decided by PromotionResp equality; a hidden old dialog with equal data is still
                // replaced.
                if (old.promotion == data && old.isVisible) return   // 数据一样并且已显示则返回
                else tx.remove(old)

            // 1. 创建新的弹窗
            val dialog = PromotionDialog()
            // 2. 传递额外数据
            val args = Bundle()
            // Stored as Serializable so the promotion survives recreation; the lazy promotion
            // property reads it back.
            args.putSerializable(KEY_PROMOTION_DATA, data)
            dialog.arguments = args
            dialog.show(tx, TAG_PROMOTION_DIALOG)
        }
    }

    /**
     * Fixed width with wrapped height.
     */
    override fun getDialogSize(): Size = Size(resources.getDimensionPixelSize(R.dimen.dimen_250), ViewGroup.LayoutParams.WRAP_CONTENT)
    private lateinit var binding: DualImageBinding
    /**
     * Relies on the arguments set in show(); requireArguments throws without them.
     */
    private val promotion by lazy { requireArguments().getSerializable(KEY_PROMOTION_DATA) as PromotionResp }
    private val viewModel: PromotionViewModel by lazy { ViewModelProvider(requireActivity()).get(PromotionViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DualImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // 绑定数据
        binding.secondImage.loadImage(promotion.img.imgUrl)

        // 绑定事件
        binding.secondImage.setOnClickListener { onImageClicked(it) }
        // The first image serves as the close button.
        binding.firstImage.setOnClickListener { onButtonClicked(it) }

        // The state is shared with the host fragments, so any Done with code 1 on it dismisses
        // this dialog.
        viewModel.state.observe(viewLifecycleOwner, ::handleDismissState)
    }

    /** 点击推广图片，打点后执行路由。*/
    private fun onImageClicked(view: View) {
        // Clicks are tracked only when the host is a BasePromotionFragment; routing happens either
        // way.
        val parent = parentFragment as? BasePromotionFragment
        parent?.trackClick(true, promotion.id)
        AppRouter.route(GlobalRouteEntity(promotion))
    }

    /** 点击关闭按钮，交由 ViewModel 移除该推广。 */
    private fun onButtonClicked(view: View) {
        // The dialog stays open until the state observer sees Done with code 1.
        viewModel.deletePromotion(promotion)
    }

    /** 状态为 Done 且 code 为 1 时关闭弹窗。 */
    private fun handleDismissState(state: LoadState) {
        if (state is LoadState.Done) {
            if (state.code == 1) dismiss()
        }
    }

}
