package app.track;

import com.google.gson.annotations.SerializedName;

public class Response<T> {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String message;

    @SerializedName("result")
    public T result;

    public T getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
