/*
 * Counter control whose activated state and capped count text are set through setData. Its
 * container background comes from a styled attribute that must be present.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.getResourceIdOrThrow
import app.ui.binding.PostsListOperationCountViewBinding
import com.pelreza.escort.R

/**
 * 列表操作计数.
 */
class PostsListOperationCountView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : LinearLayoutCompat(context, set) {
    private val mBinding = PostsListOperationCountViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 设置数据.
     * @param count 个数, 大于99显示为99+
     */
    fun setData(count: Long, isLiked: Boolean = false) {
        mBinding.container.isActivated = isLiked
        mBinding.countText.isActivated = isLiked
        // Counts are capped at two digits, so 100 shows 99+ while 99 shows 99.
        mBinding.countText.text = if (count > 99) "99+" else count.toString()
    }

    init {
        val array = context.obtainStyledAttributes(set, R.styleable.PostsListOperationCountView)
        // Throws if the background attribute is missing; the TypedArray is recycled straight
        // after.
        mBinding.container.setBackgroundResource(array.getResourceIdOrThrow(0))
        array.recycle()
    }
}
