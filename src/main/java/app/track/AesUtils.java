/*
 * Encrypts a string with AES under a 16-character key and returns the ciphertext as single-line
 * Base64 text. A null key or a key of any other length yields an empty string. Cipher failures
 * become an SDKInitializeException, and the outer catch rethrows anything else unchanged through
 * sneakyThrow.
 */
package app.track;

import android.util.Base64;

import com.dorvero.lib_track.exception.SDKInitializeException;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

private static final String ALGORITHM = "AES";
private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

public static String encryptAes(String plainText,String key) {
    try {
        if (key==null) {
            return "";
        }
        // The length check counts characters, not bytes, so a 16-character key only gives the
        // 16-byte AES key if every character encodes to one UTF-8 byte.
        if (key.length() != 16) {
            return "";
        }
    try {
        byte[] keyBytes;

            keyBytes = key.getBytes(StandardCharsets.UTF_8);

        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] encryptedBytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        // NO_WRAP keeps the Base64 output on one line, and since Base64 is pure ASCII, ISO_8859_1
        // maps each byte to one character.
        return new String(Base64.encode(encryptedBytes,Base64.NO_WRAP), StandardCharsets.ISO_8859_1);
    } catch (Exception e) {
        e.printStackTrace();
        // Any exception raised while encrypting, including a null plainText, is reported to the
        // caller as this exception with code 1.
        throw new SDKInitializeException(1,"The Network verification failed.");
    }} catch (Throwable thrown) {
        throw sneakyThrow(thrown);
    }
}

// Rethrows any throwable without declaring it on the caller
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates without a throws
    // clause, and the RuntimeException return type lets callers write "throw sneakyThrow(...)".
    throw (T) thrown;
}

}
