/*
 * Builds a device identifier from the Android id, build properties and a stored device_id
 * preference, hashed with SHA-1 and printed as lowercase hex, with Base64 of the raw text as the
 * fallback when hashing throws.
 */
package com.garmerex.lib;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utilities for retrieving device information and identifier.
 */
public class DeviceUtils {

	/**
	 * Creates a digest from the Android id, several hardware characteristics and a stored device id.
	 */
	static public String getAndroidId(final Context ctx) {

		String deviceInfo = Build.BOARD;
		deviceInfo += Build.BRAND;
		deviceInfo += Build.DEVICE;
		deviceInfo += Build.MANUFACTURER;
		deviceInfo += Build.MODEL;
		deviceInfo += Build.PRODUCT;

		String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(id)) {
			// Without an Android id the current time is used instead, so the identifier then
			// differs between calls.
			id = "NOID"+ System.currentTimeMillis();
		}
		deviceInfo = id + deviceInfo;

		// Add the device id stored in the app's preferences
		deviceInfo += ctx.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("device_id", "");

		String ret = deviceInfo;

		try {
			ret = SHA1(deviceInfo);
		} catch (Exception e) {
			// Slashes become dots, and the later trim drops the newline that Base64.DEFAULT
			// appends.
			ret = Base64.encodeToString(deviceInfo.getBytes(), Base64.DEFAULT).replace('/', '.');
			e.printStackTrace();
		}

		return ret.trim();
	}

	private static String convertToHex(byte[] data)
	{
		StringBuilder buf = new StringBuilder();

		for (byte b : data)
		{
			// The mask keeps negative bytes correct, and the loop runs twice, high nibble first,
			// so -1 prints "ff".
			int halfbyte = (b >>> 4) & 0x0F;
			int two_halfs = 0;
			do
			{
				buf.append((0 <= halfbyte) && (halfbyte <= 9)
						? (char) ('0' + halfbyte)
						: (char) ('a' + (halfbyte - 10)));
				halfbyte = b & 0x0F;
			}
			while(two_halfs++ < 1);
		}

		return buf.toString();
	}

	public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException
	{
		final MessageDigest md = MessageDigest.getInstance("SHA-1");
		// ISO-8859-1 uses one byte per char, so text.length() covers every byte; the 20-byte
		// digest prints as 40 hex chars.
		md.update(text.getBytes("iso-8859-1"), 0, text.length());
		byte[] sha1hash = md.digest();

		return convertToHex(sha1hash);
	}
}
