/*
 * Lets a text view run a second, permission-specific click listener after the ordinary one.
 */
package com.pelreza.escort.ui.permission

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class PermissionTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var permissionClickListener: View.OnClickListener = View.OnClickListener { }

    override fun setOnClickListener(l: OnClickListener?) {
        // The default is a no-op, and the permission listener is read at click time, so setting it
        // before or after this call works.
        super.setOnClickListener {
            l?.onClick(it)
            permissionClickListener.onClick(it)
        }
    }

    fun setOnPermissionListener(onClickListener: View.OnClickListener) {
        permissionClickListener = onClickListener
    }

}
