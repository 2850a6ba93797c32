/*
 * Hosts a two-page file manager: a list page and a document page sit in a ViewPager2 with swiping
 * turned off, so only the tab strip switches pages, and each page change checks the matching tab.
 * An edit check box in the options menu posts its state into the shared FileManagerViewModel, and
 * the activity observes that same LiveData to push the state back onto the box. The observer is
 * registered in onCreate but does nothing until onCreateOptionsMenu has found the check box.
 */
package com.pelreza.escort.module.file

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.CheckBox
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.pelreza.escort.R
import com.pelreza.escort.common.base.BaseActivity
import app.common.ui.databinding.LayoutActFileManagerBinding
import app.common.ui.module.file.DocumentFragment
import app.common.ui.module.file.FileListFragment
import app.common.ui.module.file.FileManagerViewModel
import app.common.ui.module.file.adapter.FileManagerPagerAdapter
import app.common.util.ScreenUtils
import app.common.util.log.log

class FileManagerActivity : BaseActivity() {

    private val viewModel: FileManagerViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(FileManagerViewModel::class.java)
    }

    /**
     * Page order fixes the tab index: 0 is the file list and 1 is the document page.
     */
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf<Fragment>().apply {
            add(FileListFragment.newInstance())
            add(DocumentFragment.newInstance())
        }
    }

    lateinit var binding: LayoutActFileManagerBinding
    private var pagerAdapter: FileManagerPagerAdapter? = null

    private var editCheckBox: CheckBox? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutActFileManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shift the toolbar content past the start inset
        binding.toolbar.updatePadding(
            left = binding.toolbar.paddingLeft + ScreenUtils.getInsetStart()
        )
        setupViewPager()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.file_manager, menu)
        menu?.let {
            // The edit toggle is a check box inside the menu item's action view
            editCheckBox = it.findItem(R.id.action_edit)?.actionView?.findViewById<CheckBox>(R.id.cb_edit)
            // This assumes the edit item's action view contains cb_edit; if it does not, the
            // non-null assertion throws.
            editCheckBox!!.setOnCheckedChangeListener { buttonView, isChecked ->
                buttonView.text = if (isChecked) "完成" else "编辑"
                // Any change, from a tap or from the observer, goes through the ViewModel. Setting
                // the box to the value it already holds fires no listener, so the round trip stops
                // there.
                setEditState(isChecked)
            }
        }
        return true
    }

    private fun setEditState(isEdit: Boolean){
        log(msg = "isEdit = ${isEdit}")
        // postValue hands the value over on the main thread later, so observers see it after this
        // call returns.
        viewModel.getEditState().postValue(isEdit)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_common_action_back)
        binding.toolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_common_action_back)
    }

    private fun setupViewPager() {
        // The toolbar becomes the support action bar here, before the options menu is inflated.
        setupToolbar()
        pagerAdapter = FileManagerPagerAdapter(this, fragments)
        with(binding) {
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewPager.adapter = pagerAdapter
            // Swipes are ignored, so the page changes only through tabs.setOnCheckListener below.
            viewPager.isUserInputEnabled = false
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    tabs.setChecked(position)
                }
            })
            tabs.setOnCheckListener { index, _ ->
                viewPager.setCurrentItem(index, false)
            }
        }

        viewModel.getEditState().observe(this, Observer{
            // The check box stays null until the menu exists, so an earlier emission is skipped.
            editCheckBox?.let { checkBox ->
                checkBox.isChecked = it
            }
        })
    }

    companion object Launcher {
        fun launch(ctx: Context) {
            val intent = Intent(ctx, FileManagerActivity::class.java)
            ctx.startActivity(intent)
        }
    }
}
