// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.player.SystemPlayerManager (no registry serves
// GSYVideoPlayer): the engine that plays through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import java.io.IOException;

public class SystemPlayerManager implements IPlayerManager {
    private MediaPlayer mediaPlayer;

    @Override
    public void initVideoPlayer(Context context, String url, boolean looping, float speed,
                                MediaPlayer.OnPreparedListener onPrepared,
                                MediaPlayer.OnCompletionListener onCompletion,
                                MediaPlayer.OnErrorListener onError) throws IOException {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(onPrepared);
        mediaPlayer.setOnCompletionListener(onCompletion);
        mediaPlayer.setOnErrorListener(onError);
        mediaPlayer.setLooping(looping);
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepareAsync();
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (RuntimeException e) {
            // not prepared yet or the speed is not supported: the player keeps its speed
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
