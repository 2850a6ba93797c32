/*
 * Wraps native FFmpeg bindings behind one process-wide instance. configure registers a video and
 * an output directory with the native layer. After that, extractImage writes JPEG frames into that
 * directory, and release unregisters and clears both paths. executeCommand hands a command line to
 * the native layer without needing configuration. repairVideo delegates to a static helper that
 * checks its inputs, prepares a directory and calls the native repair routine.
 */
package video;

import android.util.Log;

import com.pelreza.lib_yrffmpeg.jni.FFmpegJni;
import com.pelreza.lib_yrffmpeg.jni.VideoRepairJni;

import java.io.File;

public class FFmpegManager {

    private static final String TAG = "YrFFmpegManager";

    private final FFmpegJni ffmpegJni = new FFmpegJni();
    /**
     * Assigned in the static initializer, after the native library loads are attempted.
     */
    private static final VideoRepairHelper repairHelper;

    private static class VideoRepairHelper {
        /**
         * A regular file sitting at the path is removed first. mkdir creates only the last level,
         * so the parent directory must already exist.
         */
        private void prepareDir(String filePath) {
            File dateDir = new File(filePath);
            if (dateDir.exists() && !dateDir.isDirectory()) {
                deleteRecursively(filePath);
            }
            if (!dateDir.exists()) {
                dateDir.mkdir();
            }
        }

        /**
         * Deletes depth-first, children before their directory, because a directory is only
         * removable once empty. A null listing is skipped.
         */
        private void deleteRecursively(String path) {
            File file = new File(path);
            if (!file.exists()) return;
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        deleteRecursively(f.getPath());
                    }
                }
            }
            file.delete();
        }

        /**
         * Cuts at the first dot, so "/a/clip.v1.mp4" gives "clip". A null path gives "".
         */
        private String baseName(String path) {
            if (path == null) return "";
            File file = new File(path);
            String name = file.getName();
            if (name.contains(".")) {
                name = name.substring(0, name.indexOf("."));
            }
            return name;
        }

        /**
         * Returns null if either input file is missing or the native call returns a negative code.
         * Otherwise it returns the absolute path of outputRoot/<base>_fixed.mp4.
         */
        public String repairVideo(String outputRoot, String sampleVideoPath, String fixedVideoPath) {
            if (!new File(sampleVideoPath).exists()) {
                return null;
            }

            if (!new File(fixedVideoPath).exists()) {
                return null;
            }
            prepareDir(outputRoot);
            File output = new File(outputRoot, baseName(fixedVideoPath) + "_fixed.mp4");
            // Clears any earlier result at the same path before the native call writes it.
            if (output.exists()) {
                output.delete();
            }
            int ret = VideoRepairJni.repairVideo(sampleVideoPath, fixedVideoPath, output.getAbsolutePath());
            if (ret < 0) {
                return null;
            }
            return output.getAbsolutePath();
        }
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final FFmpegManager INSTANCE = new FFmpegManager();

        public static FFmpegManager getInstance() {
            return INSTANCE;
        }
    }

    public static FFmpegManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private String videoPath = null;
    private String outputDir = null;

    private FFmpegManager() {


    }


    /**
     * Fields are set only after registration succeeds, so a failed call leaves any earlier
     * configuration in place. The native layer also receives a path for extra_pic.log inside the
     * output directory.
     */
    public boolean configure(String videoPath, String outputDir) {
        Log.d(TAG, "configure: start filePath:$videoPath , outputPath:$outputPath");
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            Log.w(TAG, "config: video not exist");
            return false;
        }
        File destDir = new File(outputDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        int ret = ffmpegJni.register(videoFile.getAbsolutePath(), new File(outputDir, "extra_pic.log").getAbsolutePath());
        if (ret < 0) {
            Log.e(TAG, "config: ffmpeg register failed");
            return false;
        }

        this.videoPath = videoFile.getAbsolutePath();
        this.outputDir = destDir.getAbsolutePath();
        return true;
    }


    // Load the native FFmpeg libraries before anything uses the JNI bindings
    static {
        // Libraries load in the listed order. repairHelper is assigned after the try block whether
        // or not an Exception was caught.
        try {
            System.loadLibrary("avutil");
            System.loadLibrary("avcodec");
            System.loadLibrary("avformat");
            System.loadLibrary("swscale");
            System.loadLibrary("avfilter");
            System.loadLibrary("swresample");
            System.loadLibrary("ffmpeg");
            Log.d("YrApp", "loadSo finish");
        } catch (Exception e) {
            e.printStackTrace();
        }
        repairHelper = new VideoRepairHelper();
    }

    public boolean executeCommand(String command) {
        Log.d(TAG, "execCommand: execute command :" + command);
        // Splits on single spaces: "-i a.mp4 out.jpg" becomes three arguments. An argument
        // containing a space is broken apart, and doubled spaces yield empty strings.
        String[] cmdArray = command.split(" ");
        int ret = ffmpegJni.execCommand(cmdArray);
        return ret >= 0;
    }


    public String extractImage(long timestamp) {
        Log.d(TAG, "extraImage: " + timestamp);
        // Needs a prior successful configure, and no release since.
        if (videoPath == null || outputDir == null) {
            Log.w(TAG, "extraImage: video or output dir not exist");
            return null;
        }
        // The name joins the current millis and the requested timestamp, keeping repeated
        // extractions of one timestamp distinct.
        File destFile = new File(outputDir, System.currentTimeMillis() + "_" + timestamp + ".jpg");
        int ret = ffmpegJni.extraPic(timestamp, destFile.getAbsolutePath());
        Log.d(TAG, "extraImage: success " + (ret >= 0));
        // Success needs both a non-negative native result and the file actually existing.
        if (ret >= 0 && destFile.exists()) {
            return destFile.getAbsolutePath();
        }
        return null;
    }


    public void release() {
        ffmpegJni.unregister();
        outputDir = null;
        videoPath = null;

        // This only requests a collection.
        Runtime.getRuntime().gc();
    }

    public String repairVideo(String outputRoot, String sampleVideoPath, String fixedVideoPath) {
        return repairHelper.repairVideo(outputRoot, sampleVideoPath, fixedVideoPath);
    }
}
