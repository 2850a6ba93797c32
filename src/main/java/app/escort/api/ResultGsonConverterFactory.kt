/*
 * Retrofit converter factory for responses of the form {code, msg, result}. It works step for step
 * like the data-envelope factory, except that the payload comes from the result member. Request
 * objects are written as UTF-8 JSON through a Gson TypeAdapter. Responses are parsed with
 * org.json, a nonzero code becomes an ApiException, and the result value is turned back into JSON
 * text for the adapter. createDefault wires in the Gson returned by GsonUtil.getGson().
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
import app.track.GsonUtil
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
class ResultGsonConverterFactory(private val gson: Gson) : Converter.Factory() {
    
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Looked up once per converter and reused for every request body it writes.
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return ResultRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Looked up once per converter; the adapter only ever sees the result payload, never the
        // envelope.
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return ResultResponseBodyConverter(gson, adapter)
    }

    companion object {
        private val TAG = ResultGsonConverterFactory::class.java.simpleName

        /**
         * Uses the shared Gson from GsonUtil.
         */
        fun createDefault(): ResultGsonConverterFactory {
            // Delegates to create, so a null from GsonUtil.getGson() surfaces as the same
            // NullPointerException.
            return create(GsonUtil.getGson())
        }

        fun create(gson: Gson?): ResultGsonConverterFactory {
            if (gson == null) {
                throw NullPointerException("gson == null")
            }
            return ResultGsonConverterFactory(gson)
        }
    }

    class ResultRequestBodyConverter<T> internal constructor(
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
            // Closing flushes the character writer into the buffer; reading the bytes before this
            // could miss buffered output.
            jsonWriter.close()
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
        }
    }

    class ResultResponseBodyConverter<T> internal constructor(
        @Suppress("UNUSED_PARAMETER") private val gson: Gson,
        private val adapter: TypeAdapter<T>
    ) : Converter<ResponseBody, T> {
        @Throws(IOException::class)
        override fun convert(value: ResponseBody): T {
            try {
                val responseText = value.string()
                val jsonObject = JSONObject(responseText)
                // A missing or non-convertible code reads as 0, so such a response passes as
                // success.
                val code = jsonObject.optInt("code")
                val msg = jsonObject.optString("msg") ?: ""
                if (code != 0) {
                    // For example {"code":500,"msg":"busy"} throws ApiException(500, "busy")
                    // instead of returning a value, and the body is still closed in finally.
                    throw ApiException(code, msg)
                }
                // An absent result becomes the empty string. "result":null arrives as
                // JSONObject.NULL, which equals null and is replaced below.
                var resultObject: Any = jsonObject.opt("result") ?: ""
                // JSONObject.NULL 与 null 相等，按空字符串处理
                if (resultObject.equals(null)) {
                    resultObject = ""
                }
                // Strings are quoted so the adapter receives a JSON string literal, for example
                // abc becomes "abc" with quotes. Objects, arrays, numbers and booleans already
                // print as JSON through toString, for example {"id":1}.
                val jsonString = if (resultObject is String) {
                    JSONObject.quote(resultObject)
                } else {
                    resultObject.toString()
                }
                return adapter.fromJson(jsonString)
            } finally {
                // Runs on success, on ApiException and on JSON parse errors alike, so the body is
                // always released.
                value.close()
            }
        }
    }
}
