// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer (no registry serves
// GSYVideoPlayer): a player view that plays its url through GSYVideoManager (android.media.MediaPlayer),
// shows the frames on a TextureView, offers start/pause, a seek bar and the time, and reports
// prepared/complete/error to its VideoAllCallBack. It plays in place: there is no separate full-screen
// window player (getFullWindowPlayer() is null); a landscape configuration hides the bars instead.
// Views come from the layout of getLayoutId(), looked up by the library's id names (start, title, back,
// fullscreen, surface_container, thumb, layout_top, layout_bottom, bottom_seek_progress, current, total,
// lock_screen, whose click locks or unlocks the controls); title, back and fullscreen are created when the
// layout has none.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;

public abstract class GSYVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PLAYING = 2;
    protected static final int STATE_PAUSE = 5;
    protected static final int STATE_AUTO_COMPLETE = 6;
    protected static final int STATE_ERROR = 7;

    private static final long PROGRESS_TICK_MS = 300;

    protected int mCurrentState = STATE_NORMAL;
    protected String mUrl;
    protected String mTitle = "";
    protected boolean mLooping;
    protected long mSeekOnStart;
    protected float mSpeed = 1f;
    protected long mDismissControlTime = 2500;
    protected int mShrinkImageRes;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    protected LockClickListener mLockClickListener;
    protected OnClickListener mBackFromFullScreenListener;

    protected boolean mLockCurScreen;

    protected View mStartButton;
    protected View mLockScreen;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextureView mTextureView;
    protected Surface mSurface;

    private long mPausePosition;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mCurrentState == STATE_PLAYING) {
                mHandler.postDelayed(this, PROGRESS_TICK_MS);
            }
        }
    };
    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == STATE_PLAYING) {
                hideAllWidget();
            }
        }
    };

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected abstract void hideAllWidget();

    /** Inflates getLayoutId() into this view and finds its parts. */
    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        mStartButton = findByName("start");
        mTitleTextView = findByName("title");
        mBackButton = findByName("back");
        mFullscreenButton = findByName("fullscreen");
        mTextureViewContainer = findByName("surface_container");
        mThumbImageViewLayout = findByName("thumb");
        mTopContainer = findByName("layout_top");
        mBottomContainer = findByName("layout_bottom");
        mProgressBar = findByName("bottom_seek_progress");
        mCurrentTimeTextView = findByName("current");
        mTotalTimeTextView = findByName("total");
        mLockScreen = findByName("lock_screen");

        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.addView(mTextureView, new LayoutParams(-1, -1, Gravity.CENTER));
        } else {
            addView(mTextureView, 0, new LayoutParams(-1, -1, Gravity.CENTER));
        }
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            addView(mTitleTextView, new LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
            addView(mBackButton, new LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
        }
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(context);
            addView(mFullscreenButton, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        }
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(v -> {
                mLockCurScreen = !mLockCurScreen;
                if (mLockCurScreen) {
                    hideAllWidget();
                }
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            });
        }
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen && mBackFromFullScreenListener != null) {
                mBackFromFullScreenListener.onClick(v);
            }
        });
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    MediaPlayer mediaPlayer = currentMediaPlayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo((int) ((long) mediaPlayer.getDuration() * seekBar.getProgress() / 100));
                        updateProgress();
                    }
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /** Sets the url to play and the title; cacheWithPlay asks for a play-through cache, which the stand-in has not. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        mCurrentState = STATE_NORMAL;
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    /** Shows view as the cover until playback starts and again once it has ended. */
    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            ((ViewGroup) mThumbImageView.getParent()).removeView(mThumbImageView);
        }
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
        } else {
            addView(view, indexOfChild(mTextureView) + 1, new LayoutParams(-1, -1));
        }
    }

    /** Starts preparing the url; playback starts when it is prepared. */
    public void startPlayLogic() {
        if (mUrl == null) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        mCurrentState = STATE_PREPARING;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        GSYVideoManager.instance().prepare(getContext(), mUrl, mLooping, mSpeed, this);
    }

    private void clickStartIcon() {
        if (mCurrentState == STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            }
        } else if (mCurrentState == STATE_PAUSE) {
            onVideoResume(false);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            }
        } else if (mCurrentState != STATE_PREPARING) {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    private boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    private MediaPlayer currentMediaPlayer() {
        return isCurrentMediaListener() ? GSYVideoManager.instance().getMediaPlayer() : null;
    }

    /** GSYVideoManager: the media is prepared. */
    public void onPrepared() {
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mediaPlayer == null) {
            return;
        }
        if (mSurface != null) {
            mediaPlayer.setSurface(mSurface);
        }
        if (mSeekOnStart > 0) {
            mediaPlayer.seekTo((int) mSeekOnStart);
            mSeekOnStart = 0;
        }
        if (mSpeed != 1f) {
            GSYVideoManager.instance().setSpeed(mSpeed);
        }
        mediaPlayer.start();
        mCurrentState = STATE_PLAYING;
        setViewShowState(mThumbImageView, View.INVISIBLE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
        mHandler.post(mProgressTask);
        mHandler.postDelayed(mDismissControlTask, mDismissControlTime);
    }

    /** GSYVideoManager: playback reached the end. */
    public void onAutoCompletion() {
        mCurrentState = STATE_AUTO_COMPLETE;
        mHandler.removeCallbacks(mProgressTask);
        setViewShowState(mThumbImageView, View.VISIBLE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** GSYVideoManager: this view's playback was ended. */
    public void onCompletion() {
        mCurrentState = STATE_NORMAL;
        mPausePosition = 0;
        mHandler.removeCallbacks(mProgressTask);
        mHandler.removeCallbacks(mDismissControlTask);
        setViewShowState(mThumbImageView, View.VISIBLE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mUrl, mTitle, this);
        }
    }

    /** GSYVideoManager: the media could not be opened or played. */
    public void onError(int what, int extra) {
        mCurrentState = STATE_ERROR;
        mHandler.removeCallbacks(mProgressTask);
        setViewShowState(mThumbImageView, View.VISIBLE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mCurrentState == STATE_PLAYING && mediaPlayer != null) {
            mPausePosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            mCurrentState = STATE_PAUSE;
            mHandler.removeCallbacks(mProgressTask);
        }
    }

    /** Resumes a paused playback; with seek it goes back to where it was paused. */
    public void onVideoResume(boolean seek) {
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mCurrentState == STATE_PAUSE && mediaPlayer != null) {
            if (seek && mPausePosition > 0) {
                mediaPlayer.seekTo((int) mPausePosition);
            }
            mediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            mHandler.post(mProgressTask);
        }
    }

    /** Ends this view's playback, if it is the one playing. */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setSpeed(speed);
        }
    }

    /** Takes the frame on show (or, without one, the file's frame at the position) and hands it on. */
    public void taskShotPic(GSYVideoShotListener listener, boolean high) {
        Bitmap bitmap = null;
        if (mTextureView.isAvailable() && mTextureView.getWidth() > 0 && mTextureView.getHeight() > 0) {
            bitmap = mTextureView.getBitmap(Bitmap.createBitmap(mTextureView.getWidth(),
                    mTextureView.getHeight(), high ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565));
        }
        if (bitmap == null && mUrl != null) {
            MediaPlayer mediaPlayer = currentMediaPlayer();
            long positionUs = (mediaPlayer != null ? mediaPlayer.getCurrentPosition() : mPausePosition) * 1000L;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mUrl);
                bitmap = retriever.getFrameAtTime(positionUs, MediaMetadataRetriever.OPTION_CLOSEST);
            } catch (RuntimeException e) {
                bitmap = null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing left to free
                }
            }
        }
        listener.getBitmap(bitmap);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** A tap shows the bars (they hide again after the dismiss time) or hides them; locked, it does neither. */
    protected void onClickUiToggle(MotionEvent e) {
        mHandler.removeCallbacks(mDismissControlTask);
        if (mLockCurScreen) {
            return;
        }
        if (mBottomContainer != null && mBottomContainer.getVisibility() == View.VISIBLE) {
            hideAllWidget();
        } else {
            setViewShowState(mTopContainer, View.VISIBLE);
            setViewShowState(mBottomContainer, View.VISIBLE);
            setViewShowState(mStartButton, View.VISIBLE);
            mHandler.postDelayed(mDismissControlTask, mDismissControlTime);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onClickUiToggle(event);
        }
        return true;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The full-screen window player while one is shown; the stand-in opens none. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
    }

    public void setBackFromFullScreenListener(OnClickListener listener) {
        mBackFromFullScreenListener = listener;
    }

    /**
     * Landscape plays full screen in place: the status bar (hideStatusBar) and the action bar
     * (hideActionBar) are hidden and the full-screen button shows the shrink image; portrait brings
     * them back.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig,
                                       OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mIfCurrentIsFullscreen = landscape;
        if (hideStatusBar) {
            if (landscape) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (hideActionBar && activity.getActionBar() != null) {
            if (landscape) {
                activity.getActionBar().hide();
            } else {
                activity.getActionBar().show();
            }
        }
        if (landscape && mShrinkImageRes != 0) {
            mFullscreenButton.setImageResource(mShrinkImageRes);
        }
    }

    private void updateProgress() {
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mediaPlayer == null) {
            return;
        }
        long position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();
        long percent = duration > 0 ? position * 100 / duration : 0;
        if (mProgressBar != null) {
            mProgressBar.setProgress((int) percent);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(formatTime(position));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(formatTime(duration));
        }
        if (mGSYVideoProgressListener != null) {
            mGSYVideoProgressListener.onProgress(percent, 100, position, duration);
        }
    }

    private static String formatTime(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    // ---- list players (GSYBaseVideoPlayer / GSYVideoControlView members the community feed calls) ----

    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    protected boolean mReleaseWhenLossAudio = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mIsTouchWiget = true;

    /** As setUp; the library prepares nothing until play starts, and neither does the stand-in. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, java.io.File cachePath,
                             java.util.Map<String, String> mapHeadData, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    /** Tag and position tell list rows' players apart. */
    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** Full screen always turns to landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Whether touches on the video seek and change volume/brightness; the stand-in only toggles its bars. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /**
     * Full screen in place (see the note at the top): with lock-land the activity turns to landscape,
     * and onConfigurationChanged then hides the bars. Returns this player.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mLockLand && context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mIfCurrentIsFullscreen = true;
        return this;
    }
}
