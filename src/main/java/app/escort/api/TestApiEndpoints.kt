/*
 * Test values: a separate test service host, test paths on the collector, the Shanghai OSS
 * endpoint, and one name used for both bucket and project.
 */
package app.escort.api

/**
 * 测试环境API配置
 */
class TestApiEndpoints : ApiEndpoints() {
    
    override fun getBaseUrl(): String = "https://test-service.example"
    
    override fun getBifrostUrl(): String = "https://collector.example/escort/collect/test/"
    
    override fun getWebSocketUrl(): String = "wss://collector.example/escort/collect/ws/test"
    
    override fun getOssEndpoint(): String = "oss-cn-shanghai.aliyuncs.com"

    override fun getBucketName(): String = "sample-escort-dev"
    
    override fun getProjectName(): String = "sample-escort-dev"
}
