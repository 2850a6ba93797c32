/*
 * Holds the current account as app-wide observable state, persisted as a user id in the sp_account
 * preferences and as an entity row in the account table. On first access the init block restores
 * the account from the stored id and then calls refreshAccount to register for push. setAccount is
 * the single write path: it updates both stores before publishing the value, and the setValue
 * override picks a direct set or postValue by thread.
 */
package app.state

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import app.api.AccountRepository
import app.context.AppContextHolder
import app.database.DatabaseHolder
import app.util.PrefsHelper
import app.util.ThreadUtil
import app.wechat.DeviceInfoAgent
import com.pelreza.escort.entity.local.AccountEntity

/*

// 第一步：设置监听
AccountLiveData.observe(lifecycleOwner, Observer { account ->
    // account: new AccountEntity
})

第二步：登陆成功
AccountLiveData.setAccount(entity: AccountEntity?)

第三步：登出
AccountLiveData.clearAccount()
*/
public object AccountLiveData : LiveData<AccountEntity?>() {

    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        PrefsHelper.getPreferences(AppContextHolder.getAppContext(), "sp_account")
    }
    private val prefs: SharedPreferences by prefsLazy

    init {
        //初始化时，尝试从缓存中读取
        val userId = PrefsHelper.getString(prefs, "key_user_id", "")
        if (userId.isBlank()) {
            setAccount(null)
        } else {
            // A stored id with no matching row yields null, so setAccount below clears both
            // stores.
            val accountEntity = DatabaseHolder.getDatabase().accountDao().findByUserId(userId)
            setAccount(accountEntity)
        }
        refreshAccount(userId)
    }

    // 用户 id 为空时，改用设备 id 注册
    @SuppressLint("CheckResult")
    public fun refreshAccount(userid: String) {
        // True when userid is blank; it is sent to registerPush and makes the device id the
        // identifier.
        val flagLoggedin = userid.isBlank()
        val currentUserId = if (flagLoggedin) {
            DeviceInfoAgent.getDeviceId() ?: ""
        } else {
            userid
        }
        // With a blank user id and no device id there is nothing to register, so no request is
        // sent.
        if (currentUserId.isBlank()) {
            return
        }
        AccountRepository().registerPush(flagLoggedin, currentUserId).subscribe({
            onRequestDone()
        }, {
            onRequestDone()
        })
    }

    private fun onRequestDone() {
    }


    /**
     * 当前账号是否登陆
     *
     * @return
     * - true，当前账号已登陆
     * - false，当前账号未登陆
     */
    public fun isLoggedIn(): Boolean {
        return (value?.isVisitor() == false)
    }

    /**
     * 清空账号信息
     */
    public fun clearAccount() {
        setAccount(null)
    }

    /**
     * 设置新的账号信息
     *
     * @param entity 新的账号信息
     */
    public fun setAccount(entity: AccountEntity?) {
        // Null or invalid entities clear the table and store an empty id, which the next startup
        // reads as signed out.
        val setValue: AccountEntity?
        if (entity == null || !entity.isValid()) {
            setValue = null
            DatabaseHolder.getDatabase().accountDao().deleteAll()
            PrefsHelper.putString(prefs, "key_user_id", "")
        } else {
            setValue = entity
            DatabaseHolder.getDatabase().accountDao().insert(setValue)
            PrefsHelper.putString(prefs, "key_user_id", setValue.userId)
        }
        this.setValue(setValue)
    }

    override fun setValue(value: AccountEntity?) {
        // 首先判断是否是在主线程
        if (ThreadUtil.isMainThread()) {
            super.setValue(value)
        } else {
            postValue(value)
        }
    }
}
