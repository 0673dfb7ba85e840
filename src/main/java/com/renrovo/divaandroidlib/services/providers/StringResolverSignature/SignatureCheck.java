package com.renrovo.divaandroidlib.services.providers.StringResolverSignature;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signatures are HMAC-SHA256 in upper-case hex. A settings document carries its signature in a
 * {@code <signature>} element; the signed content is the document with that element removed,
 * keyed by the shared key.
 */
public class SignatureCheck {

    private static final Pattern SIGNATURE = Pattern.compile("<signature>\\s*([0-9A-Fa-f]+)\\s*</signature>", Pattern.CASE_INSENSITIVE);

    public boolean checkSignature(String content, String sharedKey) throws Exception {
        if (content == null || sharedKey == null || sharedKey.isEmpty())
            return false;
        Matcher m = SIGNATURE.matcher(content);
        if (!m.find())
            return false;
        String signature = m.group(1);
        String signed = content.substring(0, m.start()) + content.substring(m.end());
        String expected = encodeContentWithHexUp(sharedKey.getBytes(StandardCharsets.UTF_8), signed);
        return expected.equalsIgnoreCase(signature);
    }

    public String encodeContentWithHexUp(byte[] key, String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        byte[] hash = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            sb.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return sb.toString();
    }
}
