/*
 * Production values: HTTPS service and collector hosts, a wss collector socket, the Hangzhou OSS
 * endpoint, and distinct bucket and project names.
 */
package app.escort.api

/**
 * 正式环境API配置
 */
class ProductionApiEndpoints : ApiEndpoints() {
    
    override fun getBaseUrl(): String = "https://service.example"
    
    override fun getBifrostUrl(): String = "https://collector.example/escort/collect/"
    
    override fun getWebSocketUrl(): String = "wss://collector.example/escort/collect/ws"
    
    override fun getOssEndpoint(): String = "oss-cn-hangzhou.aliyuncs.com"
    
    override fun getBucketName(): String = "sample-bucket-001"
    
    override fun getProjectName(): String = "escort-pro"
}
