/*
 * Base fragment that calls NotchUtil.enableNotchDisplay on its host activity in onCreate;
 * requireActivity throws if the fragment is not attached.
 */
package com.pelreza.lib_utils.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util.NotchUtil

open class NotchFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotchUtil.enableNotchDisplay(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
