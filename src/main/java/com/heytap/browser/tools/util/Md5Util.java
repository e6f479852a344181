/*
 * Computes MD5 digests of byte arrays, strings and files, as lowercase hex or raw bytes, returning
 * null instead of throwing on failure.
 */
package com.heytap.browser.tools.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {
	private static final String TAG = "l";

	private static final String ALGORITHM = "MD5";

	/**
	 * 对bytes计算md5
	 *
	 * @param bytes 字节
	 * @return 返回的摘要长度为32的md5字符串
	 */
	public static String checkSum(byte[] bytes) {
		// A null array is hashed as empty input, giving the digest of zero bytes rather than null.
		if (bytes == null) {
			bytes = new byte[0];
		}
		try {
			MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
			digest.update(bytes);
			byte[] messageDigest = digest.digest();
			return toHex(messageDigest);
		} catch (Throwable ignore) {
		}
		return null;
	}

	/**
	 * 计算text的MD5值
	 *
	 * @param text 待计算的text
	 * @return 返回的摘要长度为32的md5字符串
	 */
	public static String checkSum(String text) {
		if (text == null) {
			text = "";
		}
		// getBytes() uses the platform default charset, so non-ASCII text hashes according to that
		// setting.
		byte[] bytes = text.getBytes();
		return checkSum(bytes);
	}

	/**
	 * Reads in 1,024-byte chunks; any error, such as a missing file, closes the stream and returns
	 * null.
	 */
	public static String checkSum(File file) {
		byte[] bytes = new byte[1024];
		InputStream fis = null;
		String result;
		try {
			fis = new FileInputStream(file);
			MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
			int read = 0;
			while ((read = fis.read(bytes)) > 0) {
				digest.update(bytes, 0, read);
			}
			byte[] messageDigest = digest.digest();

			result = toHex(messageDigest);

		} catch (Throwable e) {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return null;
		}

		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	static String toHex(byte[] bytes) {
		String ret = "";
		// Returns null, not an empty string, for null or empty input.
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xFF maps negative bytes to 0..255; 0x0A gives "a", padded to "0a", so
			// each byte yields two characters and an MD5 digest yields 32.
			String hex = Integer.toHexString(b & 0xFF);
			if (hex.length() < 2) {
				builder.append("0");
			}
			builder.append(hex);
		}
		ret = builder.toString();
		return ret;
	}

	/**
	 * 根据数据生成md5
	 *
	 * @param data 原始数据
	 * @return md5值
	 */
	public static String getMessageDigest(byte[] data) {
		final char[] hexDigits = "0123456789abcdef".toCharArray();
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(data);
			byte[] array = messageDigest.digest();
			char[] ret = new char[array.length * 2];
			for (int i = 0, j = 0; i < array.length; ++i) {
				// For byte 0xAB (-85), shifting the sign-extended int and masking gives 0xA, and
				// the low mask gives 0xB, producing "ab".
				ret[j++] = hexDigits[(array[i] >>> 4) & 0x0f];
				ret[j++] = hexDigits[array[i] & 0x0f];
			}
			return new String(ret);
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * Returns the 16 raw digest bytes; any exception gives null.
	 */
	public static byte[] getRawDigest(byte[] bytes) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(bytes);
			return digest.digest();
		} catch (Throwable e) {
			return null;
		}
	}
}
