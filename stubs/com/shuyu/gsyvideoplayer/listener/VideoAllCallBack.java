// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.VideoAllCallBack (no registry serves
// GSYVideoPlayer): what the stand-in player reports about a playback. url is the played url.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** Preparing has started. */
    void onStartPrepared(String url, Object... objects);

    /** The media is prepared and playback starts. */
    void onPrepared(String url, Object... objects);

    /** The start button started playback. */
    void onClickStartIcon(String url, Object... objects);

    /** The start button paused playback. */
    void onClickStop(String url, Object... objects);

    /** The start button resumed a paused playback. */
    void onClickResume(String url, Object... objects);

    /** Playback reached the end. */
    void onAutoComplete(String url, Object... objects);

    /** The playback was ended by release. */
    void onComplete(String url, Object... objects);

    /** The media could not be opened or played. */
    void onPlayError(String url, Object... objects);
}
