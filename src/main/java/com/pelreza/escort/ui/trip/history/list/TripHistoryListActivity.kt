/*
 * Shows a paged list of past trips in a pull-to-refresh list and, while the screen is resumed,
 * binds to LocationService to show found and calibrated satellite counts in the header. List
 * gestures, refresh and load-more callbacks go to TripHistoryViewModel. Its LiveData (progress
 * state, whether more pages exist, the image toggle state and the trip list) is rendered back into
 * the views. The service binding is opened in onResume and released in onPause, with serviceBound
 * guarding the unbind. The content area is visible only between onServiceConnected and
 * onServiceDisconnected.
 */
package com.pelreza.escort.ui.trip.history.list

import analytics.EventDispatcher
import analytics.EventDispatcher.TrackEvent
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.TripHistoryResp
import com.pelreza.escort.service.LocationService
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.trip.history.detail.TripHistoryDetailActivity
import app.ui.binding.CoordinatorListBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import ext.setVisible
import app.util.StyledClickSpan
import app.trip.TripHistoryAdapter
import app.trip.TripHistoryViewModel

class TripHistoryListActivity : BaseActivity() {
    override fun getToolbarTitle(): String = "JourneyListActivity"

    private val binding by lazy { CoordinatorListBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity, so the same ViewModel and its loaded pages survive configuration
     * changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(TripHistoryViewModel::class.java) }
    private var locationBinder: LocationService.LocationBinder? = null
    /**
     * Holds the result of bindService so onPause unbinds only after a successful bind, since
     * unbinding a connection that is not bound throws IllegalArgumentException.
     */
    private var serviceBound = false

    /**
     * The listener reads the lazy viewModel only inside its callbacks, so creating the adapter at
     * construction time does not force the ViewModel lookup early.
     */
    private val adapter = TripHistoryAdapter(object : TripHistoryAdapter.TripActionListener {
        override fun onItemClick(data: TripHistoryResp) {
            // A tap while any trip is checked leaves selection mode instead of opening the detail
            // screen; `== true` treats a null list as nothing checked.
            if (viewModel.getTrips().value?.any { it.checked } == true) {
                viewModel.uncheckAll()
            } else {
                EventDispatcher.postEvent(TrackEvent.CameraEvent(18), page = getToolbarTitle())
                TripHistoryDetailActivity.startActivity(this@TripHistoryListActivity, data.id)
            }
        }

        override fun onItemLongClick(data: TripHistoryResp) {
            viewModel.selectTrip(data)
        }

        override fun onClearClick() {
            viewModel.uncheckAll()
        }

        override fun onDeleteClick(data: TripHistoryResp) {
            EventDispatcher.postEvent(TrackEvent.CameraEvent(19), page = getToolbarTitle())
            viewModel.deleteTrip(data)
        }
    })

    companion object {
        fun startActivity(ctx: Context) {
            val intent = Intent(ctx, TripHistoryListActivity::class.java)
            // An Application context has no task to join, so NEW_TASK is needed; CLEAR_TOP brings
            // back an existing instance by clearing anything above it.
            if (ctx is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Views and observers are set up before the first load, so the first emissions reach a
        // ready adapter and refresh layout.
        initViews()
        observeViewModel()
        viewModel.loadFirstPage()
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The safe cast leaves locationBinder null if the service returns another binder type,
            // and the callback registration is then skipped.
            locationBinder = binder as? LocationService.LocationBinder
            locationBinder?.registerCallback { found, calibrated ->
                updateSatelliteCounts(found, calibrated)
            }
            // Resets the header to zero counts until the first callback arrives.
            updateSatelliteCounts(0, 0)
            binding.contentLayout.setVisible(true)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            binding.contentLayout.setVisible(false)
        }
    }

    override fun onPause() {
        super.onPause()

        EventDispatcher.notifyPageExit(getToolbarTitle())
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }
    }

    override fun onResume() {
        super.onResume()

        EventDispatcher.notifyPageEnter(getToolbarTitle())
        // Without BIND_AUTO_CREATE this bind does not create the service, so onServiceConnected
        // fires only once the service is running.
        serviceBound = bindService(Intent(this, LocationService::class.java), serviceConnection, BIND_IMPORTANT)
    }

    private fun observeViewModel() {
        viewModel.state.observe(this) { state ->
            if (state.isProgress && !(binding.refreshLayout.isLoading || binding.refreshLayout.isRefreshing)) {
                applyImmersionBar()
            } else {
                resetImmersionBar()

                // Both indicators are finished together because the state does not say whether a
                // refresh or a load-more produced it.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
        }
        viewModel.getHasMore().observe(this) { hasMore ->
            binding.refreshLayout.setEnableAutoLoadMore(hasMore)
            binding.refreshLayout.setEnableLoadMore(hasMore)
            // When hasMore is false, load-more is disabled and the layout shows its no-more-data
            // footer until a refresh emits true again.
            binding.refreshLayout.setNoMoreData(!hasMore)
        }
        viewModel.getLoading().observe(this) { isSatellite ->
            binding.imageView.isActivated = isSatellite
        }
        viewModel.getTrips().observe(this) { trips ->
            adapter.setData(trips)
            binding.footer.root.setVisible(trips.isEmpty())

            binding.appBar.getChildAt(0)?.let { child ->
                val params = child.layoutParams as AppBarLayout.LayoutParams
                // With an empty list the flags are 0, so the app bar child stays pinned over the
                // empty footer. Otherwise it scrolls away and collapses with the list.
                params.scrollFlags = if (trips.isEmpty()) 0 else AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                child.layoutParams = params
            }
        }
    }

    private fun initViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // This runs once, after the first layout, when toolbar height is known. It gives the empty
        // footer a bottom margin equal to that height and then removes itself.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                (binding.footer.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.setMargins(it.leftMargin, it.topMargin, it.rightMargin, binding.toolbar.height)
                }
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        binding.footer.image.setImageResource(R.drawable.ic_walking)
        binding.footer.text.text = "暂无行程"
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadNextPage()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadFirstPage()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.imageView.setOnClickListener {
            // isActivated changes only when the record status (getLoading()) emits, so this reads the state before the
            // switch. 16 turns it on, 17 turns it off.
            val eventCode = if (!it.isActivated) 16 else 17
            EventDispatcher.postEvent(TrackEvent.CameraEvent(eventCode), page = getToolbarTitle())
            // Requests the opposite of the current activation; the view itself only flips when
            // getLoading() emits.
            viewModel.fetchTrips(!it.isActivated)
        }
    }

    private fun updateSatelliteCounts(found: Int, calibrated: Int) {
        // Service callbacks may arrive off the main thread, so view updates are posted to it; on
        // the main thread the block runs immediately.
        runOnUiThread {
            // One span instance is shared so both counts use the same highlight color.
            val highlightSpan = StyledClickSpan(ContextCompat.getColor(this, R.color.blue_orange))
            binding.titleText.text = SpannableStringBuilder()
                .append("已发现")
                .append(found.toString(), highlightSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("颗卫星")

            binding.statusText.text = SpannableStringBuilder()
                .append("已校准")
                .append(calibrated.toString(), highlightSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("颗")

            // 参考卫星数量为3.
            val satelliteSignalValid = calibrated > 3
            // The check is strictly greater than 3, so 3 calibrated shows the weak-signal text and
            // 4 shows the connected text.
            binding.primaryText.isActivated = satelliteSignalValid
            binding.primaryText.text = if (satelliteSignalValid) "GPS卫星连接成功" else "GPS卫星信号弱"
        }
    }
}
