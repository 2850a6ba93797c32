/*
 * Builds the encrypted JSON bodies for the four tracking requests. Each builder turns its payload
 * into bytes and maps those bytes one-to-one onto characters. It then encrypts that string with a
 * key chosen by type and wraps the result as {"data": ...} with the application/json media type.
 */
package app.track;

import com.dorvero.lib_track.TrackManager;
import com.dorvero.lib_track.TrackPreferences;

import java.nio.charset.StandardCharsets;

import behavior.BehaviorRequest;

import online.OnlineRequest;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public final class RequestBodyFactory {

    /**
     * Type 1 uses the primary id as the key; any other value, such as 2, uses the tertiary id.
     */
    public final String encrypt(String input, int type) {
        return AesUtils.encryptAes(
                input,
                type == 1 ? HttpClientHolder.getInstance().config.getPrimaryId() : HttpClientHolder.getInstance().config.getTertiaryId()
        );
    }

    public RequestBody buildAppRequestBody() {
        // Needs a saved user with a non-null refreshToken; otherwise getBytes throws
        // NullPointerException.
        final byte[] data = TrackPreferences.getUser().refreshToken.getBytes(StandardCharsets.UTF_8);
        // ISO-8859-1 maps each byte to exactly one char, so the encrypted text covers the exact
        // bytes. For example, UTF-8 é (0xC3 0xA9) becomes two chars.
        final String result = encrypt(new String(data, StandardCharsets.ISO_8859_1), 2);
        final EncryptedDataBody body = new EncryptedDataBody(result);
        return RequestBody.create(GsonUtil.toJson(body), MediaType.get("application/json"));
    }

    /**
     * The device init body: the SDK's device id, encrypted the way the refresh token is.
     */
    public RequestBody buildDeviceRequestBody() {
        final byte[] data = TrackManager.getInstance().getProcessName().getBytes(StandardCharsets.UTF_8);
        final String result = encrypt(new String(data, StandardCharsets.ISO_8859_1), 2);
        final EncryptedDataBody body = new EncryptedDataBody(result);
        return RequestBody.create(GsonUtil.toJson(body), MediaType.get("application/json"));
    }

    public RequestBody buildPageRequestBody(BehaviorRequest entity) {
        final byte[] data = entity.toByteArray();
        final String result = encrypt(new String(data, StandardCharsets.ISO_8859_1), 1);
        final EncryptedDataBody body = new EncryptedDataBody(result);
        return RequestBody.create(GsonUtil.toJson(body), MediaType.get("application/json"));
    }

    public RequestBody buildOnlineRequestBody(OnlineRequest uploadEntity) {
        final byte[] data = uploadEntity.toByteArray();
        final String result = encrypt(new String(data, StandardCharsets.ISO_8859_1), 1);
        final EncryptedDataBody body = new EncryptedDataBody(result);
        return RequestBody.create(GsonUtil.toJson(body), MediaType.get("application/json"));
    }

}
