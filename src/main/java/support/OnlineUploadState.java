package support;

/**
 * When the last online upload was started (corrected time in ms, 0 before the first).
 */
public final class OnlineUploadState {
    public static volatile long lastUploadTime = 0L;
}
