/*
 * Static helpers read and write strings, ints and booleans in one private preferences file named
 * appData, kept in a static field shared by all calls.
 */
package com.selnotor.clock.alarmclock.deskclock.AdUtils;

import android.content.Context;
import android.content.SharedPreferences;

// Preferences are opened lazily: the first call opens them and then reads or writes as usual.
public class SecurePreferences
{
	/**
	 * Stays null while every call passes a null context. In that case getters return "", 0 or
	 * false and setters do nothing.
	 */
	public static SharedPreferences prefs;

	public static void putString(Context context, String key, String value) {
		if(prefs == null) initPrefs(context);
		if(prefs != null)
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			// apply changes the in-memory values at once, so reads right after see them, and
			// writes to disk in the background.
			editor.apply();
		}
	}

	public static void putInt(Context context, String key, int value) {
		if(prefs == null) initPrefs(context);
		if(prefs != null)
		{
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			editor.apply();
		}
	}

	public static String getString(Context context, String key) {
		if(prefs == null) initPrefs(context);
		if(prefs != null)
		{
			return prefs.getString(key, "");
		}
		return "";
	}

	public static int getInt(Context context, String key) {
		if(prefs == null) initPrefs(context);
		if(prefs != null)
		{
			return prefs.getInt(key, 0);
		}
		return 0;
	}

	public static void initPrefs(Context context)
	{
		if(context != null) {
			// Runs only while prefs is null, so once it is set, contexts passed in later calls are
			// ignored.
			prefs = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
		}
	}

	public static boolean getBoolean(Context context, String key) {
		if(prefs == null) initPrefs(context);
		if(prefs != null)
		{
			return prefs.getBoolean(key, false);
		}
		return false;
	}

	public static void putBoolean(Context context, String key, boolean value) {
		if (prefs == null) initPrefs(context);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, value);
			editor.apply();
		}
	}
}
