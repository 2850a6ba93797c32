/*
 * Process-wide LiveData of an integer state, writable from any thread.
 */
package app.track;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class StateLiveData extends MutableLiveData<Integer> {

    public static final StateLiveData INSTANCE = new StateLiveData();

    public StateLiveData() {
    }

    public static StateLiveData getInstance() {
        return INSTANCE;
    }

    public boolean isRunning() {
        final Integer value = getValue();
        // Null (never set) counts as not running. Only the value 3 counts as running, so any other
        // value, such as 2, gives false.
        return value != null && value == 3;
    }

    @Override
    public void setValue(Integer value) {
        // Calls from a background thread only post, so the change reaches the main thread later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setValue(value);
        } else {
            // In case not the main thread.
            postValue(value);
        }
    }

}
