/*
 * Retrofit converter factory that unwraps responses of the form {code, msg, data}. For each
 * request or response type it looks up a Gson TypeAdapter and hands it to a converter. Requests
 * are written straight to UTF-8 JSON. Responses are parsed with org.json, and a nonzero code
 * becomes an ApiException. Otherwise only the data member is turned back into JSON text and fed to
 * the adapter. The response body is closed whether conversion succeeds or fails.
 */
package app.escort.api

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.pelreza.escort.common.http.exception.ApiException
import okio.Buffer
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.reflect.Type
import java.nio.charset.Charset

/**
 * Retrofit的gson封装类
 * 解析通用型的响应结构
 *
 * <pre class="prettyprint">{"code":0,"msg":"success"}</pre>
 */
class DataGsonConverterFactory(private val gson: Gson) : Converter.Factory() {
    
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The adapter is resolved once, when the converter is created, and reused by every convert
        // call on that converter.
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return DataRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return DataResponseBodyConverter(gson, adapter)
    }

    companion object {
        private val TAG = DataGsonConverterFactory::class.java.simpleName

        /**
         * Rejects a null Gson with NullPointerException before calling the constructor, which
         * needs a non-null Gson.
         */
        fun create(gson: Gson?): DataGsonConverterFactory {
            if (gson == null) {
                throw NullPointerException("gson == null")
            }
            return DataGsonConverterFactory(gson)
        }
    }

    class DataRequestBodyConverter<T> internal constructor(
        private val gson: Gson,
        private val adapter: TypeAdapter<T>
    ) : Converter<T, RequestBody> {
        companion object {
            private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
            private val UTF_8 = Charset.forName("UTF-8")
        }

        @Throws(IOException::class)
        override fun convert(value: T): RequestBody {
            val buffer = Buffer()
            val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
            val jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing the JsonWriter also flushes the OutputStreamWriter, so every encoded byte
            // reaches the buffer before it is read.
            jsonWriter.close()
            // readByteString drains the buffer into an immutable snapshot, so the body's content
            // and length are fixed.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
        }
    }

    class DataResponseBodyConverter<T> internal constructor(
        @Suppress("UNUSED_PARAMETER") private val gson: Gson,
        private val adapter: TypeAdapter<T>
    ) : Converter<ResponseBody, T> {
        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T {
            try {
                val responseText = value.string()
                val jsonObject = JSONObject(responseText)
                // optInt gives 0 when code is missing or cannot be converted to an int, so such a
                // response is treated as success.
                val code = jsonObject.optInt("code")
                val msg = jsonObject.optString("msg") ?: ""
                if (code != 0) {
                    // Any nonzero code, for example {"code":401,"msg":"expired"}, ends conversion
                    // with this exception; the finally block still closes the body.
                    throw ApiException(code, msg)
                }
                // opt returns null for an absent data member, which becomes the empty string. An
                // explicit null arrives as JSONObject.NULL and is caught by the next check.
                var dataObject: Any = jsonObject.opt("data") ?: ""
                // JSONObject.NULL 与 null 相等，按空字符串处理
                if (dataObject.equals(null)) {
                    dataObject = ""
                }
                // A string payload is quoted and escaped so the adapter reads a JSON string
                // literal. For example, abc becomes "abc" with quotes, and an absent or null
                // payload becomes two quote marks.
                val dataString: String = if (dataObject is String) {
                    JSONObject.quote(dataObject)
                } else {
                    // Objects, arrays, numbers and booleans already print as JSON text, for
                    // example {"id":1} or 5.
                    dataObject.toString()
                }
                // The adapter parses only the extracted payload into T; code and msg never reach
                // it.
                return adapter.fromJson(dataString)
            } finally {
                value.close()
            }
        }
    }
}
