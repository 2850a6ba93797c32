/*
 * Shows a three-level province, city and district picker dialog, filled from the bundled area.json
 * asset, and reports the chosen place as one joined string. Construction first parses the asset
 * into three index-aligned lists and then builds the dialog over them. show can preselect the
 * wheels by matching names found in a given text. The confirm button passes the wheel positions to
 * the selection listener, which builds the string and hands it to callback.
 */
package com.pelreza.escort.common.widget

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.track.GsonUtil
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.reflect.TypeToken
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.AreaEntity
import java.io.BufferedReader
import java.io.InputStreamReader

class CustomCityPicker(
    act: Activity,
    val callback: (String) -> Unit
) {

    companion object {
        const val TAG = "CustomCityPicker"
    }

    /**
     * Each level is looked up with getOrNull, so a position with no entry yields an empty value
     * instead of throwing, and that level adds nothing to the joined string.
     */
    private val mOnOptionsSelectListener =
        OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, _: View? ->
            val province: Any = mProvinceList.getOrNull(options1) ?: ""
            val city: Any = mCityList.getOrNull(options1)?.getOrNull(options2) ?: ""
            val country: Any =
                mCountryList.getOrNull(options1)?.getOrNull(options2)?.getOrNull(options3)
                    ?: ""
            // When the province and city entries are equal, the name is joined only once rather
            // than written twice in a row.
            var str =
                if (province == city) "${province}${country}" else "${province}${city}${country}"

            callback(str)
        }

    private val mProvinceList by lazy { ArrayList<AreaEntity>() }

    private val mCityList by lazy { ArrayList<List<AreaEntity>>() }

    private val mCountryList by lazy { ArrayList<List<List<AreaEntity>>>() }

    private lateinit var mOptionPickView: OptionsPickerView<AreaEntity>

    /**
     * initAreaData must run first, because setPicker below reads the lists it fills.
     */
    init {
        initAreaData(act)

        // 选项选择器
        mOptionPickView = OptionsPickerBuilder(act, mOnOptionsSelectListener)
            .setLayoutRes(R.layout.layout_widget_custom_area_picker) { v ->
                v.findViewById<AppCompatTextView>(R.id.tv_cancel).setOnClickListener {
                    mOptionPickView.dismiss()
                }
                // Confirm pushes the current wheel positions to mOnOptionsSelectListener before
                // closing; cancel only dismisses, so callback is not called.
                v.findViewById<AppCompatTextView>(R.id.tv_confirm).setOnClickListener {
                    mOptionPickView.returnData()
                    mOptionPickView.dismiss()
                }
            }
            .setContentTextSize(20) // 滚轮文字大小
            .setCyclic(false, false, false) // 是否循环滚动
            .setCancelable(false) // 是否可以返回
            .setOutSideCancelable(false) // 是否可以点击外部消失
            .isDialog(true) // 是否显示为对话框样式
            .build()

        // 省、市、区三级数据
        mOptionPickView.setPicker(mProvinceList, mCityList, mCountryList)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun initAreaData(context: Context) {
        // The whole asset is read into one string before parsing.
        val sb = StringBuffer()
        BufferedReader(InputStreamReader(context.assets.open("area.json"))).use { bf ->
            var line: String?
            while (bf.readLine().also { line = it } != null) {
                sb.append(line)
            }
        }
        val entityType = object : TypeToken<List<AreaEntity>>() {}.type
        val areaList = GsonUtil.getGson().fromJson<List<AreaEntity>>(sb.toString(), entityType)
        // This keeps the three lists index-aligned: for province i with two cities of 3 and 4
        // districts, mCityList[i] has 2 entries and mCountryList[i] holds lists of 3 and 4.
        areaList.forEach { area ->
            mProvinceList.add(area)
            mCityList.add(area.itemList)
            mCountryList.add(
                area.itemList.map { it.itemList }
            )
        }
    }

    fun show(text: String?) {
        // A null or blank text skips preselection and leaves the wheels where they were last set.
        if (!text.isNullOrBlank()) {
            // 计算出来显示的省市区
            var selectedProvince = 0
            var selectedCity = 0
            var selectedCountry = 0
            // Matching is by substring, and a later province, city or district whose name also
            // appears in the text overwrites an earlier match; with no match at all, the three
            // indices stay 0.
            mProvinceList.forEachIndexed { indexP, p ->
                if (text.contains(p.name)) {
                    if (mCityList.size == 1) {
                        selectedCity = 0
                    } else {
                        mCityList[indexP].forEachIndexed { indexC, c ->
                            if (text.contains(c.name)) {
                                selectedCity = indexC
                            }
                        }
                    }
                    // Districts are searched only under the city chosen just above.
                    mCountryList[indexP][selectedCity].forEachIndexed { indexCo, co ->
                        if (text.contains(co.name)) {
                            selectedCountry = indexCo
                        }
                    }
                    selectedProvince = indexP
                }
            }
            mOptionPickView.setSelectOptions(
                selectedProvince, selectedCity, selectedCountry
            ) // 默认弹出选择location
        }
        mOptionPickView.show()
    }
}
