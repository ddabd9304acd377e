/*
 * Hosts one Hearts table screen and connects the game view to ads, sounds, avatars and settings.
 * onCreate reads the table size and player stats from the launching intent, then runs a fixed
 * order of steps. It binds views, derives card dimensions from the table size, creates three ad
 * placements, loads two sound samples, draws three distinct competitor avatars and finally builds
 * the HeartsGame view and the ranking overlay. The card geometry fields are public and are set
 * before the game view is constructed. The game view calls back into the public methods here to
 * play sounds, show penalty points and popups, and load or show ads. Leaving while a game is in
 * progress counts as a loss through finish.
 */
package com.obrilio.hearts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrilio.hearts.base.BaseHeartsGame;
import com.obrilio.hearts.components.RankingLayout;
import com.obrilio.hearts.hearts.HeartsGame;
import com.obrilio.hearts.utils.OvalTransform;
import com.obrilio.hearts.utils.PreferencesUtils;
import com.obrilio.hearts.utils.ProfileInfoSharedPreferences;
import com.obrilio.hearts.utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Extends BaseGameActivity, which supplies fields used below such as interstitialAd, soundReady,
 * avatarIds, playersClient and the stats fields. It is its own click listener for the ranking,
 * volume and vibration icons.
 */
public class HeartsActivity extends BaseGameActivity implements View.OnClickListener {

    public final static String TAG = "HeartsActivity";
    /**
     * Request code checked in onActivityResult; a toast is shown for this code whatever the result
     * code is.
     */
    public static final int FROM_APP_RATE = 0x01;

    private ImageView firstCompetitorImageIV;
    private ImageView secondCompetitorImageIV;
    private ImageView thirdCompetitorImageIV;
    private ImageView ownImageIV;
    private ImageView rankingImg;
    private ImageView volumeImg;


    /**
     * Mirrors the stored sound preference. setViews and the volume toggle in onClick write it, and
     * both play methods return early when it is false.
     */
    public boolean soundEffectPreffered = true;
    private SoundPool soundPool;
    /**
     * Ratio of the music stream's current volume to its maximum, taken once in initializeSoundPool
     * and used for both channels. For example, 9 of 15 gives 0.6; later volume key changes do not
     * update it.
     */
    private float volume;
    /**
     * Sample ids returned by SoundPool.load, passed to play in the two play methods.
     */
    private int shufflingId, dealId;

    private FrameLayout bannerAdContainer;
    private MaxAdView maxBannerAdView;
    private MaxAdView maxMRECAd;

    private FrameLayout rankingLayoutFL;
    private RankingLayout rankingLayout;
    private LinearLayout gameContainerLL;
    private BaseHeartsGame baseHeartsGame;
    /**
     * Table size in pixels taken from the intent extras; both stay 0 when the intent has no
     * extras.
     */
    private int gameHeight, gameWidth;
    /**
     * Card geometry is written only by setCardSizes, before the game view is created.
     */
    public int cardHeight;

    public int cardWidth;
    /**
     * Horizontal step between cards, taken from the card width before the card size preference
     * scales it.
     */
    public int xStepDistance;
    /**
     * Extra spacing in pixels, set to 10, 20 or 30 dp depending on screen type and card size
     * preference.
     */
    public int normalSizeCardExtraStep;
    /**
     * One tenth of the scaled card width.
     */
    public int yStepDistance;

    /**
     * Fill-parent params used when setGame adds the game view to its container.
     */
    private LinearLayout.LayoutParams params;

    private TextView firstCompetitorPointTV;
    private TextView secondCompetitorPointTV;
    private TextView thirdCompetitorPointTV;
    private TextView ownPointTV;
    private LinearLayout myPlayerLL;
    private TextView firstCompetitorNameTV;
    private TextView secondCompetitorNameTV;
    private TextView thirdCompetitorNameTV;
    private TextView ownNameTV;
    private ImageView vibrateImg;
    public boolean vibrationPreffered = false;

    /**
     * Counts consecutive interstitial load failures. A successful load and loadInterstitialAd
     * reset it to 0, and retries stop once it reaches 5.
     */
    private int retryAttempt;
    /**
     * Set by the MREC listener and by setMRECAdLoaded: true after a load, false after a load
     * failure, display failure or hide.
     */
    public boolean isMRECAdLoaded = false;

    /**
     * Sets RESULT_OK before the normal finish. If the game is still in progress, it then records a
     * loss event, resets the strike count to 0 and reveals bonus achievements. This relies on
     * baseHeartsGame having been created by setGame. The back-press dialog reaches this method,
     * and so can onDestroy.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent());
        super.finish();
        if (baseHeartsGame.isGameResume()) {
            incrementPlayerEvent(getString(R.string.lost_event));
            ProfileInfoSharedPreferences.setStrikeCount(this, 0);
            revealBonusAchievements();
        }
    }

    /**
     * Builds the bottom banner and adds it to bannerAdContainer, so setViews must run first.
     * Paid-revenue callbacks build an AdjustAdRevenue and log two Firebase events tagged with this
     * banner's unit name.
     */
    private void createBannerAd() {
        maxBannerAdView = new MaxAdView(getString(R.string.applovin_banner_ad_id), this);

        maxBannerAdView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                // Each of the two reporting blocks has its own try, so a failure building the
                // revenue object does not stop the Firebase events.
                if(ad != null){
                    try {
                        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
                        adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
                        adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
                        adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
                        adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
                    } catch (Exception e) {

                    }

                    try {
                        // The same bundle is logged as both ad_impression and paid_ad_impression.
                        // Exceptions are printed and never rethrown to the SDK.
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(HeartsActivity.this);
                        Bundle params = new Bundle();
                        params.putString("ad_platform", "MAX");
                        params.putString("ad_source", ad.getNetworkName());
                        params.putString("ad_format", ad.getFormat().getLabel());
                        params.putString("ad_unit_name", "Hearts_Banner_Ad");
                        params.putDouble("value", ad.getRevenue());
                        params.putString("currency", "USD");
                        // The country code comes from the AppLovin SDK configuration and is sent
                        // as location_id.
                        String countryCode = AppLovinSdk.getInstance( HeartsActivity.this ).getConfiguration().getCountryCode();
                        params.putString("location_id", countryCode);
                        firebaseAnalytics.logEvent("ad_impression", params);
                        firebaseAnalytics.logEvent("paid_ad_impression", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The adaptive banner height is given in dp and converted to pixels. For example, 50 dp at
        // density 2 gives a 100 px tall, full-width view.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx( this, heightDp );

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, heightPx );
        layoutParams.gravity = Gravity.BOTTOM;
        maxBannerAdView.setLayoutParams(layoutParams);

        // Asks for adaptive sizing; the width value is passed through as a local extra parameter.
        maxBannerAdView.setExtraParameter( "adaptive_banner", "true" );
        maxBannerAdView.setLocalExtraParameter( "adaptive_banner_width", 400 );

        bannerAdContainer.addView(maxBannerAdView);
        maxBannerAdView.loadAd();
    }

    /**
     * Assigns the inherited interstitialAd and attaches its listeners, but starts no load itself.
     * The first load has to come from loadInterstitialAd, and later loads come from the retry
     * path.
     */
    private void createInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_fullscreen_ad_id), HeartsActivity.this);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                Log.d("MAX ADS", "onAdLoaded");
                retryAttempt = 0;
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                if(error != null)
                Log.d("MAX ADS", "onAdLoadFailed " + error.getCode());

                // Trace of the backoff: failure 1 waits 2 s, failure 2 waits 4 s, failure 3 waits
                // 8 s and failure 4 waits 16 s. On failure 5 the method returns without scheduling
                // another load.
                retryAttempt++;
                if (retryAttempt >= 5) return;

                // Exponential backoff before retrying
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, retryAttempt));

                // The Handler is bound to the looper of the thread that runs this callback, and
                // the retry reloads the same instance.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                Log.d("MAX ADS", "onAdDisplayed");
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            }
        });

        // Forwards interstitial revenue the same way as the banner, under a different unit name
        // and with the two events logged in the opposite order.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                Log.d("APPLOVIN MAX", "onAdRevenuePaid");
                if(ad != null){
                    try {
                        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
                        adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
                        adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
                        adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
                        adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
                    } catch (Exception e) {

                    }

                    try {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(HeartsActivity.this);
                        Bundle params = new Bundle();
                        params.putString("ad_platform", "MAX");
                        params.putString("ad_source", ad.getNetworkName());
                        params.putString("ad_format", ad.getFormat().getLabel());
                        params.putString("ad_unit_name", "Hearts_Fullscreen_Ad");
                        params.putDouble("value", ad.getRevenue());
                        params.putString("currency", "USD");
                        String countryCode = AppLovinSdk.getInstance( HeartsActivity.this ).getConfiguration().getCountryCode();
                        params.putString("location_id", countryCode);
                        firebaseAnalytics.logEvent("paid_ad_impression", params);
                        firebaseAnalytics.logEvent("ad_impression", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Creates the MREC view with 300x250 dp layout params and its listeners but does not attach it
     * anywhere or load it. Callers take the view through getMaxMRECAd and load it with loadMRECAd.
     */
    private void createMRECAd(){

        maxMRECAd = new MaxAdView(getString(R.string.applovin_mrec_ad_id), MaxAdFormat.MREC, this);
        maxMRECAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                // isMRECAdLoaded lets callers check whether an MREC is ready before showing the
                // view.
                isMRECAdLoaded=true;
                    HeartsApplication.infoLog("PİSTİ","LOADED MREC");
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                isMRECAdLoaded=false;
                HeartsApplication.infoLog("PİSTİ","LOAD FAILED MREC" + error.getMessage());
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                HeartsApplication.infoLog("PİSTİ","DISPLAY MREC");

                // MREC ad is displayed.
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                isMRECAdLoaded=false;
                HeartsApplication.infoLog("PİSTİ","DISPLAY FAILED MREC" + error.getMessage());
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                isMRECAdLoaded=false;
                HeartsApplication.infoLog("PİSTİ","HIDDEN MREC");
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {

            }

            @Override
            public void onAdExpanded(@NonNull MaxAd ad) {
                // MREC ad expanded to a fullscreen experience.
            }

            @Override
            public void onAdCollapsed(@NonNull MaxAd ad) {
                // MREC ad collapsed from a fullscreen experience to its original size.
            }
        });

        // MREC revenue is reported with the same two-step pattern as the banner, under its own
        // unit name.
        maxMRECAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                if(ad != null){
                    try {
                        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
                        adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
                        adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
                        adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
                        adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
                    } catch (Exception e) {

                    }

                    try {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(HeartsActivity.this);
                        Bundle params = new Bundle();
                        params.putString("ad_platform", "MAX");
                        params.putString("ad_source", ad.getNetworkName());
                        params.putString("ad_format", ad.getFormat().getLabel());
                        params.putString("ad_unit_name", "Hearts_MREC_Ad");
                        params.putDouble("value", ad.getRevenue());
                        params.putString("currency", "USD");
                        String countryCode = AppLovinSdk.getInstance( HeartsActivity.this ).getConfiguration().getCountryCode();
                        params.putString("location_id", countryCode);
                        firebaseAnalytics.logEvent("ad_impression", params);
                        firebaseAnalytics.logEvent("paid_ad_impression", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 300x250 dp converted to pixels; at density 3 this gives 900x750 px, centred
        // horizontally.
        int width = AppLovinSdkUtils.dpToPx( this, 300 );
        int height = AppLovinSdkUtils.dpToPx( this, 250 );
        maxMRECAd.setLayoutParams( new FrameLayout.LayoutParams( width, height, Gravity.CENTER_HORIZONTAL ) );
    }

    /**
     * The volume keys are pointed at the music stream, and the pool plays at most two sounds at
     * once. Both samples load asynchronously, and each completion overwrites soundReady with
     * whether that load's status was 0. The last load to complete therefore decides whether sounds
     * can play.
     */
    private void initializeSoundPool() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> soundReady = status == 0);

        shufflingId = soundPool.load(this, R.raw.shuffling_cards_4, 1);
        dealId = soundPool.load(this, R.raw.deal, 1);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Float division keeps the fraction. maxVolume comes from the device and is the divisor
        // here.
        volume = actualVolume / maxVolume;
    }

    /**
     * Creates the interstitial, banner and MREC in that order; the banner step needs
     * bannerAdContainer from setViews.
     */
    private void setAds() {
        createInterstitialAd();
        createBannerAd();
        createMRECAd();
    }
    /**
     * Derives card pixel sizes from the table size, orientation, screen class and stored card size
     * factor. Landscape example: gameHeight 750 gives width 100, height 150 and x step 40.
     * Portrait example with maxWidth 1080 and heightType 2: width 270, height 405, x step 100.
     * With factor 0.9 the portrait card becomes 243x364 and the y step 24, while the x step stays
     * 100.
     */
    private void setCardSizes() {
        float cardSizeValue = PreferencesUtils.getPreferredCardSizeValue(this);

        if(ScreenUtils.isLandscapeScreen(this)){

            cardWidth = (int) (gameHeight / 7.5F);
            cardHeight = (int) (cardWidth * 1.5F);
            xStepDistance = (int) (cardWidth / 2.5F);

            // Exact float comparison: only a stored factor equal to 0.9F picks the 20 dp step; any
            // other factor gets 10 dp.
            if(cardSizeValue == 0.9F){
                normalSizeCardExtraStep = (int) (20 * HeartsApplication.getMetrics(this).density);
            }else{
                normalSizeCardExtraStep = (int) (10 * HeartsApplication.getMetrics(this).density);
            }
        }else{

            int maxWidth = gameWidth;
            // Uses the application's stored width, not gameWidth, to decide the cap. Screens 480
            // dp or wider limit the base width to 480 dp in pixels.
            float widthToDp = ((HeartsApplication) getApplication()).getWidth() / HeartsApplication.getMetrics(this).density;

            if (widthToDp >= 480) {
                maxWidth = (int) (480 * HeartsApplication.getMetrics(this).density);
            }

            // heightType picks the divisor: 3 gives 4.3, 2 gives 4, 1 gives 3.7 and any other
            // value gives 3.5, so a higher type makes narrower cards.
            if (HeartsApplication.heightType == 3) {
                cardWidth = (int) (maxWidth / 4.3f);
            } else if (HeartsApplication.heightType == 2) {
                cardWidth = (int) (maxWidth / 4f);
            } else if (HeartsApplication.heightType == 1) {
                cardWidth = (int) (maxWidth / 3.7f);
            } else {
                cardWidth = (int) (maxWidth / 3.5f);
            }

            cardHeight = (int) (cardWidth * 1.5F);
            xStepDistance = (int) (cardWidth / 2.7F);

            if(ScreenUtils.isTablet(this)){
                if(cardSizeValue == 0.9F){
                    normalSizeCardExtraStep = (int) (30 * HeartsApplication.getMetrics(this).density);
                }else{
                    normalSizeCardExtraStep = (int) (20 * HeartsApplication.getMetrics(this).density);
                }
            }else{
                if(cardSizeValue == 0.9F){
                    normalSizeCardExtraStep = (int) (20 * HeartsApplication.getMetrics(this).density);
                }else{
                    normalSizeCardExtraStep = (int) (10 * HeartsApplication.getMetrics(this).density);
                }
            }
        }

        // The scale is applied after the x step and extra step are computed, so only the width,
        // height and y step reflect the card size preference.
        cardWidth = (int) (cardWidth * cardSizeValue);
        cardHeight = (int) (cardHeight * cardSizeValue);
        yStepDistance = (int) (cardWidth / 10F);
    }

    /**
     * Clears both containers, so calling this again replaces the game view and ranking overlay
     * instead of stacking them. It needs views bound and card sizes set beforehand.
     */
    private void setGame() {
        gameContainerLL.removeAllViews();
        baseHeartsGame = new HeartsGame(this);
        gameContainerLL.addView(baseHeartsGame,params);

        rankingLayoutFL.removeAllViews();
        rankingLayout=new RankingLayout(this, rankingLayoutFL);
    }

    /**
     * Fills a list with the indices 0 to n-1, removes the player's own index and draws three
     * competitors without replacement, so all four avatars differ. Each pick is shown and saved to
     * preferences with its name. It needs at least four avatars, because nextInt throws on an
     * empty list. The name array must line up index by index with avatarIds.
     */
    private void setPlayerAvatarsAndNames() {
        String[] avatarNames = getResources().getStringArray(R.array.avatar_names);
        List<Integer> avatarIdList= new ArrayList<>();
        for (int i = 0; i < avatarIds.length; i++) {
            avatarIdList.add(i);
        }

        // The list holds 0..n-1, so removing by index also removes the own avatar
        int ownAvatarId=ProfileInfoSharedPreferences.getAvatarIndex(HeartsActivity.this);
        avatarIdList.remove(ownAvatarId);
        Random random=new Random();

        // Example: with 10 avatars and own index 3, the list holds 0,1,2,4,...,9. A random index
        // of 4 then picks avatar 5.
        int randomCompetitorIndex1=random.nextInt(avatarIdList.size());
        int competitorAvatarId1=avatarIdList.get(randomCompetitorIndex1);
        avatarIdList.remove(randomCompetitorIndex1);
        try {
            // An image load failure is only printed; the name and preferences below are still set.
            Picasso.get().load(avatarIds[competitorAvatarId1]).transform(new OvalTransform()).into(firstCompetitorImageIV);
        } catch (Exception e) {
            e.printStackTrace();
        }
        firstCompetitorNameTV.setText(avatarNames[competitorAvatarId1]);
        PreferencesUtils.setPreferredFirstCompAvatar(this, competitorAvatarId1);
        PreferencesUtils.setPreferredFirstCompName(this, avatarNames[competitorAvatarId1]);

        int randomCompetitorIndex2=random.nextInt(avatarIdList.size());
        int competitorAvatarId2=avatarIdList.get(randomCompetitorIndex2);
        avatarIdList.remove(randomCompetitorIndex2);
        try {
            Picasso.get().load(avatarIds[competitorAvatarId2]).transform(new OvalTransform()).into(secondCompetitorImageIV);
        } catch (Exception e) {
            e.printStackTrace();
        }
        secondCompetitorNameTV.setText(avatarNames[competitorAvatarId2]);
        PreferencesUtils.setPreferredSecondCompAvatar(this, competitorAvatarId2);
        PreferencesUtils.setPreferredSecondCompName(this, avatarNames[competitorAvatarId2]);

        int randomCompetitorIndex3=random.nextInt(avatarIdList.size());
        int competitorAvatarId3=avatarIdList.get(randomCompetitorIndex3);
        avatarIdList.remove(randomCompetitorIndex3);
        try {
            Picasso.get().load(avatarIds[competitorAvatarId3]).transform(new OvalTransform()).into(thirdCompetitorImageIV);
        } catch (Exception e) {
            e.printStackTrace();
        }
        thirdCompetitorNameTV.setText(avatarNames[competitorAvatarId3]);
        PreferencesUtils.setPreferredThirdCompAvatar(this, competitorAvatarId3);
        PreferencesUtils.setPreferredThirdCompName(this, avatarNames[competitorAvatarId3]);


    }

    /**
     * Binds every view used elsewhere and sets the toggle icons and flags from stored preferences.
     * The own avatar is the profile image URL when the user is logged in and the URL is non-empty;
     * otherwise it is the locally chosen avatar.
     */
    private void setViews() {
        ownImageIV = findViewById(R.id.ownImageIV);
        String ownIconUrl = ProfileInfoSharedPreferences.getProfileImageUrl(this);
        try {
            if (ProfileInfoSharedPreferences.isLogin(HeartsActivity.this) && (ownIconUrl != null) && !ownIconUrl.equals("")) {
                Picasso.get().load(ownIconUrl).transform(new OvalTransform()).into(ownImageIV);
            } else {
                Picasso.get().load(avatarIds[ProfileInfoSharedPreferences.getAvatarIndex(this)]).transform(new OvalTransform()).into(ownImageIV);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        secondCompetitorImageIV = findViewById(R.id.secondCompetitorImageIV);
        thirdCompetitorImageIV = findViewById(R.id.thirdCompetitorImageIV);
        firstCompetitorImageIV = findViewById(R.id.firstCompetitorImageIV);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        rankingLayoutFL=findViewById(R.id.rankingLayoutFL);
        gameContainerLL=findViewById(R.id.gameContainerLL);
        myPlayerLL=findViewById(R.id.myPlayerLL);

        firstCompetitorPointTV=findViewById(R.id.firstCompetitorPointTV);
        secondCompetitorPointTV=findViewById(R.id.secondCompetitorPointTV);
        thirdCompetitorPointTV=findViewById(R.id.thirdCompetitorPointTV);
        ownPointTV=findViewById(R.id.ownPointTV);

        firstCompetitorNameTV=findViewById(R.id.firstCompetitorNameTV);
        secondCompetitorNameTV=findViewById(R.id.secondCompetitorNameTV);
        thirdCompetitorNameTV=findViewById(R.id.thirdCompetitorNameTV);
        ownNameTV=findViewById(R.id.ownNameTV);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        rankingImg = findViewById(R.id.rankingImg);
        rankingImg.setOnClickListener(this);

        volumeImg = findViewById(R.id.volumeImg);
        volumeImg.setOnClickListener(this);
        if(PreferencesUtils.getPreferredSoundEffect(this)){
            volumeImg.setImageResource(R.drawable.volume_high);
        }else{
            volumeImg.setImageResource(R.drawable.volume_off);
        }
        soundEffectPreffered = PreferencesUtils.getPreferredSoundEffect(this);

        vibrateImg = findViewById(R.id.vibrateImg);
        vibrateImg.setOnClickListener(this);
        if(PreferencesUtils.getPreferredVibration(this)){
            vibrateImg.setImageResource(R.drawable.vibrate);
        }else{
            vibrateImg.setImageResource(R.drawable.vibrate_off);
        }
        vibrationPreffered = PreferencesUtils.getPreferredVibration(this);
    }


    /**
     * While a game is in progress, asks for confirmation in a dialog that cannot be dismissed by
     * tapping outside. Yes calls finish, which records the loss; no just closes the dialog. With
     * no game in progress, the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if(baseHeartsGame.isGameResume()){
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.quitMessage))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        })
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Ranking creates its layout on first use and shows the four running totals. Each toggle flips
     * the stored preference, then re-reads it to pick the icon and update the cached flag.
     */
    @Override
    public void onClick(View v) {
        if (v == rankingImg) {
            if(rankingLayout==null)
                rankingLayout = new RankingLayout(this, rankingLayoutFL);

            if(   baseHeartsGame !=null)  {
                rankingLayout.sendValues(baseHeartsGame.getOwnTotalPoint(),baseHeartsGame.getFirstCompTotalPoint(),baseHeartsGame.getSecondCompTotalPoint(),baseHeartsGame.getThirdCompTotalPoint());
                rankingLayout.show();
            }
        }else if(v == volumeImg){
            PreferencesUtils.setPreferredSoundEffect(this, !PreferencesUtils.getPreferredSoundEffect(this));
            if(PreferencesUtils.getPreferredSoundEffect(this)){
                volumeImg.setImageResource(R.drawable.volume_high);
            }else{
                volumeImg.setImageResource(R.drawable.volume_off);
            }
            soundEffectPreffered = PreferencesUtils.getPreferredSoundEffect(this);
        }else if(v == vibrateImg){
            PreferencesUtils.setPreferredVibration(this, !PreferencesUtils.getPreferredVibration(this));
            if(PreferencesUtils.getPreferredVibration(this)){
                vibrateImg.setImageResource(R.drawable.vibrate);
            }else{
                vibrateImg.setImageResource(R.drawable.vibrate_off);
            }
            vibrationPreffered = PreferencesUtils.getPreferredVibration(this);
        }
    }


    /**
     * Shows the toast whenever the request code matches, whatever resultCode is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FROM_APP_RATE){
            showToast(HeartsActivity.this, "Congratulations, you won 200 points!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * After sign-in, fetches the current player asynchronously. It shows their display name, or
     * the default "you" string when the name is null or empty. Nothing changes if playersClient is
     * null, the task fails or the result is null.
     */
    @Override
    public void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): Connection successful");

        if (playersClient != null) {
            playersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
                @Override
                public void onComplete(@NonNull Task<Player> task) {
                    if (task.isSuccessful()) {
                        if(task.getResult() != null){
                            try {
                                String ownName=task.getResult().getDisplayName();
                                if((ownName != null) && !ownName.equals("")){
                                    ownNameTV.setText(ownName);
                                }else{
                                    ownNameTV.setText(getString(R.string.you));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Falls back to the locally stored profile name, or the default "you" string when that name is
     * empty.
     */
    @Override
    public void onDisconnected() {
        Log.d(TAG, "onConnectionFailed(): attempting to resolve");

        if(!ProfileInfoSharedPreferences.getProfileLocalName(this).equals("")){
            ownNameTV.setText(ProfileInfoSharedPreferences.getProfileLocalName(this));
        }else{
            ownNameTV.setText(getString(R.string.you));
        }
    }

    /**
     * If the intent has no extras, gameHeight and gameWidth stay 0, and setCardSizes gives 0-sized
     * cards in landscape. The setup calls below keep the dependency order described at the top.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hearts_activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            level = bundle.getInt("level");
            win = bundle.getLong("win");
            lose = bundle.getLong("lose");
            score = bundle.getLong("score");

            gameHeight = bundle.getInt("height");
            gameWidth = bundle.getInt("width");
        }

        setViews();
        setCardSizes();
        setAds();
        initializeSoundPool();
        setPlayerAvatarsAndNames();
        setGame();

        // The screen is kept on while this activity is visible; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Destroys all three ad objects that exist before the base teardown. If the activity is being
     * destroyed without finishing and not for a configuration change, it then calls finish, which
     * can record a loss. The sound pool is released last.
     */
    @Override
    protected void onDestroy() {

        if(maxMRECAd !=null)
            maxMRECAd.destroy();
        if(maxBannerAdView !=null){
            maxBannerAdView.destroy();
        }
        if(interstitialAd !=null){
            interstitialAd.destroy();
        }

        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            if(!isFinishing() && !isChangingConfigurations()) finish();
            if (soundPool != null)
                soundPool.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Plays the deal sample once at the cached volume on both channels, priority 1, no loop,
     * normal rate. It does nothing when sound is turned off or the samples are not ready.
     */
    public void playDealSound() {
        if(!soundEffectPreffered) return;
        if (!soundReady) return;
        try {
            soundPool.play(dealId, volume, volume, 1, 0, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the shuffle sample with the same guards, then posts a stop call using shufflingId
     * 1550 ms later on the calling thread's looper.
     */
    public void playShufflingSound() {
        if(!soundEffectPreffered) return;
        if (!soundReady) return;
        try {
            soundPool.play(shufflingId, volume, volume, 1, 0, 1f);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(soundPool != null){
                        try {
                            soundPool.stop(shufflingId);
                        } catch (Exception e) {

                        }
                    }
                }
            }, 1550);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the extra parameter before stopping auto refresh, then requests one MREC load. The
     * result arrives in the listener, which updates isMRECAdLoaded; exceptions are swallowed.
     */
    public void loadMRECAd() {
        try {
            maxMRECAd.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            maxMRECAd.stopAutoRefresh();
            maxMRECAd.loadAd();
            HeartsApplication.infoLog("PİSTİ","LOAD MREC");
        } catch (Exception e) {

        }

    }

    /**
     * Posts to the UI thread, so it can be called from any thread. With an existing ad, it resets
     * the retry counter to allow a fresh series of five retries and loads. Without one, it only
     * creates the ad, so a later call is needed to load.
     */
    public void loadInterstitialAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                HeartsApplication.infoLog("ADS","LOADING NEW ADS");
                try {
                    if(interstitialAd != null){
                        retryAttempt = 0;
                        interstitialAd.loadAd();
                    }else{
                        createInterstitialAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Lets callers mark the MREC as used or unavailable outside the listener callbacks.
     */
    public void setMRECAdLoaded(boolean mrecAdLoaded){
        isMRECAdLoaded=mrecAdLoaded;
    }

    public BaseHeartsGame getBaseHeartsGame() {
        return baseHeartsGame;
    }
    public int getGameHeight() {
        return gameHeight;
    }
    public int getGameWidth() {
        return gameWidth;
    }

    /**
     * Shows a single-button informational dialog that cannot be dismissed by tapping outside.
     * Failures while building or showing it are caught.
     */
    public void showCardPassingPopup(){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.cardPassingTitle));
            builder.setMessage(getString(R.string.cardPassingMessage))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            try {
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both buttons only dismiss the dialog; neither choice is passed anywhere from this method.
     */
    public void showShotTheMoonPopup(){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.shotTheMoonTitle));
            builder.setMessage(getString(R.string.shotTheMoonMessage))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.shotTheMoonPositiveButtonText), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(getString(R.string.shotTheMoonNegativeButtonText), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();

            try {
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the interstitial only when it exists and reports ready, otherwise does nothing. The
     * inner catch also traps Error, not just Exception.
     */
    public void showMaxAd(){
        try {

            try {
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.showAd();
                }
            } catch (Error e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seat id 0 is the player and 1 to 3 are the competitors; other ids are ignored. For example,
     * setPenaltyPoint(2, 13) sets the second competitor's label to "13".
     */
    public void setPenaltyPoint(int id,int point){
        switch (id){
            case 0:
                ownPointTV.setText(point+"");
                break;
            case 1:
                firstCompetitorPointTV.setText(point+"");
                break;
            case 2:
                secondCompetitorPointTV.setText(point+"");
                break;
            case 3:
                thirdCompetitorPointTV.setText(point+"");
                break;
        }
    }

    /**
     * Returns the MREC view that createMRECAd created, so callers can place it in their own
     * layout.
     */
    public MaxAdView getMaxMRECAd() {
        return maxMRECAd;
    }
}
