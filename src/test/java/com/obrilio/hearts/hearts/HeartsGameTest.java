/*
 * Plays the Hearts screen through its own views and checks the game's rules and scoring. Each test
 * opens a fresh HeartsActivity, then reaches into HeartsGame's package fields (hands, trick, turn,
 * handPoints) to set up a position, taps card views the way a player would, and lets posted
 * main-thread work run by advancing the looper. Scores are driven by writing handPoints and
 * calling finishHand, which the later tests repeat until the game ends to check the result view,
 * the strike count and the rating dialog.
 */
package com.obrilio.hearts.hearts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrilio.hearts.HeartsActivity;
import com.obrilio.hearts.HeartsActivityTest;
import com.obrilio.hearts.R;
import com.obrilio.hearts.utils.ProfileInfoSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeartsGameTest {
    /**
     * A card number is a suit base plus a rank index, index 0 being the two: CLUBS + 1 is the
     * three of clubs, SPADES + QUEEN (36) the queen of spades, HEARTS_BASE + 3 (42) the five of
     * hearts.
     */
    private static final int CLUBS = 0, DIAMONDS = 13, SPADES = 26, HEARTS_BASE = 39;
    private static final int QUEEN = 10, KING = 11, ACE = 12;

    private HeartsActivity activity;
    private HeartsGame game;

    /**
     * Clearing dialogs here means that later getLatestAlertDialog calls only see dialogs raised by
     * the test itself.
     */
    private void open() {
        activity = HeartsActivityTest.open();
        game = (HeartsGame) activity.getBaseHeartsGame();
        ShadowAlertDialog.reset();
    }

    /**
     * Clicks the first visible hand view tagged with the card; boxing the card makes the check
     * false for untagged views instead of failing. A card already played is hidden, so tapping it
     * again fails.
     */
    private void tap(int card) {
        for (View view : game.handViews) {
            if (view.getVisibility() == View.VISIBLE && Integer.valueOf(card).equals(view.getTag())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("card not shown: " + card);
    }

    /**
     * Runs main-looper tasks due within the given span of simulated time; the tests use it to let
     * the other seats play while it is not seat 0's turn.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays out a trick in progress: the given hands, the leader, and the cards played so far. */
    private void arrange(boolean firstTrick, int leader, int[] played, List<List<Integer>> hands) {
        game.passing = false;
        game.firstTrick = firstTrick;
        game.leader = leader;
        // The trick is indexed by seat with -1 for empty; played cards fill seats clockwise from
        // the leader, so leader 1 with two cards fills seats 1 and 2 and gives turn 3.
        Arrays.fill(game.trick, -1);
        game.playedInTrick = played.length;
        for (int i = 0; i < played.length; i++) game.trick[(leader + i) % 4] = played[i];
        game.turn = (leader + played.length) % 4;
        for (int seat = 0; seat < 4; seat++) {
            game.hands[seat].clear();
            game.hands[seat].addAll(hands.get(seat));
        }
        // Rebuilds the hand views so that tap finds the cards just placed.
        game.layoutHand();
    }

    @Test
    public void aWholeHandIsPlayedThroughTapsWithThePenaltyPointsShown() {
        open();
        assertTrue(game.passing);
        // Picks the first three cards of the hand to pass.
        for (int card : new ArrayList<>(game.hands[0]).subList(0, 3)) tap(card);
        game.passButton.performClick();
        // Ends once handCount moves past 0, that is when the first hand is over; the step cap
        // stops the loop if play stalls. On seat 0's turn it taps the first card for which
        // ruleBroken reports 0, a legal play.
        for (int step = 0; game.handCount == 0 && step < 10000; step++) {
            if (game.turn == 0) {
                for (int card : new ArrayList<>(game.hands[0])) {
                    if (game.ruleBroken(0, card) == 0) {
                        tap(card);
                        break;
                    }
                }
            } else {
                idle(100);
            }
        }
        int[] pointIds = {R.id.ownPointTV, R.id.firstCompetitorPointTV, R.id.secondCompetitorPointTV, R.id.thirdCompetitorPointTV};
        int sum = 0;
        for (int seat = 0; seat < 4; seat++) {
            assertTrue(game.hands[seat].isEmpty());
            assertEquals(String.valueOf(game.handPoints[seat]), ((TextView) activity.findViewById(pointIds[seat])).getText().toString());
            sum += game.handPoints[seat];
        }
        // A hand holds 26 penalty points (thirteen hearts at 1 and the queen of spades at 13);
        // shooting the moon gives the three others 26 each, 78 in all.
        assertTrue(sum == 26 || sum == 78);

        // The next hand is dealt and passes to the right.
        idle(1500);
        // After 1500 ms of looper time the new hand has dealt 13 cards to seat 0.
        assertEquals(13, game.hands[0].size());
        assertTrue(game.passing);
    }

    @Test
    public void passingMovesTheChosenCardsLeftRightAcrossThenNotAtAll() {
        open();
        // Receiving seat per hand: hand 0 passes left to seat 1, hand 1 right to seat 3, hand 2
        // across to seat 2; hand 3 (set below) does not pass.
        int[] receivers = {1, 3, 2};
        for (int hand = 0; hand < 3; hand++) {
            game.handCount = hand;
            game.passing = true;
            List<Integer> chosen = new ArrayList<>(game.hands[0]).subList(0, 3);
            tap(chosen.get(0));
            tap(chosen.get(1));
            // A second tap on a chosen card unselects it, so with only two cards chosen the pass
            // button stays hidden.
            tap(chosen.get(1));
            assertEquals(View.GONE, game.passButton.getVisibility());
            tap(chosen.get(1));
            tap(chosen.get(2));
            assertEquals(View.VISIBLE, game.passButton.getVisibility());
            game.passButton.performClick();

            // Each seat gives three and gets three, so every hand stays at 13.
            for (int seat = 0; seat < 4; seat++) assertEquals(13, game.hands[seat].size());
            assertTrue(game.hands[receivers[hand]].containsAll(chosen));
            assertFalse(game.hands[0].contains(chosen.get(0)));
        }
        game.handCount = 3;
        game.startHand();
        assertFalse(game.passing);
    }

    @Test
    public void eachRuleRefusesItsIllegalTapWithItsMessage() {
        open();
        // The refused tap below is expected to vibrate after the vibrate icon is clicked.
        activity.findViewById(R.id.vibrateImg).performClick();
        List<Integer> none = new ArrayList<>();

        // First trick led by seat 0 holding the two and three of clubs: leading the three is
        // refused and stays in the hand.
        arrange(true, 0, new int[0], Arrays.asList(Arrays.asList(CLUBS, CLUBS + 1), none, none, none));
        tap(CLUBS + 1);
        assertEquals(activity.getString(R.string.canDropClubTwoMessage), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertTrue(game.hands[0].contains(CLUBS + 1));

        // Seat 1 led the seven of clubs; with the turn set to seat 2 any tap is refused, and back
        // on seat 0's turn a diamond is refused while a club is held.
        arrange(false, 1, new int[]{CLUBS + 5}, Arrays.asList(Arrays.asList(CLUBS + 6, DIAMONDS + 2), none, none, none));
        game.turn = 2;
        tap(CLUBS + 6);
        assertEquals(activity.getString(R.string.notYourTurn), ShadowToast.getTextOfLatestToast());
        game.turn = 0;
        tap(DIAMONDS + 2);
        assertEquals(activity.getString(R.string.canNotDropCardMessage), ShadowToast.getTextOfLatestToast());

        // First trick, clubs led and seat 0 holds no club: the heart and the queen of spades are
        // refused, while the diamond is played into seat 0's slot.
        arrange(true, 1, new int[]{CLUBS, CLUBS + 4, CLUBS + 9}, Arrays.asList(Arrays.asList(DIAMONDS, SPADES + QUEEN, HEARTS_BASE + 3), none, none, none));
        tap(HEARTS_BASE + 3);
        assertEquals(activity.getString(R.string.canNotDropHeartFirstHandMessage), ShadowToast.getTextOfLatestToast());
        tap(SPADES + QUEEN);
        assertEquals(activity.getString(R.string.canNotDropSpadeQueenFirstHandMessage), ShadowToast.getTextOfLatestToast());
        tap(DIAMONDS);
        assertEquals(DIAMONDS, game.trick[0]);

        // With nothing else in the hand, the queen and the hearts may go on the first trick.
        arrange(true, 1, new int[]{CLUBS, CLUBS + 4, CLUBS + 9}, Arrays.asList(Arrays.asList(SPADES + QUEEN, HEARTS_BASE + 3), none, none, none));
        assertEquals(0, game.ruleBroken(0, SPADES + QUEEN));

        // Hearts not yet broken: leading a heart is refused while another suit is held, and
        // accepted when the hand holds only hearts.
        game.heartsBroken = false;
        arrange(false, 0, new int[0], Arrays.asList(Arrays.asList(DIAMONDS + 3, HEARTS_BASE + 2), none, none, none));
        tap(HEARTS_BASE + 2);
        assertEquals(activity.getString(R.string.canNotDropCardMessage), ShadowToast.getTextOfLatestToast());
        arrange(false, 0, new int[0], Arrays.asList(Arrays.asList(HEARTS_BASE + 2), none, none, none));
        tap(HEARTS_BASE + 2);
        assertEquals(HEARTS_BASE + 2, game.trick[0]);
    }

    @Test
    public void theHighestCardOfTheLedSuitTakesTheTrickWithItsHeartsAndQueen() {
        open();
        game.heartsBroken = true;
        // Seat 0 leads the five of hearts; the king of hearts is the highest heart, so seat 2
        // takes two hearts (2 points) and the queen (13), 15 in all, while the off-suit ace of
        // clubs wins nothing.
        arrange(false, 0, new int[0], Arrays.asList(Arrays.asList(HEARTS_BASE + 3),
                Arrays.asList(SPADES + QUEEN), Arrays.asList(HEARTS_BASE + KING), Arrays.asList(CLUBS + ACE)));
        tap(HEARTS_BASE + 3);
        // Three seconds of looper time let the other three seats play and the trick be scored.
        idle(3000);

        assertEquals(15, game.getSecondCompTotalPoint());
        assertEquals(0, game.getThirdCompTotalPoint());
        assertEquals("15", ((TextView) activity.findViewById(R.id.secondCompetitorPointTV)).getText().toString());
    }

    @Test
    public void takingAllTwentySixShootsTheMoonAndExplainsItOnce() {
        open();
        // Seat 2 takes all 26, so each other seat gets 26 and seat 2 gets 0.
        System.arraycopy(new int[]{0, 0, 26, 0}, 0, game.handPoints, 0, 4);
        game.finishHand();
        assertEquals(Arrays.asList(26, 26, 0, 26), Arrays.asList(game.getOwnTotalPoint(), game.getFirstCompTotalPoint(),
                game.getSecondCompTotalPoint(), game.getThirdCompTotalPoint()));
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.shotTheMoonMessage), shadowOf(popup).getMessage().toString());

        ShadowAlertDialog.reset();
        // Seat 0 shoots the moon next: seat 0 stays at 26, seat 1 goes from 26 to 52, and no
        // second explanation is shown.
        System.arraycopy(new int[]{26, 0, 0, 0}, 0, game.handPoints, 0, 4);
        game.finishHand();
        assertEquals(26, game.getOwnTotalPoint());
        assertEquals(52, game.getFirstCompTotalPoint());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Applies the same hand points on each finishHand call until the game reports it is over; a
     * game that never ends would loop forever.
     */
    private void playHandsUntilTheEnd(int... handPoints) {
        while (game.isGameResume()) {
            System.arraycopy(handPoints, 0, game.handPoints, 0, 4);
            game.finishHand();
        }
    }

    @Test
    public void aWonGameEndsAt100WithTheResultMrecAndOneRatingRequest() {
        open();
        ProfileInfoSharedPreferences.setStrikeCount(activity, 2);
        activity.setMRECAdLoaded(true);
        // Seat 2 gains 13 a hand, reaching 91 after seven hands and 104 after eight, which ends
        // the game with seat 0 lowest at 8; the strike count goes from 2 to 3.
        playHandsUntilTheEnd(1, 12, 13, 2);

        assertEquals(3, ProfileInfoSharedPreferences.getStrikeCount(activity));
        assertEquals(104, game.getSecondCompTotalPoint());
        assertEquals(activity.getString(R.string.wonTitle), ((TextView) game.resultView.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("8", ((TextView) game.resultView.findViewById(R.id.ownTotalPointTV)).getText().toString());
        // The loaded MREC ad view is moved into the result view's container and the loaded flag is
        // cleared.
        assertSame(activity.getMaxMRECAd(), ((ViewGroup) game.resultView.findViewById(R.id.adViewContainer)).getChildAt(0));
        assertFalse(activity.isMRECAdLoaded);

        // Reaching a strike of 3 asks for a rating; the positive button starts an activity for
        // result, and even a cancelled result brings the reward toast.
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rateRewardedMessage), shadowOf(rating).getMessage().toString());
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HeartsActivity.FROM_APP_RATE, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        shadowOf(activity).receiveResult(shadowOf(activity).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Congratulations, you won 200 points!", ShadowToast.getTextOfLatestToast());

        ShadowAlertDialog.reset();
        game.resultView.findViewById(R.id.repeatGameBtn).performClick();
        assertTrue(game.isGameResume());
        assertEquals(0, game.getSecondCompTotalPoint());
        // Seat 1 gains 13 a hand and ends the game while seat 0 has 0, so the strike rises to 4
        // and no rating dialog appears this time.
        playHandsUntilTheEnd(0, 13, 12, 1);
        assertEquals(4, ProfileInfoSharedPreferences.getStrikeCount(activity));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Quitting finishes the activity and leaves the strike count as it was.
        game.resultView.findViewById(R.id.quitBtn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(4, ProfileInfoSharedPreferences.getStrikeCount(activity));
    }

    @Test
    public void aLostGameResetsTheStrikeAndAsksNoRating() {
        open();
        ProfileInfoSharedPreferences.setStrikeCount(activity, 2);
        // Seats 0 and 1 both reach 104 after eight hands while seats 2 and 3 stay at 0, so seat 0
        // loses, the strike drops to 0 and the result view stays attached.
        playHandsUntilTheEnd(13, 13, 0, 0);

        assertFalse(game.isGameResume());
        assertEquals(0, ProfileInfoSharedPreferences.getStrikeCount(activity));
        assertEquals(activity.getString(R.string.loseTitle), ((TextView) game.resultView.findViewById(R.id.titleTV)).getText().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(game.resultView.getParent());
    }
}
