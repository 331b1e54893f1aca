package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the password that the login screen keeps for the next start, with an AES key of the system's user.
 */
public class AesStrings {

    private static SecretKey key() {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(System.getProperty("user.name", "").getBytes(StandardCharsets.UTF_8));
            return new SecretKeySpec(hash, 0, 16, "AES");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text) {
        return Base64.getEncoder().encodeToString(CryptoHelper.encrypt(key(), text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The text, or an empty one when it can't be read with this user's key. */
    public static String decrypt(String text) {
        byte[] data = CryptoHelper.decrypt(key(), Base64.getDecoder().decode(text));
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
