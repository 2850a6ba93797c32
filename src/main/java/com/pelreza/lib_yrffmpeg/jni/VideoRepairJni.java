package com.pelreza.lib_yrffmpeg.jni;

/**
 * 视频修复。The method is native; the backing library must be loaded before any call.
 */
public class VideoRepairJni {
    /**
     * Repairs brokenVideoPath after the intact sampleVideoPath recorded with the same settings and
     * writes the result to outputPath; a negative return means the repair failed.
     */
    public static native int repairVideo(String sampleVideoPath, String brokenVideoPath, String outputPath);
}
