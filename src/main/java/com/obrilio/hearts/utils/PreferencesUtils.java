/*
 * Every method fetches the context's default shared preferences into a static field and then
 * either reads one key with a fallback or writes one key through a new editor and apply. Since
 * each call assigns the static fields before using them, calls don't depend on one another or on
 * their order. Competitor names and avatars are kept per seat under separate keys.
 */
package com.obrilio.hearts.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static accessors over the default shared preferences for the game settings and the competitors
 * of the current game, in the style of ProfileInfoSharedPreferences.
 */
public class PreferencesUtils {
    /**
     * Overwritten on each call; nothing reads it without first assigning it.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Replaced by a fresh editor in each setter, so no edit carries over.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Falls back to 1.0 until a size has been saved.
     */
    public static float getPreferredCardSizeValue(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getFloat("cardSizeValue", 1.0F);
    }

    public static String getPreferredFirstCompName(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("firstCompName", "");
    }

    public static String getPreferredSecondCompName(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("secondCompName", "");
    }

    /**
     * Sound effects count as on until the player turns them off.
     */
    public static boolean getPreferredSoundEffect(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("soundEffect", true);
    }

    public static String getPreferredThirdCompName(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("thirdCompName", "");
    }

    /**
     * Vibration counts as off until the player turns it on.
     */
    public static boolean getPreferredVibration(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("vibration", false);
    }

    public static void setPreferredFirstCompAvatar(Context context, int avatarIndex) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("firstCompAvatar", avatarIndex);
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate get returns the new value.
        editor.apply();
    }

    /**
     * Writes the key getPreferredFirstCompName reads, so a name set here is what that getter
     * returns.
     */
    public static void setPreferredFirstCompName(Context context, String name) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putString("firstCompName", name);
        editor.apply();
    }

    public static void setPreferredSecondCompAvatar(Context context, int avatarIndex) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("secondCompAvatar", avatarIndex);
        editor.apply();
    }

    public static void setPreferredSecondCompName(Context context, String name) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putString("secondCompName", name);
        editor.apply();
    }

    public static void setPreferredSoundEffect(Context context, boolean soundEffect) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean("soundEffect", soundEffect);
        editor.apply();
    }

    public static void setPreferredThirdCompAvatar(Context context, int avatarIndex) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("thirdCompAvatar", avatarIndex);
        editor.apply();
    }

    public static void setPreferredThirdCompName(Context context, String name) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putString("thirdCompName", name);
        editor.apply();
    }

    /**
     * Like every setter, nothing is returned and a failed disk write isn't reported.
     */
    public static void setPreferredVibration(Context context, boolean vibration) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean("vibration", vibration);
        editor.apply();
    }
}
