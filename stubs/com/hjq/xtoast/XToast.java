// Stand-in for XToast's com.hjq.xtoast.XToast (no registry serves XToast): shows its content view in a
// window of its own for a while. Given an Activity it shows over that activity (an application window
// of its token); given the Application it shows as an overlay window (TYPE_APPLICATION_OVERLAY, which
// needs the overlay permission). The duration in ms hides it again; 0 keeps it until cancel().
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCancelTask = this::cancel;
    private View mContentView;
    private int mDuration;
    private boolean mShowing;

    public XToast(Activity activity) {
        this(activity.getWindowManager());
        mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    public XToast(Application application) {
        this((WindowManager) application.getSystemService(Context.WINDOW_SERVICE));
        mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }

    private XToast(WindowManager windowManager) {
        mWindowManager = windowManager;
        mWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.gravity = Gravity.CENTER;
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    }

    public X setContentView(View view) {
        if (mShowing) {
            mWindowManager.removeViewImmediate(mContentView);
            mContentView = view;
            mWindowManager.addView(mContentView, mWindowParams);
        } else {
            mContentView = view;
        }
        if (view.getLayoutParams() != null) {
            mWindowParams.width = view.getLayoutParams().width;
            mWindowParams.height = view.getLayoutParams().height;
        }
        return (X) this;
    }

    public X setDuration(int duration) {
        mDuration = duration;
        if (mShowing) {
            scheduleCancel();
        }
        return (X) this;
    }

    public X setGravity(int gravity) {
        mWindowParams.gravity = gravity;
        return update();
    }

    public X setYOffset(int y) {
        mWindowParams.y = y;
        return update();
    }

    private X update() {
        if (mShowing) {
            mWindowManager.updateViewLayout(mContentView, mWindowParams);
        }
        return (X) this;
    }

    public X show() {
        if (mContentView == null) {
            throw new IllegalArgumentException("please set content view");
        }
        if (mShowing) {
            mWindowManager.updateViewLayout(mContentView, mWindowParams);
        } else {
            mWindowManager.addView(mContentView, mWindowParams);
            mShowing = true;
        }
        scheduleCancel();
        return (X) this;
    }

    private void scheduleCancel() {
        mHandler.removeCallbacks(mCancelTask);
        if (mDuration > 0) {
            mHandler.postDelayed(mCancelTask, mDuration);
        }
    }

    public X cancel() {
        mHandler.removeCallbacks(mCancelTask);
        if (mShowing) {
            mShowing = false;
            try {
                mWindowManager.removeViewImmediate(mContentView);
            } catch (IllegalArgumentException e) {
                // the window has gone with its activity already
            }
        }
        return (X) this;
    }
}
