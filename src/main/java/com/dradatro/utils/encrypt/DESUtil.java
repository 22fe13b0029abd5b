/*
 * Wraps Ecsp3DES for callers that work with strings: getCrypt turns a string into encrypted bytes
 * and getDeCrypt turns encrypted bytes back into a string, both using the class-wide key and iv
 * encoded with charset. Failures in either are logged and returned as null rather than thrown. The
 * other methods convert between byte arrays and lowercase two-digit hex text, so encrypted bytes
 * can be carried as strings.
 */
package com.dradatro.utils.encrypt;

import android.util.Log;

public class DESUtil {

    private static char[] key = {};

    private static char[] iv = {};

    /**
     * Encoding used to turn the key and iv characters into bytes; "8859_1" is Java's alias for
     * ISO-8859-1, which maps each char below 256 to a single byte.
     */
    public static String charset = "8859_1";

    /**
     * Returns null when decryption fails. The decrypted bytes are decoded with the platform
     * default charset, not with charset.
     */
    public static String getDeCrypt(byte[] str) {
        String decryptedString = null;
        try {
            Ecsp3DES des = new Ecsp3DES();
            byte[] dstr = des.Decrypt(new String(key).getBytes(charset),
                    new String(iv).getBytes(charset), str);
            decryptedString = new String(dstr);
        } catch (Exception e) {
            Log.i("", "AuthCmdThread.getDeCrypt:" + e.getMessage() + "\n");
        }
        return decryptedString;

    }

    /**
     * The plaintext is encoded with the platform default charset. A null str throws inside the
     * try, so it also yields null.
     */
    public static byte[] getCrypt(String str) {

        byte[] dstr = null;
        try {
            Ecsp3DES des = new Ecsp3DES();
            dstr = des.Encrypt(new String(key).getBytes(charset),
                    new String(iv).getBytes(charset), str.getBytes());

        }catch (Exception e){
            Log.i("", "AuthCmdThread.getCrypt:"+e.getMessage()+"\n");
        }
        return dstr;
    }

    /**
     * Masking with 0xFF stops negative bytes from sign-extending, and single digits get a leading
     * zero, so {0x0A, (byte)0xFF} becomes "0aff".
     */
    public static String byteToString(byte[] bt) {
        String hs = "";
        String stmp;
        for (int n = 0; n < bt.length; n++) {
            stmp = Integer.toHexString(bt[n] & 0xFF);
            if (stmp.length() == 1)
                hs += (new StringBuilder("0").append(stmp)).toString();
            else
                hs += stmp;
        }
        return hs;
    }

    /**
     * Inverse of byteToString: "0aff" gives {10, -1} and an empty string gives an empty array.
     * Odd-length or non-hex text throws here instead of returning null.
     */
    public static byte[] stringToByte(String str) {
        byte[] b = new byte[str.length() / 2];
        if (str.length() > 0) {
            for (int i = 0; i < str.length(); i = i + 2) {
                b[i / 2] = (byte) Integer.parseInt(str.substring(i, i + 2), 16);
            }
        }
        return b;
    }

    /**
     * Same output as byteToString, but a null array yields an empty string instead of throwing.
     */
    public static String byteToString2(byte[] b) {
        String hs = "";
        String stmp = "";
        if (b != null) {
            for (int n = 0; n < b.length; n++) {
                stmp = Integer.toHexString(b[n] & 0xFF);
                if (stmp.length() == 1)
                    hs += ("0" + stmp);
                else
                    hs += stmp;
            }
            return hs;
        } else {
            return hs;
        }

    }

    /**
     * Trimmed input is parsed two characters per byte. Null, empty, odd-length or non-hex input
     * all give null.
     */
    public static byte[] string2Tobyte(String s) {
        if (s == null)
            return null;
        s = s.trim();
        byte[] b;
        int l = s.length();
        if (l == 0 || l % 2 == 1)
            return null;
        b = new byte[l / 2];
        try {
            for (int i = 0; i < s.length(); i += 2)
                b[i / 2] = (byte) Integer.parseInt(
                        s.substring(i, i + 2), 16);

        } catch (Exception e) {
            return null;
        }

        return b;
    }
}
