/*
 * Checks that ProfileInfoSharedPreferences reads back what it stores: a list of User objects and
 * two score texts. It also checks what each reader gives when nothing or null was stored.
 */
package com.obrilio.hearts.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obrilio.hearts.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProfileInfoSharedPreferencesTest {
    /**
     * Robolectric's application context, so the preferences live only for the test run.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void leaderboardListRoundTripsAndReadsEmptyWhenAbsentAndNullWhenStoredNull() {
        // A key never written reads as an empty list, while a stored null (below) reads back as
        // null.
        assertTrue(ProfileInfoSharedPreferences.getLeaderboardsData(context).isEmpty());

        ProfileInfoSharedPreferences.setLeaderboardsData(context, new ArrayList<>(Arrays.asList(new User(), new User())));
        ArrayList<User> users = ProfileInfoSharedPreferences.getLeaderboardsData(context);
        assertEquals(2, users.size());
        assertTrue(users.get(1) instanceof User);

        ProfileInfoSharedPreferences.setLeaderboardsData(context, null);
        assertNull(ProfileInfoSharedPreferences.getLeaderboardsData(context));
    }

    @Test
    public void scoreTextsRoundTripThroughBase64() {
        assertEquals("", ProfileInfoSharedPreferences.getScores(context));
        // A non-ASCII letter and over a hundred characters check that the encoding keeps
        // characters and length intact.
        String longText = "ünal:120;" + "x".repeat(100);
        ProfileInfoSharedPreferences.setScores(context, longText);
        ProfileInfoSharedPreferences.setLocalScores(context, "me:7");
        assertEquals(longText, ProfileInfoSharedPreferences.getScores(context));
        assertEquals("me:7", ProfileInfoSharedPreferences.getLocalScores(context));

        // Storing null for the local scores reads back as an empty string, as does an unwritten
        // key.
        ProfileInfoSharedPreferences.setLocalScores(context, null);
        assertEquals("", ProfileInfoSharedPreferences.getLocalScores(context));
    }
}
