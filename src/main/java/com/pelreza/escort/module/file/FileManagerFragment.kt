/*
 * Builds a two-page screen whose ViewPager2 cannot be swiped, so only the SingleCheckedView
 * selector changes pages, while the pager's page-change callback writes the position back to keep
 * both in step. The toolbar becomes the activity's support action bar, and its navigation icon
 * navigates up through a NavController found in the host activity. An edit check box in the
 * options menu pushes its state into the activity-scoped view model's observable b, and an
 * observer on b writes it back to the box. binding and navController are lateinit and set in
 * onCreateView, so the later callbacks depend on it running first.
 */
package com.pelreza.escort.module.file

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.R
import com.umeng.umzid.pro.aw0
import com.umeng.umzid.pro.fj0
import com.umeng.umzid.pro.j
import com.umeng.umzid.pro.nw0
import com.umeng.umzid.pro.ro0
import com.umeng.umzid.pro.s
import com.umeng.umzid.pro.sz0
import com.umeng.umzid.pro.ur0
import com.pelreza.escort.common.widget.SingleCheckedView

class FileManagerFragment : ro0() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * edit-mode value.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(aw0::class.java)
    }

    private lateinit var binding: ur0
    private lateinit var navController: NavController

    /**
     * Null until onCreateOptionsMenu runs; the observer's safe call drops values that arrive
     * before the menu exists.
     */
    private var editCheckBox: CheckBox? = null
    /**
     * List order fixes page order: the selector's position 0 and 1 map to these two entries.
     */
    private val fragmentList by lazy {
        arrayListOf<Fragment>().apply {
            add(j())
            add(s())
        }
    }
    private lateinit var pagerAdapter: nw0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131492929, container, false)
        // Each lookup throws if the layout lacks the view, so the binding is never built with a
        // missing child.
        val scvVideoDuration = view.findViewById<SingleCheckedView>(2131296863)
                ?: throw NullPointerException("Missing required view with ID: scvVideoDuration")
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: toolbar")
        val viewPager = view.findViewById<ViewPager2>(2131297151)
                ?: throw NullPointerException("Missing required view with ID: viewPager")
        binding = ur0(view as ConstraintLayout, scvVideoDuration, toolbar, viewPager)
        binding.c.apply {
            // Only the left padding grows, by sz0.a.c; the other sides keep their inflated values.
            setPadding(paddingLeft + sz0.a.c, paddingTop, paddingRight, paddingBottom)
        }
        // R.id.frag_nav_camera
        navController = Navigation.findNavController(requireActivity(), 2131296556)
        return binding.a
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.c)
        binding.c.setNavigationIcon(2131230841)
        binding.c.setNavigationOnClickListener {
            navController.navigateUp()
        }
        setHasOptionsMenu(true)
        pagerAdapter = nw0(this, fragmentList)
        binding.d.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
            // With swiping off, the selector below is the only way pages change.
            isUserInputEnabled = false
        }
        binding.d.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.b.setChecked(position)
            }
        })
        binding.b.setOnCheckListener { position, _ ->
            binding.d.setCurrentItem(position, false)
        }

        // Tied to viewLifecycleOwner so the observer is removed with the view; setting the same
        // checked state again does not re-fire the box's listener, which ends the round trip from
        // setEditMode.
        viewModel.b.observe(viewLifecycleOwner, {
            editCheckBox?.isChecked = it
        })
    }

    override fun d() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(2131558402, menu)
        // R.id.menu_file_manager_edit
        editCheckBox = (menu.findItem(2131296706).actionView.findViewById<View>(2131296408) as CheckBox).apply {
            setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.text = if (isChecked) "完成" else "编辑"
                setEditMode(isChecked)
            }
        }
    }

    private fun setEditMode(isEdit: Boolean) {
        fj0.a(this, null, "isEdit = $isEdit", 1)
        viewModel.b.value = isEdit
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
