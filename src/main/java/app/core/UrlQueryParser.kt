package app.core

/**
 * 解析链接的query部分（如 escort://...?id=1&type=2 中的 "id=1&type=2"）为参数表
 */
object UrlQueryParser {

    /**
     * Splits on "&" and then on the first "=" of each pair, so values keep any later "=" (base64
     * padding) and are not decoded again. A pair without "=" maps its key to "". Null or blank
     * gives null.
     */
    fun parse(query: String?): Map<String, String>? {
        if (query.isNullOrBlank()) return null
        val params = LinkedHashMap<String, String>()
        for (pair in query.split("&")) {
            if (pair.isEmpty()) continue
            val index = pair.indexOf('=')
            val key = if (index >= 0) pair.substring(0, index) else pair
            if (key.isEmpty()) continue
            params[key] = if (index >= 0) pair.substring(index + 1) else ""
        }
        return params
    }

    fun getParamsFromQuery(query: String?): Map<String, String>? = parse(query)
}
