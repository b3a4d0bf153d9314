package Encrption;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
 * Encrypts and decrypts the values the database keeps. The same text always gives the same
 * URL-safe Base64 text, so encrypted values can be compared in SQL and used as folder names.
 */
public class EncryptDecryptDB
{
	/**
	 * @param algorithm - the cipher's algorithm name
	 * @param keyText - the key, whose bytes must fit the algorithm
	 */
	public static String encrypt(String data, String algorithm, String keyText) throws Exception
	{
		byte[] out = cipher(Cipher.ENCRYPT_MODE, algorithm, keyText).doFinal(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getUrlEncoder().encodeToString(out);
	}

	public static String decrypt(String data, String algorithm, String keyText) throws Exception
	{
		byte[] out = cipher(Cipher.DECRYPT_MODE, algorithm, keyText).doFinal(Base64.getUrlDecoder().decode(data));
		return new String(out, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode, String algorithm, String keyText) throws Exception
	{
		Cipher c = Cipher.getInstance(algorithm);
		c.init(mode, new SecretKeySpec(keyText.getBytes(StandardCharsets.UTF_8), algorithm));
		return c;
	}
}
