/*
 * Shared base for the game screens: on every start it looks up the last signed-in Google account
 * and either builds the players client and calls onConnected with it, or calls onDisconnected. The
 * event and achievement helpers repeat that lookup on each call and do nothing while nobody is
 * signed in. Apart from playersClient, the stats, ad and sound fields aren't set in this class.
 */
package com.obrilio.hearts;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.PlayersClient;

/**
 * What every game screen shares: the player's stats from the extras, the interstitial, the sound
 * flag, the avatar pictures and the Play Games connection.
 */
public abstract class BaseGameActivity extends Activity {

    /** The avatar pictures, one for each name in R.array.avatar_names. */
    protected static final int[] avatarIds = {R.drawable.black_man, R.drawable.black_woman, R.drawable.blonde_girl,
            R.drawable.blonde_man, R.drawable.brunette_girl, R.drawable.latin_man, R.drawable.latin_woman,
            R.drawable.middle_aged_man, R.drawable.old_man, R.drawable.slant_eyed_man, R.drawable.slant_eyed_woman,
            R.drawable.young_man};

    /**
     * String resources holding the bonus achievement ids; revealBonusAchievements reveals all
     * seven in one pass.
     */
    private static final int[] bonusAchievementIds = {R.string.bonus_10, R.string.bonus_100, R.string.bonus_500,
            R.string.bonus_1000, R.string.bonus_5000, R.string.bonus_10000, R.string.bonus_50000};

    protected int level;
    protected long win, lose, score;
    protected MaxInterstitialAd interstitialAd;
    protected boolean soundReady;
    /**
     * Assigned here only in onStart, and only when an account is found.
     */
    protected PlayersClient playersClient;

    /**
     * onStart calls exactly one of these two on every start, after super.onStart has run.
     */
    public abstract void onConnected(GoogleSignInAccount googleSignInAccount);

    public abstract void onDisconnected();

    @Override
    protected void onStart() {
        super.onStart();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            playersClient = Games.getPlayersClient(this, account);
            onConnected(account);
        } else {
            onDisconnected();
        }
    }

    public void incrementPlayerEvent(String eventId) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // Adds one to the event; without an account the call is skipped with no error.
        if (account != null) Games.getEventsClient(this, account).increment(eventId, 1);
    }

    public void revealBonusAchievements() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) return;
        AchievementsClient achievementsClient = Games.getAchievementsClient(this, account);
        for (int id : bonusAchievementIds) {
            achievementsClient.reveal(getString(id));
        }
    }

    /**
     * The toast is built on the context passed in, which need not be this activity.
     */
    public void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
