package app.track;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * One shared LiveData of Integer whose setValue may be called from any thread: on the main thread
 * it sets the value at once, and elsewhere it posts it, so rapid posted values may collapse to the
 * latest.
 */
public class MainThreadLiveData extends MutableLiveData<Integer> {
    public static final MainThreadLiveData INSTANCE = new MainThreadLiveData();

    public static MainThreadLiveData getInstance() {
        return INSTANCE;
    }

    @Override
    public void setValue(Integer value) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
