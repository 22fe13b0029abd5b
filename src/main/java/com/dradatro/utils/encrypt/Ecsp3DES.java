/*
 * Performs Triple DES in CBC mode with PKCS5 padding through the JCA key-wrap calls. The data to
 * protect is treated as key material, wrapped under the caller's key and IV, and recovered by
 * unwrapping. The constructor registers the Bouncy Castle provider first, and every failure is
 * rethrown as Ecsp3DESException.
 */
package com.dradatro.utils.encrypt;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class Ecsp3DES {
    /**
     * Security.addProvider returns -1 rather than throwing when the provider is already installed,
     * so constructing many instances is harmless.
     */
    public Ecsp3DES() throws Ecsp3DESException {
        try {
            Security.addProvider(new BouncyCastleProvider());
        }
        catch (Exception e) {
            throw new Ecsp3DESException("");
        }
    }

    public byte[] Encrypt(final byte[] key, final byte[] IV, final byte[] original) throws Ecsp3DESException {
        try {
            Cipher wrapper = Cipher.getInstance("DESede/CBC/PKCS5Padding", "");
            wrapper.init(Cipher.WRAP_MODE, new SecretKeySpec(key, "DESEDE"), new IvParameterSpec(IV));
            // Wrapping a SecretKeySpec built from the plaintext encrypts those raw bytes. An empty
            // original array makes SecretKeySpec throw, which surfaces as Ecsp3DESException.
            byte[] cryptograph = wrapper.wrap(new SecretKeySpec(original, "DESEDE"));
            return cryptograph;
        }
        catch (Exception e) {
            throw new Ecsp3DESException("");
        }
    }

    public byte[] Decrypt(final byte[] key, final byte[] IV, final byte[] cryptograph) throws Ecsp3DESException {
        try {
            Cipher wrapper = Cipher.getInstance("DESede/CBC/PKCS5Padding", "");
            wrapper.init(Cipher.UNWRAP_MODE, new SecretKeySpec(key, "DESEDE"), new IvParameterSpec(IV));
            // getEncoded on the unwrapped key returns the plaintext bytes that Encrypt wrapped.
            Key original = wrapper.unwrap(cryptograph, "DESede", Cipher.SECRET_KEY);
            return original.getEncoded();
        }
        catch (Exception e) {
            throw new Ecsp3DESException("");
        }
    }
}
