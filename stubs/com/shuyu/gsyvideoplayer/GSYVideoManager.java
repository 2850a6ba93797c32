// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (no registry serves
// GSYVideoPlayer): the one playback of the app. It holds the engine (PlayerFactory) and the player view
// that plays, and passes the engine's prepared/complete/error reports on to that view.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static GSYVideoManager sInstance;

    private IPlayerManager playerManager;
    private GSYVideoPlayer listener;
    private boolean prepared;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Pauses the player that plays now, if any. */
    public static void onPause() {
        GSYVideoPlayer player = instance().listener;
        if (player != null) {
            player.onVideoPause();
        }
    }

    /** Resumes the player that was paused, if any. */
    public static void onResume() {
        GSYVideoPlayer player = instance().listener;
        if (player != null) {
            player.onVideoResume(true);
        }
    }

    /**
     * Leaves a full-screen window player and returns true when one is shown. The stand-in plays in
     * place and opens no separate full-screen window, so there is never one to leave.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    /** Ends the playback: the playing view is told it has completed and the engine is released. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYVideoPlayer player = manager.listener;
        manager.listener = null;
        manager.releaseMediaPlayer();
        if (player != null) {
            player.onCompletion();
        }
    }

    /** Prepares url for player; a player that played before is told its playback has completed. */
    public void prepare(Context context, String url, boolean looping, float speed, GSYVideoPlayer player) {
        GSYVideoPlayer previous = listener;
        releaseMediaPlayer();
        listener = player;
        if (previous != null && previous != player) {
            previous.onCompletion();
        }
        playerManager = PlayerFactory.getPlayManager();
        try {
            playerManager.initVideoPlayer(context, url, looping, speed, this, this, this);
        } catch (Exception e) {
            onError(playerManager.getMediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public boolean isPlaying() {
        MediaPlayer mediaPlayer = getMediaPlayer();
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /** The view that plays now, or null. */
    public GSYVideoPlayer listener() {
        return listener;
    }

    public MediaPlayer getMediaPlayer() {
        return prepared && playerManager != null ? playerManager.getMediaPlayer() : null;
    }

    public void setSpeed(float speed) {
        if (playerManager != null) {
            playerManager.setSpeed(speed);
        }
    }

    public void releaseMediaPlayer() {
        prepared = false;
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        GSYVideoPlayer player = listener;
        listener = null;
        releaseMediaPlayer();
        if (player != null) {
            player.onError(what, extra);
        }
        return true;
    }
}
