/*
 * Each case builds HeartsActivity under Robolectric with the 431 x 600 game area StartActivity
 * would pass, lets due main-looper work run, and then checks views, stored preferences or private
 * fields read by reflection. Sign-in is cleared after each case so an account set in one can't
 * carry into the next. Delayed game work such as competitor plays only runs when a case advances
 * the looper clock.
 */
package com.obrilio.hearts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.obrilio.hearts.utils.PreferencesUtils;
import com.obrilio.hearts.utils.ProfileInfoSharedPreferences;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HeartsActivityTest {

    private static ActivityController<HeartsActivity> start() {
        // Robolectric installs no content providers by itself, so Picasso's is set up before the
        // activity is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent().putExtra("height", 600).putExtra("width", 431);
        // setup carries the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(HeartsActivity.class, intent).setup();
    }

    public static HeartsActivity open() {
        HeartsActivity activity = start().get();
        // idle runs only tasks already due; the game's posted plays and deals wait for the clock
        // to move.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(HeartsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int imageOf(HeartsActivity activity, int id) {
        // Compares icons by the resource they were created from rather than by drawable objects.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @After
    public void signOut() {
        GoogleSignIn.setLastSignedInAccount(null);
    }

    @Test
    public void opensWithThreeDistinctCompetitorsCardSizesAdsAndADealtGame() {
        HeartsActivity activity = open();

        List<String> names = Arrays.asList(activity.getResources().getStringArray(R.array.avatar_names));
        Set<String> competitors = new HashSet<>(Arrays.asList(text(activity, R.id.firstCompetitorNameTV),
                text(activity, R.id.secondCompetitorNameTV), text(activity, R.id.thirdCompetitorNameTV)));
        // Three different names, all from the avatar list and none the player's own avatar name.
        assertEquals(3, competitors.size());
        assertTrue(names.containsAll(competitors));
        assertFalse(competitors.contains(names.get(ProfileInfoSharedPreferences.getAvatarIndex(activity))));
        // The shown name is the one stored for that seat.
        assertEquals(text(activity, R.id.secondCompetitorNameTV), PreferencesUtils.getPreferredSecondCompName(activity));

        // Portrait on the default 320 x 470 dp screen: heightType 3 divides the width 431 by 4.3.
        assertEquals(100, activity.cardWidth);
        // The height expected is half again the width.
        assertEquals(150, activity.cardHeight);

        ViewGroup banner = activity.findViewById(R.id.bannerAdContainer);
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getChildAt(0).getLayoutParams()).gravity);

        assertTrue(activity.getBaseHeartsGame().isGameResume());
        int shownCards = 0;
        // Only hand card views carry a tag, set when layoutHand places them, so this counts the
        // player's visible cards; the first hand is a passing hand, so all 13 are still held.
        for (int i = 0; i < activity.getBaseHeartsGame().getChildCount(); i++) {
            View child = activity.getBaseHeartsGame().getChildAt(i);
            if (child.getTag() != null && child.getVisibility() == View.VISIBLE) shownCards++;
        }
        assertEquals(13, shownCards);
    }

    @Test
    public void soundPlaysOnceLoadedAndTheToggleSilencesIt() {
        HeartsActivity activity = open();
        SoundPool soundPool = ReflectionHelpers.getField(activity, "soundPool");
        activity.playDealSound();
        // Nothing plays until the pool reports the sound loaded.
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.deal));

        shadowOf(soundPool).notifyResourceLoaded(R.raw.deal, true);
        activity.playDealSound();
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.deal));
        assertEquals(R.drawable.volume_high, imageOf(activity, R.id.volumeImg));

        shadowOf(soundPool).clearPlayed();
        // One click turns sound off in preferences, swaps the icon and blocks the next play.
        activity.findViewById(R.id.volumeImg).performClick();
        assertFalse(PreferencesUtils.getPreferredSoundEffect(activity));
        assertEquals(R.drawable.volume_off, imageOf(activity, R.id.volumeImg));
        activity.playDealSound();
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.deal));
    }

    @Test
    public void vibrationToggleFlipsPreferenceAndIcon() {
        HeartsActivity activity = open();
        // Vibration starts off, so the first click turns it on and the second back off.
        assertEquals(R.drawable.vibrate_off, imageOf(activity, R.id.vibrateImg));
        activity.findViewById(R.id.vibrateImg).performClick();
        assertTrue(PreferencesUtils.getPreferredVibration(activity));
        assertTrue(activity.vibrationPreffered);
        assertEquals(R.drawable.vibrate, imageOf(activity, R.id.vibrateImg));
        activity.findViewById(R.id.vibrateImg).performClick();
        assertFalse(activity.vibrationPreffered);
        assertEquals(R.drawable.vibrate_off, imageOf(activity, R.id.vibrateImg));
    }

    @Test
    public void rankingShowsTheFourNamesAndTotals() {
        HeartsActivity activity = open();
        // The reflected array is the game's own, so these writes change the totals the ranking
        // shows without playing a hand.
        int[] totals = ReflectionHelpers.getField(activity.getBaseHeartsGame(), "totalPoints");
        totals[0] = 12;
        totals[2] = 40;
        // The table shows 12 and 40, so the totals are read when the button is clicked.
        activity.findViewById(R.id.rankingImg).performClick();

        assertEquals(text(activity, R.id.ownNameTV), text(activity, R.id.ownPlayerNameTV));
        assertEquals(text(activity, R.id.thirdCompetitorNameTV), text(activity, R.id.thirdPlayerNameTV));
        assertEquals("12", text(activity, R.id.ownTotalPointTV));
        assertEquals("40", text(activity, R.id.secondCompetitorTotalPointTV));

        ViewGroup frame = activity.findViewById(R.id.rankingLayoutFL);
        // Tapping the table removes it, leaving the frame empty.
        frame.getChildAt(0).performClick();
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void backDuringAGameAsksAndQuittingCountsAsALoss() {
        HeartsActivity activity = open();
        ProfileInfoSharedPreferences.setStrikeCount(activity, 3);
        // While a game runs, back only opens the quit dialog; the screen stays open until that is
        // confirmed.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.quitMessage), shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets main-looper work queued by the click run before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Quitting counts as a loss, so the streak of 3 drops to 0.
        assertEquals(0, ProfileInfoSharedPreferences.getStrikeCount(activity));
    }

    @Test
    public void rotatingDuringAGameKeepsTheStreak() {
        ActivityController<HeartsActivity> controller = start();
        ProfileInfoSharedPreferences.setStrikeCount(controller.get(), 3);
        // Recreation destroys and rebuilds the activity mid-game, which must not count as
        // quitting: the streak stays 3.
        controller.recreate();
        assertEquals(3, ProfileInfoSharedPreferences.getStrikeCount(controller.get()));
    }

    @Test
    public void backWithNoGameRunningClosesTheScreen() {
        HeartsActivity activity = open();
        // Marks the game as not running, as after a finished game.
        ReflectionHelpers.setField(activity.getBaseHeartsGame(), "gameResume", false);
        ProfileInfoSharedPreferences.setStrikeCount(activity, 3);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // With no game running, back closes at once and leaves the streak untouched.
        assertEquals(3, ProfileInfoSharedPreferences.getStrikeCount(activity));
    }

    @Test
    public void ownNameIsThePlayGamesNameElseTheLocalNameElseYou() {
        // Each open builds a fresh activity, so the name is chosen anew: You with nothing set, the
        // saved local name next, and the Play Games account name over both.
        assertEquals("You", text(open(), R.id.ownNameTV));

        ProfileInfoSharedPreferences.setProfileLocalName(open(), "Ann");
        assertEquals("Ann", text(open(), R.id.ownNameTV));

        GoogleSignIn.setLastSignedInAccount(new GoogleSignInAccount("Player One"));
        assertEquals("Player One", text(open(), R.id.ownNameTV));
    }

    @Test
    public void interstitialLoadFailureRetriesAfterTwoFourEightAndSixteenSeconds() {
        HeartsActivity activity = open();
        // The load asked for when the game started fails offline and runs through its retries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // After a minute the load asked for at start-up has gone through all its retries and the
        // count rests at 5.
        assertEquals(5, (int) ReflectionHelpers.getField(activity, "retryAttempt"));

        // A new load starts the count again: after its immediate failure it reads 1.
        activity.loadInterstitialAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Retry n waits 2^n seconds: 1 ms short of each wait the count hasn't moved, and 1 ms
        // later the retry has failed and raised it.
        long[] waits = {2000, 4000, 8000, 16000};
        for (int i = 0; i < waits.length; i++) {
            assertEquals(i + 1, (int) ReflectionHelpers.getField(activity, "retryAttempt"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waits[i] - 1));
            assertEquals(i + 1, (int) ReflectionHelpers.getField(activity, "retryAttempt"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        // After the fourth retry the count is 5 and no further retry comes, even after five more
        // minutes.
        assertEquals(5, (int) ReflectionHelpers.getField(activity, "retryAttempt"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(5, (int) ReflectionHelpers.getField(activity, "retryAttempt"));
    }
}
