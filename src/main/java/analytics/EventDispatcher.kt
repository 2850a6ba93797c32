/*
 * Turns integer-coded user actions into named analytics events and forwards them, along with
 * page-enter, page-exit and lifecycle calls, to a fixed list of AnalyticsTracker listeners.
 * Callers build a TrackEvent subclass, whose secondary constructor maps a type code to an eventId
 * and an optional single-entry params map, then pass it to EventDispatcher. The event is sent to
 * the listeners at once, or after 200 ms through postEvent. postEvent depends on the main-thread
 * Handler that init creates and release clears, so delayed events are only delivered between those
 * two calls. The listener list itself never changes.
 */
package analytics

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import app.analytics.AnalyticsModel
import app.analytics.AnalyticsTracker
import app.analytics.UmengAnalytics
import app.context.AppContextHolder
import app.media2.FileUtil

object EventDispatcher {

    /**
     * The listeners are fixed when the object is created and hold one UmengAnalytics instance.
     * Every lifecycle and page call below loops over this list, so a tracker added here receives
     * all of them. The two event-sending methods, however, only forward to listeners that match
     * their `is UmengAnalytics` branch.
     */
    private val listeners: List<AnalyticsTracker> = listOf(
            UmengAnalytics()
    )

    /**
     * Holds the main-looper Handler used for delayed sends. It is null until init and is set to
     * null again by release. Every use goes through a safe call, so while it is null, postEvent
     * and release do nothing with it.
     */
    private var handler: Handler? = null

    /**
     * Wraps the event in AnalyticsModel.UMengModel and passes it to logEventModel on each
     * UmengAnalytics listener, using the application context from AppContextHolder. The `when` has
     * no else branch, so a listener of any other AnalyticsTracker type is skipped without error.
     * postEvent also ends up in this method once its delay expires.
     */
    fun sendEventToListeners(event: TrackEvent, def: Pair<String, String>? = null, page: String = "") {
        val context = AppContextHolder.getAppContext()
        for (listener in listeners) {
            when (listener) {
                is UmengAnalytics -> listener.logEventModel(context, AnalyticsModel.UMengModel(event))
            }
        }
    }

    //开始上报数据
    fun sendEventFinished(event: TrackEvent, def: Pair<String, String>? = null, page: String = "") {
        // Builds the same UMengModel as sendEventToListeners but hands it to logEvent instead of
        // logEventModel. The two entry points therefore reach different tracker methods for the
        // same event, and callers must choose the one that matches the call they expect on the
        // tracker.
        val context = AppContextHolder.getAppContext()
        for (listener in listeners) {
            when (listener) {
                is UmengAnalytics -> listener.logEvent(context, AnalyticsModel.UMengModel(event))
            }
        }
    }

    //延迟上报 event 统计，新事件会取消尚未发出的事件
    fun postEvent(event: TrackEvent, def: Pair<String, String>? = null, page: String = "") {
        // Clears every pending callback and message on the handler before queuing a new one. A
        // burst of postEvent calls therefore delivers only the last event. If the handler is still
        // null because init has not run, or has been cleared by release, neither this line nor the
        // post below runs, and the event is dropped.
        handler?.removeCallbacksAndMessages(null)
        // The send runs on the main thread 200 ms after the last call. For example, posting event
        // A at t=0 and event B at t=100 cancels A, and only B reaches sendEventToListeners, at
        // t=300. The lambda captures def and page as they were when it was posted.
        handler?.postDelayed({
            sendEventToListeners(event, def, page)
        }, 200)
    }

    fun init(context: Context) {
        if ("2.14.0" == "2.8.1") {
            AppContextHolder.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.let {
                FileUtil.deleteRecursive(it.absolutePath)
            }
        }
        // The handler is created only when none exists, so calling init again keeps any pending
        // delayed event. After release has set the handler to null, the next init builds a fresh
        // one.
        if (handler == null) handler = Handler(Looper.getMainLooper())

        // Each listener is initialised with the context passed in by the caller, not with
        // AppContextHolder's context. The other methods use AppContextHolder's context.
        for (listener in listeners) {
            listener.init(context)
        }
    }

    /**
     * Tells each listener that the process is ending, then stops delayed delivery. Any event still
     * waiting in postEvent's 200 ms window is discarded rather than flushed.
     */
    fun release() {
        for (listener in listeners) {
            listener.onKillProcess(AppContextHolder.getAppContext())
        }
        // Pending callbacks are removed before the reference is dropped. Without this step, a
        // queued send could still fire on the main looper after release.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Forwards the page name to onPageStart on every listener with no type filter, unlike the
     * event methods. Each call should be matched by notifyPageExit with the same page string so
     * that each listener gets a start and an end for that page.
     */
    fun notifyPageEnter(page: String) {
        val context = AppContextHolder.getAppContext()
        for (listener in listeners) {
            listener.onPageStart(context, page)
        }
    }

    /**
     * The counterpart of notifyPageEnter: it calls onPageEnd on every listener with the same page
     * key.
     */
    fun notifyPageExit(page: String) {
        val context = AppContextHolder.getAppContext()
        for (listener in listeners) {
            listener.onPageEnd(context, page)
        }
    }

    /**
     * Calls preInit on every listener with the caller's context. It does not touch the handler, so
     * postEvent still needs init to have run.
     */
    fun notifyContextReady(context: Context) {
        for (listener in listeners) {
            listener.preInit(context)
        }
    }

    /**
     * The sealed base class of every reportable event: an eventId string plus an optional params
     * map. Each nested subclass has a primary constructor that takes these two values directly.
     * Most subclasses also have a secondary constructor that derives both from an integer type
     * code using two `when` blocks. The first block picks the eventId and the second builds a
     * single-entry map. GenericEvent has only the primary constructor, so callers pass the id and
     * params themselves.
     */
    sealed class TrackEvent constructor(val eventId: String, val params: Map<String, String>? = null) {

        //tab点击
        class TabEvent(eventId: String) : TrackEvent(eventId) {
            /**
             * Maps tab indexes 0 to 4 to fixed eventIds and never sets params. For example, type 2
             * gives "store.tap" with null params. Any other index, such as 5, throws
             * IllegalArgumentException, so the caller's tab order must match this table.
             */
            constructor(type: Int) : this(
                    when (type) {
                        0 -> "camera.tap"
                        1 -> "carFans.tap"
                        2 -> "store.tap"
                        3 -> "task.tap"
                        4 -> "mine.tap"
                        else -> throw IllegalArgumentException("unsupported tab type ($type)")
                    })

            companion object
        }

        class AdEntryEvent(eventId: String, params: Map<String, String>?) : TrackEvent(eventId, params) {
            /**
             * Both `when` blocks throw on codes they do not cover, so a new ad code must be added
             * to both. Inside `let`, the destructured `value` shadows the constructor parameter of
             * the same name. For example, type 12 with value "x" gives eventId "AD_FloatEntry.tap"
             * and params {"carFans_AD": "x"}. Types 11 and 21 share the key "camera_AD" but differ
             * in eventId.
             */
            constructor(type: Int, value: String) : this(
                    // eventId 根据 type 值进行选择
                    when (type) {
                        // 静态页 banner 广告位; carFans , store
                        1, 3 -> "banner.tap"
                        // 静态页快捷广告位; carFans , store
                        2, 4 -> "QuickEntry.tap"
                        // 摄像页浮窗广告; camera carFans store task mine
                        11, 12, 13, 14, 15 -> "AD_FloatEntry.tap"
                        // 摄像页弹窗广告; camera carFans store task mine
                        21, 22, 23, 24, 25 -> "AD_PopEntry.tap"
                        // 个人中心板块广告
                        31, 32, 33 -> "AD_mineEntry.tap"
                        // 个人中心任务板块广告
                        34, 35, 36, 37, 38 -> "AD_Distribute.tap"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    },
                    //params 根据 type 值进行内容
                    when (type) {
                        1 -> "carFans_banner" to value
                        2 -> "carFans_QuickEntry" to value
                        3 -> "store_banner" to value
                        4 -> "store_QuickEntry" to value
                        11 -> "camera_AD" to value
                        21 -> "camera_AD" to value
                        12 -> "carFans_AD" to value
                        22 -> "carFans_AD" to value
                        13 -> "store_AD" to value
                        23 -> "store_AD" to value
                        14 -> "task_AD" to value
                        24 -> "task_AD" to value
                        15 -> "mine_AD" to value
                        25 -> "mine_AD" to value
                        31 -> "banner_AD" to value
                        32 -> "Quick_AD" to value
                        33 -> "info_AD" to value
                        34 -> "float_AD" to value
                        35 -> "Pop_AD" to value
                        // Codes 36 to 38 put fixed strings under "mine_AD" and ignore the caller's
                        // value, although it is still a required argument.
                        36 -> "mine_AD" to "banner"
                        37 -> "mine_AD" to "quick"
                        38 -> "mine_AD" to "info"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    }.let { (name, value) -> mapOf(name to value) }

            )

            companion object
        }

        class MessageEvent(eventId: String, params: Map<String, String>?) : TrackEvent(eventId, params) {
            /**
             * Each valid code yields exactly one param, and unknown codes throw in the eventId
             * block before the params block runs. The arg parameter is read only by codes 33 and
             * 34. For example, type 22 gives "message_list.tap" with {"checkMessage_value":
             * "serve_message"}.
             */
            constructor(type: Int, arg: String? = null) : this(
                    when (type) {
                        1, 2, 3 -> "message.tap"
                        11, 12, 13, 14, 21, 22, 23, 24, 31, 32 -> "message_list.tap"
                        33, 34 -> "message_pop.tap"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    },
                    when (type) {
                        1 -> "message_ent" to "store_message"
                        2 -> "message_ent" to "task_message"
                        3 -> "message_ent" to "mine_message"
                        11 -> "message_value" to "community_message"
                        12 -> "message_value" to "serve_message"
                        13 -> "message_value" to "system_message"
                        14 -> "message_value" to "service_message"
                        21 -> "checkMessage_value" to "community_message"
                        22 -> "checkMessage_value" to "serve_message"
                        23 -> "checkMessage_value" to "system_message"
                        24 -> "checkMessage_value" to "service_message"
                        31 -> "allRead" to "Yes"
                        32 -> "allRead" to "No"
                        // The arg is joined into the value by a string template. A null arg
                        // therefore appears as the text "null" after the comma.
                        33 -> "messageSource" to "友盟,$arg"
                        34 -> "messageSource" to "APP,$arg"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    }.let { (name, value) -> mapOf(name to value) }

            )

            companion object
        }

        class ShareEvent(eventId: String, params: Map<String, String>?) : TrackEvent(eventId, params) {
            /**
             * Codes 1 to 4 name the shared page. Adding 10 gives the WeChat channel, and adding 20
             * gives the moments channel, for that same page. For example, type 13 gives
             * "share_channels.tap" with {"Wechat": "carFans_official_list_share"}. Both blocks
             * throw for any other code.
             */
            constructor(type: Int) : this(
                    when (type) {
                        1, 2, 3, 4 -> "share.tap"
                        11, 12, 13, 14, 21, 22, 23, 24 -> "share_channels.tap"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    },
                    when (type) {
                        1 -> "carFans_share" to "carFans_best_Detail_share"
                        2 -> "carFans_share" to "carFans_plaza_Detail_share"
                        3 -> "carFans_share" to "carFans_official_list_share"
                        4 -> "carFans_share" to "carFans_official_Detail_share"
                        //微信分享渠道
                        11 -> "Wechat" to "carFans_best_Detail_share"
                        12 -> "Wechat" to "carFans_plaza_Detail_share"
                        13 -> "Wechat" to "carFans_official_list_share"
                        14 -> "Wechat" to "carFans_official_Detail_share"

                        //微信朋友圈分享渠道
                        21 -> "Friend" to "carFans_best_Detail_share"
                        22 -> "Friend" to "carFans_plaza_Detail_share"
                        23 -> "Friend" to "carFans_official_list_share"
                        24 -> "Friend" to "carFans_official_Detail_share"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    }.let { (name, value) -> mapOf(name to value) }
            )

            companion object
        }

        class LoginEvent(eventId: String, params: Map<String, String>?) : TrackEvent(eventId, params) {
            /**
             * Codes 1 to 4 report where login was entered from, under "login.tap". Codes 11 to 15
             * report the login mode, and 21 and 22 report the forgotten-password steps, and all
             * seven share the eventId "login.logging.tap". For example, type 14 gives
             * {"logging_mode": "wechat"}. Unknown codes throw.
             */
            constructor(type: Int) : this(
                    when (type) {
                        //登录系列动作
                        1, 2, 3, 4 -> "login.tap"
                        //登录状态
                        11, 12, 13, 14, 15, 21, 22 -> "login.logging.tap"

                        else -> throw IllegalArgumentException("invalid type($type)")
                    },
                    when (type) {
                        //登录系列
                        1 -> "login_ent" to "sidebar_config_login"
                        2 -> "login_ent" to "mine_login"
                        3 -> "login_ent" to "task_login"
                        4 -> "login_ent" to "cameraJourney_login"

                        //忘记密码相关
                        21 -> "ForgetPassword" to "ForgetPassword.tap"
                        //修改密码完成
                        22 -> "ForgetPassword" to "ForgetPassword_finish.tap"

                        //登录状态回调
                        //一键登录
                        11 -> "logging_mode" to "oauth"
                        //验证码登录
                        12 -> "logging_mode" to "authcode"
                        //密码登录
                        13 -> "logging_mode" to "account"
                        //微信登录
                        14 -> "logging_mode" to "wechat"
                        //微信登录和手机号绑定
                        15 -> "logging_mode" to "wechat_phone"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    }.let { (name, value) -> mapOf(name to value) }
            )

            companion object
        }

        //摄像页面上报事件
        class CameraEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * Unlike the earlier events, the params block here returns null for codes that carry
             * no detail, so params is null for types 1, 4, 5, 8, 11, 12 and 21. Only unknown codes
             * throw, from the eventId block. For example, type 9 gives "camera.record.tap" with
             * {"record_state": "on"}, and type 4 gives "camera.shooting.tap" with no params.
             */
            constructor(type: Int, arg: String? = null) : this(
                    when (type) {
                        1 -> "camera.enter_min.tap"
                        2, 3 -> "camera.putOut_exit.tap"
                        4 -> "camera.shooting.tap"
                        5 -> "camera.lock.tap"
                        6, 7 -> "camera.sideBar_config.tap"
                        8 -> "camera.enter_file.tap"
                        9, 10 -> "camera.record.tap"
                        11 -> "camera.putOut_Lights.tap"
                        12 -> "camera.enter_mapNav.tap"
                        13, 14 -> "camera.turn.tap"
                        15, 16, 17, 18, 19 -> "cameraJourney.tap"
                        21 -> "cameraAuto.tap"
                        22, 23 -> "camera.locSwitch.tap"
                        24 -> "camera.zoom.tap"
                        else -> throw IllegalArgumentException("error type ($type)")
                    },
                    when (type) {
                        2 -> "exit_state" to "min"
                        3 -> "exit_state" to "exit"
                        6 -> "config_state" to "on"
                        7 -> "config_state" to "off"
                        9 -> "record_state" to "on"
                        10 -> "record_state" to "off"
                        13 -> "turn_state" to "front"
                        14 -> "turn_state" to "rear"
                        15 -> "enter_Journey.tap" to "enter_JourneyList"
                        16 -> "Journey_state" to "on"
                        17 -> "Journey_state" to "off"
                        18 -> "JourneyList.tap" to "enter_JourneyDetails"
                        19 -> "JourneyDel.tap" to "JourneyDel"
                        22 -> "close.tap" to "close"
                        23 -> "toOpen.tap" to "toOpen"
                        // Kotlin's toString on a nullable value returns "null" for a missing arg,
                        // so type 24 without an arg reports {"zoom_value": "null"} instead of
                        // failing.
                        24 -> "zoom_value" to arg.toString()
                        else -> null
                    }?.let { (name, value) -> mapOf(name to value) }

            )

            companion object
        }

        class MinimizeEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * Codes 2 and 3 and codes 5 and 6 form on/off pairs that share one eventId. Codes 1
             * and 4 carry no params. For example, type 3 gives "enter_min.hide.tap" with
             * {"hide_state": "show"}.
             */
            constructor(type: Int) : this(
                    when (type) {
                        1 -> "enter_min.exit.tap"
                        2, 3 -> "enter_min.hide.tap"
                        4 -> "enter_min.enter_max.tap"
                        5, 6 -> "enter_min.record.tap"
                        else -> throw IllegalArgumentException("unsupported type($type)")
                    },
                    when (type) {
                        2 -> "hide_state" to "hide"
                        3 -> "hide_state" to "show"
                        5 -> "record_state" to "on"
                        6 -> "record_state" to "off"
                        else -> null
                    }?.let { (name, value) -> mapOf(name to value) }
            )

            companion object
        }

        class SidebarConfigEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * The arg is a required argument even for codes that ignore it. Values passed through
             * arg.toString() become "null" when arg is null. Codes 13 and 27 have eventIds but no
             * params entry, so they report with null params. For example, type 8 with arg "5"
             * gives "sidebar_config.spacing.tap" with {"spacing_value": "5"}.
             */
            constructor(type: Int, arg: String?) : this(
                    when (type) {
                        1, 2, 3, 4, 5, 6, 27 -> "sidebar_openFun.mic.tap"
                        7, 20 -> "sidebar_config.videoQuality.tap"
                        8 -> "sidebar_config.spacing.tap"
                        9 -> "sidebar_config.space.tap"
                        10, 11, 17, 18 -> "sidebar_config.displayModule.tap"
                        12 -> "sidebar_config.cutMapNav.tap"
                        13 -> "sidebar_config.enter_offMap.tap"
                        14 -> "sidebar_config.stamp.tap"
                        15, 16 -> "sidebar_config.BgMin.tap"
                        19 -> "sidebar_config.quickMenu.tap"
                        21, 22, 23, 24, 25, 26 -> "sidebar_config.nightRecord.tap"
                        28 -> "sidebar_config.focus.tap"
                        29 -> "sidebar_config.storageLoc.tap"
                        30 -> "sidebar_config.rotated.tap"
                        31 -> "sidebar_config.classMenu.tap"
                        //通用功能
                        32 -> "sidebar_config.common.tap"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    },
                    when (type) {
                        1 -> "mic_state" to "on"
                        2 -> "mic_state" to "off"

                        //一方访碰撞后
                        //去开启碰撞后继续
                        3 -> "crash_state" to "on"
                        //去开启碰撞后重置
                        4 -> "crash_state" to "off"
                        //一方访是否自动开启视频
                        5 -> "openAuto_state" to "on"
                        6 -> "openAuto_state" to "off"


                        //清晰度
                        7 -> "videoQuality_value" to arg.toString()
                        // Types 7 and 20 share the eventId "sidebar_config.videoQuality.tap" but
                        // report under different keys, "videoQuality_value" and "Quality_value".
                        20 -> "Quality_value" to arg.toString()

                        //间隔度
                        8 -> "spacing_value" to arg.toString()

                        //存储空间
                        9 -> "space_value" to arg.toString()

                        //概览地图
                        10 -> "openMapNav_state" to "on"
                        11 -> "openMapNav_state" to "off"
                        12 -> "cutNav_value" to arg.toString()
                        13 -> null//进入后不需要上报数据

                        //摄像水印
                        14 -> "stamp_value" to arg.toString()

                        //后台摄像时最小化
                        15 -> "openBgMin_state" to "on"
                        16 -> "openBgMin_state" to "off"

                        //工作模式
                        17 -> "openJourney_state" to "on"
                        18 -> "openJourney_state" to "off"


                        //快捷菜单
                        19 -> "menu_value" to arg.toString()

                        //夜间拍摄
                        21 -> "night_state" to "on"
                        22 -> "night_state" to "off"
                        23 -> "night_state" to arg.toString()

                        //定时拍摄
                        24 -> "night_time" to "on"
                        25 -> "night_time" to "off"
                        26 -> "night_time" to arg.toString()


                        //聚焦
                        28 -> "focus_value" to arg.toString()

                        //位置存储
                        29 -> "storage_value" to arg.toString()

                        //摄像快速旋转
                        30 -> "rotated_value" to arg.toString()

                        //分类记录菜单
                        31 -> "Menu_state" to arg.toString()

                        //通用功能
                        32 -> "common_value" to arg.toString()
                        else -> null
                    }?.let { (name, value) -> mapOf(name to value) }


            )

            companion object
        }

        class FileEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * The value parameter is typed Any? and is read only by type 15. Codes 1 to 9 pick the
             * browse or edit action, 11 to 16 the video-screen actions, and 17 the image share.
             * For example, type 5 gives "enter_file.edit.tap" with {"editVideo_value": "删除"}.
             * Unknown codes throw in the eventId block.
             */
            constructor(type: Int, value: Any? = null) : this(
                    when (type) {
                        1, 2 -> "enter_file.videoImg.tap"
                        3, 4, 5, 6, 7, 8, 9 -> "enter_file.edit.tap"
                        11, 12, 13, 14, 15, 16 -> "enter_file.video.tap"
                        17 -> "enter_file.img.tap"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    },
                    when (type) {
                        1 -> "videoImg_value" to "视频"
                        2 -> "videoImg_value" to "图片"
                        3 -> "editVideo_value" to "锁定"
                        4 -> "editVideo_value" to "保存本地"
                        5 -> "editVideo_value" to "删除"
                        6 -> "editImg_value" to "保存本地"
                        7 -> "editImg_value" to "删除"
                        8 -> "editVideo_value" to "导出至"
                        9 -> "editImg_value" to "导出至"

                        //视频操作
                        11 -> "playVideo.tap" to "playVideo"
                        12 -> "videoSnap.tap" to "videoSnap"
                        13 -> "snapStorage_value" to "save"
                        14 -> "snapStorage_value" to "back"
                        // The safe cast lets only a Float through. A Float value of 1.5f reports
                        // "1.5", while an Int, a Double or null becomes null and reports the text
                        // "null".
                        15 -> "speed_value" to (value as? Float).toString()
                        16 -> "videoShare.tap" to "videoShare"

                        //图片操作
                        17 -> "imgShare.tap" to "imgShare"
                        else -> null
                    }?.let { (name, value) -> mapOf(name to value) }
            )

            companion object
        }

        class MapNavEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * Codes fall into ranges: 1 to 3 for search, 11 to 46 for map tools, 101 and 102 for
             * navigation selection, and 111 to 113 for the background-permission prompt. Codes 51
             * and 61 have eventIds but no params. For example, type 44 gives
             * "enter_mapNav.funTool.tap" with {"preference_value": "躲避拥堵"}.
             */
            constructor(type: Int, arg: String? = null) : this(
                    when (type) {
                        1, 2, 3 -> "enter_mapNav.search.tap"
                        51 -> "enter_mapNav.StartNav.tap"
                        61 -> "enter_mapNav.recordwin.tap"
                        101 -> "enter_mapNav.selectNav.tap"
                        102 -> "enter_mapNav.getDirections.tap"
                        11, 12, 13, 14, 21, 22, 23, 24, 25, 41, 42, 43, 44, 45, 46 -> "enter_mapNav.funTool.tap"
                        111, 112, 113 -> "enter_mapNav.permitBg.tap"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    },
                    when (type) {
                        1 -> "search_value" to "我的位置"
                        2 -> "search_value" to "历史记录"
                        3 -> "search_value" to "输入位置"

                        101 -> "install_state" to arg.toString()
                        102 -> "openNav_state" to arg.toString()

                        //覆写标记
                        11 -> "loc_value" to "clear_loc"
                        12 -> "loc_value" to "add_loc"
                        13 -> "loc_value" to "del_loc"
                        14 -> "loc_value" to "cut_loc"

                        21 -> "map_value" to "origin_map"
                        22 -> "map_value" to "magnify_map"
                        23 -> "map_value" to "reduce_map"

                        //实景路况
                        24 -> "traffic_state" to "on"
                        25 -> "traffic_state" to "off"

                        //出行偏好
                        41 -> "preference_value" to "智能推荐"
                        42 -> "preference_value" to "时间优先"
                        43 -> "preference_value" to "少收费"
                        44 -> "preference_value" to "躲避拥堵"
                        45 -> "preference_value" to "不走高速"
                        46 -> "preference_value" to "高速优先"
                        111 -> "permit.tap" to "open"
                        112 -> "permit.tap" to "back"
                        113 -> "permit_state" to arg.toString()
                        else -> null
                    }?.let { (name, value) -> mapOf(name to value) }
            )

            companion object
        }

        //车友页面事件上报
        class CarFansEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * Tens digits group the post actions: 1x for comment, 2x for like, 3x for user camera,
             * 4x for collect and 5x for follow. Codes 61 and 62 and codes 71 to 84 and 101 belong
             * to the release flow. Type 62 adds "activity_value" only when arg is non-null, and
             * type 61 never adds params. For example, type 25 gives "carFans.postOperation.tap"
             * with {"like_value": "carFans_plaza_detail"}.
             */
            constructor(type: Int, arg: String? = null) : this(
                    when (type) {
                        //车友页面tab点击
                        1, 2, 3, 4, 5 -> "carFans.tabCarFans.tap"
                        6 -> "carFans.enter_postDetail.tap"

                        //发布
                        61, 62, 71, 72, 73, 75, 81, 82, 83, 84, 101 -> "carFans.enter_release.tap"

                        //帖子点击
                        11, 12, 13, 14, 15, 16, 21, 22, 23, 24, 25, 26, 27, 28, 29, 31, 32, 33, 34, 35, 36, 41, 42, 43, 51, 52, 53, 54, 55 -> "carFans.postOperation.tap"
                        111 -> "carFans.enter_activityDetail.tap"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    },
                    when (type) {
                        //进入车友页的tab功能
                        1 -> "tabCarFans_value" to "tab_best"
                        2 -> "tabCarFans_value" to "tab_plaza"
                        3 -> "tabCarFans_value" to "tab_activity"
                        4 -> "tabCarFans_value" to "tab_official"

                        5 -> "tabOfficial_value" to arg.toString()
                        6 -> "Detail_value" to arg.toString()

                        //评论
                        11 -> "comments_value" to "carFans_best_list"
                        12 -> "comments_value" to "carFans_best_detail"
                        13 -> "comments_value" to "carFans_plaza_list"
                        14 -> "comments_value" to "carFans_plaza_detail"
                        15 -> "comments_value" to "carFans_official_list"
                        16 -> "comments_value" to "carFans_official_detail"

                        //点赞
                        21 -> "like_value" to "carFans_best_list"
                        22 -> "like_value" to "carFans_best_detail"
                        23 -> "like_value" to "carFans_best_comments"
                        24 -> "like_value" to "carFans_plaza_list"
                        25 -> "like_value" to "carFans_plaza_detail"
                        26 -> "like_value" to "carFans_plaza_comments"
                        27 -> "like_value" to "carFans_official_list"
                        28 -> "like_value" to "carFans_official_detail"
                        29 -> "like_value" to "carFans_official_comments"

                        //进入用户摄像页
                        31 -> "Usercamera_value" to "carFans_best_list"
                        32 -> "Usercamera_value" to "carFans_best_Detail"
                        33 -> "Usercamera_value" to "carFans_plaza_list"
                        34 -> "Usercamera_value" to "carFans_plaza_Detail"
                        35 -> "Usercamera_value" to "carFans_official_list"
                        36 -> "Usercamera_value" to "carFans_official_Detail"

                        //收藏
                        41 -> "collect_value" to "carFans_best_detail"
                        42 -> "collect_value" to "carFans_plaza_detail"
                        43 -> "collect_value" to "carFans_official_detail"

                        //关注
                        51 -> "Follow_value" to "carFans_best_detail"
                        52 -> "Follow_value" to "carFans_plaza_detail"
                        53 -> "Follow_value" to "carFans_official_detail"
                        54 -> "Follow_value" to "mine_fans"
                        55 -> "Follow_value" to "carFans_Usercamera"

                        //活动
                        62 -> if (arg != null) "activity_value" to arg else null

                        //添加图片
                        71 -> "addImg.tap" to "addImg"
                        72 -> "imgSource" to "fileImg"
                        73 -> "imgSource" to "photoImg"
                        75 -> "imgConfirm.tap" to "imgConfirm"

                        //视频
                        81 -> "addVideo.tap" to "addVideo"
                        82 -> "videoConfirm.tap" to "videoConfirm"
                        83 -> "videoEdit.drag" to "videoEdit"
                        84 -> "videoEditNext.tap" to "videoEditNext"

                        //标签
                        101 -> "tag_value" to arg.toString()

                        //进入活动详情
                        111 -> "activity_value" to arg.toString()

                        else -> null
                    }?.let { (name, value) -> mapOf(name to value) }
            )

            companion object
        }

        class StoreEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * The data string becomes the single param value for every code. Type 1 puts it under
             * "storeClass_value", and types 2 to 4 put it under "store_value". Both blocks throw
             * for any other code, so params is never null for an event built this way.
             */
            constructor(type: Int, data: String) : this(
                    when (type) {
                        1 -> "storeClass.tap"
                        2 -> "storeDetail.tap"
                        3 -> "storeDetail_exchange.tap"
                        4 -> "storeConfirm_exchange.tap"
                        else -> throw IllegalArgumentException("invalid type($type)")
                    },
                    when (type) {
                        1 -> "storeClass_value" to data
                        2, 3, 4 -> "store_value" to data
                        else -> throw IllegalArgumentException("invalid type($type)")
                    }.let { (name, value) -> mapOf(name to value) }
            )

            companion object
        }

        //我的
        class MineEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * Unlike most other events, an unknown code does not throw here. It produces an empty
             * eventId and, through the else branch below, null params, and the event is still
             * built and can be sent. The ranges group the codes by section: 0 to 8 for tools, 11
             * and 12 and 31 to 45 for personal, 101 to 112 for the lab, and so on. For example,
             * type 13 gives "mine.data.tap" with {"data_value": "follow.tap"}.
             */
            constructor(type: Int, arg: String? = null) : this(
                    when (type) {
                        //大分类
                        0, 1, 2, 3, 4, 5, 6, 7, 8 -> "mine.tool.tap"
                        11, 12, 31, 32, 33, 34, 35, 36, 37, 41, 42, 43, 44, 45 -> "mine.Personal.tap"
                        13, 14, 15, 21, 22 -> "mine.data.tap"
                        16, 17, 18, 19, 51, 52, 53, 54, 55, 56, 57, 61 -> "mine.funzone.tap"
                        71, 72, 73, 74, 75, 81, 91, 114 -> "mine.myServe.tap"
                        101, 102, 103, 104, 105, 111, 112 -> "mine.enterLab.tap"
                        121, 122, 123, 124, 125 -> "mine.labCruise.tap"
                        131, 132, 133, 134, 135, 136 -> "mine.labAutorun.tap"
                        else -> ""
                    },
                    when (type) {
                        //小分类
                        //常用工具
                        0 -> "tool_value" to "tool.tap"
                        1 -> "tool_value" to "tool_security.tap"
                        2 -> "tool_value" to "tool_clear.tap"
                        3 -> "tool_value" to "tool_upbug.tap"
                        4 -> "tool_value" to "tool_userAgree.tap"
                        //一方访点击
                        5 -> "tool_value" to "on"
                        6 -> "tool_value" to "off"
                        //一方访修改密码
                        7 -> "tool_value" to "changePassword.tap"
                        8 -> "tool_value" to "changePassword_finish.tap"


                        //用户点击
                        //查看编辑资料
                        11 -> "Personal_value" to "mycamera.tap"
                        //徽章
                        12 -> "Personal_value" to "medal.tap"

                        //快速功能区
                        //我的关注
                        13 -> "data_value" to "follow.tap"
                        14 -> "data_value" to "fans.tap"
                        //我的发布
                        15 -> "data_value" to "release.tap"
                        //幸运钱袋
                        16 -> "funzone_value" to "hjbDetail.tap"
                        17 -> "funzone_value" to "orders.tap"
                        18 -> "funzone_value" to "release.tap"
                        19 -> "funzone_value" to "collect.tap"
                        22 -> "data_value" to "hjb.tap"

                        //我的活动
                        21 -> "data_value" to "toTask.tap"

                        //我的爱车
                        31 -> "mycamera" to "editdata.tap"
                        //关注
                        32 -> "mycamera" to "follow.tap"
                        //粉丝
                        33 -> "mycamera" to "fans.tap"
                        //评论
                        34 -> "mycamera" to "comments.tap"
                        //点赞
                        35 -> "mycamera" to "like.tap"
                        //删除
                        36 -> "mycamera" to "del.tap"
                        //帖子详情
                        37 -> "mycamera" to "postDetail.tap"
                        //个人资料
                        41 -> "editdata" to "photo.tap"
                        42 -> "editdata" to "name.tap"
                        43 -> "editdata" to "gender.tap"
                        44 -> "editdata" to "birthday.tap"
                        45 -> "editdata" to "city.tap"
                        //幸运钱袋
                        //商城我的
                        51 -> "orders" to "goods.tap"
                        //服务我的
                        52 -> "orders" to "service.tap"
                        //往期抽奖
                        53 -> "orders" to "goods_copy.tap"
                        //我的加油
                        54 -> "service" to "jiayou.tap"
                        //我的充电
                        55 -> "service" to "chongdian.tap"
                        //我的停车
                        56 -> "service" to "tingche.tap"
                        //我的中奖
                        57 -> "orders" to "goods_check.tap"


                        //BD功能区
                        //帮助与反馈
                        71 -> "myServe_value" to "help.tap"
                        //反馈
                        72 -> "myServe_value" to "Feedback.tap"
                        //SUPERIOR
                        73 -> "myServe_value" to "superior.tap"
                        //实验室
                        74 -> "myServe_value" to "lab.tap"
                        //众投项目
                        75 -> "myServe_value" to "file.tap"


                        //实验室功能
                        //ois 点击
                        111 -> "OIS_state" to "on"
                        112 -> "OIS_state" to "off"
                        //宽动态
                        //进入宽动态
                        101 -> "Wide" to "enterWide"
                        102 -> "Wide_state" to "on"
                        103 -> "Wide_state" to "off"
                        //左右转
                        104 -> "Wide_turn" to "clickTurn"
                        105 -> "Wide_set" to arg.toString()

                        //幸运钱袋提现详情页
                        61 -> "hjbDetail" to "rule"


                        //在线反馈
                        81 -> "help" to "helpClass"
                        //超级补电桩
                        91 -> "superior" to "bd_superior.tap"
                        114 -> "help" to "onLineService"


                        //巡航相关
                        //进入巡航
                        121 -> "cruise" to "enterCruise"
                        122 -> "cruise_state" to "on"
                        123 -> "cruise_state" to "off"
                        124 -> "cruise_set" to arg.toString()
                        125 -> "cruise_scene" to arg.toString()

                        //autorun相关
                        //进入自动录像
                        131 -> "autorun" to "enterAutorun"
                        //充电
                        132 -> "autorun_state" to "charge(on)"
                        133 -> "autorun_state" to "charge(off)"
                        //断电
                        134 -> "autorun_state" to "outage(on)"
                        135 -> "autorun_state" to "outage(off)"

                        136 -> "autorun_permit" to "autoPermit.tap"


                        else -> null
                    }?.let { (name, value) -> mapOf(name to value) }
            )

            companion object
        }

        class GuideEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * The eventId is always "guide.tap", and the params always hold a "page" entry. mapOf
             * takes the Pair directly. Unknown codes map to "unknown" rather than throwing, so
             * type 9 reports {"page": "unknown"}.
             */
            constructor(type: Int) : this(
                    "guide.tap",
                    when (type) {
                        1 -> "page" to "guideMenu"
                        2 -> "page" to "guideBgMin"
                        3 -> "page" to "guideNav"
                        4 -> "page" to "guideCamera"
                        else -> "page" to "unknown"
                    }.let { mapOf(it) }
            )

            companion object
        }

        //权限同意不同意
        class PermitEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * Codes 1 to 20 come in pairs per permission. Odd codes report a grant and even codes
             * report a refusal, so type 12 gives "permitMic.tap" with {"state": "off"}. Codes 51
             * to 54 report the prompts themselves with null params. Any other code throws.
             */
            constructor(type: Int) : this(
                    when (type) {
                        1, 2 -> "permitCamera.tap"
                        3, 4 -> "permitLoc.tap"
                        5, 6 -> "permitMin.tap"
                        7, 8 -> "permitBgLoc.tap"
                        9, 10 -> "permitBgProcess.tap"
                        11, 12 -> "permitMic.tap"
                        13, 14 -> "permitStorage.tap"
                        15, 16 -> "permitMessage.tap"
                        17, 18 -> "permitMinGuide.tap"
                        19, 20 -> "permitAudio.tap"
                        51 -> "permitMainOpen.tap"
                        52 -> "permitBgPop.tap"
                        53 -> "permitMessagePop.tap"
                        54 -> "permitBgProcessPop.tap"

                        else -> throw IllegalArgumentException("invalid type ($type)")
                    },
                    when (type) {
                        // This odd/even split has to stay in step with the pairing in the eventId
                        // block. A new pair appended after 20 must put its odd code here and its
                        // even code on the next line, or it will get no state.
                        1, 3, 5, 7, 9, 11, 13, 15, 17, 19 -> "state" to "on"
                        2, 4, 6, 8, 10, 12, 14, 16, 18, 20 -> "state" to "off"
                        else -> null
                    }?.let { (name, value) -> mapOf(name to value) }
            )

            companion object
        }

        //权限设置列表开关时上报
        class PermitListEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params) {
            /**
             * Follows the same odd-on, even-off rule as PermitEvent for codes 1 to 14. Code 15
             * shares the location eventId but reports {"accuracyLoc": "toAccuracyLoc"} instead of
             * a state. Unknown codes throw with a message that does not include the code.
             */
            constructor(type: Int) : this(
                    when (type) {
                        1, 2 -> "permitListCamera.tap"
                        3, 4, 15 -> "permitListLoc.tap"
                        5, 6 -> "permitListMin.tap"
                        7, 8 -> "permitListBgLoc.tap"
                        9, 10 -> "permitListBgProcess.tap"
                        11, 12 -> "permitListMic.tap"
                        13, 14 -> "permitListStorage.tap"
                        else -> throw IllegalArgumentException("invalid type")
                    },
                    when (type) {
                        1, 3, 5, 7, 9, 11, 13 -> "state" to "on"
                        2, 4, 6, 8, 10, 12, 14 -> "state" to "off"
                        15 -> "accuracyLoc" to "toAccuracyLoc"
                        else -> null
                    }?.let { (name, value) -> mapOf(name to value) }
            )

            companion object
        }

        //其他上报信息
        class GenericEvent(eventID: String, params: Map<String, String>?) : TrackEvent(eventID, params)
    }
}
