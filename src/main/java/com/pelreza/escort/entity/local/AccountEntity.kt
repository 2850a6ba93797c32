/*
 * Room entity for table account_info, keyed by userId, holding the access token, state, visitor
 * flag and nullable profile fields. The AccountResp constructor copies a response in and marks the
 * account as a non-visitor. The no-argument constructor keeps the defaults: a visitor with a blank
 * id and token, which isValid reports as not valid.
 */
package com.pelreza.escort.entity.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelreza.escort.entity.internet.resp.account.AccountResp

/**
 * description：账号登录表， 跟登录信息有关的数据
 */
@Entity(tableName = "account_info")
class AccountEntity {
    /**
     * 用户account id，主键
     */
    @ColumnInfo(name = "user_id")
    @PrimaryKey
    var userId: String = ""

    /**
     * token
     */
    @ColumnInfo(name = "access_token")
    var accessToken: String = ""

    @ColumnInfo(name = "state")
    var state: String = ""

    /**
     * 是否游客
     */
    @ColumnInfo(name = "is_tourist_login")
    var touristLogin: Boolean = true

    /**
     * 手机号
     */
    @ColumnInfo(name = "phone")
    var phone: String? = null

    /**
     * 昵称
     */
    @ColumnInfo(name = "nickname")
    var nickname: String? = null

    /**
     * 头像URL
     */
    @ColumnInfo(name = "avatar_url")
    var avatarUrl: String? = null

    /**
     * 性别
     */
    @ColumnInfo(name = "sex")
    var sex: String? = null

    /**
     * 区域码
     */
    @ColumnInfo(name = "city_code")
    var cityCode: String? = null

    /**
     * 生日
     */
    @ColumnInfo(name = "birthday")
    var birthday: String? = null

    /**
     * Valid only when both the token and the user id contain a non-whitespace character, so a
     * default instance fails both checks.
     */
    fun isValid(): Boolean {
        return !accessToken.isBlank() && !userId.isBlank()
    }

    fun isVisitor(): Boolean {
        return touristLogin
    }

    /**
     * Every field comes from the response, and touristLogin is forced to false, so any account
     * built this way counts as a non-visitor.
     */
    constructor(resp: AccountResp) {
        this.userId = resp.userId
        this.phone = resp.phone
        this.nickname = resp.nickname
        this.avatarUrl = resp.avatarUrl
        this.sex = resp.sex
        this.cityCode =  resp.cityCode
        this.birthday = resp.birthday
        this.accessToken = resp.accessToken
        this.state = resp.state
        this.touristLogin = false
    }

    constructor() {

    }
}
