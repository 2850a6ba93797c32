// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.IPlayerManager (no registry serves
// GSYVideoPlayer): the playback engine behind GSYVideoManager. Only what the stand-in player needs.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public interface IPlayerManager {
    /** Creates the engine's player for url and starts preparing it; the listeners hear the outcome. */
    void initVideoPlayer(Context context, String url, boolean looping, float speed,
                         MediaPlayer.OnPreparedListener onPrepared,
                         MediaPlayer.OnCompletionListener onCompletion,
                         MediaPlayer.OnErrorListener onError) throws IOException;

    /** The platform player that does the work, or null before init and after release. */
    MediaPlayer getMediaPlayer();

    void setSpeed(float speed);

    void release();
}
