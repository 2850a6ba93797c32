/*
 * Provides three string-based crypto routines: AES encryption and decryption carried as Base64
 * text, a SHA-256 signature over sorted parameter values, and RSA public-key encryption. The AES
 * and signing paths catch failures internally and return an empty string, while the RSA path lets
 * its declared exceptions reach the caller. The AES key is the secret string's UTF-8 bytes used
 * directly, so encrypt and decrypt match only when both sides pass the same string.
 */
package app.core

import android.util.Base64
import ext.logDebug
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object EncryptionUtil {

    /**
     * AES解密
     */
    fun decrypt(secretKey: String, encryStr: String): String {
        // A blank key or blank input yields an empty string. Any failure, such as bad Base64, a
        // wrong key length or bad padding, also yields one and is logged rather than thrown. AES
        // accepts the key only if it encodes to 16, 24 or 32 UTF-8 bytes.
        if (secretKey.isBlank()) {
            return ""
        }
        var decryStr = ""
        if (!encryStr.isBlank()) {
            try {
                val secretContent = secretKey.toByteArray(Charsets.UTF_8)
                val secretKeySpec = SecretKeySpec(secretContent, "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
                //先用base64解密
                val decryptFrom = Base64.decode(encryStr, Base64.DEFAULT)
                val original = cipher.doFinal(decryptFrom)
                decryStr = String(original, Charsets.UTF_8)
            } catch (e: Exception) {
                logDebug("EncryptionUtil", e.message, e)
            }
        }
        return decryStr
    }

    /**
     * AES加密
     */
    fun encrypt(secretKey: String, content: String): String {
        if (secretKey.isBlank()) {
            return ""
        }
        var encrStr = ""
        if (!content.isBlank()) {
            try {
                val secretContent = secretKey.toByteArray(Charsets.UTF_8)
                val secretKeySpec = SecretKeySpec(secretContent, "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
                // PKCS5 padding fills the input up to whole 16-byte blocks, so 20 bytes become 32.
                // Base64.DEFAULT in the next step wraps lines and ends with a newline, which
                // decrypt's DEFAULT decoding accepts.
                val encryStr = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
                //用base64转换
                encrStr = Base64.encodeToString(encryStr, Base64.DEFAULT)
            } catch (e: Exception) {
                logDebug("EncryptionUtil", e.message, e)
            }
        }
        return encrStr
    }


    /**
     * byte 转 hex
     */
    private fun toHexString2(bts: ByteArray): String {
        val des = StringBuffer()
        var tmp: String
        for (btt in bts) {
            // Masking with 0xFF removes the sign extension of negative bytes, so byte -1 becomes
            // 255 and prints "ff". A single-digit result such as "a" gets a leading zero, so each
            // byte gives exactly two characters and a SHA-256 digest gives 64.
            tmp = Integer.toHexString(0xFF and btt.toInt())
            if (tmp.length == 1) {
                des.append("0")
            }
            des.append(tmp)
        }
        return des.toString().uppercase(Locale.getDefault())
    }

    /**
     * sha256  hex
     */
    private fun sha256Hex(string: String): String {
        val md: MessageDigest
        try {
            // Returns the uppercase hex digest; the empty-string fallback is reached only through
            // the caught exceptions.
            md = MessageDigest.getInstance("SHA-256")
            md.update(string.toByteArray(Charsets.UTF_8))
            val bts = md.digest()
            return toHexString2(bts)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 转sha256字符串
     */
    fun singParams(securityKey: String, params: Map<String, String>): String {
        val arrayList: MutableList<String> = ArrayList()
        val signBf = StringBuffer()
        // Values are joined in ascending key order with the keys themselves left out, then the
        // security key is appended and the result is hashed. For example, {b=2, a=1} with key k
        // hashes "12k", and an empty map hashes the security key alone.
        val sortedMap = params.toSortedMap()
        sortedMap.forEach { (_, value) ->
            arrayList.add(value)
        }
        for (obj in arrayList) {
            signBf.append(obj)
        }
        signBf.append(securityKey)
        return sha256Hex(signBf.toString())
    }


    /**
     * rsa 加密
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encryptWithRsa(pubKey: String, content: String): String {
        if (pubKey.isBlank() || content.isBlank()) {
            return ""  //加密参数是空的
        }
        // The public key must be Base64 of an X.509-encoded key; decoding, key and cipher errors
        // propagate to the caller. Blank arguments return an empty string before any of that
        // happens.
        val pubKeyBytes = Base64.decode(pubKey, Base64.DEFAULT)
        val plainText = content.toByteArray(Charsets.UTF_8)
        val encryptedBytes = rsaEncrypt(pubKeyBytes, plainText)
        val cipherText = Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        return cipherText
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    private fun rsaEncrypt(publicKeyBytes: ByteArray, plainText: ByteArray): ByteArray {
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKeyBytes))
        // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, so 245 bytes
        // for a 2048-bit key; longer content makes doFinal throw.
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(plainText)
    }
}
