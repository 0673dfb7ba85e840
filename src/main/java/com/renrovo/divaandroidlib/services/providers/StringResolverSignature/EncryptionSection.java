package com.renrovo.divaandroidlib.services.providers.StringResolverSignature;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A settings document carries part of its sections in an {@code <encryptedSection>} element:
 * base64 of a 16-byte IV followed by AES/CBC/PKCS5 cipher text, keyed by the first 16 bytes of
 * SHA-256(shared key). The decrypted XML replaces the element. Null when the element is missing
 * or does not decrypt.
 */
public class EncryptionSection {

    private static final Pattern SECTION = Pattern.compile("<encryptedSection>\\s*([A-Za-z0-9+/=\\s]+?)\\s*</encryptedSection>", Pattern.CASE_INSENSITIVE);

    public String checkDecryptedSection(String content, String sharedKey) {
        if (content == null || sharedKey == null || sharedKey.isEmpty())
            return null;
        Matcher m = SECTION.matcher(content);
        if (!m.find())
            return null;
        try {
            byte[] data = Base64.decode(m.group(1), Base64.DEFAULT);
            if (data.length <= 16)
                return null;
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(sharedKey.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(data, 16)));
            String section = new String(cipher.doFinal(Arrays.copyOfRange(data, 16, data.length)), StandardCharsets.UTF_8);
            return content.substring(0, m.start()) + section + content.substring(m.end());
        } catch (Exception e) {
            return null;
        }
    }
}
