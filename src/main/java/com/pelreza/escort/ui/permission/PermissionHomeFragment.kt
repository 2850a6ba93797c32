/*
 * Asks for a list of permission types one at a time, placing a PermissionRequestFragment for each
 * type into its own frame. Each child reports back through onPermissionResult, which records the
 * outcome and then moves on to the next type in argument order. After the last type, the denied
 * types are sent to whichever of the host activity or the parent fragment implements
 * PermissionCallback. attach and detach add and remove this fragment under a fixed tag, and
 * newInstance keeps only types 1 to 8.
 */
package com.pelreza.escort.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.FrameContainerBinding
import com.gyf.immersionbar.ImmersionBar
import com.pelreza.escort.ui.base.BaseFragment

class PermissionHomeFragment : BaseFragment() {

    private lateinit var mBinding: FrameContainerBinding
    /**
     * Holds the denied types in the order their results arrived, and this list is what the
     * callback receives.
     */
    private val deniedPermissions = arrayListOf<Int>()
    private val grantedPermissions = arrayListOf<Int>()
    private val requestPermissions: ArrayList<Int> by lazy {
        // 必须有权限集合
        requireArguments().getIntegerArrayList("KEY_PERMISSION_TYPE")!!
    }

    /**
     * 权限请求回调接口，多个权限分开请求，每个权限请求结果返回
     */
    fun onPermissionResult(permission: Int, isGranted: Boolean) {
        if (isGranted) {
            grantedPermissions.add(permission)
        } else {
            deniedPermissions.add(permission)
        }
        // The position comes from indexOf, the first match. For example, with [1,4,6], a result
        // for 4 gives index 1, so 6 is requested next. A result for 6 gives index 2, which is not
        // below 2, so the callback runs.
        val currIdx = requestPermissions.indexOf(permission)
        if (currIdx < requestPermissions.size - 1) {
            val nextPerm = requestPermissions[currIdx + 1]
            replaceChildFragment(PermissionRequestFragment.newInstance(nextPerm))
        } else {
            // 所有权限请求完成，将未获得的权限返回给调用者
            getPermissionCallback().onPermissionsResult(deniedPermissions)
        }
    }

    /**
     * 以固定tag将子Fragment替换到容器中
     */
    private fun replaceChildFragment(fragment: Fragment) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Uses replace with one fixed tag, so the frame holds only the current request's child.
        transaction.replace(mBinding.contentFrame.id, fragment, "PermissionHomeFragment.Child")
        transaction.commit()
    }

    /**
     * 获取权限回调接口，注意：提供回调的Activity或Fragment父级Fragment也需要实现接口
     */
    private fun getPermissionCallback(): PermissionCallback {
        // The activity is checked before the parent fragment. If neither implements the interface,
        // a RuntimeException is thrown.
        return if (activity is PermissionCallback) {
            activity as PermissionCallback
        } else if (parentFragment is PermissionCallback) {
            parentFragment as PermissionCallback
        } else {
            throw RuntimeException("unable find IPermissionRequester")
        }
    }

    /**
     * Makes both system bars transparent with light icons while permissions are being requested.
     */
    override fun applyImmersionBar() {
        with(ImmersionBar.with(this)) {
            transparentStatusBar()
            transparentNavigationBar()
            navigationBarDarkIcon(false)
            statusBarDarkFont(false)
            init()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FrameContainerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // first() throws NoSuchElementException on an empty list, so at least one argument type in
        // 1 to 8 is needed.
        val permission = requestPermissions.first()
        replaceChildFragment(PermissionRequestFragment.newInstance(permission))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs BaseFragment's bar setup, not the transparent override above, when this fragment is
        // destroyed.
        super.applyImmersionBar()
    }

    interface PermissionCallback {
        /**
         * 将所有权限请求结果回调
         * @param deniedPermissions  未获得的权限
         */
        fun onPermissionsResult(deniedPermissions: List<Int>)
    }

    companion object {

        fun attach(
            fm: FragmentManager,
            containerId: Int,
            permissions: List<Int>
        ) {
            // An empty list adds nothing, so no fragment appears and no callback follows.
            if (permissions.isNotEmpty()) {
                fm.beginTransaction()
                    .add(
                        containerId,
                        newInstance(permissions),
                        "PermissionHomeFragment"
                    )
                    .commit()
            }
        }

        fun detach(fm: FragmentManager) {
            val fragment = fm.findFragmentByTag("PermissionHomeFragment")
            if (fragment is PermissionHomeFragment) {
                fm.beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }

        fun newInstance(permissions: List<Int>): PermissionHomeFragment {
            // Types outside 1 to 8 are dropped, so [0,3,9,5] becomes [3,5].
            val types = permissions.filter {
                it in 1..8
            }
            return PermissionHomeFragment().apply {
                arguments = Bundle().apply {
                    putIntegerArrayList("KEY_PERMISSION_TYPE", ArrayList(types))
                }
            }
        }
    }
}
