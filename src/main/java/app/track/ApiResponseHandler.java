/*
 * Runs an OkHttp call synchronously, checks the HTTP status and body, and parses the JSON into a
 * Response envelope for the given result type. Only envelope code 0 returns a value; every other
 * outcome becomes an SDK exception. Name lookup and timeout failures get code 3, other failures
 * get code 2, and server code 10003 becomes TokenInvalidException.
 */
package app.track;

import com.dorvero.lib_track.exception.SDKInitializeException;
import com.dorvero.lib_track.exception.TokenInvalidException;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import lombok.SneakyThrows;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * 解析并处理远端 HTTP 响应，将传输层细节转换为统一的 SDK 异常。
 */
public final class ApiResponseHandler {

    @SneakyThrows
    public static Object executeAndParse(RequestExecutor executor, Call call, Type resultType) {
        try {
            okhttp3.Response response = call.execute();
            // If isSuccessful() is false, this fails with code 2 before the body is read.
            if (!response.isSuccessful()) {
                response.close();
                throw new SDKInitializeException(2, 
                                               "The error code isn't between in [200..300).");
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new SDKInitializeException(2, 
                                               "The http response is null.");
            }
            // body.string() reads the whole body into memory. resultType must describe a Response
            // wrapper, because the result is read back through its code and getResult().
            Response<Object> sdkResponse = GsonUtil.fromJsonType(body.string(), resultType);
            switch (sdkResponse.code) {
                case 0:
                    return sdkResponse.getResult();
                case 10003:
                    throw new TokenInvalidException();
                default:
                    throw new SDKInitializeException(2, 
                                                   sdkResponse.getMessage());
            }
        } catch (Exception exception) {
            // A token error is rethrown as a fresh TokenInvalidException, so callers can still
            // match on its type, as TokenRetryFunction does.
            if (exception instanceof TokenInvalidException) {
                throw new TokenInvalidException();
            } else if (exception instanceof UnknownHostException
                       || exception instanceof SocketTimeoutException) {
                throw new SDKInitializeException(3, 
                                               exception.getMessage());
            } else {
                throw new SDKInitializeException(2, 
                                               exception.getMessage());
            }
        }
    }
}
