package com.pelreza.escort.ui.account

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseFragment

/** 根据 [requireArguments] 中的 KEY_REQUIRE_UPDATE_PWD 判断 导航到 [R.id.livecode_login_fragment] 或 [R.id.livecode_update_pwd] */
class RouteFragment : BaseFragment() {

    companion object {
        /** 是否在进入时导航到 [R.id.livecode_update_pwd], 否则直接导航到 [R.id.livecode_login_fragment] */
        const val KEY_REQUIRE_UPDATE_PWD = "KEY_REQUIRE_UPDATE_PWD"
    }

    /**
     * Routing happens in onCreate, before any view exists. requireArguments throws without an
     * arguments bundle, and a missing key counts as false, which leads to login.
     */
    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState)
        val requireUpdatePwd = requireArguments().getBoolean(KEY_REQUIRE_UPDATE_PWD, false)
        if (requireUpdatePwd) {
            findNavController().navigate(R.id.livecode_update_pwd)
        } else {
            findNavController().navigate(R.id.livecode_login_fragment)
        }
    }

    override fun onDestroyView() { super.onDestroyView()
    }
}
