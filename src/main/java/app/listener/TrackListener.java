package app.listener;

/**
 * Listener of the track SDK; TrackManager.getListener has none to give yet, so it has no calls.
 */
public interface TrackListener {
}
