/*
 * Hosts the navigation screen, whose view binding is inflated lazily and set as the content in
 * onCreate.
 */
package com.pelreza.lib_nav

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.core.nav.databinding.ActivityNavMainBinding

class NavMainActivity : AppCompatActivity() {

    private val bindingLazy = lazy { ActivityNavMainBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
    }

    /**
     * Returns the same lazily created binding each time, so callers after onCreate get the
     * attached instance.
     */
    fun getBinding(): ActivityNavMainBinding = bindingLazy.value
}
