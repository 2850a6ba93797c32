/*
 * Shows promotions as a rotating strip of one-line text items and routes the user when one is
 * tapped. The view model supplies a promotion list that is reloaded on every resume. The observer
 * registered in onViewCreated pushes each new list into the banner and toggles the visibility of
 * the whole view. The nested adapter turns each promotion into a padded text view showing its
 * title, and tracking events are posted both when a non-empty list arrives and when an item is
 * clicked.
 */
package com.pelreza.escort.ui.mine.home

import analytics.EventDispatcher
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding2
import com.youth.banner.adapter.BannerAdapter
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.entity.local.GlobalRouteEntity
import com.pelreza.escort.ui.base.BaseFragment
import ext.setVisible
import app.mine.MinePromotionViewModel
import app.mine.MinePromotionViewModelFactory
import app.route.AppRouter

class MineHomeTextBannerFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it; it is not cleared in
     * onDestroyView.
     */
    private lateinit var mBinding: BannerBinding2

    /**
     * Lazy, so requireContext is called only after the fragment is attached, first when
     * onViewCreated hands the adapter to the banner.
     */
    private val adapter by lazy {
        TextBannerAdapter(requireContext())
    }

    private val viewModel by viewModels<MinePromotionViewModel> {
        MinePromotionViewModelFactory(1)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = BannerBinding2.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to the screen fetches the list again; results arrive
        // through the LiveData observed in onViewCreated.
        viewModel.loadPromotions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.secondaryBanner.setAdapter(adapter)
        // Uses the view lifecycle rather than the fragment's, because the view can be destroyed
        // while the fragment instance lives on.
        mBinding.secondaryBanner.addBannerLifecycleObserver(viewLifecycleOwner)
        // Items that are not a PromotionResp, including null, are ignored; otherwise the click is
        // tracked first and then routed.
        mBinding.secondaryBanner.setOnBannerListener { data, position ->
            (data as? PromotionResp)?.let {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.AdEntryEvent(33, it.id),
                    Pair("4", it.id)
                )
                AppRouter.route(GlobalRouteEntity(it))
            }
        }

        // Observing with viewLifecycleOwner stops updates once the view is gone. An empty list
        // hides the root but is still passed to setDatas. The impression event is posted once per
        // non-empty emission.
        viewModel.getPromotions().observe(viewLifecycleOwner) { data ->
            mBinding.root.setVisible(data.isNotEmpty())
            mBinding.secondaryBanner.setDatas(data)
            if (data.isNotEmpty()) {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.AdEntryEvent(38, "")
                )
            }
        }

    }

    class TextBannerAdapter(private val context: Context) :
        BannerAdapter<PromotionResp, TextBannerAdapter.TextViewHolder>(emptyList()) {

        inner class TextViewHolder(val textView: AppCompatTextView) :
            RecyclerView.ViewHolder(textView)

        override fun onBindView(
            holder: TextViewHolder?,
            data: PromotionResp?,
            position: Int,
            size: Int
        ) {
            /**
             * A null promotion or null title shows as an empty string; the tag keeps the bound
             * item on the view.
             */
            holder?.textView?.text = data?.title.orEmpty()
            holder?.textView?.tag = data
        }

        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): TextViewHolder {
            val textView = AppCompatTextView(context).apply {
                // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_14))
                setTextColor(
                    ContextCompat.getColor(context,R.color.text_main)
                )
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                // Padding values are truncated to whole pixels by toInt.
                val dpx = resources.getDimension(R.dimen.dp_13).toInt()
                val dpy = resources.getDimension(R.dimen.dp_12).toInt()
                setPadding(dpx, dpy, dpx, dpy)
            }
            return TextViewHolder(textView)
        }

    }
}
