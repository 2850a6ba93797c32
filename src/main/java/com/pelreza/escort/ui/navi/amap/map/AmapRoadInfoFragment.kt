/*
 * Shows a route-plan card with a start point, a destination and up to three pass-by points, and
 * turns taps on it into navigation or view-model actions. The view model is scoped to the
 * activity, so this card shares its route plan and navigation state with other screens in that
 * activity. Two LiveData observers feed bindRoutePlan and updateButtonStates. Both paths end in
 * updateButtonStates, which reads the other LiveData's current value, so visibility comes out the
 * same whichever emits first. Text taps open the road search screen for one slot, and image taps
 * reset or swap the plan.
 */
package com.pelreza.escort.ui.navi.amap.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import analytics.EventDispatcher
import app.nav.MapNavViewModel
import app.ui.binding.CardItemBinding
import app.util.ToastUtil
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.AmapRoutePlanParams
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.navi.amap.search.AmapRoadSearchFragment
import ext.setVisible

class AmapRoadInfoFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; the observers and listeners set up in onViewCreated depend on it
     * already existing.
     */
    private lateinit var mBinding: CardItemBinding
    /**
     * Holds the time of the last handled click, in milliseconds; the starting value of 0 lets the
     * first click through.
     */
    private var lastClickTime = 0L

    private val viewModel: MapNavViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MapNavViewModel::class.java)
    }
    private val navController: NavController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mBinding = CardItemBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModel()
    }

    /**
     * The visibility set here for each pass-by view is replaced at the end by updateButtonStates,
     * which also requires state 1.
     */
    private fun bindRoutePlan(params: AmapRoutePlanParams) {
        mBinding.countText.text = params.startPoint?.keyword
        mBinding.titleText.text = params.destination?.keyword
        mBinding.tvPassby1.run {
            text = params.passby1?.keyword
            setVisible(params.passby1 != null)
        }
        mBinding.tvPassby2.run {
            text = params.passby2?.keyword
            setVisible(params.passby2 != null)
        }
        mBinding.tvPassby3.run {
            text = params.passby3?.keyword
            setVisible(params.passby3 != null)
        }
        // Reads the current state rather than waiting for the next emission. For example, when a
        // plan arrives while the state is already 1, pass-by views with values show at once.
        updateButtonStates(viewModel.naviWayLiveData.value)
    }

    private fun updateButtonStates(index: Int?) {
        // Only state 1 shows the add-nearby button and the pass-by points
        val naviStarted = index == 1
        mBinding.btnAddNearby.setVisible(naviStarted)

        // Reads the plan's current value so that a state change alone can recompute pass-by
        // visibility. If no plan has arrived yet, every pass-by view is hidden.
        val params = viewModel.routePlanLiveData.value
        mBinding.tvPassby1.setVisible(naviStarted && params?.passby1 != null)
        mBinding.tvPassby2.setVisible(naviStarted && params?.passby2 != null)
        mBinding.tvPassby3.setVisible(naviStarted && params?.passby3 != null)
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // re-register when it is recreated.
        viewModel.routePlanLiveData.observe(viewLifecycleOwner) {
            bindRoutePlan(it)
        }
        viewModel.naviWayLiveData.observe(viewLifecycleOwner) {
            updateButtonStates(it)
        }
    }

    private fun bindClickListeners() {
        mBinding.badgeImage.setOnClickListener(this)
        mBinding.btnAddNearby.setOnClickListener(this)
        mBinding.iconImage.setOnClickListener(this)
        mBinding.countText.setOnClickListener(this)
        mBinding.tvPassby1.setOnClickListener(this)
        mBinding.tvPassby2.setOnClickListener(this)
        mBinding.tvPassby3.setOnClickListener(this)
        mBinding.titleText.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Ignore clicks within 500 ms of the previous one
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return
        }
        // Each search tap passes the index of the slot its view shows: 0 for the start point, 1 to
        // 3 for the pass-by points and 4 for the destination.
        when (v) {
            mBinding.countText -> {
                navController.navigate(
                    R.id.amapRoadSearchFragment,
                    AmapRoadSearchFragment.createArguments(0)
                )
            }
            mBinding.tvPassby1 -> {
                navController.navigate(
                    R.id.amapRoadSearchFragment,
                    AmapRoadSearchFragment.createArguments(1)
                )
            }
            mBinding.tvPassby2 -> {
                navController.navigate(
                    R.id.amapRoadSearchFragment,
                    AmapRoadSearchFragment.createArguments(2)
                )
            }
            mBinding.tvPassby3 -> {
                navController.navigate(
                    R.id.amapRoadSearchFragment,
                    AmapRoadSearchFragment.createArguments(3)
                )
            }
            mBinding.titleText -> {
                navController.navigate(
                    R.id.amapRoadSearchFragment,
                    AmapRoadSearchFragment.createArguments(4)
                )
            }
            mBinding.badgeImage -> {
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MapNavEvent(11))
                viewModel.resetRoutePlan()
            }
            mBinding.iconImage -> {
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MapNavEvent(14))
                viewModel.swapRoutePoints()
            }
            mBinding.btnAddNearby -> {
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MapNavEvent(12))
                // The non-null assertion requires a route plan to have been emitted before this
                // button is tapped.
                val params = viewModel.routePlanLiveData.value!!
                // Fills the first empty pass-by slot by clicking its view. For example, if only
                // passby1 is set, tvPassby2 is clicked and search opens with index 2. The nested
                // onClick passes the debounce check because lastClickTime is not updated until the
                // outer call ends.
                when {
                    params.passby1 == null -> {
                        mBinding.tvPassby1.performClick()
                    }
                    params.passby2 == null -> {
                        mBinding.tvPassby2.performClick()
                    }
                    params.passby3 == null -> {
                        mBinding.tvPassby3.performClick()
                    }
                    else -> {
                        // Shows a toast when all three pass-by slots are already filled.
                        ToastUtil.showText("最多只支持添加3个途经点")
                    }
                }
            }
        }
        // Set after every handled click, including the ones that only show the toast.
        lastClickTime = System.currentTimeMillis()
    }
}
