/*
 * Runs a game on the main thread. startGame clears the totals and calls startHand, which deals and
 * either waits for the player's three-card pass or goes straight to the tricks; each trick passes
 * seat by seat through playCard, while competitor plays, trick clean-up and the next deal are
 * posted to the handler after a delay. The player moves only by tapping hand views, accepted while
 * turn is 0 and ruleBroken returns 0; competitors pick from the same legality check. Points build
 * up in handPoints for each hand and totalPoints for the game, which ends once any total reaches
 * 100.
 */
package com.obrilio.hearts.hearts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.ads.MaxAdView;
import com.obrilio.hearts.HeartsActivity;
import com.obrilio.hearts.R;
import com.obrilio.hearts.base.BaseHeartsGame;
import com.obrilio.hearts.utils.ProfileInfoSharedPreferences;
import com.obrilio.hearts.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Hearts against three computer players. A card is a number from 0 to 51: its suit is card / 13
 * (clubs, diamonds, spades, hearts) and its rank card % 13 (two to ace), so within a suit the
 * higher number is the higher card. Seat 0 is the player, 1 to 3 the competitors in playing order.
 */
public class HeartsGame extends BaseHeartsGame {
    static final int HEARTS = 3;
    /**
     * Card 0; its holder must lead it to open the first trick.
     */
    static final int TWO_OF_CLUBS = 0;
    /**
     * 36: suit 2, spades, and rank index 10 counting the two as 0, which is the queen.
     */
    static final int QUEEN_OF_SPADES = 2 * 13 + 10;

    /**
     * Indexed by card number, so the order must stay clubs, diamonds, spades, hearts, each from
     * two to ace.
     */
    private static final int[] cardImages = {
            R.drawable.two_of_clubs, R.drawable.three_of_clubs, R.drawable.four_of_clubs, R.drawable.five_of_clubs, R.drawable.six_of_clubs, R.drawable.seven_of_clubs, R.drawable.eight_of_clubs, R.drawable.nine_of_clubs, R.drawable.ten_of_clubs, R.drawable.jack_of_clubs, R.drawable.queen_of_clubs, R.drawable.king_of_clubs, R.drawable.ace_of_clubs,
            R.drawable.two_of_diamonds, R.drawable.three_of_diamonds, R.drawable.four_of_diamonds, R.drawable.five_of_diamonds, R.drawable.six_of_diamonds, R.drawable.seven_of_diamonds, R.drawable.eight_of_diamonds, R.drawable.nine_of_diamonds, R.drawable.ten_of_diamonds, R.drawable.jack_of_diamonds, R.drawable.queen_of_diamonds, R.drawable.king_of_diamonds, R.drawable.ace_of_diamonds,
            R.drawable.two_of_spades, R.drawable.three_of_spades, R.drawable.four_of_spades, R.drawable.five_of_spades, R.drawable.six_of_spades, R.drawable.seven_of_spades, R.drawable.eight_of_spades, R.drawable.nine_of_spades, R.drawable.ten_of_spades, R.drawable.jack_of_spades, R.drawable.queen_of_spades, R.drawable.king_of_spades, R.drawable.ace_of_spades,
            R.drawable.two_of_hearts, R.drawable.three_of_hearts, R.drawable.four_of_hearts, R.drawable.five_of_hearts, R.drawable.six_of_hearts, R.drawable.seven_of_hearts, R.drawable.eight_of_hearts, R.drawable.nine_of_hearts, R.drawable.ten_of_hearts, R.drawable.jack_of_hearts, R.drawable.queen_of_hearts, R.drawable.king_of_hearts, R.drawable.ace_of_hearts};
    /**
     * Result rows in seat order, matched to totalPoints by index.
     */
    private static final int[] resultPointIds = {R.id.ownTotalPointTV, R.id.firstCompetitorTotalPointTV, R.id.secondCompetitorTotalPointTV, R.id.thirdCompetitorTotalPointTV};
    /** Seats to pass to: left, right, across; every fourth hand keeps its cards. */
    private static final int[] passOffsets = {1, 3, 2, 0};
    /** Where each seat's trick card lies from the middle, in card sizes: toward the seat that played it. */
    private static final float[] trickDx = {0f, -0.6f, 0f, 0.6f};
    /**
     * Screen y grows downward, so seat 0's card lies below the middle and seat 2's above.
     */
    private static final float[] trickDy = {0.3f, 0f, -0.3f, 0f};
    /**
     * Milliseconds before a competitor plays, before a full trick is cleared and before the next
     * hand is dealt.
     */
    private static final long PLAY_DELAY = 500, TRICK_DELAY = 800, HAND_DELAY = 1500;

    @SuppressWarnings("unchecked")
    final List<Integer>[] hands = new List[]{new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};
    /**
     * The card each seat put into the current trick, -1 until it plays; trickWinner skips the -1
     * entries.
     */
    final int[] trick = new int[4];
    /**
     * Penalty points taken this hand, zeroed on each deal and added to totalPoints in finishHand.
     */
    final int[] handPoints = new int[4];
    /**
     * Cards the player picked to pass, in tap order, at most three.
     */
    final Set<Integer> selected = new LinkedHashSet<>();
    /**
     * Thirteen reusable views; layoutHand gives each its card in the tag and hides those left
     * over.
     */
    final List<ImageView> handViews = new ArrayList<>();
    final Button passButton;
    View resultView;
    /**
     * Hands finished this game; its value mod 4 picks the pass direction and it paces the
     * interstitials.
     */
    int handCount;
    /** The seat to play, or -1 while nobody may. */
    int turn = -1;
    /**
     * Seat that led the current trick; its card sets the suit to follow.
     */
    int leader;
    /**
     * Cards played in the current trick, 0 to 4; 0 means the next card is a lead.
     */
    int playedInTrick;
    /**
     * heartsBroken turns true once any heart is played, led or discarded; firstTrick stays true
     * until the trick holding the two of clubs is cleared.
     */
    boolean passing, heartsBroken, firstTrick;
    /**
     * Interstitials shown in this game, held under a stored cap in finishHand.
     */
    private int adShownCount;
    private final ImageView[] trickViews = new ImageView[4];

    public HeartsGame(HeartsActivity activity) {
        super(activity);
        // Trick views go in first, then the hand views and the pass button, so later children draw
        // over earlier ones.
        for (int seat = 0; seat < 4; seat++) {
            trickViews[seat] = addCardView();
        }
        for (int i = 0; i < 13; i++) {
            ImageView view = addCardView();
            // The tag is read at tap time, so a view plays whatever card layoutHand last gave it.
            view.setOnClickListener(v -> onCardTapped((Integer) v.getTag()));
            handViews.add(view);
        }
        passButton = new Button(activity);
        passButton.setText(R.string.pass);
        passButton.setVisibility(GONE);
        passButton.setOnClickListener(v -> passCards());
        addView(passButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Runs last, once every view exists, since dealing lays the hand out at once.
        startGame();
    }

    static int suit(int card) {
        return card / 13;
    }

    static int points(int card) {
        // Hearts count 1 each and the queen of spades 13, so a hand holds 26 points in all.
        return suit(card) == HEARTS ? 1 : card == QUEEN_OF_SPADES ? 13 : 0;
    }

    private ImageView addCardView() {
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(activity.cardWidth, activity.cardHeight));
        return view;
    }

    void startGame() {
        // Resets only what spans hands; the repeat button on the result panel calls this again.
        Arrays.fill(totalPoints, 0);
        handCount = 0;
        adShownCount = 0;
        gameResume = true;
        activity.loadInterstitialAd();
        activity.loadMRECAd();
        startHand();
    }

    void startHand() {
        activity.playShufflingSound();
        List<Integer> deck = new ArrayList<>();
        for (int card = 0; card < 52; card++) deck.add(card);
        Collections.shuffle(deck);
        for (int seat = 0; seat < 4; seat++) {
            hands[seat].clear();
            // Seat s gets deck positions 13s to 13s + 12, so the four hands split all 52 cards
            // with none shared.
            hands[seat].addAll(deck.subList(seat * 13, seat * 13 + 13));
            handPoints[seat] = 0;
            activity.setPenaltyPoint(seat, 0);
        }
        // The card numbering makes this group by suit, then by rank.
        Collections.sort(hands[0]);
        activity.playDealSound();
        heartsBroken = false;
        // Hands 0, 1 and 2 of every four pass; hand 3 keeps its cards.
        passing = passOffsets[handCount % 4] != 0;
        layoutHand();
        // When passing, tricks wait until passCards runs from the pass button.
        if (!passing) {
            startTricks();
        } else if (!ProfileInfoSharedPreferences.getIsCardPassingInfoShown(activity)) {
            ProfileInfoSharedPreferences.setIsCardPassingInfoShown(activity, true);
            activity.showCardPassingPopup();
        }
    }

    /** The player's cards face up at the bottom: one row in landscape, two overlapping rows in portrait. */
    void layoutHand() {
        int count = hands[0].size();
        // Thirteen cards in portrait make two rows: perRow = (13 + 1) / 2 = 7, leaving 6 for the
        // second row.
        int rows = ScreenUtils.isLandscapeScreen(activity) || count <= 7 ? 1 : 2;
        int perRow = (count + rows - 1) / rows;
        int width = activity.getGameWidth();
        int step = activity.xStepDistance + activity.normalSizeCardExtraStep;
        // The step shrinks so the widest row fits: a game width of 431 and cards 100 wide cap it
        // at 331 / 6 = 55.
        if (perRow > 1) step = Math.min(step, (width - activity.cardWidth) / (perRow - 1));
        for (int i = 0; i < handViews.size(); i++) {
            ImageView view = handViews.get(i);
            // Views past the last card are hidden; with no cards all are, before perRow is ever
            // divided by.
            if (i >= count) {
                view.setVisibility(GONE);
                continue;
            }
            int card = hands[0].get(i);
            int row = i / perRow;
            int inRow = Math.min(perRow, count - row * perRow);
            view.setTag(card);
            view.setImageResource(cardImages[card]);
            view.setVisibility(VISIBLE);
            // Centres each row on its own length, so a shorter second row sits centred under the
            // first.
            view.setX((width - activity.cardWidth - step * (inRow - 1)) / 2f + step * (i % perRow));
            // With two rows, row 0 sits half a card above row 1, and a selected card is raised by
            // yStepDistance.
            view.setY(activity.getGameHeight() - activity.cardHeight - (rows - 1 - row) * activity.cardHeight / 2f
                    - (selected.contains(card) ? activity.yStepDistance : 0));
        }
    }

    private void onCardTapped(int card) {
        if (passing) {
            // A tap unselects a chosen card, or selects one while fewer than three are chosen; a
            // fourth pick is ignored.
            if (!selected.remove(card) && selected.size() < 3) selected.add(card);
            passButton.setVisibility(selected.size() == 3 ? VISIBLE : GONE);
            layoutHand();
        } else if (turn != 0) {
            refuse(R.string.notYourTurn);
        } else {
            int brokenRule = ruleBroken(0, card);
            if (brokenRule != 0) {
                refuse(brokenRule);
            } else {
                playCard(0, card);
            }
        }
    }

    private void refuse(int messageId) {
        activity.showToast(activity, activity.getString(messageId), Toast.LENGTH_SHORT);
        // Vibrates for 100 ms only when the player has turned vibration on.
        if (activity.vibrationPreffered) {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /** Each seat passes three cards at once: the player's chosen ones, a competitor its highest. */
    private void passCards() {
        // On the first hand the offset is 1: seat 0's cards go to seat 1 and seat 3's to seat 0.
        int offset = passOffsets[handCount % 4];
        List<List<Integer>> passed = new ArrayList<>();
        for (int seat = 0; seat < 4; seat++) {
            // A copy, so removing from the hand can't change what is being passed; the player's
            // keeps tap order.
            List<Integer> cards = new ArrayList<>(seat == 0 ? selected : hands[seat]);
            if (seat != 0) {
                // Rank alone decides, high first, with suits mixed; List.sort is stable, so equal
                // ranks keep hand order.
                cards.sort((a, b) -> b % 13 - a % 13);
                cards = cards.subList(0, 3);
            }
            // Every seat gives up its cards before any receives, so none passes on cards just
            // passed to it.
            hands[seat].removeAll(cards);
            passed.add(cards);
        }
        for (int seat = 0; seat < 4; seat++) {
            hands[(seat + offset) % 4].addAll(passed.get(seat));
        }
        // Re-sorted so received cards fall into place in the player's display.
        Collections.sort(hands[0]);
        selected.clear();
        passing = false;
        passButton.setVisibility(GONE);
        layoutHand();
        startTricks();
    }

    private void startTricks() {
        firstTrick = true;
        for (int seat = 0; seat < 4; seat++) {
            // Exactly one seat holds the two of clubs, so exactly one trick starts.
            if (hands[seat].contains(TWO_OF_CLUBS)) startTrick(seat);
        }
    }

    private void startTrick(int seat) {
        leader = seat;
        playedInTrick = 0;
        Arrays.fill(trick, -1);
        turn = seat;
        nextTurn();
    }

    private void nextTurn() {
        int seat = turn;
        // Seat 0 waits for a tap; a competitor's play is posted after PLAY_DELAY for the seat
        // copied before turn moves on.
        if (seat != 0) handler.postDelayed(() -> playCard(seat, chooseCard(seat)), PLAY_DELAY);
    }

    /** The message of the rule that playing this card breaks, or 0 when it may be played. */
    int ruleBroken(int seat, int card) {
        List<Integer> hand = hands[seat];
        if (playedInTrick == 0) {
            // The first lead can only be the two of clubs.
            if (firstTrick) return card == TWO_OF_CLUBS ? 0 : R.string.canDropClubTwoMessage;
            boolean onlyHearts = true;
            for (int other : hand) onlyHearts &= suit(other) == HEARTS;
            // A heart may be led once hearts are broken, or when the hand holds nothing else.
            return suit(card) == HEARTS && !heartsBroken && !onlyHearts ? R.string.canNotDropCardMessage : 0;
        }
        // The leader's card gives the suit to follow; playedInTrick above 0 means it has been
        // played.
        int led = suit(trick[leader]);
        boolean holdsLed = false, onlyPointCards = true;
        for (int other : hand) {
            holdsLed |= suit(other) == led;
            onlyPointCards &= points(other) > 0;
        }
        // Any card of the led suit must be played while one is held.
        if (suit(card) != led && holdsLed) return R.string.canNotDropCardMessage;
        // The first trick is led with clubs, so these two checks only catch discards; a hand of
        // nothing but hearts and the queen may still drop them.
        if (firstTrick && !onlyPointCards && suit(card) == HEARTS) return R.string.canNotDropHeartFirstHandMessage;
        if (firstTrick && !onlyPointCards && card == QUEEN_OF_SPADES) return R.string.canNotDropSpadeQueenFirstHandMessage;
        return 0;
    }

    /**
     * A competitor's choice among its legal cards: it leads its lowest, follows with the highest
     * card that stays under the trick's best, else its lowest, and when it can't follow it gets rid
     * of the queen of spades, then its highest heart, then its highest card.
     */
    int chooseCard(int seat) {
        List<Integer> legal = new ArrayList<>();
        for (int card : hands[seat]) {
            // The rules always leave at least one legal card while the seat holds cards, so
            // legal.get(0) below always has one.
            if (ruleBroken(seat, card) == 0) legal.add(card);
        }
        // Rank order only, low to high, suits mixed.
        legal.sort((a, b) -> a % 13 - b % 13);
        if (playedInTrick == 0) return legal.get(0);
        // When the seat can follow, every legal card is of the led suit, so the first one's suit
        // tells whether it can.
        if (suit(legal.get(0)) != suit(trick[leader])) {
            return Collections.max(legal, (a, b) -> discardValue(a) - discardValue(b));
        }
        int best = legal.get(0);
        int winning = trick[trickWinner()];
        for (int card : legal) {
            // With the queen of clubs winning and the 3, 9 and king of clubs legal, best ends on
            // the 9; with no lower card it stays the lowest.
            if (card < winning) best = card;
        }
        return best;
    }

    private static int discardValue(int card) {
        // The queen outranks everything, then any heart outranks any other card: the two of hearts
        // scores 13, the ace of clubs 12.
        return (card == QUEEN_OF_SPADES ? 100 : 0) + (suit(card) == HEARTS ? 13 : 0) + card % 13;
    }

    void playCard(int seat, int card) {
        // The Integer cast removes the card by value, not the entry at that index.
        hands[seat].remove((Integer) card);
        trick[seat] = card;
        playedInTrick++;
        // Any heart played, discards included, breaks hearts for later leads.
        if (suit(card) == HEARTS) heartsBroken = true;
        ImageView view = trickViews[seat];
        view.setImageResource(cardImages[card]);
        // Centred, then shifted toward the seat by a fraction of a card; the trick sits at 40% of
        // the height.
        view.setX(activity.getGameWidth() / 2f - activity.cardWidth / 2f + trickDx[seat] * activity.cardWidth);
        view.setY(activity.getGameHeight() * 0.4f - activity.cardHeight / 2f + trickDy[seat] * activity.cardHeight);
        view.setVisibility(VISIBLE);
        // Lays the player's hand out again so the gap left by the card closes.
        if (seat == 0) layoutHand();
        if (playedInTrick == 4) {
            // No seat may play while the full trick stays on view.
            turn = -1;
            handler.postDelayed(this::finishTrick, TRICK_DELAY);
        } else {
            // Play moves to the next seat number, wrapping from 3 to 0.
            turn = (seat + 1) % 4;
            nextTurn();
        }
    }

    /** The highest card of the led suit takes the trick. */
    int trickWinner() {
        int winner = leader;
        for (int seat = 0; seat < 4; seat++) {
            // Only played cards of the led suit count; within a suit the higher number wins.
            if (trick[seat] >= 0 && suit(trick[seat]) == suit(trick[leader]) && trick[seat] > trick[winner]) winner = seat;
        }
        return winner;
    }

    private void finishTrick() {
        int winner = trickWinner();
        for (int seat = 0; seat < 4; seat++) {
            // The winner takes the points of all four cards.
            handPoints[winner] += points(trick[seat]);
            trickViews[seat].setVisibility(INVISIBLE);
        }
        activity.setPenaltyPoint(winner, handPoints[winner]);
        firstTrick = false;
        // Every seat plays one card per trick, so all hands empty together and an empty winner's
        // hand ends the hand.
        if (hands[winner].isEmpty()) {
            finishHand();
        } else {
            startTrick(winner);
        }
    }

    void finishHand() {
        for (int seat = 0; seat < 4; seat++) {
            // Taking all 26 points shoots the moon: that seat scores 0 and each other seat 26.
            if (handPoints[seat] == 26) {
                for (int other = 0; other < 4; other++) handPoints[other] = other == seat ? 0 : 26;
                if (!ProfileInfoSharedPreferences.isShotTheMoonTipsShown(activity)) {
                    ProfileInfoSharedPreferences.setIsShotTheMoonTipsShown(activity, true);
                    activity.showShotTheMoonPopup();
                }
                break;
            }
        }
        for (int seat = 0; seat < 4; seat++) {
            totalPoints[seat] += handPoints[seat];
            // Shows the hand's final points, after any moon swap.
            activity.setPenaltyPoint(seat, handPoints[seat]);
        }
        handCount++;
        int highest = Math.max(Math.max(totalPoints[0], totalPoints[1]), Math.max(totalPoints[2], totalPoints[3]));
        if (highest >= 100) {
            endGame();
            return;
        }
        // An interstitial every so many hands, at most a stored number per game.
        if (handCount % ProfileInfoSharedPreferences.getAdShowHandCount(activity) == 0
                && adShownCount < ProfileInfoSharedPreferences.getAdShowCountInGame(activity)) {
            adShownCount++;
            activity.showMaxAd();
        }
        handler.postDelayed(this::startHand, HAND_DELAY);
    }

    private void endGame() {
        gameResume = false;
        int lowest = Math.min(Math.min(totalPoints[0], totalPoints[1]), Math.min(totalPoints[2], totalPoints[3]));
        // The player wins with the lowest total, ties included.
        boolean won = totalPoints[0] == lowest;
        if (won) {
            activity.incrementPlayerEvent(activity.getString(R.string.won_event));
            // A win adds one to the stored streak, a loss resets it to 0.
            ProfileInfoSharedPreferences.setStrikeCount(activity, ProfileInfoSharedPreferences.getStrikeCount(activity) + 1);
        } else {
            activity.incrementPlayerEvent(activity.getString(R.string.lost_event));
            ProfileInfoSharedPreferences.setStrikeCount(activity, 0);
        }
        activity.revealBonusAchievements();
        showResult(won);
        // Asked once, after the first win, since the flag is saved first.
        if (won && !ProfileInfoSharedPreferences.getIsRatePopupShown(activity)) {
            ProfileInfoSharedPreferences.setIsRatePopupShown(activity, true);
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.rateRewardedMessage))
                    .setPositiveButton(activity.getString(R.string.rateNow), (dialog, which) -> activity.startActivityForResult(
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())),
                            HeartsActivity.FROM_APP_RATE))
                    .setNegativeButton(activity.getString(R.string.never), null)
                    .create().show();
        }
    }

    private void showResult(boolean won) {
        resultView = LayoutInflater.from(activity).inflate(R.layout.result_dialog, this, false);
        ((TextView) resultView.findViewById(R.id.titleTV)).setText(won ? R.string.wonTitle : R.string.loseTitle);
        for (int seat = 0; seat < 4; seat++) {
            ((TextView) resultView.findViewById(resultPointIds[seat])).setText(String.valueOf(totalPoints[seat]));
        }
        if (activity.isMRECAdLoaded) {
            MaxAdView mrec = activity.getMaxMRECAd();
            // A view may have only one parent, so the ad is detached from any earlier one first.
            if (mrec.getParent() != null) ((ViewGroup) mrec.getParent()).removeView(mrec);
            ((FrameLayout) resultView.findViewById(R.id.adViewContainer)).addView(mrec);
            // Marked as used, so the same ad isn't moved in again.
            activity.setMRECAdLoaded(false);
        }
        resultView.findViewById(R.id.repeatGameBtn).setOnClickListener(v -> {
            // The panel is removed before the new game starts.
            removeView(resultView);
            startGame();
        });
        resultView.findViewById(R.id.quitBtn).setOnClickListener(v -> activity.finish());
        addView(resultView);
    }
}
