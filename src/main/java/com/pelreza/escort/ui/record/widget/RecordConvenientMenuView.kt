/*
 * Implements a grid of shortcut menu items, where each item stands for one bit flag and its
 * activated state shows whether it is chosen. Clicks don't change any item themselves. Instead,
 * onClick works out the flag sum the grid would have after the click, with the record-setting bit
 * always set, and passes it to the flag-changed listener. If more than five items would be chosen,
 * it shows a toast and stops. After init sets the starting selection and locks the record-setting
 * item, the shown state changes only through setData.
 */
package com.pelreza.escort.ui.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.core.view.children
import app.ui.binding.GridPanelBinding
import app.util.ToastUtil

/**
 * 快捷菜单选择面板，每个菜单项对应一个标志位：
 *
 * ```text
 *   0b0000_0000_0010 最小化
 *   0b0000_0000_0100 文件管理
 *   0b0000_0000_1000 重置画面
 *   0b0000_0001_0000 录像设置（必选）
 *   0b0000_0010_0000 锁定视频
 *   0b0000_0100_0000 退出应用
 *   0b0000_1000_0000 切换摄像头
 *   0b0001_0000_0000 拍照
 * ```
 */
class RecordConvenientMenuView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
) : GridLayout(ctx, attrs), View.OnClickListener {
    private val binding = GridPanelBinding.inflate(LayoutInflater.from(ctx), this, true)

    companion object

    /**
     * 是否包含对应的标志
     */
    private fun hasFlag(flags: Int, flag: Int): Boolean {
        // True only when every bit of flag is present; for example, flags 0b0110 with flag 0b0100
        // gives true.
        return (flags and flag) == flag
    }

    init {
        binding.llExitApp.setOnClickListener(this)
        binding.llMinimize.setOnClickListener(this)
        binding.llFileManage.setOnClickListener(this)
        binding.llLockVideo.setOnClickListener(this)
        binding.llRecordSetting.setOnClickListener(this)
        binding.llResetScreen.setOnClickListener(this)

        binding.llSwitchCamera.setOnClickListener(this)
        binding.llTakePhoto.setOnClickListener(this)

        //录像设置 必选，所以默认禁用
        binding.llRecordSetting.isEnabled = false
        binding.llRecordSetting.children.forEach {
            it.isEnabled = false
        }

        //文件管理，默认选中
        setGroupActivated(binding.llFileManage, true)

        //录像设置 必选
        setGroupActivated(binding.llRecordSetting, true)

        //退出应用，默认选中
        setGroupActivated(binding.llExitApp, true)
    }

    /**
     * 将视图和对应的常量标志
     */
    private fun flagOf(v: View): Int {
        // Views with no mapping return 0, so ORing their result into a sum leaves it unchanged.
        return when (v) {
            binding.llMinimize -> 0b0000_0000_0000_0000_0000_0000_0000_0010
            binding.llFileManage -> 0b0000_0000_0000_0000_0000_0000_0000_0100
            binding.llResetScreen -> 0b0000_0000_0000_0000_0000_0000_0000_1000
            binding.llLockVideo -> 0b0000_0000_0000_0000_0000_0000_0010_0000
            binding.llExitApp -> 0b0000_0000_0000_0000_0000_0000_0100_0000
            binding.llSwitchCamera -> 0b0000_0000_0000_0000_0000_0000_1000_0000
            binding.llTakePhoto -> 0b0000_0000_0000_0000_0000_0001_0000_0000

            // 录像设置不允许修改，不在此映射
            else -> 0b0000_0000_0000_0000_0000_0000_0000_0000 // 无视按钮
        }
    }

    /**
     * Sets activation on the group and its direct children, so any state-based drawables in the
     * children follow the group.
     */
    private fun setGroupActivated(vg: ViewGroup, value: Boolean) {
        vg.isActivated = value
        vg.children.forEach {
            it.isActivated = value
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        //录像设置不允许修改
        if (v == binding.llRecordSetting) return

        //录像设置始终选中，初始化为 0b0000_0000_0000_0000_0000_0000_0001_0000
        var rs = 0b0000_0000_0000_0000_0000_0000_0001_0000
        //录像设置计入初始计数，其余手动做计数
        var count = 1
        //对 binding.gridContainer 的元素依次迭代，将激活态的 flag 用 或加和
        binding.gridContainer
            .children
            .filter {
                //不迭代 binding.llRecordSetting，它已计入初始值
                it != binding.llRecordSetting
            }.forEach {
                //如果点击的位置和当前迭代到的位置相同
                if (v == it) {
                    // 并且已经是激活状态，忽略
                    if (it.isActivated) return@forEach

                    //假定状态改变为激活状态，计数+1
                    count += 1
                    // Clicking an inactive item counts it as if it were already active. Clicking
                    // an active item skips it, so its bit drops out of the result and the listener
                    // receives the toggled-off state.
                    rs = rs or flagOf(it)
                } else {
                    //不相同，检查是否是激活态
                    if (it.isActivated) {
                        // Every other item that is already active is counted and ORed in
                        // unchanged.
                        count += 1
                        rs = rs or flagOf(it)
                    }
                }
            }

        // 如果激活态的数目大于5个，不允许再激活
        if (count > 5) {
            // Blocks the click without calling the listener. With record setting always counted,
            // at most four other items can be chosen. For example, with file manage and exit app
            // active from init, clicking minimize gives count 4 and rs 16+2+4+64 = 86, which is
            // reported.
            ToastUtil.showText("当前最多选择5个")
            return
        }

        //计算结果回调
        flagChangedListener?.invoke(rs)
    }

    /**
     * Activates each item exactly when its bit is in value; the record-setting bit is read too, so
     * a value without 16 deactivates that item.
     */
    fun setData(value: Int) {
        setGroupActivated(binding.llMinimize, hasFlag(value, 0b0000_0000_0000_0000_0000_0000_0000_0010))
        setGroupActivated(binding.llFileManage, hasFlag(value, 0b0000_0000_0000_0000_0000_0000_0000_0100))
        setGroupActivated(binding.llResetScreen, hasFlag(value, 0b0000_0000_0000_0000_0000_0000_0000_1000))
        setGroupActivated(binding.llRecordSetting, hasFlag(value, 0b0000_0000_0000_0000_0000_0000_0001_0000))
        setGroupActivated(binding.llLockVideo, hasFlag(value, 0b0000_0000_0000_0000_0000_0000_0010_0000))
        setGroupActivated(binding.llExitApp, hasFlag(value, 0b0000_0000_0000_0000_0000_0000_0100_0000))
        setGroupActivated(binding.llSwitchCamera, hasFlag(value, 0b0000_0000_0000_0000_0000_0000_1000_0000))
        setGroupActivated(binding.llTakePhoto, hasFlag(value, 0b0000_0000_0000_0000_0000_0001_0000_0000))
    }

    /**
     * While null, onClick still computes the sum but reports it to nobody.
     */
    private var flagChangedListener: ((Int) -> Unit)? = null

    /**
     * 用来监听 selector 改变事件
     * 回调参数：[Int] 新状态对应的数值标志
     */
    public fun setOnFlagChangedListener(listener: ((Int) -> Unit)?) {
        flagChangedListener = listener
    }
}
