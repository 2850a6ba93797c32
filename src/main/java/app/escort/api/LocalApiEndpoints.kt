package app.escort.api

/**
 * 本机环境API配置：设置 escort.backend（系统属性，或环境变量 ESCORT_BACKEND），
 * 值为 http://127.0.0.1:端口，后端、采集、OSS/STS、静态页与埋点都指向这一地址
 */
class LocalApiEndpoints(private val address: String) : ApiEndpoints() {

    override fun getBaseUrl(): String = address

    override fun getBifrostUrl(): String = "$address/escort/collect/"

    override fun getWebSocketUrl(): String = address.replaceFirst("http", "ws") + "/escort/collect/ws"

    override fun getOssEndpoint(): String = address

    override fun getShanghaiOssEndpoint(): String = address

    override fun getBucketName(): String = "sample-escort-dev"

    override fun getProjectName(): String = "sample-escort-dev"

    override fun getOssStsUrl(): String = "$address/oss-sts/escort"

    override fun getIntegralRuleUrl(): String = "$address/static/integralRule.html"

    override fun getSummaryUrl(): String = "$address/static/summary.html"

    override fun getListUrl(): String = "$address/static/list.html"

    override fun getPrivacyUrl(): String = "$address/static/privacy.html"

    override fun getAgreementUrl(): String = "$address/static/agreement.html"

    companion object {
        const val SETTING = "escort.backend"

        /**
         * 设置的地址，去掉末尾的 /；未设置时为 null，应用沿用自己的环境
         */
        @JvmStatic
        fun address(): String? {
            val value = System.getProperty(SETTING) ?: System.getenv("ESCORT_BACKEND")
            return value?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }
        }

        fun fromSetting(): LocalApiEndpoints? = address()?.let { LocalApiEndpoints(it) }
    }
}
