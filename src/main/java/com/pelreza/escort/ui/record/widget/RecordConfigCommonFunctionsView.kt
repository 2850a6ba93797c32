/*
 * Hosts a recycler list whose adapter shows PromotionResp items. setData passes the list straight
 * to that adapter, and setCommonFunctionsListener registers the click listener on it, so this view
 * keeps no item state of its own.
 */
package com.pelreza.escort.ui.record.widget

import adapter.CommonFunctionAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.RecyclerListBinding
import com.pelreza.escort.entity.internet.resp.PromotionResp

class RecordConfigCommonFunctionsView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null)
    : FrameLayout(context, attr) {
    interface OnFunctionClickListener {
        fun onFunctionClick(promotion: PromotionResp)
    }

    private val childViews = mutableMapOf<Int, View>()

    private val binding = RecyclerListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Although this is declared lazy, the init block reads it straight away, so the adapter exists
     * from construction onward.
     */
    private val mCommonAdapter: CommonFunctionAdapter by lazy {  CommonFunctionAdapter() }

    init {
        binding.recyclerView.adapter = mCommonAdapter
    }

    fun setCommonFunctionsListener(listener: OnFunctionClickListener) {
        mCommonAdapter.setOnFunctionClickListener(listener)
    }

    fun setData(list: List<PromotionResp>) {
        mCommonAdapter.setData(list)
    }
}
