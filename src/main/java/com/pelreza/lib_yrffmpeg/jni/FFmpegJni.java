/*
 * Declares native methods only; their native implementation must be loaded before any of them is
 * called.
 */
package com.pelreza.lib_yrffmpeg.jni;

public class FFmpegJni {
    //执行ffmpeg命令的具体方法
    public native int execCommand(String[] argv);

    public native int register(String company, String product);

    public native void unregister();

    public native int extraPic(long surface, String videoPath);

}
