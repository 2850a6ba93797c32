/*
 * Base activity that calls NotchUtil.enableNotchDisplay on itself in onCreate, after the
 * superclass setup, for every subclass.
 */
package com.pelreza.lib_utils.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.NotchUtil

open class NotchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotchUtil.enableNotchDisplay(this)
    }
}
