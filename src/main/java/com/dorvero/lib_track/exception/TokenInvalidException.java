package com.dorvero.lib_track.exception;

/**
 * 服务端返回 10003：访问令牌失效，需刷新令牌后重试
 */
public class TokenInvalidException extends RuntimeException {

    public TokenInvalidException() {
        super("The token is invalid.");
    }
}
