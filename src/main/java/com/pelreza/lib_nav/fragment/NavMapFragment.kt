/*
 * Drives a route-planning map screen with start, end and pass-by road pickers, all backed by an
 * activity-scoped RoutePlanViewModel. Tapping a picker records its view id in the ViewModel and
 * opens the road search screen. When this view is created again, applyRoadSelection writes the
 * chosen road into the matching slot and clears the selection. Observers redraw the pickers from
 * navRoadParams and start a plan whenever the params are ready or the plan rule changes. The SDK
 * answers through uiHandler, which fills routeResults, and selectedRouteIndex keeps the result
 * list and the map's chosen route in step.
 */
package com.pelreza.lib_nav.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.pelreza.lib_nav.R
import com.pelreza.lib_nav.entity.RoadInfoEntity
import com.pelreza.lib_nav.weight.RoadSelectView
import core.shared.common.ext.showToast
import core.shared.nav.adapter.RouteResultAdapter
import core.shared.nav.databinding.NavLayoutFragMapBinding
import core.shared.nav.location.LocationHolder
import core.shared.nav.ui.BaseNavFragment
import core.shared.nav.ui.RoutePanelHolder
import core.shared.nav.viewmodel.RoutePlanViewModel

class NavMapFragment : BaseNavFragment(), View.OnClickListener,
    RoadSelectView.OnRoadSelectListener {
    /**
     * Pass-by views get their id from this table by list position, so passBy[0] becomes
     * rsv_pass_by_1, and onRoadClick matches clicks against these same ids.
     */
    companion object PassByIdHolder {
        val passByRoadIds = arrayOf(
            R.id.rsv_pass_by_1,
            R.id.rsv_pass_by_2,
            R.id.rsv_pass_by_3
        )
    }

    /**
     * 使用懒加载保持与当前Activity的ViewModel一致
     */
    private val routePlanVm: RoutePlanViewModel by lazy {
        // The store belongs to the activity, so a selection recorded before navigating to search
        // is still present when onViewCreated calls applyRoadSelection.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[RoutePlanViewModel::class.java]
    }
    private val navController: NavController by lazy {
        // Looks up the activity's frag_navigation host rather than this fragment's own parent.
        Navigation.findNavController(requireActivity(), R.id.frag_navigation)
    }

    private val routeResultAdapter = RouteResultAdapter()

    /**
     * Passed to routePlan as the callback handler, so planning outcomes arrive here on the main
     * thread as messages 1002 and 1003.
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Results that arrive while the fragment is not visible are dropped without touching
            // the views.
            if (!isVisible) return
            when (msg.what) {
                // 路线规划成功
                1002 -> {
                    // The route panel is shown first, then the SDK's route tabs are read into the
                    // ViewModel.
                    RoutePanelHolder.show(childFragmentManager, binding.flContainer.id)
                    showRouteResults()
                    hideLoading()
                }

                // 路线规划失败
                1003 -> {
                    showToast("路线规划失败，请稍后重试")
                    hideLoading()
                }
            }
        }
    }

    private lateinit var binding: NavLayoutFragMapBinding

    override fun onStop() {
        super.onStop()
        // The null token removes every pending message, so a plan result queued before stopping is
        // never handled afterwards.
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view recreation, including the return from the search screen.
        applyRoadSelection()
    }

    override fun onDeleteClick(v: View) {
        // The tag holds the view's position in passBy because the navRoadParams observer sets it,
        // so removeAt drops exactly that pass-by road.
        val passByRoads = routePlanVm.navRoadParams.value!!.passBy.toMutableList()
        val index = v.tag as Int
        passByRoads.removeAt(index)
        routePlanVm.setPassByRoads(passByRoads)
    }

    override fun onRoadClick(v: View) {
        // For example, a click on rsv_pass_by_2 matches passByRoadIds and gets the pass-by hint,
        // while an unknown id gets an empty hint.
        val hintStr = when (v.id) {
            binding.rsvStartRoad.id -> "请输入始发地"
            binding.rsvEndRoad.id -> "请输入目的地"
            in passByRoadIds -> "请输入途经点"
            else -> ""
        }
        // 记录触发选择的控件，返回后据此应用选中的道路
        routePlanVm.selectRoadView(v.id)
        // The search screen receives the hint under "key.input.hint.str".
        navController.navigate(R.id.action_navMapFragment_to_navRoadSearchFragment, bundleOf("key.input.hint.str" to hintStr))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns no view when the fragment has no activity; otherwise the route result manager is
        // created with that activity.
        BaiduNaviManagerFactory.getRouteResultManager().onCreate(activity ?: return null)
        binding = NavLayoutFragMapBinding.inflate(inflater, container, false)
        setupViews()
        observeViewModel()
        return binding.root
    }

    /**
     * 应用选中值
     */
    private fun applyRoadSelection() {
        // Reads the road and the picker id that were stored before navigating away.
        val road = routePlanVm.selectedRoad()
        val viewId = routePlanVm.selectedViewId()
        if (road != null && viewId != View.NO_ID) {
            when (viewId) {
                binding.rsvStartRoad.id -> {
                    // A start equal to the current end is rejected with a toast, and the ViewModel
                    // is left unchanged.
                    if (road == routePlanVm.navRoadParams.value?.endRoad) {
                        showToast("起止点不可相同")
                        return
                    }
                    routePlanVm.setStartRoad(road)
                }

                binding.rsvEndRoad.id -> {
                    if (road == routePlanVm.navRoadParams.value?.startRoad) {
                        showToast("起止点不可相同")
                        return
                    }
                    routePlanVm.setEndRoad(road)
                }

                // The add button's id means the road is appended as a new pass-by point.
                binding.ivAddPassByRoad.id -> {
                    routePlanVm.addPassByRoad(road)
                }

                else -> {
                    // Any other id names an existing pass-by view if one is found, and its tag
                    // gives the slot to overwrite; for example, tag 1 replaces roads[1].
                    binding.llPassByRoads.findViewById<RoadSelectView>(viewId)?.let { _ ->
                        val roads = routePlanVm.navRoadParams.value!!.passBy.toMutableList()
                        roads[binding.llPassByRoads.findViewById<RoadSelectView>(viewId).tag as Int] = road
                        routePlanVm.setPassByRoads(roads)
                    }
                }
            }
        }
        // Clearing the selection stops a later view recreation from applying the same road again.
        routePlanVm.clearSelection()
    }

    private fun observeViewModel() {
        LocationHolder.location.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Each non-null fix updates the shared myLocation entity and the map's own location
            // marker.
            RoadInfoEntity.myLocation.setLatLng(LatLng(it.latitude, it.longitude))
            binding.mapView.myLocationData = it
        }

        routePlanVm.navRoadParams.observe(viewLifecycleOwner) {
            binding.rsvStartRoad.setRoadName(it.startRoad?.keyWord ?: "")
            binding.rsvEndRoad.setRoadName(it.endRoad?.keyWord ?: "")

            // 更新途经点的显示
            binding.llPassByRoads.removeAllViews()
            it.passBy.forEachIndexed { index, road ->
                val roadSelectView = RoadSelectView.FACTORY.create(requireContext())
                roadSelectView.id = passByRoadIds[index]
                roadSelectView.setRoadName(road.keyWord)
                roadSelectView.tag = index
                roadSelectView.setOnRSVClickListener(this)
                binding.llPassByRoads.addView(roadSelectView)
            }

            // 参数齐全时自动规划路线，否则只调整地图显示
            if (it.isRoutePlanReady()) {
                startRoutePlan()
            } else {
                // When the params are incomplete, the map only refits its bounds to the points
                // already chosen.
                binding.mapView.fitRouteBounds(routePlanVm.navRoadParams.value!!)
            }
        }

        routePlanVm.planRule.observe(viewLifecycleOwner) {
            binding.tvPlanRule.text = it.label
            binding.rppvRoutePlanPreference.setCurrentSelect(it)
            // A rule change replans only when the params are complete.
            if (routePlanVm.navRoadParams.value!!.isRoutePlanReady()) startRoutePlan()
        }

        routePlanVm.routeResults.observe(viewLifecycleOwner) {
            // The result panel shows only for a non-empty list, and the preference picker is
            // hidden whenever a new list arrives.
            binding.clResult.isVisible = it.isNotEmpty()
            binding.rppvRoutePlanPreference.isGone = true
            routeResultAdapter.setData(it)
        }

        routePlanVm.selectedRouteIndex.observe(viewLifecycleOwner) {
            // An index outside the adapter is ignored; with 2 items, index 2 returns early.
            if (routeResultAdapter.itemCount == 0 || routeResultAdapter.itemCount <= it) {
                return@observe
            }

            routeResultAdapter.selectItem(it)
            // The list highlight and the SDK's drawn route are updated together.
            BaiduNaviManagerFactory.getRouteResultManager().selectRoute(it)
        }
    }

    private fun setupViews() {
        applyPadding(binding.clRoadSelect, resources.getDimensionPixelSize(R.dimen.navi_dimens_10dp))
        // The map view follows the view lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(binding.mapView)

        // Posted so the panel has been measured; the map's left padding then equals the panel
        // width.
        binding.clRoadSelect.post {
            binding.mapView.setMapViewPadding(binding.clRoadSelect.measuredWidth, 0, 0, 0)
        }

        binding.ivAddPassByRoad.setOnClickListener(this)
        binding.ivSwitchStartEnd.setOnClickListener(this)
        binding.ivClearAll.setOnClickListener(this)
        binding.tvStartNavigation.setOnClickListener(this)
        binding.tvPlanRule.setOnClickListener(this)

        binding.rsvEndRoad.setOnRSVClickListener(this)
        binding.rsvStartRoad.setOnRSVClickListener(this)

        // A list tap selects the route directly, while a tap on the map goes through
        // selectedRouteIndex, whose observer updates both list and map.
        routeResultAdapter.setRouteSelector { BaiduNaviManagerFactory.getRouteResultManager().selectRoute(it) }
        binding.rvResult.layoutManager = LinearLayoutManager(requireContext())
        binding.rvResult.adapter = routeResultAdapter

        // 处理完成选择规划规则并返回之后的逻辑
        binding.rppvRoutePlanPreference.onItemSelectedListener = {
            if (routePlanVm.planRule.value != it) routePlanVm.planRule.value = it
        }

        // Map taps report the route index, which flows back through the ViewModel.
        BaiduNaviManagerFactory.getRouteResultManager().setRouteClickedListener {
            routePlanVm.selectedRouteIndex.value = it
        }
    }

    private fun showRouteResults() {
        val routeResultManager = BaiduNaviManagerFactory.getRouteResultManager()
        // Any missing link in this chain counts as no routes, and the empty list hides clResult
        // through the routeResults observer.
        val routePlanInfo = routeResultManager?.routePlanInfo
        val planInfos = routePlanInfo?.routeTabInfos
        if (planInfos.isNullOrEmpty()) {
            showToast("路线规划失败或无合适路线")
            routePlanVm.routeResults.value = listOf()
        } else {
            binding.clResult.isVisible = true
            routePlanVm.routeResults.value = planInfos
            // The first route is selected by default.
            routePlanVm.selectedRouteIndex.value = 0
        }
    }

    private fun startRoutePlan() {
        // Loading is shown before validation, so every early exit below must hide it again.
        showLoading()
        val params = routePlanVm.navRoadParams.value ?: return hideLoading()
        val nodes = params.nodes ?: return hideLoading()
        // A null list already returned above, so this branch catches only an empty node list.
        if (nodes.isNullOrEmpty()) {
            hideLoading()
            showToast("起止点坐标异常，请重新选点后再试")
            return
        }
        // The vehicle type is always sent as 1 under "calc_route_vehicle_type".
        val extraData = Bundle().apply { putInt("calc_route_vehicle_type", 1) }
        val planRule = routePlanVm.planRule.value!!
        // The plan rule's type picks the SDK preference, and the outcome returns asynchronously to
        // uiHandler.
        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(nodes, planRule.type, extraData, uiHandler)
    }

    /**
     * 控件点击
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivClearAll.id -> {
                // Resets all road params, removes the route panel and turns map POIs back on.
                routePlanVm.clearAll()
                RoutePanelHolder.hide(childFragmentManager)
                binding.mapView.setPoiVisible(true)
            }

            binding.ivSwitchStartEnd.id -> routePlanVm.switchStartEnd()

            // The add button's id is recorded so that applyRoadSelection appends the returned
            // road.
            binding.ivAddPassByRoad.id -> if (routePlanVm.canAddPassBy()) {
                routePlanVm.selectRoadView(binding.ivAddPassByRoad.id)
                navController.navigate(
                    R.id.action_navMapFragment_to_navRoadSearchFragment,
                    bundleOf("key.input.hint.str" to "请输入途经点")
                )
            } else showToast("最多只能添加三个途经点")

            // This only opens the picker; new route results close it again.
            binding.tvPlanRule.id -> binding.rppvRoutePlanPreference.visibility = View.VISIBLE

            binding.tvStartNavigation.id -> navController.navigate(R.id.action_navMapFragment_to_navGuideFragment)
        }
    }
}
