/*
 * Shows the details of one past trip, using the trip id read from the launching intent. The
 * ViewModel is built from that id by a factory. Its load-state LiveData switches the immersion
 * bar, and its trip-detail LiveData fills the text views with sized spans. When the trip has GPS
 * points, the detail observer also draws start and end markers and a route polyline on the Tencent
 * map, then moves the camera to fit the route. The activity passes its start, resume, pause, stop
 * and destroy events on to the MapView, and reports page enter and exit to EventDispatcher on
 * resume and pause. Callers open the screen through the companion's startActivity.
 */
package com.pelreza.escort.ui.trip.history.detail

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import analytics.EventDispatcher
import app.ui.binding.MapPageBinding
import app.util.ToastUtil
import tripdetail.TripDetailViewModel
import tripdetail.TripDetailViewModelFactory
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseActivity

class TripHistoryDetailActivity : BaseActivity() {

    private val binding by lazy {
        MapPageBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<TripDetailViewModel> {
        // A missing extra turns into an empty trip id, not null.
        TripDetailViewModelFactory(tripID = intent.getStringExtra("key.trip.id") ?: "")
    }

    /**
     * Decodes the icon bitmap again on every call and always returns an options object. The anchor
     * (0.5, 1.0) puts the bottom centre of the icon on the point, so the tip of a pin marks the
     * location.
     */
    private fun createMarker(latLng: LatLng, iconResId: Int): MarkerOptions? {
        val bitmap = BitmapFactory.decodeResource(resources, iconResId)
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        return MarkerOptions().apply {
            position(latLng)
            icon(bitmapDescriptor)
            draggable(false)
            visible(true)
            anchor(0.5f, 1.0f)
        }
    }

    private fun observeViewModel() {
        // While loading is in progress, applyImmersionBar is called; once loading ends,
        // resetImmersionBar is called.
        viewModel.loadState().observe(this) {
            if (it.isProgress) {
                applyImmersionBar()
            } else {
                resetImmersionBar()
            }
        }
        viewModel.tripDetail().observe(this) {
            binding.footerText.text = it.formatStartTime()
            binding.centerText.text = it.formatStartAddress()
            binding.leftText.text = it.formatEndAddress()

            // The number parts use 18dp text and the unit parts use 12dp, since the second
            // argument makes the sizes dip.
            val sizeSpan1 = AbsoluteSizeSpan(18, true)
            val sizeSpan2 = AbsoluteSizeSpan(12, true)

            // A distance of 1 or more is printed as it is, for example "3km". Anything below 1
            // reads "<1km".
            val dis = if (it.distance >= 1) {
                "${it.distance}"
            } else {
                "<1"
            }
            binding.titleText.text = SpannableStringBuilder()
                .append(
                    dis,
                    sizeSpan1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ).append("km", sizeSpan2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.rightText.text = SpannableStringBuilder()
                .append("${it.speed}", sizeSpan1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("km/h", sizeSpan2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Treats duration as seconds, using integer division. For example, 3725 gives times
            // 62, hour 1 and minute 2, shown as "01:02". A value of 60 or less shows "<1" followed
            // by the minutes unit. Hours are not capped, so 100 hours or more print with three
            // digits.
            binding.subtitleText.text = if (it.duration > 60) {
                val times = it.duration / 60
                val hour = times / 60
                val minute = times - hour * 60
                val hourStr = if (hour < 10) {
                    "0$hour"
                } else {
                    "$hour"
                }
                val minuteStr = if (minute < 10) {
                    "0$minute"
                } else {
                    "$minute"
                }
                SpannableStringBuilder()
                    .append("$hourStr:$minuteStr", sizeSpan1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                SpannableStringBuilder()
                    .append("<1", sizeSpan1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append("分钟", sizeSpan2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Markers, route and camera move all depend on gpsList. Without it, only a toast
            // appears and the map stays untouched.
            if (it.gpsList != null) {
                val allPoint = it.gpsList.map { resp ->
                    LatLng(resp.lat, resp.lng)
                }
                if (it.startLocation != null) {
                    createMarker(
                        LatLng(it.startLocation.lat, it.startLocation.lng),
                        R.drawable.location_entl
                    )?.apply {
                        binding.mapView.map.addMarker(this)
                    }
                }
                if (it.endLocation != null) {
                    createMarker(
                        LatLng(it.endLocation.lat, it.endLocation.lng),
                        R.drawable.location_enth
                    )?.apply {
                        binding.mapView.map.addMarker(this)
                    }
                }

                // Line width comes from a dimension resource and colour from the primary colour
                // resource, both resolved against this activity.
                binding.mapView.map.addPolyline(
                    PolylineOptions()
                        .addAll(allPoint)
                        .width(resources.getDimension(R.dimen.trip_history_detail_width))
                        .color(ContextCompat.getColor(this@TripHistoryDetailActivity, R.color.base_is_primary))
                )

                // 视野包含整条轨迹，并避开顶部工具栏和底部信息区
                binding.root.post {
                    // Running inside post delays this until after layout, so the toolbar and
                    // container heights are already measured. The sides get the base padding, the
                    // top adds the toolbar height, and the bottom adds the info area height.
                    val action = resources.getDimensionPixelSize(R.dimen.trip_history_detail_actionPadding)
                    binding.mapView.map.moveCamera(
                        CameraUpdateFactory.newLatLngBoundsRect(
                            LatLngBounds.builder().apply {
                                allPoint.forEach { point ->
                                    include(point)
                                }
                            }.build(),
                            action,
                            action,
                            action + binding.toolbar.height,
                            action + binding.container.height
                        )
                    )
                }
            } else {
                ToastUtil.showText("里程数据异常")
            }
        }
    }

    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Setting a listener makes the view clickable, so taps on the info area are consumed here
        // instead of reaching views behind it.
        binding.container.setOnClickListener {
        }
        binding.mapView.map.apply {
            uiSettings.apply {
                isCompassEnabled = false
                isScaleViewEnabled = false
                setLogoPosition(0)

                isMyLocationButtonEnabled = false
                // Gestures stay on, so the user can pan and zoom the route after the camera has
                // been fitted.
                isScrollGesturesEnabled = true
                isAllGesturesEnabled = true
                isZoomControlsEnabled = true
            }
            isMyLocationEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        // Pairs with notifyPageEnter in onResume, using the same page name.
        EventDispatcher
            .notifyPageExit("JourneyDetailsActivity")
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        EventDispatcher
            .notifyPageEnter("JourneyDetailsActivity")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    companion object {

        fun startActivity(ctx: Context, tripID: String) {
            val intent = Intent(ctx, TripHistoryDetailActivity::class.java)
            // A context that is not an Activity needs NEW_TASK to launch an activity. CLEAR_TOP is
            // added in that case as well.
            if (ctx is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            intent.putExtra("key.trip.id", tripID)
            ctx.startActivity(intent)
        }

    }
}
