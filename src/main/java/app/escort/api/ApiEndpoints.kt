/*
 * Abstract set of environment endpoints. Subclasses supply the base URL, the collector URLs, the
 * OSS endpoint, the bucket and the project name. The escort, community, points-details, share and
 * task paths are built here by appending fixed suffixes to getBaseUrl(); only the escort and
 * community paths end with a slash. Static pages and the STS address are open defaults that every
 * environment shares unless it overrides them.
 */
package app.escort.api

/**
 * API环境配置基类
 * 提供所有环境特定的URL和配置信息
 */
abstract class ApiEndpoints {
    
    /**
     * 获取整体基础URL
     */
    abstract fun getBaseUrl(): String
    
    /**
     * 获取Escort API路径
     */
    fun getEscortPath(): String = "${getBaseUrl()}/escort/"
    
    /**
     * 获取社区API路径
     */
    fun getCommunityPath(): String = "${getBaseUrl()}/escortCommunity/"

    /**
    * 获取积分明细路径
    */
    fun getPointsDetailsPath(): String = "${getBaseUrl()}/PointsDetails"

    /**
     * Abstract. Both shown subclasses return an HTTPS collector address that ends in a slash.
     */
    abstract fun getBifrostUrl(): String
    
    /**
     * Secure WebSocket (wss) address. It is not derived from getBaseUrl(), so each subclass sets
     * it separately.
     */
    abstract fun getWebSocketUrl(): String

    /**
     * 获取OSS Endpoint
     */
    abstract fun getOssEndpoint(): String

    /**
     * 上海 OSS Endpoint
     */
    open fun getShanghaiOssEndpoint(): String = "oss-cn-shanghai.aliyuncs.com"
    
    /**
     * 获取OSS Bucket名称
     */
    abstract fun getBucketName(): String

    /**
     * Kept apart from getBucketName(), though the test environment returns the same value for
     * both.
     */
    abstract fun getProjectName(): String
    
    /**
     * 获取OSS STS权限申请地址
     */
    open fun getOssStsUrl(): String = "https://service.example/oss-sts/escort"
    
    /**
     * 获取积分规则地址
     */
    open fun getIntegralRuleUrl(): String = "https://service.example/static/integralRule.html"
    
    /**
     * 获取统计地址
     */
    open fun getSummaryUrl(): String = "https://service.example/static/summary.html"
    
    /**
     * 获取列表地址
     */
    open fun getListUrl(): String = "https://service.example/static/list.html"
    
    /**
     * 获取分享地址
     */
    fun getSharePath(): String = "${getBaseUrl()}/share"
    
    /**
     * 获取隐私权政策地址
     */
    open fun getPrivacyUrl(): String = "https://service.example/static/privacy.html"
    
    /**
     * 获取任务相关地址
     */
    open fun getTaskPath(): String = "${getBaseUrl()}/task"
    
    /**
     * 获取用户协议地址
     */
    open fun getAgreementUrl(): String = "https://service.example/static/agreement.html"
    
}
