package com.dorvero.lib_track.exception;

/**
 * 埋点SDK异常：code 0 未初始化，1 加密失败，2 请求或响应错误，3 网络不可达或超时
 */
public class SDKInitializeException extends RuntimeException {
    public final int code;

    public SDKInitializeException(int code, String message) {
        super(message);
        this.code = code;
    }
}
