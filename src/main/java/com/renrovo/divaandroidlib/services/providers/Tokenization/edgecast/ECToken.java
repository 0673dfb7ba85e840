/*
 * Builds a token query string from a URL, an expiry time and an optional client IP, then encrypts
 * it with Blowfish in CFB mode and returns the ciphertext as lowercase hex. generateToken
 * assembles the parameters and passes them to encrypt. encrypt adds an ec_secure field that
 * carries the string's length. enCryptBlowfishCfb produces the cipher bytes, and bytesToHex
 * renders them as text.
 */
package com.renrovo.divaandroidlib.services.providers.Tokenization.edgecast;

import com.renrovo.divaandroidlib.logging.Logger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ECToken {
    public String generateToken(String url, long expiryTime, String key, long durationTime, String clientIP) {

        String ecToken = "ec_url_allow=" + url;
        // The expiry written is the sum of both times, e.g. expiryTime 1000 and durationTime 60
        // give ec_expire=1060.
        ecToken += "&ec_expire=" + (expiryTime + durationTime);
        // An empty clientIP leaves the field out; a null one fails the equals check and is
        // appended as the text null.
        if(!"".equals(clientIP)){
            ecToken += "&ec_clientip=" + clientIP;
        }

        return encrypt(ecToken, key);

    }

    public String encrypt(String toEncrypt, String key) {

        // The limit applies to the caller's string before the prefix is added; longer input is
        // logged and returns null instead of a token.
        if (toEncrypt.length() > 512) {
            Logger.debug("Exceeds maximum of 512 characters.");
            return null;
        } else {
            //Set the first parameter as secure.
            //Pad the length to a minimum of 3 places
            toEncrypt = "ec_secure=###&" + toEncrypt.replace("ec_secure=1&", "").replace("ec_secure=1", "");
            // The placeholder is three characters, so the length measured here equals the length
            // after replacement. That length is between 14 and 526, so zeroPad always yields three
            // digits; e.g. an empty input becomes ec_secure=014&.
            toEncrypt = toEncrypt.replace("###", this.zeroPad(toEncrypt.length(), 3));
            // Each call strips at most one trailing character, checked in the order space, then
            // newline, then carriage return.
            toEncrypt = trimEnd(toEncrypt, ' ');
            toEncrypt = trimEnd(toEncrypt, '\n');
            toEncrypt = trimEnd(toEncrypt, '\r');
        }

        Logger.debug("Token before encryption: "+ toEncrypt);

        String result = enCryptBlowfishCfb(toEncrypt, key);
        Logger.debug("result: "+result);
        return result;
    }

    private String enCryptBlowfishCfb(String dataToEncrypt, String decryptionKey){
        // The key bytes come from the platform default charset, and the IV below is eight zero
        // bytes, one Blowfish block.
        SecretKeySpec key = new SecretKeySpec(decryptionKey.getBytes(), "Blowfish");
        Cipher bfc = null;
        try {
            // CFB without padding makes the ciphertext exactly as long as the input bytes, so the
            // hex result has two characters per input byte.
            bfc = Cipher.getInstance("Blowfish/CFB/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[] {0,0,0,0,0,0,0,0});
            bfc.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        } catch (InvalidKeyException e) {
            // Key and parameter problems reach the caller as IllegalArgumentException, while
            // failures in doFinal below are only printed and leave the result as the empty string.
            throw new IllegalArgumentException("Invalid Blowfish key", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new IllegalArgumentException("Invalid Blowfish parameters", e);
        }

        String encryptedData = "";
        try {
            encryptedData = bytesToHex(bfc.doFinal(dataToEncrypt.getBytes()));
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return encryptedData;
    }

    /**
     * Renders each byte as two lowercase hex digits and pads values under 16 with a leading zero,
     * e.g. bytes 10 and -1 give 0aff; null input returns null.
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        String hexChars = "";
        for ( int j = 0; j < bytes.length; j++ ) {
            if ((bytes[j] & 0xFF) < 16) {
                hexChars += "0" + Integer.toHexString(bytes[j] & 0xFF);
            } else {
                hexChars += Integer.toHexString(bytes[j] & 0xFF);
            }
        }
        return hexChars;
    }

    /**
     * Left-pads the decimal form with zeros up to minChars, e.g. 42 with 3 gives 042; numbers that
     * are already long enough are returned unchanged.
     */
    private String zeroPad(int val, int minChars) {
        String toReturn = "" + val;
        while (toReturn.length() < minChars) {
            toReturn = "0" + toReturn;
        }
        return toReturn;
    }

    private String trimEnd(String toTrim, char charToReplace) {
        String toReturn = toTrim;
        if (toReturn != null && toReturn.length() > 0 && toReturn.charAt(toReturn.length() - 1) == charToReplace) {
            toReturn = toReturn.substring(0, toReturn.length() - 1);
        }
        return toReturn;
    }
}
