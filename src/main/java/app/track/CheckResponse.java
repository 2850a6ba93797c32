/*
 * Gson model of the token check reply. It holds access and refresh tokens with their expiry
 * values, plus two upload frequencies that fall back to class-wide defaults when the server omits
 * them. TrackRemoteRepository parses init and refresh replies into it and publishes them through
 * CheckResponseLiveData.
 */
package app.track;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class CheckResponse {

    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("accessTokenExpireTime")
    public Long accessTokenExpireTime;
    @SerializedName("refreshToken")
    public String refreshToken;
    @SerializedName("refreshTokenExpireTime")
    public Long refreshTokenExpireTime;
    @SerializedName("behaviorUploadFrequency")
    public Long behaviorUploadFrequency;
    @SerializedName("onlineUploadFrequency")
    public Long onlineUploadFrequency;

    /**
     * These are not final, so reassigning them changes what the getters return for any later null
     * frequency.
     */
    public static long DEFAULT_BEHAVIOR_UPLOAD_FREQUENCY = 60;
    public static long DEFAULT_ONLINE_UPLOAD_FREQUENCY = 60;

    public CheckResponse() {
    }

    public Long getBehaviorUploadFrequency() {
        // A null field (absent from the JSON) yields the default, e.g. 60. A present 0 is returned
        // as 0.
        return behaviorUploadFrequency == null ? DEFAULT_BEHAVIOR_UPLOAD_FREQUENCY : behaviorUploadFrequency;
    }

    public Long getOnlineUploadFrequency() {
        return onlineUploadFrequency == null ? DEFAULT_ONLINE_UPLOAD_FREQUENCY : onlineUploadFrequency;
    }

    @NonNull
    @Override
    public String toString() {
        return "CheckResponse{" +
                "accessToken='" + accessToken + '\'' +
                ", accessTokenInvalidTime=" + accessTokenExpireTime +
                ", refreshToken='" + refreshToken + '\'' +
                ", refreshTokenInvalidTime=" + refreshTokenExpireTime +
                ", behaviorUploadFrequency=" + behaviorUploadFrequency +
                ", onlineUploadFrequency=" + onlineUploadFrequency +
                '}';
    }
}
