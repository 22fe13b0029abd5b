/*
 * Encrypts and decrypts text with the DES cipher under a built-in or caller-supplied key,
 * exchanging the ciphertext as Base64 text. encrypt lets every failure throw to the caller, while
 * decrypt logs the failure and returns null.
 */
package com.dradatro.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Base64;

/**
 * 预处理接口加解密处理
 */
public class DESUtilForDongHuanPredeal {
	private static final String ALGORITHM = "DES";
	private static final String key = "changeme";//约定的密钥

	public static String encrypt(String text) throws Exception {
		return encrypt(text, key);
	}

	public static String encrypt(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		// Key bytes come from the platform default charset; a key shorter than eight bytes makes
		// init throw.
		SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, deskey);
		// Plaintext is taken as UTF-8 and the cipher output is Base64-encoded into the returned
		// string.
		byte[] data = cipher.doFinal(text.getBytes("UTF-8"));
		return new String(Base64.encode(data));
	}

	public static String decrypt(String text) {
		return decrypt(text, key);
	}

	public static String decrypt(String text, String key) {
		String result = null;
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, deskey);
			// Reverses encrypt: Base64-decodes the input, decrypts, then reads the bytes as UTF-8.
			byte[] data = cipher.doFinal(Base64.decode(text.getBytes()));
			result = new String(data, "UTF-8");
		} catch (Exception e) {
			Logger.getLogger(DESUtilForDongHuanPredeal.class.getName()).log(Level.WARNING, "decrypt failed", e);
			
		}
		// Null whenever decoding, decryption or a wrong key fails, so callers must check before
		// use.
		return result;
	}

	/**
	 * Decrypts a fixed sample with the built-in key and prints it to the console.
	 */
	public static void main(String[] args) {
		try {
			System.out.println("------" + decrypt("kvAf/l5Yfy6gbHpLHFb6nTNqkgSDumSbq0L+FXQ7Vbk"));
		} catch (Exception ex) {
			Logger.getLogger(DESUtilForDongHuanPredeal.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

}
