/*
 * encrypt and decrypt both rebuild the key on every call: SHA-256 of the UTF-8 bytes of chat_key,
 * with the first 16 bytes used as an AES-128 key. encrypt writes the random IV in front of the
 * ciphertext and Base64-encodes the result without line breaks. decrypt decodes the string and
 * takes the first 16 bytes back off as the IV. Each GeneralSecurityException is rethrown as an
 * IllegalStateException.
 */
package app.socket.crypto;

import android.util.Base64;

import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The chat's packet encoding, the same at both ends: AES (CBC, PKCS5 padding) with a fresh IV before each
 * packet, in Base64. The key is a setting of the app's resources (chat_key), hashed to 128 bits.
 */
public final class Crypto {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    private static SecretKeySpec key() throws GeneralSecurityException {
        byte[] secret = MyApplication.getAppContext().getString(R.string.chat_key).getBytes(StandardCharsets.UTF_8);
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(secret);
        // Only 16 of the 32 digest bytes are used.
        return new SecretKeySpec(hash, 0, 16, "AES");
    }

    public static String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // For example, a 5-byte text pads to one 16-byte block, so the packet is 32 bytes and
            // its Base64 form is 44 characters.
            byte[] packet = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, packet, 0, iv.length);
            System.arraycopy(body, 0, packet, iv.length, body.length);
            return Base64.encodeToString(packet, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String packet) {
        try {
            byte[] bytes = Base64.decode(packet, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // A decoded packet shorter than 16 bytes makes IvParameterSpec throw
            // IllegalArgumentException, which is not caught here. A wrong key or a damaged body
            // usually fails the padding check and surfaces as IllegalStateException.
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(bytes, 0, 16));
            return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
