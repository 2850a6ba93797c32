/*
 * Process-wide LiveData holding the latest CheckResponse; setValue may be called from any thread.
 */
package app.track;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public class CheckResponseLiveData extends MutableLiveData<CheckResponse> {

    public static final CheckResponseLiveData INSTANCE = new CheckResponseLiveData();

    public CheckResponseLiveData() {
    }

    public static CheckResponseLiveData getInstance() {
        return INSTANCE;
    }

    @Override
    public void setValue(@NonNull CheckResponse value) {
        // Off the main thread the value is only posted, so getValue() can still return the old
        // value right after this call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setValue(value);
        } else {
            // In case not the main thread.
            postValue(value);
        }
    }
}
