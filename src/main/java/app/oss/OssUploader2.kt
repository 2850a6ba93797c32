/*
 * Uploads a local file to OSS under a random object key through the secondary client, into the
 * bucket named by getProjectName, and returns the object's URL. Callers get the key from
 * buildObjectKey and pass it to uploadFile.
 */
package app.oss

import app.api.ApiProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import java.util.UUID

/**
 * 阿里云oss文件上传
 */
object OssUploader2 {
    fun buildObjectKey(path: String): String {
        val fileName = path.substringAfterLast('/')
        // The suffix starts at the first dot of the file name: "/d/a.tar.gz" gives ".tar.gz".
        val suffix = if (fileName.contains('.')) fileName.substring(fileName.indexOf(".")) else ""
        val randomName = UUID.randomUUID().toString()
        // The UUID without hyphens is 32 hex digits, followed by the current millis.
        return "oss_${randomName.replace("-", "")}_${System.currentTimeMillis()}${suffix}"
    }

    fun uploadFile(filePath: String, objKey: String): String {
        val api = ApiProvider
        val put = PutObjectRequest(api.dataSource.getProjectName(), objKey, filePath)
        // putObject is the SDK's blocking call, so the upload completes here and any failure
        // propagates to the caller.
        api.secondaryOssClient.putObject(put)
        return buildUrl(objKey)
    }

    private fun buildUrl(objKey: String): String {
        val api = ApiProvider
        val endpoint = api.dataSource.getShanghaiOssEndpoint()
        // An endpoint given with its scheme (escort.backend's http://127.0.0.1:port) serves objects path style, /bucket/key.
        if (endpoint.contains("://")) return "$endpoint/${api.dataSource.getProjectName()}/$objKey"
        // Otherwise the bucket becomes a subdomain of the endpoint.
        return "http://${api.dataSource.getProjectName()}.$endpoint/$objKey"
    }
}
