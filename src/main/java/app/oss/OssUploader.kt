package app.oss

import app.api.ApiProvider
import app.util.DateFormatType
import app.util.DateTimeUtil
import com.alibaba.sdk.android.oss.model.PutObjectRequest

/**
 * 阿里云oss文件上传
 */
object OssUploader {
    /**
     * 将文件上传到oss
     * @param deviceId 给文件加ID
     * @param timestamp 给文件加时间戳
     * @param filePath 本地文件路径
     * @return 返回文件在oss上对应的url
     */
    fun uploadFile(deviceId: String, timestamp: Long, filePath: String): String {
        // The key is built outside the try.
        val objKey = buildObjectKey(deviceId, timestamp, filePath)
        try {
            val api = ApiProvider
            val put = PutObjectRequest(api.dataSource.getBucketName(), objKey, filePath)
            api.primaryOssClient.putObject(put)
            return buildUrl(objKey)
        } catch (e: Exception) {
            // Only the message is carried over; the original exception is not attached as the
            // cause.
            throw RuntimeException(e.message)
        }
    }

    private fun buildObjectKey(id: String, timestamp: Long, filePath: String): String {
        val time = DateTimeUtil.formatDate(timestamp, DateFormatType.YYYY_MM_DD)
        // The suffix starts at the first dot in the file name: "/a/clip.mp4" gives ".mp4"; no dot gives "".
        val name = filePath.substringAfterLast('/')
        val suffix = if (name.contains('.')) name.substring(name.indexOf('.')) else ""
        return "escort/${time}/${id}/oss_${id}_${timestamp}${suffix}"
    }

    private fun buildUrl(objKey: String): String {
        val api = ApiProvider
        val endpoint = api.dataSource.getOssEndpoint()
        // An endpoint given with its scheme (escort.backend's http://127.0.0.1:port) serves objects path style, /bucket/key.
        if (endpoint.contains("://")) return "$endpoint/${api.dataSource.getBucketName()}/$objKey"
        return "http://${api.dataSource.getBucketName()}.$endpoint/$objKey"
    }
}
