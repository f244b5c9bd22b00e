// Stand-in for the app's backend, which can't be had here: the server half of the app's body
// encryption (header "k" = Base64(xor(cipherKey, randomKey)); body = Base64(AES/ECB/PKCS5(randomKey))).
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CapCrypto {
    private CapCrypto() {}

    /** Recovers the request's random AES key from its "k" header. */
    public static String unwrapKey(String headerK, String cipherKey) {
        byte[] b = base64Decode(headerK);
        xor(cipherKey, b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** Builds a "k" header for a random key (what the app sends; used by tests). */
    public static String wrapKey(String key, String cipherKey) {
        byte[] b = key.getBytes(StandardCharsets.UTF_8);
        xor(cipherKey, b);
        return Base64.getEncoder().encodeToString(b);
    }

    public static String encrypt(String plain, String key) throws Exception {
        return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String base64, String key) throws Exception {
        return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(base64Decode(base64)), StandardCharsets.UTF_8);
    }

    /** Android's Base64.DEFAULT wraps lines; the MIME decoder skips line breaks. */
    public static byte[] base64Decode(String s) {
        return Base64.getMimeDecoder().decode(s.trim());
    }

    private static void xor(String key, byte[] data) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) data[i] = (byte) (data[i] ^ k[i % k.length]);
    }

    private static Cipher aes(int mode, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return c;
    }
}
