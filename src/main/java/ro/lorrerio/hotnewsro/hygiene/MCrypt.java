package ro.lorrerio.hotnewsro.hygiene;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES encryption for activation codes and brief signatures for the readability server. The
 * vendor's key is not part of this source: the key is made at random once per process, so no
 * code made outside the running app can match it.
 */
public class MCrypt {
    private static SecretKey sKey;
    private static byte[] sIv;

    private static synchronized void init() throws GeneralSecurityException {
        if (sKey == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            sKey = generator.generateKey();
            sIv = new byte[16];
            new SecureRandom().nextBytes(sIv);
        }
    }

    /**
     * AES/CBC of the text's UTF-8 bytes, as lower-case hex.
     */
    public String encrypt(String text) throws GeneralSecurityException {
        init();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, sKey, new IvParameterSpec(sIv));
        return toHex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The first 16 hex digits of the SHA-256 of the text.
     */
    public String computeBriefSignature(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8))).substring(0, 16);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
