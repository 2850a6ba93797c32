/*
 * Holds one string as LiveData; the text setter sets or posts by thread, and the getter reads null
 * as an empty string.
 */
package app.state

import androidx.lifecycle.LiveData
import app.util.ThreadUtil

object StringLiveData : LiveData<String?>() {

    public var text: String
        set(value) {
            if (ThreadUtil.isMainThread()) {
                super.setValue(value)
            } else {
                postValue(value)
            }
        }
        get() {
            return (super.getValue() ?: "")
        }

}
