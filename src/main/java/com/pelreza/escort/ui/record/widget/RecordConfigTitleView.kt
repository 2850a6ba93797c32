/*
 * Implements a clickable header row that shows a styled title and icon, and expands or collapses a
 * separate view bound through bindExpandView. Each click toggles the state: expand and collapse
 * each animate the bound view's height with a ValueAnimator while the header's divider rotates. A
 * view tag marks the bound view as animating, and clicks are ignored until the animation ends. The
 * expanded flag changes only when an animation ends; at that point the divider tint is refreshed
 * and the OnExpandStateListener is told the new state. Until bindExpandView is called, expand and
 * collapse do nothing.
 */
package com.pelreza.escort.ui.record.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.ui.binding.ImageTextItemBinding
import com.pelreza.escort.R
import ext.setVisible

class RecordConfigTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    //region read style
    private var title: String = ""
    private var icon: Drawable? = null
    //endregion

    private val binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until bindExpandView is called; every expand and collapse path is skipped while it
     * stays null.
     */
    private var expandView: View? = null
    private var listener: OnExpandStateListener? = null
    /**
     * Starts false, so the first click runs expand; it is only flipped in the end callbacks of the
     * animators.
     */
    private var expanded: Boolean = false

    //region expand animators
    private fun applyExpandHeight(target: View, value: ValueAnimator) {
        val lParam = target.layoutParams
        (value.animatedValue as? Int)?.let {
            lParam.height = it
            target.layoutParams = lParam
        }
    }

    private fun applyShrinkHeight(target: View, value: ValueAnimator) {
        val lParam = target.layoutParams
        (value.animatedValue as? Int)?.let {
            lParam.height = it
            target.layoutParams = lParam
        }
    }
    //endregion

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.RecordConfigTitleView)
        title = styledAttrs.getString(R.styleable.RecordConfigTitleView_tv_title) ?: ""
        icon = styledAttrs.getDrawable(0)
        styledAttrs.recycle()
        // Applies the values just read, including the divider tint for the collapsed state.
        refreshTitle()

        // The animating tag on the bound view blocks clicks, so a second toggle cannot start
        // before the running animation has finished.
        setOnClickListener { v ->
            if (expandView != null && isExpandTagged(expandView!!)) {
                return@setOnClickListener
            }
            if (expanded) {
                this.collapse()
            } else {
                this.expand()
            }
        }
    }

    // 标记布局正在执行展开/收缩动画
    private fun isExpandTagged(view: View): Boolean {
        // A missing tag or a non-Boolean value counts as not animating.
        return (view.getTag(2131362481) as? Boolean) == true
    }

    private fun setExpandTag(view: View, flag: Boolean) {
        view.setTag(2131362481, flag)
    }

    /**
     * 绑定展开收缩的布局，上层负责设置该布局中的显示内容
     */
    fun bindExpandView(view: View, listener: OnExpandStateListener) {
        // Replaces any earlier view and listener; it changes neither the view's visibility nor the
        // expanded flag, so the caller must bind a view whose state matches the collapsed start.
        this.expandView = view
        this.listener = listener
    }

    fun refreshTitle() {
        tag = title
        binding.text.text = title
        binding.icon.setImageDrawable(icon)
        // The divider colour depends on expanded, so it is refreshed whenever the title is
        // re-applied.
        updateTint()
    }

    fun expand() {
        expandView?.let { view ->
            val parentView = view.parent as? View
            val margins = view.layoutParams as? ViewGroup.MarginLayoutParams
            // Width left for the bound view inside its parent, never below 0. For example, a
            // parent 1080 wide with padding 16+16 and margins 8+8 gives 1032; when there is no
            // parent, this header's own width is used.
            val availableWidth = ((parentView?.width ?: width) -
                (parentView?.paddingLeft ?: 0) - (parentView?.paddingRight ?: 0) -
                (margins?.leftMargin ?: 0) - (margins?.rightMargin ?: 0)).coerceAtLeast(0)
            // Measures with an exact width and an unspecified height to get the content's natural
            // height even while the view is hidden or at height 0.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Rotates the divider to 180 degrees here and back to 0 in collapse, running alongside
            // the height animation.
            binding.divider.animate().rotation(180F)

            // Grows from 0 to the measured height; each frame goes through applyExpandHeight.
            val headerHeightAnim = ValueAnimator.ofInt(0, view.measuredHeight).also {
                it.addUpdateListener {
                    applyExpandHeight(view, it)
                }
            }
            headerHeightAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {

                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                // Marks the view as animating and makes it visible at the start, so the growing
                // height can be seen.
                override fun onAnimationStart(animation: Animator?) {
                    setExpandTag(view, true)
                    view.setVisible(true)
                }

            })
            headerHeightAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    setExpandTag(view, false)
                    val lParams = view.layoutParams
                    // Once the animation ends, the fixed height is swapped for WRAP_CONTENT so the
                    // view follows its content if that changes later.
                    lParams.height = LayoutParams.WRAP_CONTENT
                    view.layoutParams = lParams
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }
            })
            headerHeightAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The flag flips only after the animation, then the tint is updated and the
                    // listener gets the new value.
                    expanded = true
                    updateTint()
                    listener?.onExpandStateChanged(this@RecordConfigTitleView, expanded)
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }
            })
            headerHeightAnim.start()
        }
    }

    fun collapse() {
        expandView?.let { view ->
            binding.divider.animate().rotation(0F)

            // Shrinks from the current laid-out height, for example 420 down to 0, so a view that
            // is already collapsed animates 0 to 0.
            val headerHeightAnim = ValueAnimator.ofInt(view.height, 0).also {
                it.addUpdateListener {
                    applyShrinkHeight(view, it)
                }
            }
            headerHeightAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    setExpandTag(view, true)
                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {

                }

                override fun onAnimationCancel(animation: Animator?) {

                }
            })
            headerHeightAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The view is hidden only after it reaches height 0, and only then is the
                    // animating tag cleared.
                    view.setVisible(false)
                    setExpandTag(view, false)
                }

                override fun onAnimationCancel(animation: Animator?) {}
            })
            headerHeightAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {

                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    expanded = false
                    updateTint()
                    listener?.onExpandStateChanged(this@RecordConfigTitleView, expanded)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }
            })
            headerHeightAnim.start()
        }
    }

    private fun updateTint() {
        // The colour resource is chosen by expanded; it pairs with the divider's rotation to show
        // the state.
        val dividerColor = ContextCompat.getColor(context, if (expanded) 2131099803 else 2131099772)
        val dividerTint = ColorStateList.valueOf(dividerColor)
        ViewCompat.setBackgroundTintList(binding.divider, dividerTint)
    }

    /**
     * Declared as a fun interface, so callers of bindExpandView can pass a lambda.
     */
    fun interface OnExpandStateListener {
        fun onExpandStateChanged(view: View, isExpanded: Boolean)
    }
}
