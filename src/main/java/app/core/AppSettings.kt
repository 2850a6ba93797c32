/*
 * Stores app-wide settings in a private SharedPreferences file, and each property reads and writes
 * its own key through PrefsHelper, so every get and set goes straight to storage. The preferences
 * instance is created lazily, from AppContextHolder's context, the first time it is used. The
 * first access to the object runs the init block. It seeds the regular and new-user guide bit
 * flags from the install state and any version change, re-checks storage availability, and then
 * records the running version name and code, so the upgrade branch runs once per version. Small
 * helpers test and set bit combinations in the stored Int values.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import app.context.AppContextHolder
import app.state.CameraConfigLiveData
import app.util.DeviceInfo
import app.util.PrefsHelper
import com.pelreza.escort.entity.local.BuildFlavor

/**
 * 应用设置（存储在sp中的属性）
 */
object AppSettings {

    /**
     * Must stay above the init block. Object initializers run in source order, so init can read
     * preferences only because this lazy already exists; placed below init, it would still be null
     * there. The file handle is opened on first use, not when the object loads.
     */
    private val preferencesLazy: Lazy<SharedPreferences> = lazy {
        AppContextHolder.getAppContext().getSharedPreferences(
            "sp_app_config", Context.MODE_PRIVATE
        )
    }

    //保存应用版本
    var versionCode: String
        set(value) = PrefsHelper.putString(preferences, "app.version.code", value)
        get() = PrefsHelper.getString(preferences, "app.version.code", "")


    var versionName: String
        set(value) = PrefsHelper.putString(preferences, "app.version.name", value)
        get() = PrefsHelper.getString(preferences, "app.version.name", "")


    /**
     * Bit set read by the hasLabFlag helpers below; the default 0 means no bit is set.
     */
    var labChargingSelfStartFlag: Int
        set(value) {
            PrefsHelper.putInt(preferences, "key.laboratory.charging.self.start.flag", value)
        }
        get() = PrefsHelper.getInt(preferences, "key.laboratory.charging.self.start.flag", 0)

    var deviceId: String
        set(value) = PrefsHelper.putString(preferences, "sp.key.device.id", value)
        get() = PrefsHelper.getString(preferences, "sp.key.device.id", "")

    /**
     * True only when every bit of labFlag is set. A stored 6 (bits 2 and 4) passes hasLabFlag(2),
     * hasLabFlag(4) and hasLabFlag(6), while a stored 2 fails hasLabFlag(6); a labFlag of 0 always
     * matches.
     */
    fun hasLabFlag(labFlag: Int) = (labChargingSelfStartFlag and labFlag) == labFlag
    fun hasAnyLabFlag(): Boolean = labChargingSelfStartFlag != 0
    fun hasLabFlagTwoOrSix(): Boolean = hasLabFlag(2) || hasLabFlag(6)
    fun hasLabFlagFourOrSix(): Boolean = hasLabFlag(4) || hasLabFlag(6)

    /**
     * Unlike most flags here, this one reads as true when it has never been written.
     */
    var isFirstGrantedBackgroundPermission: Boolean
        set(value) = PrefsHelper.putBoolean(preferences, "first.granted.background.permission", value)
        get() = PrefsHelper.getBoolean(preferences, "first.granted.background.permission", true)


    //首次申请权限被拒标识（仅华为渠道保存）
    var firstPermissionRequestDenied: Boolean
        set(value) {
            // Writes are dropped unless the BuildFlavor check passes; the getter still reads on
            // every flavor and returns the stored value or false.
            if (BuildFlavor.isHuaWei().not()) return
            PrefsHelper.putBoolean(preferences, "key_user_first_request_for_permission_is_denied", value)
        }
        get() = PrefsHelper.getBoolean(preferences, "key_user_first_request_for_permission_is_denied", false)

    //app是否同意隐私协议
    var privacyAgreed: Boolean
        set(value) = PrefsHelper.putBoolean(preferences, "sp.key.has.agree.privacy.agreement", value)
        get() = PrefsHelper.getBoolean(preferences, "sp.key.has.agree.privacy.agreement", false)

    //App是否接收过推送消息
    var hasReceivedPushMsg: Boolean
        set(value) = PrefsHelper.putBoolean(preferences, "key.has.received.push.msg", value)
        get() = PrefsHelper.getBoolean(preferences, "key.has.received.push.msg", false)

    //是否请求过通知权限
    var notificationPermissionRequested: Boolean
        set(value) = PrefsHelper.putBoolean(preferences, "sp.key.has.request.notification.permission", value)
        get() = PrefsHelper.getBoolean(preferences, "sp.key.has.request.notification.permission", false)

    /**
     * Held only in memory, unlike the other properties, so it starts as false in every new
     * process.
     */
    var sessionFlag = false
    var has240GuideShown: Boolean
        set(value) = PrefsHelper.putBoolean(preferences, "sp.key.has.shown.240.guide", value)
        get() = PrefsHelper.getBoolean(preferences, "sp.key.has.shown.240.guide", false)

    //是否显示过消息权限引导
    var hasShownMsgPermissionDialog: Boolean
        set(value) = PrefsHelper.putBoolean(preferences, "key.has.shown.msg.permission.dialog", value)
        get() = PrefsHelper.getBoolean(preferences, "key.has.shown.msg.permission.dialog", false)

    //是否显示过引导页
    var hasShownGuide: Boolean
        set(value) = PrefsHelper.putBoolean(preferences, "sp.key.has.shown.guide", value)
        get() = PrefsHelper.getBoolean(preferences, "sp.key.has.shown.guide", false)

    /**
     * Forwards to the lazy on each call; the first read creates the SharedPreferences instance.
     */
    val preferences: SharedPreferences
        get() = preferencesLazy.value

    //新用户引导标识
    var newUserGuideFlags: Int
        set(value) = PrefsHelper.putInt(preferences, "new.user.guide.int", value)
        get() = PrefsHelper.getInt(preferences, "new.user.guide.int", 0)

    /**
     * Uses PrefsHelper's two-argument getInt, so the value for a missing key comes from that
     * overload rather than from an explicit 0.
     */
    var lastAgreedPrivacyId: Int
        set(value) = PrefsHelper.putInt(preferences, "sp.key.last.agree.privacy.agreement.id", value)
        get() = PrefsHelper.getInt(preferences, "sp.key.last.agree.privacy.agreement.id")

    //是否禁止过录制页面的权限
    var cameraRecordDeniedFlag: Int
        set(value) = PrefsHelper.putInt(preferences, "key.camera.record.denied.permission.flag", value)
        get() = PrefsHelper.getInt(preferences, "key.camera.record.denied.permission.flag", 0)

    //正常用户引导标识
    var regularUserGuideFlags: Int
        set(value) = PrefsHelper.putInt(preferences, "regular.user.guide.int", value)
        get() = PrefsHelper.getInt(preferences, "regular.user.guide.int", 0)

    var isNoLongerShowRecordAbnormalDialog: Boolean
        set(value) = PrefsHelper.putBoolean(preferences, "key.no.longer.show.record.abnormal.dialog", value)
        get() = PrefsHelper.getBoolean(preferences, "key.no.longer.show.record.abnormal.dialog", false)

    /**
     * True when the package has not been updated since install, because lastUpdateTime then equals
     * firstInstallTime. It is computed from PackageManager on every read, not stored.
     */
    val isFreshInstall: Boolean
        get() {
            val context = AppContextHolder.getAppContext()
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return info.lastUpdateTime == info.firstInstallTime
        }

    /**
     * Defaults to true; the init block may lower it to false but never sets it back to true.
     */
    var isStorageLocationAvailable: Boolean
        set(value) = PrefsHelper.putBoolean(preferences, "key_storage_location_available", value)
        get() = PrefsHelper.getBoolean(preferences, "key_storage_location_available", true)

    object RegularUserGuideFlags {

        // Read-modify-write through two preference accesses that ORs the bit into the stored
        // value: a stored 1 plus flag 4 saves 5. Existing bits are never cleared.
        fun addFlag(flag: Int) {
            val flags = regularUserGuideFlags
            regularUserGuideFlags = flags or flag
        }

        // Same all-bits test as hasLabFlag, applied to regularUserGuideFlags.
        fun hasFlag(flag: Int): Boolean {
            return (regularUserGuideFlags and flag) == flag
        }
    }

    /**
     * Same add and test logic as RegularUserGuideFlags, applied to newUserGuideFlags.
     */
    object NewUserGuideFlags {
        fun addFlag(flag: Int) {
            val flags = newUserGuideFlags
            newUserGuideFlags = flags or flag
        }

        fun hasFlag(flag: Int): Boolean {
            return (newUserGuideFlags and flag) == flag
        }
    }

    init {
        val context = AppContextHolder.getAppContext()
        // On a fresh install all three regular guide bits (1, 2 and 4) are set, and the new-user
        // bits are left untouched.
        if (AppSettings.isFreshInstall) {
            RegularUserGuideFlags.addFlag(1)
            RegularUserGuideFlags.addFlag(2)
            RegularUserGuideFlags.addFlag(4)
        } else {
            // Runs only when the stored name differs from the running one, which is the first
            // launch after a version change. It must come before versionName is written further
            // down, or this branch would never run. Each threshold adds its bit: a running 2.8.3
            // passes 2.7.0 and 2.8.0 but not 2.9.0, so bits 1 and 2 (value 3) are added.
            if (versionName != DeviceInfo.getAppVersionName(context)) {
                if (AppSettings.compareVersions(
                        DeviceInfo.getAppVersionName(context),
                        "2.7.0"
                    ) >= 0
                ) {
                    RegularUserGuideFlags.addFlag(1)
                }
                if (AppSettings.compareVersions(
                        DeviceInfo.getAppVersionName(context),
                        "2.8.0"
                    ) >= 0
                ) {
                    RegularUserGuideFlags.addFlag(2)
                }
                if (AppSettings.compareVersions(
                        DeviceInfo.getAppVersionName(context),
                        "2.9.0"
                    ) >= 0
                ) {
                    RegularUserGuideFlags.addFlag(4)
                }

                // Every version change on an existing install sets all three new-user bits.
                NewUserGuideFlags.addFlag(2)
                NewUserGuideFlags.addFlag(1)
                NewUserGuideFlags.addFlag(4)
            }
        }
        // Re-checked only while still true, so once storage is found unavailable, the stored false
        // stays across launches.
        if (AppSettings.isStorageLocationAvailable) {
            AppSettings.isStorageLocationAvailable =
                CameraConfigLiveData.hasCurrentStorage(context)
        }
        val currentContext = AppContextHolder.getAppContext()
        val currentVersionName = DeviceInfo.getAppVersionName(currentContext)
        // Recording the running version last makes the next launch of the same version skip the
        // upgrade branch above; the comparisons avoid redundant writes.
        if (versionName != currentVersionName) {
            versionName = currentVersionName
        }
        val currentVersionCode = DeviceInfo.getAppVersionCode(currentContext)
        if (AppSettings.versionCode != currentVersionCode) {
            AppSettings.versionCode = currentVersionCode
        }
    }


    /**
     * 比较版本  大于  返回1  小于  返回-1  相等  返回0
     */
    private fun compareVersions(version1: String, version2: String): Int {
        // Compares up to three dot-separated numeric parts. A missing or non-numeric part counts
        // as 0, and parts after the third are ignored. For example, "2.10" against "2.9.0" returns
        // 1 at the minor part, "2.7" against "2.7.0" returns 0, and "2.8.0-beta" equals "2.8.0"
        // because "0-beta" parses to 0.
        if (version1 == version2) {
            return 0
        }
        val versionNumbers1 = version1.split(".")
        val versionNumbers2 = version2.split(".")
        val major1 = versionNumbers1.getOrNull(0)?.toIntOrNull() ?: 0
        val major2 = versionNumbers2.getOrNull(0)?.toIntOrNull() ?: 0
        val majorDiff = major1 - major2
        if (majorDiff != 0) {
            return if (majorDiff > 0) 1 else -1
        }
        val minor1 = versionNumbers1.getOrNull(1)?.toIntOrNull() ?: 0
        val minor2 = versionNumbers2.getOrNull(1)?.toIntOrNull() ?: 0
        val minorDiff = minor1 - minor2
        if (minorDiff != 0) {
            return if (minorDiff > 0) 1 else -1
        }
        val patch1 = versionNumbers1.getOrNull(2)?.toIntOrNull() ?: 0
        val patch2 = versionNumbers2.getOrNull(2)?.toIntOrNull() ?: 0
        val patchDiff = patch1 - patch2
        if (patchDiff != 0) {
            return if (patchDiff > 0) 1 else -1
        }
        return 0
    }
}
