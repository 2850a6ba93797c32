/*
 * Acts as a routing step with no view: in onCreate it reads one boolean argument and navigates
 * straight on to password update or key login.
 */
package com.pelreza.escort.ui.account

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseFragment

/** 根据 [requireArguments] 中的 KEY_REQUIRE_UPDATE_PWD 判断 导航到 [R.id.keyLoginFragment] 或 [R.id.pwdUpdateFragment] */
class RouteFragment : BaseFragment() {

    companion object {
        /** 是否在进入时导航到 [R.id.pwdUpdateFragment], 否则直接导航到 [R.id.keyLoginFragment] */
        const val KEY_REQUIRE_UPDATE_PWD = "KEY_REQUIRE_UPDATE_PWD"
    }

    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState)
        // requireArguments throws if no bundle was passed; a missing key reads as false and leads
        // to key login.
        val requireUpdatePwd = requireArguments().getBoolean(KEY_REQUIRE_UPDATE_PWD, false)
        if (requireUpdatePwd) {
            findNavController().navigate(R.id.action_frag_route_to_pwdUpdateFragment)
        } else {
            findNavController().navigate(R.id.action_frag_route_to_keyLoginFragment)
        }
    }

    override fun onDestroyView() { super.onDestroyView()
    }
}
