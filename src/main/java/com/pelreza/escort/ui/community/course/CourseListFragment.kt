/*
 * Shows a vertical list backed by PlaceholderAdapter inside a RefreshListBinding2 layout,
 * inflating the binding in onCreateView and setting up its list in onViewCreated, so that order
 * must hold.
 */
package com.pelreza.escort.ui.community.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RefreshListBinding2
import com.pelreza.escort.ui.base.BaseFragment
import placeholder.PlaceholderAdapter

class CourseListFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: RefreshListBinding2

    companion object {
        fun newInstance(): CourseListFragment {
            return CourseListFragment();
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = RefreshListBinding2.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No refresh listener is attached, so the list shows only what the adapter supplies.
        mBinding.firstList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.firstList.adapter = PlaceholderAdapter()

    }
}
