package com.pelreza.yrffmpeg.jni;

/**
 * Nothing here loads the native library, so calls throw UnsatisfiedLinkError until it is loaded.
 */
public class FFmpegJni {

    public native int execCommand(String[] command);
    public native int extraPic(long picnum,String outImgDirPath);
    public native int register(String appId,String appKey);
    public native void unregister();
}
