/*
 * Reads and writes the app's persisted profile, ad, rating-popup and score settings in the
 * context's default SharedPreferences, with a static getter and setter for each key. Getters
 * return a fixed default when a key is missing. Setters write one key and call apply(), which
 * updates the in-memory values at once and saves to disk in the background. Scores pass through
 * Base64 and the leaderboard list through ObjectSerializer before storage, so they must be read
 * back through the matching getter.
 */
package com.obrilio.hearts.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.obrilio.hearts.model.User;

import java.util.ArrayList;

public class ProfileInfoSharedPreferences {
    /**
     * Shared by every method but reassigned from the context at the start of each one, so no call
     * depends on a value left by an earlier call.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Holds the editor of the latest setter call; each setter creates a fresh one before putting
     * its single value.
     */
    private static SharedPreferences.Editor editor;

    /**
     * Resets only the login flag, rank and strike count, each through its own setter and apply();
     * names, levels, scores, leaderboard and ad settings remain stored.
     */
    public static void clearAllUserData(Context context) {
        setIsLogin(context, false);
        setProfileRank(context, 0);
        setStrikeCount(context, 0);
    }

    public static int getAdShowCountInGame(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 4 until setAdShowCountInGame stores a value under the same key.
        return sharedPreferences.getInt("adShowCountInGame", 4);
    }

    public static int getAdShowHandCount(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 2 until setAdShowHandCount has run.
        return sharedPreferences.getInt("adShowHandCount", 2);
    }

    public static int getAdShowType(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike the award and video-award ad types, which default to 0, this type defaults to 1.
        return sharedPreferences.getInt("adShowType", 1);
    }

    public static int getAppStartCount(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Starts at 0; the stored count changes only through setAppStartCount, as nothing here
        // increments it.
        return sharedPreferences.getInt("appStartCount", 0);
    }

    public static int getAppStartCountForRewardedRateApp(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Kept separately from appStartCount, so the two counters can be reset independently.
        return sharedPreferences.getInt("appStartCountForRewardedRateApp", 0);
    }

    public static int getAvatarIndex(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("avatarIndex", 0);
    }

    public static int getAwardAdShowType(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0 for award ads, as the video-award type below also does.
        return sharedPreferences.getInt("awardAdShowType", 0);
    }

    @NonNull
    private static String getBase64DecodeString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // The decoder accepts the newlines that encoding with the same flag adds. The bytes become
        // text again in the platform default charset, matching getBytes() in the encoder.
        byte[] data = Base64.decode(str, Base64.DEFAULT);
        Log.e("DECODED VAL: ", new String(data));
        return new String(data);
    }

    @NonNull
    private static String getBase64EncodeString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // With Base64.DEFAULT the output ends with a newline and wraps long input, so the stored
        // text is not one bare Base64 line.
        byte[] data = Base64.encode(str.getBytes(), Base64.DEFAULT);
        Log.e("ENCODED VAL: ", new String(data));
        return new String(data);
    }

    public static boolean getIsCardPassingInfoShown(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false until setIsCardPassingInfoShown(true) is called, so a fresh install reads
        // false.
        return sharedPreferences.getBoolean("isCardPassingInfoShown", false);
    }

    public static boolean getIsRatePopupShown(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored under "isRatePopupShown2" rather than "isRatePopupShown", so any value saved
        // under the latter key is not read here.
        return sharedPreferences.getBoolean("isRatePopupShown2", false);
    }

    public static boolean getIsRewardedRatePopupPositiveButtonClicked(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false and is set only through setIsRewardedRatePopupPositiveButtonClicked.
        return sharedPreferences.getBoolean("isRewardedRatePopupPositiveButtonClicked", false);
    }

    public static ArrayList<User> getLeaderboardsData(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // The default is a serialized empty list, so a never-written key yields an empty
            // ArrayList, while a stored "" or undecodable text yields null from deserialize. The
            // cast checks only that the object is an ArrayList, since element types are erased. A
            // non-list object throws ClassCastException, which is caught here and returned as
            // null.
            return (ArrayList<User>) ObjectSerializer.deserialize(sharedPreferences.getString("users", ObjectSerializer.serialize(new ArrayList<User>())));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getLocalScores(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads key "lup", the local counterpart of the "up" key used by getScores, and decodes
        // it; an absent key gives "".
        return getBase64DecodeString(sharedPreferences.getString("lup", ""));
    }

    public static int getMaxUnityAdShowCountInSession(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key is "unityAdShowCount", not the method's name, and defaults to 1.
        return sharedPreferences.getInt("unityAdShowCount", 1);
    }

    public static String getProfileImageUrl(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" when no URL is stored; setProfileImageUrl with null removes the key, which
        // also reads back as "".
        return sharedPreferences.getString("url", "");
    }

    public static int getProfileLevel(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Level is an int while its progress is a separate float key, so setting one never changes
        // the other.
        return sharedPreferences.getInt("level", 0);
    }

    public static float getProfileLevelPercent(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored as a float under "percent_float"; reading a key written with another type through
        // getFloat throws ClassCastException.
        return sharedPreferences.getFloat("percent_float", 0.0f);
    }

    public static String getProfileLocalName(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Local name and name are distinct keys, each defaulting to "".
        return sharedPreferences.getString("localName", "");
    }

    public static long getProfileLocalRank(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Local rank is a separate key from rank, so clearAllUserData zeroes rank but leaves
        // localRank.
        return sharedPreferences.getLong("localRank", 0);
    }

    public static String getProfileName(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("name", "");
    }

    public static long getProfileRank(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 both when unset and after clearAllUserData, which writes 0 explicitly.
        return sharedPreferences.getLong("rank", 0);
    }

    public static long getRankUpdateHour(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to -1 so a never-stored value differs from a stored hour of 0.
        return sharedPreferences.getLong("hour", -1);
    }

    public static boolean getRejectSignIn(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false until setRejectSignIn stores true.
        return sharedPreferences.getBoolean("rejectSignIn", false);
    }

    public static int getRewardedRatePopupNegativeButtonClickCount(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Read-only here; to increment it, write a new count through
        // setRewardedRatePopupNegativeButtonClickCount.
        return sharedPreferences.getInt("rewardedRatePopupNegativeButtonClickCount", 0);
    }

    public static String getScores(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads key "up", written only by setScores, and decodes it back to the original text; an
        // absent key gives "" without decoding.
        return getBase64DecodeString(sharedPreferences.getString("up", ""));
    }

    public static int getShowDownloadButton(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returned as an int, not a boolean; 0 when never stored.
        return sharedPreferences.getInt("showDownloadButton", 0);
    }

    public static int getShowRewardedVideoButton(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Also an int flag defaulting to 0, like showDownloadButton.
        return sharedPreferences.getInt("showRewardedVideoButton", 0);
    }

    public static int getStrikeCount(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0, the same value clearAllUserData writes.
        return sharedPreferences.getInt("strike", 0);
    }

    public static int getVideoAwardAdShowType(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("videoAwardAdShowType", 0);
    }

    public static long getVideoAwardsMilles(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored as a long under "videoAwardsMilles"; 0 when never set.
        return sharedPreferences.getLong("videoAwardsMilles", 0);
    }

    public static long getVideoMilles(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getLong("videoMilles", 0);
    }

    public static boolean isAvatarTipsShown(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false until setIsAvatarTipsShown writes it.
        return sharedPreferences.getBoolean("isAvatarTipsShown", false);
    }

    public static boolean isLogin(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false until setIsLogin(true); clearAllUserData writes false again.
        return sharedPreferences.getBoolean("isLogin", false);
    }

    /**
     * Each games-played flag (10, 50, 100) is a separate key with no ordering enforced here:
     * setting one does not set the others.
     */
    public static boolean isPlayed100Games(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("isPlayed100Games", false);
    }

    public static boolean isPlayed10Games(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("isPlayed10Games", false);
    }

    public static boolean isPlayed50Games(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("isPlayed50Games", false);
    }

    public static boolean isShotTheMoonTipsShown(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The key "isShotTheMoonTipsShown" matches setIsShotTheMoonTipsShown exactly and defaults
        // to false.
        return sharedPreferences.getBoolean("isShotTheMoonTipsShown", false);
    }

    public static void setAdShowCountInGame(Context context, int adShowCountInGame) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Each setter calls edit() for a new editor, puts one value and applies it; apply() does
        // not report failures, unlike commit().
        editor = sharedPreferences.edit();
        editor.putInt("adShowCountInGame", adShowCountInGame);
        editor.apply();
    }

    public static void setAdShowHandCount(Context context, int adShowHandCount) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("adShowHandCount", adShowHandCount);
        editor.apply();
    }

    public static void setAdShowType(Context context, int adType) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("adShowType", adType);
        editor.apply();
    }

    public static void setAppStartCount(Context context, int count) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Overwrites the count; callers must read, add and write back to increment it.
        editor.putInt("appStartCount", count);
        editor.apply();
    }

    public static void setAppStartCountForRewardedRateApp(Context context, int count) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("appStartCountForRewardedRateApp", count);
        editor.apply();
    }

    public static void setAvatarIndex(Context context, int avatarIndex) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("avatarIndex", avatarIndex);
        // Any int is stored; no range against an avatar list is checked here.
        editor.apply();
    }

    public static void setAwardAdShowType(Context context, int adType) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("awardAdShowType", adType);
        editor.apply();
    }

    public static void setIsAvatarTipsShown(Context context, boolean isAvatarTipsShown) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean("isAvatarTipsShown", isAvatarTipsShown);
        editor.apply();
    }

    public static void setIsCardPassingInfoShown(Context context, boolean isCardPassingInfoShown) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean("isCardPassingInfoShown", isCardPassingInfoShown);
        editor.apply();
    }

    public static void setIsLogin(Context context, boolean isLogin) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Because clearAllUserData calls this and two other setters, it makes three separate
        // edit/apply rounds rather than one batch.
        editor = sharedPreferences.edit();
        editor.putBoolean("isLogin", isLogin);
        editor.apply();
    }

    public static void setIsPlayed100Games(Context context, boolean isPlayed100Games) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean("isPlayed100Games", isPlayed100Games);
        editor.apply();
    }

    public static void setIsPlayed10Games(Context context, boolean isPlayed10Games) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean("isPlayed10Games", isPlayed10Games);
        editor.apply();
    }

    public static void setIsPlayed50Games(Context context, boolean isPlayed50Games) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean("isPlayed50Games", isPlayed50Games);
        editor.apply();
    }

    public static void setIsRatePopupShown(Context context, boolean isRatePopupShown) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Writes the "isRatePopupShown2" key, matching getIsRatePopupShown.
        editor.putBoolean("isRatePopupShown2", isRatePopupShown);
        editor.apply();
    }

    public static void setIsRewardedRatePopupPositiveButtonClicked(Context context, boolean isRewardedRatePopupPositiveButtonClicked) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean("isRewardedRatePopupPositiveButtonClicked", isRewardedRatePopupPositiveButtonClicked);
        editor.apply();
    }

    public static void setIsShotTheMoonTipsShown(Context context, boolean isShotTheMoonTipsShown) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean("isShotTheMoonTipsShown", isShotTheMoonTipsShown);
        editor.apply();
    }

    public static void setLeaderboardsData(Context context, ArrayList<User> users) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // A null list serializes to "", which getLeaderboardsData turns into null. If
        // serialization throws, serialize returns null and putString with null removes the key, so
        // reads fall back to an empty list.
        editor.putString("users", ObjectSerializer.serialize(users));
        editor.apply();
    }

    public static void setLocalScores(Context context, String localUserPoints) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Encoded before storage; an empty or null argument stores "", which getLocalScores
        // returns as "".
        editor.putString("lup", getBase64EncodeString(localUserPoints));
        editor.apply();
    }

    public static void setMaxUnityAdShowCountInSession(Context context, int count) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Writes the "unityAdShowCount" key read by getMaxUnityAdShowCountInSession.
        editor.putInt("unityAdShowCount", count);
        editor.apply();
    }

    public static void setProfileImageUrl(Context context, String url) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Passing null removes the stored URL instead of storing null.
        editor.putString("url", url);
        editor.apply();
    }

    public static void setProfileLevel(Context context, int level) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("level", level);
        editor.apply();
    }

    public static void setProfileLevelPercent(Context context, float percent) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Stored under "percent_float", the key getProfileLevelPercent reads.
        editor.putFloat("percent_float", percent);
        editor.apply();
    }

    public static void setProfileLocalName(Context context, String localName) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Passing null removes the key, after which getProfileLocalName returns "".
        editor.putString("localName", localName);
        editor.apply();
    }

    public static void setProfileLocalRank(Context context, long localRank) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Independent of setProfileRank; clearAllUserData does not reset this value.
        editor.putLong("localRank", localRank);
        editor.apply();
    }

    public static void setProfileName(Context context, String name) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static void setProfileRank(Context context, long rank) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // clearAllUserData calls this with 0.
        editor.putLong("rank", rank);
        editor.apply();
    }

    public static void setRankUpdateHour(Context context, long hour) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Pass -1 to return to the value getRankUpdateHour reports when nothing is stored.
        editor.putLong("hour", hour);
        editor.apply();
    }

    public static void setRejectSignIn(Context context, boolean isRejectSignIn) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean("rejectSignIn", isRejectSignIn);
        editor.apply();
    }

    public static void setRewardedRatePopupNegativeButtonClickCount(Context context, int count) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Pair with getRewardedRatePopupNegativeButtonClickCount to keep a running count.
        editor.putInt("rewardedRatePopupNegativeButtonClickCount", count);
        editor.apply();
    }

    public static void setScores(Context context, String userPoints) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Base64-encoded before storage so getScores can decode it; setScores("12") stores "MTI="
        // followed by a newline.
        editor.putString("up", getBase64EncodeString(userPoints));
        editor.apply();
    }

    public static void setShowDownloadButton(Context context, int showDownloadButton) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("showDownloadButton", showDownloadButton);
        editor.apply();
    }

    public static void setShowRewardedVideoButton(Context context, int showRewardedVideoButton) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Stored as an int; any value is kept as is, and this class does not interpret it.
        editor.putInt("showRewardedVideoButton", showRewardedVideoButton);
        editor.apply();
    }

    public static void setStrikeCount(Context context, int strikeCount) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // The key is "strike"; clearAllUserData resets it through this setter.
        editor.putInt("strike", strikeCount);
        editor.apply();
    }

    public static void setVideoAwardAdShowType(Context context, int adType) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt("videoAwardAdShowType", adType);
        editor.apply();
    }

    public static void setVideoAwardsMilles(Context context, long millis) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Award and plain video times use distinct keys, "videoAwardsMilles" and "videoMilles", so
        // each can be updated alone.
        editor.putLong("videoAwardsMilles", millis);
        editor.apply();
    }

    public static void setVideoMilles(Context context, long videoMilles) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        // Stored with putLong, so millisecond values beyond int range keep their full value.
        editor.putLong("videoMilles", videoMilles);
        editor.apply();
    }
}
