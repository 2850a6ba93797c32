/*
 * Single-field JSON wrapper, serialized as {"data": ...}, that carries an encrypted request
 * payload.
 */
package app.track;

import com.google.gson.annotations.SerializedName;

public final class EncryptedDataBody {

    @SerializedName("data")
    public String data;

    public EncryptedDataBody(String data) {
        this.data = data;
    }
}
