/*
 * Lets the user type a place name and pick one of the matching suggestions as a road endpoint.
 * Each non-blank edit cancels any running search and starts a new one. The search reverse-geocodes
 * the location held in LocationHolder to get a city, queries suggestions for the keyword in that
 * city, filters them and maps them into RoadInfoEntity rows shown in the list. Tapping a row or
 * the location button hands the choice to the activity-scoped RoutePlanViewModel and pops back.
 */
package com.pelreza.lib_nav.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo
import com.pelreza.lib_nav.R
import com.pelreza.lib_nav.entity.RoadInfoEntity
import app.lib.nav.databinding.NavLayoutFragRoadSearchBinding
import app.lib.nav.base.BaseNavFragment
import app.lib.nav.location.LocationHolder
import app.lib.nav.search.SearchService
import app.lib.nav.search.SuggestionSearcher
import app.lib.nav.search.SuggestionFilter
import app.lib.nav.adapter.RoadAdapter
import app.lib.nav.viewmodel.RoutePlanViewModel
import app.lib.common.showSoftInput
import app.lib.common.ext.showToast
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class NavRoadSearchFragment : BaseNavFragment() {

    /**
     * Holds the single in-flight search; search() and onStop() both cancel through it.
     */
    private var searchDisposable: Disposable? = null
    /**
     * One SearchService is created on first use and reused for every reverse geocode.
     */
    private val searchService by lazy(SearchServiceFactory)

    private lateinit var mBinding: NavLayoutFragRoadSearchBinding
    private val roadAdapter = RoadAdapter {
        selectRoad(it)
    }
    /**
     * Scoped to the activity, so the chosen road reaches any other screen of that activity using
     * the same RoutePlanViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RoutePlanViewModel::class.java)
    }

    /**
     * Keeps only suggestions that pass SuggestionFilter.isValid, in their original order. For
     * example, three suggestions with one invalid give a two-item list, and no suggestions give an
     * empty list.
     */
    private object SuggestionToRoadMapper : Function<List<SuggestionInfo>, ArrayList<RoadInfoEntity>> {

        override fun apply(it: List<SuggestionInfo>): ArrayList<RoadInfoEntity> {
            val roadList = ArrayList<RoadInfoEntity>()
            it.forEach { suggestionInfo ->
                if (SuggestionFilter.isValid(suggestionInfo)) {
                    val roadInfo = RoadInfoEntity(suggestionInfo)
                    roadList.add(roadInfo)
                }
            }
            return roadList
        }
    }

    private fun cancelSearch() {
        // A null disposable yields null rather than false, so the first search skips disposal.
        if (searchDisposable?.isDisposed == false) {
            searchDisposable?.dispose()
        }
    }

    private object SearchServiceFactory : () -> SearchService {
        override fun invoke(): SearchService {
            return SearchService()
        }
    }

    // Resolves the city of the current location, which scopes the suggestion search.
    private fun requestCurrentCity(): Single<String> {
        // With no known location, the chain fails at once with a message that search() shows as a
        // toast.
        return LocationHolder.currentLocation.value?.let {
            // The location becomes a LatLng for reverse geocoding, and the result is reduced to
            // its city name. Subscribing on the io scheduler keeps this work off the main thread.
            Single.just(it).map(LocationToLatLngMapper)
                .flatMap(Function<LatLng, SingleSource<out ReverseGeoCodeResult>> { latLng ->
                    searchService.reverseGeoCode(latLng)
                }).map(ReverseGeoCityMapper)
                .subscribeOn(Schedulers.io())

        } ?: Single.error(RuntimeException("获取定位失败，请稍后再试"))
    }

    private object ReverseGeoCityMapper : Function<ReverseGeoCodeResult, String> {

        override fun apply(it: ReverseGeoCodeResult): String {
            // This city string becomes the input to SuggestionQueryMapper.
            return it.addressDetail.city
        }

    }

    private object LocationToLatLngMapper : Function<BDLocation, LatLng> {
        override fun apply(it: BDLocation): LatLng {
            return LatLng(it.latitude, it.longitude)
        }
    }

    private fun initViews() {
        applyTopOffset(mBinding.clSearch, resources.getDimensionPixelSize(R.dimen.navi_dimens_10dp))
        applyTopOffset(mBinding.rvResult, resources.getDimensionPixelSize(R.dimen.navi_dimens_10dp))
        // The caller can set the hint through the KEY_INPUT_HINT argument. Otherwise a built-in
        // default is used.
        val hint = arguments?.getString(KEY_INPUT_HINT) ?: "请输入地点"
        mBinding.etInput.hint = hint
        mBinding.rvResult.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvResult.adapter = roadAdapter
        mBinding.ivBack.setOnClickListener {
            Navigation.findNavController(mBinding.root).popBackStack()
        }
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Blank or whitespace-only text starts no search, so the list keeps its last
                // results.
                if(mBinding.etInput.text.toString().isNotBlank()){
                    search(mBinding.etInput.text.toString())
                }
            }

            override fun beforeTextChanged(
                sequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }
        })
        // Picking the current location skips searching and selects the fixed myLocation entry.
        mBinding.ivLocation.setOnClickListener {
            selectRoad(RoadInfoEntity.myLocation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before initViews(), which reads mBinding throughout.
        mBinding =
            NavLayoutFragRoadSearchBinding.inflate(inflater, container, false)
        initViews()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        mBinding.etInput.isFocusable = true
        mBinding.etInput.requestFocus()
        // Focus and the soft keyboard are requested on every resume, not only on first display.
        showSoftInput(mBinding.etInput)
    }

    override fun onStop() {
        super.onStop()
        // Cancels any running search so no results arrive after the screen is stopped.
        cancelSearch()
    }

    private fun search(keyword: String) {
        cancelSearch()
        // Results are observed on the main thread so the adapter is updated there. A failure at
        // any stage ends the chain in doOnError.
        searchDisposable = requestCurrentCity()
            .flatMap(SuggestionQueryMapper(keyword))
            .map(SuggestionToRoadMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(Consumer {
                roadAdapter.setData(it)
            }).doOnError(Consumer {
                // Errors without a message are dropped without a toast.
                it.message?.run {
                    showToast(this@NavRoadSearchFragment, this)
                }
            }).subscribe(EmptyResultConsumer, Consumer<Throwable> {
                // Already reported by doOnError above.
            })

    }

    // Looks up suggestions for the keyword within the given city.
    private class SuggestionQueryMapper(private val keyword: String) :
        Function<String, SingleSource<out List<SuggestionInfo>>> {

        override fun apply(city: String): SingleSource<out List<SuggestionInfo>> {
            // A fresh SuggestionSearcher is created for each query.
            return SuggestionSearcher().search(city, keyword)
        }
    }

    /**
     * Has nothing to do, because doOnSuccess has already filled the adapter.
     */
    private object EmptyResultConsumer : Consumer<ArrayList<RoadInfoEntity>> {
        override fun accept(t: ArrayList<RoadInfoEntity>?) {
        }
    }

    private fun selectRoad(road: RoadInfoEntity) {
        // The selection is stored before popping, so it is already in the ViewModel when the
        // previous screen returns.
        viewModel.onRoadSelected(road)
        Navigation.findNavController(mBinding.root).popBackStack()
    }

    companion object {
        /**
         * Argument key read in initViews() for the input hint.
         */
        const val KEY_INPUT_HINT = "key.input.hint.str"
    }
}
