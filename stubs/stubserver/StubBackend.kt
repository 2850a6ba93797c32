package stubserver

/*
 * Stands in for the data and rules of the app's backend (see StubServer): devices, accounts and tokens, SMS codes,
 * passwords, profiles, credits, goods, orders and exchanges, messages with read state, manuals, community posts,
 * comments and likes, and the collector's records. In memory; the lists that exist before a user adds anything come
 * from seed.json. Every answer is computed from the request and this state.
 */

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class StubBackend(private val seedText: String, private val address: String, private val collector: StubCollector) {

    private val gson = Gson()
    private val seed = JsonParser.parseString(seedText).asJsonObject
    private val rules = seed.getAsJsonObject("rules")
    private val random = SecureRandom()
    private var lastId = 1000L

    private fun newId(): Long = ++lastId
    private fun now() = System.currentTimeMillis()
    private fun rule(name: String) = rules.get(name).asLong

    class Device(val deviceId: String)
    class User(val userId: String, val phone: String, var nickname: String) {
        var password: String? = null
        var avatarUrl = ""
        var birthday = ""
        var cityCode = ""
        var sex = "0"
        var scenes = 0
        var inviterId: String? = null
        val inviteCode = "EC$userId"
        val follows = mutableSetOf<String>()
    }
    class Session(val userId: String, var expiresAt: Long)
    class SmsCode(val code: String, val sentAt: Long) { var attempts = 0 }
    class Credit(val userId: String, val desc: String, val points: Long, val time: Long)
    class Message(val id: Long, val type: Int, val recipient: String?, val body: JsonObject) { val readBy = mutableSetOf<String>() }
    class Post(val id: Long, val userId: String, val req: JsonObject, val time: Long) {
        val likes = mutableSetOf<String>()
        val hiddenFor = mutableSetOf<String>()
        var readCount = 0L
        var shareCount = 0L
        var deleted = false
    }
    class Reply(val id: Long, val postId: Long, val userId: String, val content: String, val parentId: Long, val rootId: Long, val time: Long) {
        val likes = mutableSetOf<String>()
        var deleted = false
    }

    private val devicesByKey = mutableMapOf<String, Device>()
    private val devices = mutableMapOf<String, Device>()
    private val users = linkedMapOf<String, User>()
    private val sessions = mutableMapOf<String, Session>()
    private val smsCodes = mutableMapOf<String, SmsCode>()
    private val smsOutbox = mutableMapOf<String, String>()
    private val oneKeyTokens = mutableMapOf<String, String>()
    private val pushBindings = mutableMapOf<String, String>()
    private val credits = mutableListOf<Credit>()
    private val orders = mutableListOf<Pair<String, JsonObject>>()
    private val messages = mutableListOf<Message>()
    private val feedbacks = mutableListOf<JsonObject>()
    private val posts = linkedMapOf<Long, Post>()
    private val replies = linkedMapOf<Long, Reply>()
    private val manualReads = mutableMapOf<Int, Int>()
    private val goods = seed.getAsJsonArray("goods").map { it.asJsonObject }
    private val official = User("10000000", "", "行车卫士官方")
    val releases = AppReleases(seed.getAsJsonObject("version"), address)

    // collector
    private val recordStates = mutableMapOf<String, Int>()
    private val recordConfigs = mutableMapOf<String, JsonObject>()
    private val deletedTrips = mutableSetOf<String>()
    private val logReports = mutableListOf<JsonObject>()
    private val netStates = mutableListOf<JsonObject>()

    init {
        users[official.userId] = official
        seed.getAsJsonArray("systemMessages").forEach { addMessage(1, null, it.asJsonObject.deepCopy()) }
        // the official account's posts (plate 1 lists the community's Hot tab)
        seed.getAsJsonArray("posts").forEach { newId().let { id -> posts[id] = Post(id, official.userId, it.asJsonObject.deepCopy(), now()) } }
    }

    // ---------- what a test reads or feeds in place of the phone and the other SDKs ----------

    /** The last SMS code sent to this phone (the user's inbox). */
    @Synchronized
    fun lastSmsCode(phone: String): String? = smsOutbox[phone]

    /** The feedback the app has submitted, oldest first. */
    @Synchronized
    fun feedbackList(): List<JsonObject> = feedbacks.toList()

    /** How often the app has opened this manual article. */
    @Synchronized
    fun manualReadCount(id: Int): Int = manualReads[id] ?: 0

    /** The log uploads the app has reported, oldest first. */
    @Synchronized
    fun logReportList(): List<JsonObject> = logReports.toList()

    /** A token as the number-authentication SDK hands it to the app for this phone. */
    @Synchronized
    fun issueOneKeyToken(phone: String): String = UUID.randomUUID().toString().also { oneKeyTokens[it] = phone }

    /** Lets a session run out, as time would. */
    @Synchronized
    fun expireToken(token: String) {
        sessions[token]?.expiresAt = 0
    }

    /** Whether the stand-in hands out this image address (seed.json, the goods images). */
    @Synchronized
    fun namesImage(path: String): Boolean = "$address$path".let { url -> seedText.contains(url) || goods.any { goodsImage(it) == url } }

    @Synchronized
    fun availablePoints(userId: String): Long = credits.filter { it.userId == userId }.sumOf { it.points }

    // ---------- escort: account, app, mall ----------

    @Synchronized
    fun escort(path: String, call: Call): JsonElement? = when (path) {
        "info/device/login" -> deviceLogin(call)
        "info/sms/send" -> sendSms(call)
        "info/user/login/sms" -> {
            val phone = checkPhone(call.str("username"))
            checkDevice(call.str("deviceId"))
            checkSmsCode(phone, SMS_LOGIN, call.str("smsCode"))
            login(users.values.find { it.phone == phone } ?: register(phone))
        }
        "info/user/login" -> {
            checkDevice(call.str("deviceId"))
            val user = users.values.find { it.phone == call.str("username") }
                ?.takeIf { it.password != null && it.password == hash(call.str("password") ?: "") }
                ?: throw StubError(10011, "账号或密码错误")
            login(user)
        }
        "info/user/login/oneKey" -> {
            checkDevice(call.str("deviceId"))
            val phone = oneKeyTokens.remove(call.str("authToken") ?: "")
                ?: throw StubError(10012, "一键登录失败，请使用其他方式登录")
            login(users.values.find { it.phone == phone } ?: register(phone))
        }
        "info/user/logout" -> {
            user(call)
            sessions.remove(call.token)
            JsonPrimitive(true)
        }
        "info/user/info" -> userInfo(user(call))
        "info/user/pwd/update" -> {
            val user = user(call)
            if (user.password != null && user.password != hash(call.str("oldPwd") ?: "")) {
                throw StubError(10011, "原密码错误")
            }
            setPassword(user, call.str("newPwd"))
        }
        "info/user/pwd/reset" -> {
            val phone = checkPhone(call.str("phone"))
            val user = users.values.find { it.phone == phone } ?: throw StubError(10007, "该手机号未注册")
            checkSmsCode(phone, SMS_RESET_PWD, call.str("smsCode"))
            setPassword(user, call.str("password"))
        }
        "info/points/info" -> creditInfo(user(call))
        "info/points/page" -> {
            val user = user(call)
            page(credits.filter { it.userId == user.userId }.reversed().map {
                obj("description" to it.desc, "points" to it.points, "state" to if (it.points >= 0) 1 else 2,
                    "updateTime" to it.time, "userId" to user.userId.toLong())
            }, call.queryInt("current", 1), call.queryInt("pageSize", 20))
        }
        "info/user/scenes" -> seed.get("useScenes")
        "info/reward/redState" -> {
            val user = user(call)
            obj("state" to if (messagesFor("2", user.userId).any { "2:${user.userId}" !in it.readBy }) 1 else 0)
        }
        "info/user/update" -> {
            val user = user(call)
            val nickname = call.str("nickname")
            if (nickname.isNullOrBlank()) throw StubError(10014, "昵称不能为空")
            user.nickname = nickname
            user.avatarUrl = call.str("avatarUrl") ?: user.avatarUrl
            user.birthday = call.str("birthday") ?: user.birthday
            user.cityCode = call.str("cityCode") ?: user.cityCode
            user.sex = call.str("sex") ?: user.sex
            user.scenes = call.int("scenes") ?: user.scenes
            userInfo(user)
        }
        "info/push/bind" -> {
            pushBindings[call.str("id") ?: throw StubError(10015, "缺少推送对象")] = call.str("deviceToken") ?: ""
            JsonPrimitive(true)
        }
        "info/msg/service/page" -> messagePage(2, call)
        "info/msg/system/page" -> messagePage(1, call)
        "info/msg/feedback/page" -> messagePage(3, call)
        "info/msg/state" -> if (call.method == "POST") markRead(call) else messageState(call)
        "info/manual/detail" -> {
            val id = call.queryInt("id", -1)
            val manual = manuals().find { it.get("id").asInt == id } ?: throw StubError(10030, "内容不存在")
            manualReads[id] = (manualReads[id] ?: 0) + 1
            obj("id" to id, "readCount" to manualReads[id], "releaseTime" to manual.get("releaseTime").asLong,
                "title" to manual.get("title").asString, "content" to manual.get("content").asString)
        }
        "info/manual/page" -> {
            val type = call.query("type")?.toIntOrNull()
            val classification = call.query("classificationId")?.toIntOrNull()
            val list = manuals().filter {
                (type == null || it.get("type").asInt == type) &&
                    (classification == null || it.get("classificationId").asInt == classification)
            }.map { obj("id" to it.get("id").asInt, "title" to it.get("title").asString) }
            page(list, call.queryInt("current", 1), call.queryInt("pageSize", Int.MAX_VALUE))
        }
        "info/manual/category/page" -> page(seed.getAsJsonArray("manualCategories").toList(),
            call.queryInt("current", 1), call.queryInt("pageSize", Int.MAX_VALUE))
        "info/version/latest" -> releases.latest()
        "info/privacy" -> seed.get("privacy")
        "info/feedback" -> {
            val text = call.str("feedback")
            if (text.isNullOrBlank()) throw StubError(10040, "请填写反馈内容")
            val id = newId()
            feedbacks += call.json.deepCopy().also { it.addProperty("id", id) }
            optionalUser(call)?.let {
                addMessage(3, "2:${it.userId}", obj("feedback" to text, "replyResult" to "已收到，我们会尽快处理", "releaseTime" to now()))
            }
            JsonPrimitive(id.toString())
        }
        "info/invite/bind" -> {
            val user = user(call)
            val inviter = users.values.find { it.inviteCode == call.str("inviteCode") } ?: throw StubError(10050, "邀请码无效")
            if (inviter === user) throw StubError(10051, "不能绑定自己的邀请码")
            if (user.inviterId != null) throw StubError(10052, "已绑定邀请人")
            user.inviterId = inviter.userId
            JsonPrimitive(true)
        }
        "info/invite/inviter" -> {
            val inviter = user(call).inviterId?.let { users[it] } ?: throw StubError(10053, "未绑定邀请人")
            obj("avatarUrl" to inviter.avatarUrl, "userId" to inviter.userId, "nickname" to inviter.nickname)
        }
        // mall (mall.api.MallApi)
        "info/brivotia/category/list" -> seed.get("categories")
        "info/brivotia/product/page" -> {
            val category = call.query("categoryId")?.toIntOrNull()
            page(goods.filter { category == null || it.get("categoryId").asInt == category }.map {
                obj("productId" to it.get("productId").asInt, "productImgUrl" to goodsImage(it), "productName" to it.get("productName").asString,
                    "needPoint" to it.get("needPoint").asInt)
            }, call.queryInt("pageNum", 1), call.queryInt("pageSize", 20))
        }
        "info/brivotia/product/detail" -> productDetail(product(call.queryInt("productId", -1)))
        "info/brivotia/exchange/card" -> {
            val user = user(call)
            val account = call.str("rechargeAccount")
            if (account.isNullOrBlank()) throw StubError(10064, "请填写充值账号")
            exchange(user, product(call.int("productId") ?: -1), call.int("specId"), 2,
                "cardInfo" to obj("rechargeAccount" to account))
        }
        "info/brivotia/exchange/physical" -> {
            val user = user(call)
            exchange(user, product(call.int("productId") ?: -1), call.int("specId"), 1,
                "physicalInfo" to delivery(call.str("receiver"), call.str("phone"), call.str("region"), call.str("address")))
        }
        "info/order" -> {
            val user = user(call)
            val product = product(call.str("spuId")?.toIntOrNull() ?: -1)
            issueParkingCoupon(user, product, exchange(user, product, null, product.get("typeId").asInt,
                "physicalInfo" to delivery(call.str("receiver"), call.str("receiverPhone"), "", call.str("userAddress"))))
        }
        "info/brivotia/order/page" -> {
            val user = user(call)
            page(orders.filter { it.first == user.userId }.map { it.second }.reversed(),
                call.queryInt("pageNum", 1), call.queryInt("pageSize", 20))
        }
        "info/energy/park/order/h5Url" -> parkingCouponUrl(call)
        "info/energy/park/coupon" -> parkingCouponPage(call)
        "info/energy/order/service" -> serviceOrderPage(call)
        else -> null
    }

    // ---------- mall, orders, web and promotions ----------

    /** Community messages of the caller all count as read. */
    private fun clearCommunityUnread(call: Call): JsonElement {
        val reader = "2:${user(call).userId}"
        messages.filter { it.type == COMMUNITY_MSG && it.recipient == reader }.forEach { it.readBy += reader }
        return JsonPrimitive(true)
    }

    /** The promotions each caller closed (user id; "" for a logged-out app), left out of its lists. */
    val closedPromotions = mutableMapOf<String, MutableSet<String>>()

    private val parkingCoupons = mutableListOf<Pair<String, JsonObject>>()
    private val parkingOrders = mutableListOf<Pair<String, JsonObject>>()

    /** A goods with a parkingCoupon entry in seed.json gives the buyer that coupon, valid for its days from now. */
    private fun issueParkingCoupon(user: User, product: JsonObject, order: JsonElement): JsonElement {
        val coupon = product.getAsJsonObject("parkingCoupon") ?: return order
        val day = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("GMT+8") }
        val start = now()
        parkingCoupons += user.userId to obj("couponCode" to "PC${newId()}", "couponName" to product.get("productName").asString,
            "couponValue" to coupon.get("couponValue").asString, "couponType" to coupon.get("couponType").asInt,
            "startDate" to day.format(Date(start)), "endDate" to day.format(Date(start + coupon.get("days").asLong * 86_400_000L)),
            "state" to 1)
        return order
    }

    private fun parkingCouponPage(call: Call): JsonElement {
        val user = user(call)
        return page(parkingCoupons.filter { it.first == user.userId }.map { it.second }.reversed(),
            call.queryInt("current", 1), call.queryInt("pageSize", 20))
    }

    /**
     * Opening an unused coupon starts a parking order with it (state 2, in use) and answers the coupon page's address,
     * AES-encrypted with the key the app decrypts it with.
     */
    private fun parkingCouponUrl(call: Call): JsonElement {
        val user = user(call)
        val code = call.str("couponCode")
        val coupon = parkingCoupons.find { it.first == user.userId && it.second.get("couponCode").asString == code }?.second
            ?: throw StubError(10070, "停车券不存在")
        when (coupon.get("state").asInt) {
            0 -> throw StubError(10071, "停车券已使用")
            3 -> throw StubError(10072, "停车券已过期")
        }
        if (coupon.get("state").asInt == 1) {
            coupon.addProperty("state", 2)
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT+8") }.format(Date(now()))
            parkingOrders += user.userId to obj("orderId" to "PO${newId()}", "stationName" to "停车场", "orderTime" to time,
                "orderStatusName" to "进行中", "duration" to "0", "admissionTime" to time, "couponName" to coupon.get("couponName").asString)
        }
        val url = "$address/static/park.html?couponCode=$code"
        return JsonPrimitive(aesEncrypt(PARKING_URL_KEY, url) ?: url)
    }

    /** serviceType 2: the user's parking orders; charging (3) and oiling (1) orders come from partners the stand-in has none of. */
    private fun serviceOrderPage(call: Call): JsonElement {
        val user = user(call)
        val list = if (call.query("serviceType") == "2") parkingOrders.filter { it.first == user.userId }.map { it.second }.reversed() else emptyList()
        return page(list, call.queryInt("current", 1), call.queryInt("pageSize", 20))
    }

    /** Base64 of AES/ECB/PKCS5Padding, as EncryptionUtil.decrypt reads it; null when the key is not a valid AES key. */
    private fun aesEncrypt(key: String, text: String): String? = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        java.util.Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    } catch (e: java.security.GeneralSecurityException) {
        null
    }

    private fun deviceLogin(call: Call): JsonElement {
        val info = decryptDeviceInfo(call.str("data") ?: "") ?: throw StubError(10001, "设备信息无效")
        val key = listOf("androidId", "macAddress", "imei", "oaid", "umids")
            .mapNotNull { info.get(it)?.takeIf { v -> !v.isJsonNull }?.asString }
            .firstOrNull { it.isNotBlank() && !it.equals("unknown", true) } ?: UUID.randomUUID().toString()
        val device = devicesByKey.getOrPut(key) { Device("D${newId()}").also { devices[it.deviceId] = it } }
        return obj("accessToken" to newToken(), "deviceId" to device.deviceId)
    }

    private fun sendSms(call: Call): JsonElement {
        checkDevice(call.str("deviceId"))
        val phone = checkPhone(call.str("phone"))
        val type = call.int("type") ?: SMS_LOGIN
        if (type == SMS_RESET_PWD && users.values.none { it.phone == phone }) throw StubError(10007, "该手机号未注册")
        val last = smsCodes["$type:$phone"]
        if (last != null && now() - last.sentAt < rule("smsResendSeconds") * 1000) throw StubError(10006, "验证码发送过于频繁，请稍后再试")
        val code = String.format("%06d", random.nextInt(1_000_000))
        smsCodes["$type:$phone"] = SmsCode(code, now())
        smsOutbox[phone] = code
        return JsonPrimitive("验证码已发送至$phone：$code")
    }

    private fun checkSmsCode(phone: String, type: Int, code: String?) {
        val sent = smsCodes["$type:$phone"] ?: throw StubError(10008, "请先获取验证码")
        if (now() - sent.sentAt > rule("smsCodeMinutes") * 60_000) {
            smsCodes.remove("$type:$phone")
            throw StubError(10009, "验证码已过期")
        }
        if (sent.code != code) {
            if (++sent.attempts >= 5) smsCodes.remove("$type:$phone")
            throw StubError(10010, "验证码错误")
        }
        smsCodes.remove("$type:$phone")
    }

    private fun checkDevice(deviceId: String?) {
        if (deviceId == null || deviceId !in devices) throw StubError(10004, "设备未登录")
    }

    private fun checkPhone(phone: String?): String {
        if (phone == null || !Regex("1\\d{10}").matches(phone)) throw StubError(10005, "手机号格式错误")
        return phone
    }

    private fun register(phone: String): User {
        val user = User((10000000 + users.size).toString(), phone, "用户" + phone.takeLast(4))
        users[user.userId] = user
        credits += Credit(user.userId, "注册奖励", rule("signupPoints"), now())
        return user
    }

    private fun login(user: User): JsonElement {
        val token = newToken()
        sessions[token] = Session(user.userId, now() + rule("tokenDays") * 86_400_000)
        return obj("accessToken" to token, "avatarUrl" to user.avatarUrl, "birthday" to user.birthday, "cityCode" to user.cityCode,
            "nickname" to user.nickname, "phone" to user.phone, "refreshToken" to newToken(), "sex" to user.sex, "state" to "1",
            "userId" to user.userId)
    }

    private fun setPassword(user: User, password: String?): JsonElement {
        if (password == null || password.length !in 6..20) throw StubError(10013, "密码需为6-20位")
        user.password = hash(password)
        // a new password ends every session of the account
        sessions.entries.removeIf { it.value.userId == user.userId }
        return JsonPrimitive(true)
    }

    /** The account of the token the app sends (HeaderInterceptor); none, unknown or run out is 10003. */
    private fun user(call: Call): User {
        val session = sessions[call.token] ?: throw StubError(TOKEN_EXPIRED, "token 失效，请重新登录")
        if (session.expiresAt < now()) {
            sessions.remove(call.token)
            throw StubError(TOKEN_EXPIRED, "token 失效，请重新登录")
        }
        return users.getValue(session.userId)
    }

    private fun optionalUser(call: Call): User? = sessions[call.token]?.takeIf { it.expiresAt >= now() }?.let { users[it.userId] }

    private fun userInfo(user: User) = obj("avatarUrl" to user.avatarUrl, "birthday" to user.birthday, "cityCode" to user.cityCode,
        "nickname" to user.nickname, "phone" to user.phone, "sex" to user.sex, "state" to 1, "userId" to user.userId, "scenes" to user.scenes)

    private fun creditInfo(user: User): JsonElement {
        val mine = credits.filter { it.userId == user.userId }
        val today = now() - now() % 86_400_000
        return obj("availablePoints" to mine.sumOf { it.points },
            "todayPoints" to mine.filter { it.time >= today && it.points > 0 }.sumOf { it.points },
            "sumPoints" to mine.filter { it.points > 0 }.sumOf { it.points },
            "usePoints" to -mine.filter { it.points < 0 }.sumOf { it.points }, "userId" to user.userId)
    }

    // ---------- messages ----------

    private fun addMessage(type: Int, recipient: String?, body: JsonObject) {
        if (!body.has("releaseTime")) body.addProperty("releaseTime", now())
        messages += Message(newId(), type, recipient, body)
    }

    private fun messagesFor(userType: String, userId: String) =
        messages.filter { it.recipient == null || it.recipient == "$userType:$userId" }

    private fun messageJson(m: Message, reader: String) = m.body.deepCopy().also {
        it.addProperty("id", m.id.toString())
        // a community message names its own kind (2, a comment)
        if (!it.has("msgType")) it.addProperty("msgType", m.type)
        it.addProperty("readState", if (reader in m.readBy) 1 else 0)
    }

    private fun messagePage(type: Int, call: Call): JsonElement {
        val userId = call.query("userId") ?: ""
        val userType = call.query("userType") ?: "1"
        val lastId = call.query("msgId")?.toLongOrNull()
        val pageSize = call.queryInt("pageSize", 20)
        val list = messagesFor(userType, userId).filter { it.type == type }.sortedByDescending { it.id }
        // msgId is the cursor: the page after the last message the app holds
        val items = if (lastId != null) list.filter { it.id < lastId }.take(pageSize)
        else list.drop((call.queryInt("current", 1) - 1) * pageSize).take(pageSize)
        return obj("data" to items.map { messageJson(it, "$userType:$userId") }, "totalSize" to list.size)
    }

    private fun messageState(call: Call): JsonElement {
        val reader = "${call.query("userType") ?: "1"}:${call.query("userId") ?: ""}"
        val mine = messagesFor(call.query("userType") ?: "1", call.query("userId") ?: "")
        return JsonArray().also { array ->
            listOf(1, 2, 3).forEach { type ->
                val ofType = mine.filter { it.type == type }.sortedByDescending { it.id }
                val summary = ofType.firstOrNull()?.body?.let { (it.get("title") ?: it.get("feedback"))?.asString } ?: ""
                array.add(obj("msgType" to type, "summary" to summary, "unReadNum" to ofType.count { reader !in it.readBy }))
            }
        }
    }

    private fun markRead(call: Call): JsonElement {
        val reader = "${call.int("userType") ?: 1}:${call.str("userId") ?: ""}"
        val msgId = call.str("msgId")?.toLongOrNull()
        val type = call.int("msgType")
        // one message, or every message of the type when no id is sent
        messagesFor((call.int("userType") ?: 1).toString(), call.str("userId") ?: "")
            .filter { if (msgId != null) it.id == msgId else it.type == type }
            .forEach { it.readBy += reader }
        return JsonPrimitive(true)
    }

    // ---------- mall ----------

    private fun product(id: Int) = goods.find { it.get("productId").asInt == id } ?: throw StubError(10060, "商品不存在")

    private fun goodsImage(product: JsonObject) = "$address/static/img/goods_${product.get("productId").asInt}.png"

    private fun productDetail(product: JsonObject): JsonElement {
        val image = goodsImage(product)
        return obj("productId" to product.get("productId").asInt, "productName" to product.get("productName").asString,
            "typeId" to product.get("typeId").asInt, "mainImgList" to listOf(image), "mainImgString" to image,
            "needPoint" to product.get("needPoint").asInt, "originalPrice" to product.get("originalPrice").asDouble,
            "detailImgList" to listOf(image), "detailImgsString" to image,
            "orderCount" to orders.count { it.second.get("productId").asInt == product.get("productId").asInt },
            "limitPurchase" to product.get("limitPurchase").asInt, "limitPurchaseCount" to product.get("limitPurchaseCount").asInt,
            "specList" to product.getAsJsonArray("specs").map { it.asJsonObject.deepCopy().also { s -> s.addProperty("imgUrl", image) } })
    }

    private fun delivery(receiver: String?, phone: String?, region: String?, address: String?): JsonObject {
        if (receiver.isNullOrBlank() || phone.isNullOrBlank() || address.isNullOrBlank()) throw StubError(10066, "请填写收货信息")
        return obj("expressCompany" to null, "expressNo" to null, "receiverName" to receiver, "receiverPhone" to phone,
            "region" to region, "address" to address)
    }

    /** Takes the spec's points from the account, one from its stock, and records the order. */
    private fun exchange(user: User, product: JsonObject, specId: Int?, typeId: Int, info: Pair<String, JsonObject>): JsonElement {
        if (product.get("typeId").asInt != typeId) throw StubError(10065, "商品类型不符")
        val specs = product.getAsJsonArray("specs").map { it.asJsonObject }
        val spec = (if (specId != null) specs.find { it.get("specId").asInt == specId } else specs.firstOrNull { it.get("stock").asInt > 0 })
            ?: throw StubError(10061, "规格不存在")
        if (spec.get("stock").asInt <= 0) throw StubError(10062, "库存不足")
        val productId = product.get("productId").asInt
        if (product.get("limitPurchase").asInt == 1 &&
            orders.count { it.first == user.userId && it.second.get("productId").asInt == productId } >= product.get("limitPurchaseCount").asInt) {
            throw StubError(10063, "超出限购数量")
        }
        val price = spec.get("needPoint").asLong
        if (availablePoints(user.userId) < price) throw StubError(NOT_ENOUGH_CREDITS, "积分不足")
        credits += Credit(user.userId, "兑换" + product.get("productName").asString, -price, now())
        spec.addProperty("stock", spec.get("stock").asInt - 1)
        val orderId = newId()
        val order = obj("orderId" to orderId, "orderTime" to now(), "specImg" to goodsImage(product),
            "productId" to productId, "productName" to product.get("productName").asString, "specName" to spec.get("specName").asString,
            "payPoint" to price, "orderStatusId" to if (typeId == 2) 4 else 1, "orderStatus" to if (typeId == 2) "兑换成功" else "待发货",
            "orderNo" to "EO$orderId", "typeId" to typeId, "typeName" to product.get("typeName").asString, info)
        orders += user.userId to order
        addMessage(2, "2:${user.userId}", obj("title" to "兑换成功", "content" to "您已使用${price}积分兑换" + product.get("productName").asString,
            "jumpUrlType" to 0, "jumpUrl" to null))
        return order
    }

    // ---------- community (mall.api.CommunityApi) ----------

    @Synchronized
    fun community(path: String, call: Call): JsonElement? = when (path) {
        "info/activity/list" -> {
            val id = call.query("activityId")
            val all = seed.getAsJsonArray("activities").map { it.asJsonObject }
            val list = if (id != null) all.filter { it.get("activityId").asString == id }
            else after(all, call.query("lastPostActivityId")) { it.get("activityId").asString }.take(call.queryInt("size", 10))
            JsonArray().also { a -> list.forEach { a.add(it.deepCopy().also { x -> x.add("user", author(official, null)) }) } }
        }
        "info/post/tags" -> JsonArray().also { a ->
            seed.getAsJsonArray("activities").forEach {
                a.add(obj("activityId" to it.asJsonObject.get("activityId").asString, "activityTitle" to it.asJsonObject.get("activityTitle").asString))
            }
        }
        "info/post" -> {
            val user = user(call)
            if (call.str("postTitle").isNullOrBlank() && call.str("content").isNullOrBlank()) throw StubError(10070, "请填写内容")
            val post = Post(newId(), user.userId, call.json.deepCopy(), now())
            posts[post.id] = post
            credits += Credit(user.userId, "发布帖子", rule("postPoints"), now())
            JsonPrimitive(post.id.toString())
        }
        "info/post/list" -> {
            val viewer = optionalUser(call)
            val plate = call.query("plateId")?.toIntOrNull()
            val author = call.query("userId")
            val list = visiblePosts(viewer).filter { (plate == null || plate(it) == plate) && (author == null || it.userId == author) }
            val cursor = call.query("lastPostId")?.toLongOrNull()
            JsonArray().also { a ->
                list.filter { cursor == null || it.id < cursor }.take(call.queryInt("size", 10)).forEach { a.add(postItem(it, viewer)) }
            }
        }
        "info/post/page" -> {
            // the viewer's collection (CollectionListActivity)
            val viewer = user(call)
            page(visiblePosts(viewer).filter { viewer.userId in favorites[it.id].orEmpty() }.map { postItem(it, viewer) },
                call.queryInt("current", 1), call.queryInt("pageSize", 10))
        }
        "info/post/detail" -> {
            val viewer = optionalUser(call)
            val post = post(call.query("postId"))
            post.readCount++
            postItem(post, viewer).also {
                it.addProperty("allowReply", 1)
                it.addProperty("favorite", if (viewer != null && viewer.userId in favorites[post.id].orEmpty()) 1 else 0)
                it.addProperty("readCount", post.readCount)
                it.add("appContentVOList", JsonArray().also { c ->
                    c.add(obj("data" to (post.req.get("content")?.asString ?: ""), "duration" to 0, "width" to 0, "height" to 0, "snapshot" to "", "type" to 1))
                    postVideo(post)?.let { v -> c.add(obj("data" to v.get("videoUrl")?.asString, "duration" to v.get("duration")?.asInt, "width" to v.get("width")?.asInt, "height" to v.get("height")?.asInt, "snapshot" to v.get("snapshot")?.asString, "type" to 3)) }
                })
            }
        }
        "info/author/page", "info/author/recommend" -> {
            // page: the authors the viewer follows (FollowerListActivity); recommend: the viewer's fans (FansListActivity)
            val viewer = user(call)
            val authors = if (path.endsWith("recommend")) users.values.filter { viewer.userId in it.follows }
            else viewer.follows.mapNotNull { users[it] }
            page(authors.map { author(it, viewer) }, call.queryInt("current", 1), call.queryInt("pageSize", 10))
        }
        "info/user/homepage" -> {
            val viewer = optionalUser(call)
            val user = users[call.query("userId")] ?: throw StubError(10080, "用户不存在")
            val theirs = posts.values.filter { !it.deleted && it.userId == user.userId }
            obj("userId" to user.userId, "avatarUrl" to user.avatarUrl, "nickname" to user.nickname,
                "fansCount" to users.values.count { user.userId in it.follows }, "follow" to if (viewer != null && user.userId in viewer.follows) 1 else 0,
                "followCount" to user.follows.size, "likedCount" to theirs.sumOf { it.likes.size }, "postCount" to theirs.size,
                "officialAuthorTag" to null)
        }
        "info/follow" -> toggleFollow(call)
        "info/like/cancel" -> {
            val user = user(call)
            val id = call.query("id")?.toLongOrNull()
            val likes = posts[id]?.likes ?: replies[id]?.likes ?: throw StubError(10081, "内容不存在")
            likes -= user.userId
            JsonPrimitive(true)
        }
        "info/promotion/list" -> JsonArray().also { a ->
            val closed = closedPromotions[optionalUser(call)?.userId ?: ""].orEmpty()
            seed.getAsJsonArray("promotions").filter { it.asJsonObject.get("type").asString == call.query("type") }
                .filter { it.asJsonObject.get("bannerId").asString !in closed }.forEach { a.add(it) }
        }
        "info/promotion/close" -> {
            // a closed promotion is no longer listed for the caller (a logged-out app counts as one caller)
            val id = call.query("id")
            if (seed.getAsJsonArray("promotions").none { it.asJsonObject.get("bannerId").asString == id }) throw StubError(10081, "内容不存在")
            closedPromotions.getOrPut(optionalUser(call)?.userId ?: "") { mutableSetOf() } += id!!
            JsonPrimitive(true)
        }
        "info/msg/page" -> {
            val user = user(call)
            val reader = "2:${user.userId}"
            val mine = messages.filter { it.type == COMMUNITY_MSG && it.recipient == reader }.sortedByDescending { it.id }
            val pageSize = call.queryInt("pageSize", 20)
            val items = mine.drop((call.queryInt("current", 1) - 1) * pageSize).take(pageSize)
            val out = obj("data" to items.map { messageJson(it, reader) }, "totalSize" to mine.size)
            // a page that was shown is read
            items.forEach { it.readBy += reader }
            out
        }
        "info/msg/state" -> if (call.method == "POST") clearCommunityUnread(call) else {
            val user = user(call)
            val mine = messages.filter { it.type == COMMUNITY_MSG && it.recipient == "2:${user.userId}" }
            obj("summary" to (mine.lastOrNull()?.body?.get("summary")?.asString ?: ""),
                "unReadNum" to mine.count { "2:${user.userId}" !in it.readBy })
        }
        "info/post/like" -> toggleLike(post(call.query("postId")).likes, call)
        "info/post/favorite" -> toggleLike(favorites.getOrPut(post(call.query("postId")).id) { mutableSetOf() }, call)
        "info/reply/like" -> toggleLike(reply(call.query("replyId")).likes, call)
        "info/reply/detail" -> commentJson(reply(call.query("replyId")), optionalUser(call))
        "info/post/hide" -> hidePost(call)
        "info/post/delete" -> {
            val user = user(call)
            val post = post(call.query("postId"))
            if (post.userId != user.userId) throw StubError(10082, "无权操作")
            post.deleted = true
            JsonPrimitive(true)
        }
        "info/msg/read" -> {
            val reader = "2:${user(call).userId}"
            messages.filter { it.type == COMMUNITY_MSG && it.recipient == reader && it.id == call.query("msgId")?.toLongOrNull() }
                .forEach { it.readBy += reader }
            JsonPrimitive(true)
        }
        "info/post/share" -> {
            val post = post(call.query("postId"))
            obj("contentDigest" to digest(post), "image" to (images(post).firstOrNull() ?: ""),
                "link" to "$address/share?postId=${post.id}", "title" to (post.req.get("postTitle")?.asString ?: ""))
        }
        "info/reply/children" -> {
            val viewer = optionalUser(call)
            val post = post(call.query("postId"))
            val cursor = call.query("lastId")?.toLongOrNull()
            val roots = replies.values.filter { it.postId == post.id && it.rootId == 0L && (cursor == null || it.id > cursor) }
                .take(call.queryInt("maxReplyInfoId", 10))
            obj("postId" to post.id.toString(), "children" to roots.map { rootJson(it, viewer, 3) })
        }
        "info/reply/root" -> {
            val viewer = optionalUser(call)
            val post = post(call.query("postId"))
            val root = replies[call.query("rootId")?.toLongOrNull()]?.takeIf { it.postId == post.id }
            obj("postId" to post.id.toString(), "children" to listOfNotNull(root).map { rootJson(it, viewer, Int.MAX_VALUE) })
        }
        "info/reply" -> {
            val user = user(call)
            val post = post(call.str("postId"))
            val content = call.str("content")
            if (content.isNullOrBlank()) throw StubError(10070, "请填写内容")
            val parent = call.str("parentReplyId")?.toLongOrNull()?.takeIf { it > 0 }?.let { replies[it] ?: throw StubError(10081, "内容不存在") }
            val reply = Reply(newId(), post.id, user.userId, content, parent?.id ?: 0, parent?.let { if (it.rootId == 0L) it.id else it.rootId } ?: 0, now())
            replies[reply.id] = reply
            credits += Credit(user.userId, "发表评论", rule("commentPoints"), now())
            val toUser = parent?.userId ?: post.userId
            if (toUser != user.userId) {
                addMessage(COMMUNITY_MSG, "2:$toUser", obj("jumpType" to "3002", "msgType" to 2, "summary" to "${user.nickname}评论了你：$content",
                    "content" to obj("postId" to post.id.toString(), "replyId" to reply.id.toString(), "content" to content, "img" to images(post).firstOrNull()),
                    "releaseUser" to author(user, null)))
            }
            commentJson(reply, user)
        }
        "info/post/shared" -> {
            post(call.query("postId")).shareCount++
            JsonPrimitive(true)
        }
        else -> null
    }

    private fun plate(post: Post) = post.req.get("postPlate")?.asInt ?: 2

    private fun visiblePosts(viewer: User?) =
        posts.values.filter { !it.deleted && (viewer == null || viewer.userId !in it.hiddenFor) }.sortedByDescending { it.id }

    private fun post(id: String?) = posts[id?.toLongOrNull()]?.takeIf { !it.deleted } ?: throw StubError(10081, "内容不存在")

    private fun reply(id: String?) = replies[id?.toLongOrNull()]?.takeIf { !it.deleted } ?: throw StubError(10081, "内容不存在")

    private fun images(post: Post) = (post.req.get("img")?.takeIf { !it.isJsonNull }?.asString ?: "").split(',').filter { it.isNotBlank() }

    private fun digest(post: Post) = (post.req.get("content")?.takeIf { !it.isJsonNull }?.asString ?: "").take(100)

    private fun author(user: User, viewer: User?) = obj("avatarUrl" to user.avatarUrl, "follow" to if (viewer != null && user.userId in viewer.follows) 1 else 0,
        "nickname" to user.nickname, "phone" to if (user.phone.length == 11) user.phone.replaceRange(3, 7, "****") else user.phone,
        "userId" to user.userId, "userType" to if (user === official) 1 else 2, "officialAuthorTag" to null)

    private fun postItem(post: Post, viewer: User?): JsonObject {
        val tagId = post.req.get("postActivityId")?.takeIf { !it.isJsonNull }?.asString
        val tag = seed.getAsJsonArray("activities").map { it.asJsonObject }.find { it.get("activityId").asString == tagId }
        val video = post.req.get("videoInfo")?.takeIf { it.isJsonObject }?.asJsonObject?.deepCopy()?.also { it.addProperty("id", post.id.toString()) }
        return obj("postId" to post.id.toString(), "postTitle" to (post.req.get("postTitle")?.asString ?: ""), "activityId" to tagId,
            "activityName" to tag?.get("activityTitle")?.asString, "contentDigest" to digest(post), "createTime" to post.time,
            "displayMode" to if (video != null) 0 else 1,
            "images" to images(post).map { obj("imgUrl" to it, "width" to 0, "height" to 0) },
            "like" to if (viewer != null && viewer.userId in post.likes) 1 else 0, "likeCount" to post.likes.size,
            "replyCount" to replies.values.count { !it.deleted && it.postId == post.id }, "shareCount" to post.shareCount,
            "user" to author(users.getValue(post.userId), viewer), "video" to video, "postPlate" to plate(post), "recommend" to 0)
    }

    private fun commentJson(reply: Reply, viewer: User?) = obj("content" to reply.content, "createTime" to reply.time,
        "like" to if (viewer != null && viewer.userId in reply.likes) 1 else 0, "likeCount" to reply.likes.size,
        "parentReplyId" to reply.parentId.toString(), "postId" to reply.postId.toString(),
        "repliedAuthor" to replies[reply.parentId]?.let { author(users.getValue(it.userId), viewer) },
        "replier" to author(users.getValue(reply.userId), viewer), "replyId" to reply.id.toString(), "rootReplyId" to reply.rootId.toString())

    private fun rootJson(root: Reply, viewer: User?, childLimit: Int): JsonObject {
        val children = replies.values.filter { !it.deleted && it.rootId == root.id }
        return obj("children" to children.take(childLimit).map {
            obj("children" to null, "data" to commentJson(it, viewer), "deleted" to 0, "replyId" to it.id.toString(), "childReplyCount" to 0)
        }, "data" to commentJson(root, viewer), "deleted" to if (root.deleted) 1 else 0, "replyId" to root.id.toString(),
            "childReplyCount" to children.size)
    }

    // ---------- community actions (likes, favorites, follows, hiding) ----------

    private val favorites = mutableMapOf<Long, MutableSet<String>>()

    private fun postVideo(post: Post) = post.req.get("videoInfo")?.takeIf { it.isJsonObject }?.asJsonObject

    /** Adds the caller to the set, or takes them out when already in it; answers the new state, 1 = in. */
    private fun toggleLike(set: MutableSet<String>, call: Call): JsonElement {
        val user = user(call)
        val now = if (!set.remove(user.userId)) set.add(user.userId) else false
        return JsonPrimitive(if (now) 1 else 0)
    }

    /** Follows targetUserId, or unfollows when already following; answers the new state, 1 = following. */
    private fun toggleFollow(call: Call): JsonElement {
        val user = user(call)
        val target = users[call.query("targetUserId")] ?: throw StubError(10080, "用户不存在")
        if (target.userId == user.userId) throw StubError(10083, "不能关注自己")
        val following = if (!user.follows.remove(target.userId)) user.follows.add(target.userId) else false
        return JsonPrimitive(if (following) 1 else 0)
    }

    /** The author's own post is deleted; anyone else's is hidden from that user only. */
    private fun hidePost(call: Call): JsonElement {
        val user = user(call)
        val post = post(call.query("postId"))
        if (post.userId == user.userId) post.deleted = true else post.hiddenFor += user.userId
        return JsonPrimitive(true)
    }

    // ---------- collector (mall.api.ExtraApi), keyed by the token the app sends ----------

    @Synchronized
    fun collector(path: String, call: Call): JsonElement? = when (path) {
        "record/state" -> {
            if (call.method == "POST") {
                recordStates[call.token] = call.queryInt("state", 0)
                JsonPrimitive(true)
            } else {
                JsonPrimitive(recordStates[call.token] ?: 0)
            }
        }
        "record/config" -> {
            val deviceId = call.str("deviceId")
            if (deviceId.isNullOrBlank()) throw StubError(10090, "缺少设备ID")
            recordConfigs[deviceId] = call.json.deepCopy()
            JsonPrimitive(true)
        }
        // the trips of the calling device, from the GPS batches it uploaded to the collector (StubCollector.trips)
        "journey/delete" -> {
            deletedTrips += trip(call).get("journeyId").asString
            JsonPrimitive(true)
        }
        "journey/detail" -> trip(call)
        "journey/page" -> page(trips(call), call.queryInt("pageNum", 1), call.queryInt("pageSize", 20))
        "log/report" -> {
            if (call.str("logUrl").isNullOrBlank()) throw StubError(10093, "缺少日志地址")
            logReports += call.json.deepCopy()
            JsonPrimitive(true)
        }
        "network/state" -> {
            netStates += call.json.deepCopy()
            JsonPrimitive(true)
        }
        else -> null
    }

    private fun trips(call: Call) = collector.trips(call.deviceId).filter { it.get("journeyId").asString !in deletedTrips }

    private fun trip(call: Call) = trips(call).find { it.get("journeyId").asString == call.query("journeyId") }
        ?: throw StubError(10092, "行程不存在")

    /** The network states the app reported (network/state), oldest first. */
    @Synchronized
    fun netStates(): List<JsonObject> = netStates.toList()

    // ---------- tracking SDK (app.track.TrackRemoteRepository) ----------

    private val trackRefreshTokens = mutableMapOf<String, Long>()
    private val trackAccessTokens = mutableMapOf<String, Long>()
    val trackUploads = mutableListOf<Pair<String, ByteArray>>()

    @Synchronized
    fun tracking(path: String, call: Call): JsonElement? = when (path) {
        "device/initSdkDevice" -> {
            // the SDK's device id comes AES-encrypted with the tertiary key
            decryptTrack(call.str("data"), TRACK_TERTIARY_KEY) ?: throw StubError(10100, "数据无效")
            trackTokens()
        }
        "token/refresh" -> {
            // the refresh token comes AES-encrypted with the tertiary key
            val refresh = decryptTrack(call.str("data"), TRACK_TERTIARY_KEY)?.toString(Charsets.UTF_8)
            val expires = refresh?.let { trackRefreshTokens.remove(it) }
            if (expires == null || expires < now()) throw StubError(TOKEN_EXPIRED, "token 失效")
            trackTokens()
        }
        "behavior/upload", "online/upload" -> {
            // the access token of a device init or refresh, in the token header
            val expires = trackAccessTokens[call.token]
            if (expires == null || expires < now()) throw StubError(TOKEN_EXPIRED, "token 失效")
            val data = decryptTrack(call.str("data"), TRACK_PRIMARY_KEY) ?: throw StubError(10100, "数据无效")
            trackUploads += path to data
            JsonNull.INSTANCE
        }
        else -> null
    }

    private fun trackTokens(): JsonObject {
        val refresh = newToken()
        val expires = now() + rule("tokenDays") * 86_400_000
        trackRefreshTokens[refresh] = expires
        val access = newToken()
        trackAccessTokens[access] = now() + 7_200_000
        return obj("accessToken" to access, "accessTokenExpireTime" to now() + 7_200_000, "refreshToken" to refresh,
            "refreshTokenExpireTime" to expires, "behaviorUploadFrequency" to 60, "onlineUploadFrequency" to 60)
    }

    /** AesUtils.encryptAes undone: the bytes the app widened to chars before encrypting. */
    private fun decryptTrack(data: String?, key: String): ByteArray? = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        String(cipher.doFinal(java.util.Base64.getDecoder().decode(data)), Charsets.UTF_8).toByteArray(Charsets.ISO_8859_1)
    } catch (e: Exception) {
        null
    }

    // ---------- OSS STS ----------

    /** Temporary credentials in the form OSSAuthCredentialsProvider reads, valid one hour. */
    @Synchronized
    fun stsCredentials(): JsonObject {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").also { it.timeZone = TimeZone.getTimeZone("UTC") }
        return obj("StatusCode" to 200, "AccessKeyId" to "STS." + newToken().take(16), "AccessKeySecret" to newToken(),
            "SecurityToken" to newToken(), "Expiration" to format.format(Date(now() + 3_600_000)))
    }

    // ---------- helpers ----------

    private fun manuals() = seed.getAsJsonArray("manuals").map { it.asJsonObject }

    private fun <T> after(list: List<T>, cursor: String?, id: (T) -> String): List<T> {
        if (cursor.isNullOrBlank()) return list
        val index = list.indexOfFirst { id(it) == cursor }
        return if (index < 0) list else list.drop(index + 1)
    }

    private fun page(list: List<JsonElement>, current: Int, pageSize: Int): JsonObject {
        val from = ((current.coerceAtLeast(1) - 1).toLong() * pageSize).coerceAtMost(list.size.toLong()).toInt()
        return obj("data" to list.drop(from).take(pageSize), "totalSize" to list.size)
    }

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    private fun hash(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun decryptDeviceInfo(data: String): JsonObject? = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(DEVICE_INFO_KEY.toByteArray(), "AES"))
        val plain = String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(data)), Charsets.UTF_8)
        JsonParser.parseString(plain).asJsonObject
    } catch (e: Exception) {
        null
    }

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().also { o ->
        pairs.forEach { (k, v) -> o.add(k, json(v)) }
    }

    private fun json(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is List<*> -> JsonArray().also { a -> v.forEach { a.add(json(it)) } }
        else -> gson.toJsonTree(v)
    }

    companion object {
        const val TOKEN_EXPIRED = 10003
        const val NOT_ENOUGH_CREDITS = 20001
        const val SMS_LOGIN = 1
        const val SMS_RESET_PWD = 2
        private const val COMMUNITY_MSG = 10

        // the key ParkingCouponViewModel decrypts the coupon page address with
        private const val PARKING_URL_KEY = "YOUR_URL_DECRYPT_KEY"

        // the key AccountRepository encrypts the device info of a device login with
        private const val DEVICE_INFO_KEY = "YOUR_AES_KEY_16B"

        // the keys app.track.ServerConfig gives RequestBodyFactory (getPrimaryId, getTertiaryId)
        private const val TRACK_PRIMARY_KEY = "YOUR_PRIMARY_KEY"
        private const val TRACK_TERTIARY_KEY = "YOUR_OTHER_KEY_1"

        /** seed.json from the classpath (stubserver/seed.json) or from stubs/stubserver/ under the working directory. */
        fun readSeed(): String =
            StubBackend::class.java.getResource("/stubserver/seed.json")?.readText()
                ?: File("stubs/stubserver/seed.json").readText()
    }
}
