/*
 * Holds one nullable UserBean in LiveData; it starts as null and is replaced by setUser.
 */
package userstate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import camera.CameraPreviewListener as UserBean

class UserViewModel : ViewModel() {

    val user = MutableLiveData<UserBean?>(null)

    fun setUser(user: UserBean?) {
        this.user.value = user
    }

}
