/*
 * Gives every screen shared services: preferences and remote config created in onCreate, banner,
 * native and interstitial ads, reward dialogs, permission prompts, file downloads and event
 * logging to logcat. A reward flows from showStickerDownloadMore or showMessageDownloadMore
 * through showRewardedVideo, which stores the callback and starts showInterstitialAd. The loading
 * dialog there cannot be cancelled by the user; its dismissal calls onAdWaitFinished, which hands
 * the reward out once. Interstitials are built lazily by loadInterstitial, and
 * interstitialProvider selects which network checkAdShown tries.
 */
package com.cyrira.lovepip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.collage.adapter.DownloadMoreAdapter;
import app.collage.common.ActionCallback;
import app.collage.common.StringCallback;
import app.collage.util.NativeAdListener;
import app.imagepicker.util.PermissionHelper;
import app.rater.SharedPrefsHelper;
import lib.app.widget.StickerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.orhanobut.dialogplus.DialogPlus;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

/**
 * Base of every screen: app settings, remote config, ads (banner, interstitial, native), the
 * reward ("download more") dialogs, storage permission, downloads and event logging.
 */
public class BaseActivity extends AppCompatActivity {

    static final String ADMOB_BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    static final String ADMOB_INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    static final String ADMOB_NATIVE_ID = "YOUR_NATIVE_AD_UNIT_ID";
    static final String MOPUB_BANNER_ID = "YOUR_MOPUB_BANNER_AD_UNIT_ID";
    static final String MOPUB_INTERSTITIAL_ID = "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Backed by the "Settings" preferences file; null until onCreate runs, so subclasses must call
     * super.onCreate before using it.
     */
    public SharedPrefsHelper settings;
    public FirebaseRemoteConfig remoteConfig;
    public DialogPlus overlayDialog;
    boolean rewardEnabled;

    Dialog featuredGamesDialog;
    Dialog loadingDialog;
    Dialog rewardDialog;
    Timer timer;
    /**
     * Built once per activity, so every tick of the ad wait reuses the same runnable.
     */
    Runnable countdownTick = new InterstitialAdTimerRunnable(this);
    /**
     * Ticks left in the current ad wait; showInterstitialAd sets it to 3.
     */
    int adWaitCountdown;
    boolean pendingDismiss;
    /**
     * Set when a wait starts; while it is true, further showInterstitialAd calls return without
     * opening a second dialog.
     */
    boolean adLoading;
    /**
     * 0, 1 or 3, read by checkAdShown and pickAdProvider; the default 0 starts with the AdMob
     * interstitial.
     */
    int interstitialProvider;
    int bannerFailureCount;
    /**
     * Index 0 is the AdMob banner and index 1 the MoPub banner; once a slot is set, loadBannerAd
     * builds no further banner for that provider.
     */
    boolean[] adSlotsFilled = new boolean[2];
    InterstitialAd adMobInterstitial;
    MoPubInterstitial moPubInterstitial;

    /**
     * Pending reward, set by showRewardedVideo and taken out by onAdWaitFinished.
     */
    private ActionCallback rewardCallback;
    /**
     * Defaults to 0, and nextInt(100) is never below 0, so until initAds runs every banner goes to
     * MoPub.
     */
    private int bannerPercent;
    private boolean adSdkStarted;
    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new SharedPrefsHelper(getSharedPreferences("Settings", Context.MODE_PRIVATE));
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further countdown ticks from firing after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public SharedPrefsHelper getSettings() {
        return settings;
    }

    /**
     * Purchase check. The app has no billing, so this answers unpaid.
     */
    public boolean isFullVersion() {
        return false;
    }

    /**
     * Purchase check. The app has no billing, so this answers unpaid.
     */
    public boolean isAdsRemoved() {
        return false;
    }

    public void logEvent(String event, String key, String value) {
        Log.d("Event", event + " " + key + "=" + value);
    }

    public void loadBannerFromRemoteConfig() {
        // The remote value is a long and is narrowed to int as a percentage.
        initAds((int) remoteConfig.getLong("banner_admob_main_percent"), true);
    }

    /**
     * bannerPercent is the share (0-100) of banner requests that go to AdMob; the rest go to MoPub.
     */
    public void initAds(int bannerPercent, boolean loadBanner) {
        // The percent is stored before the ads-removed check, so it is in place even if that check
        // returns early.
        this.bannerPercent = bannerPercent;
        if (isAdsRemoved()) {
            return;
        }
        // The SDK is initialised once per activity instance, however often initAds is called.
        if (!adSdkStarted) {
            adSdkStarted = true;
            MoPub.initializeSdk(this, new SdkConfiguration.Builder(MOPUB_BANNER_ID).build(), new AdSdkInitCallback(this));
        }
        if (loadBanner) {
            loadBannerAd();
        }
    }

    /**
     * Fills the screen's banner_container, if its layout has one.
     */
    void loadBannerAd() {
        if (isAdsRemoved() || isFinishing()) {
            return;
        }
        View view = findViewById(R.id.banner_container);
        if (!(view instanceof LinearLayout)) {
            return;
        }
        LinearLayout container = (LinearLayout) view;
        // Example: with bannerPercent 30, draws 0 to 29 (30 of 100) pick AdMob. If the drawn
        // provider's slot is already filled, nothing loads, with no switch to the other provider.
        if (random.nextInt(100) < bannerPercent) {
            if (!adSlotsFilled[0]) {
                adSlotsFilled[0] = true;
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(ADMOB_BANNER_ID);
                adView.setAdListener(new BannerAdLoadListener(this, container));
                // Clearing first leaves only the new banner in the container.
                container.removeAllViews();
                container.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
            }
        } else if (!adSlotsFilled[1]) {
            adSlotsFilled[1] = true;
            MoPubView moPubView = new MoPubView(this);
            moPubView.setAdUnitId(MOPUB_BANNER_ID);
            moPubView.setBannerAdListener(new MoPubBannerFailureListener(this, container));
            container.removeAllViews();
            container.addView(moPubView);
            moPubView.loadAd();
        }
    }

    /**
     * Requests an ad into container; listener (may be null) is told once one has loaded.
     */
    public void loadNativeAd(LinearLayout container, NativeAdListener listener) {
        // A missing container is ignored without error, and the listener is not called.
        if (container == null || isAdsRemoved()) {
            return;
        }
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(ADMOB_NATIVE_ID);
        adView.setAdListener(new NativeAdLoadListener(listener));
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitial() {
        if (isAdsRemoved()) {
            return;
        }
        // Both interstitials are created together on the first call, so a non-null
        // adMobInterstitial means moPubInterstitial exists too, which loadInterstitialAd relies
        // on.
        if (adMobInterstitial == null) {
            adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId(ADMOB_INTERSTITIAL_ID);
            adMobInterstitial.setAdListener(new InterstitialAdFallbackListener(this));
            moPubInterstitial = new MoPubInterstitial(this, MOPUB_INTERSTITIAL_ID);
            moPubInterstitial.setInterstitialAdListener(new BaseInterstitialAdListener(this));
        }
        loadInterstitialAd();
    }

    void loadInterstitialAd() {
        // Nothing has been built before loadInterstitial runs, so there is nothing to load yet.
        if (adMobInterstitial == null) {
            return;
        }
        // Both networks load on every call, so whichever provider is chosen may already be ready.
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        moPubInterstitial.load();
    }

    public void initCommon() {
        loadInterstitial();
    }

    public void prepareActivity() {
        loadInterstitial();
    }

    public void setupLayout() {
        loadInterstitial();
    }

    /**
     * Shows the ad of the current provider if it is ready.
     */
    boolean checkAdShown() {
        // Any other provider value, including 2, falls through and returns false.
        switch (interstitialProvider) {
            case 0:
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                    return true;
                }
                break;
            case 1:
                if (moPubInterstitial != null && moPubInterstitial.isReady()) {
                    moPubInterstitial.show();
                    return true;
                }
                break;
            case 3:
                if (UnityAds.isReady("video")) {
                    UnityAds.show(this, "video");
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Providers take turns: AdMob (0), MoPub (1), Unity (3).
     */
    int pickAdProvider() {
        // Example: 0 gives 1, 1 gives 3, and 3 or any other value gives 0.
        switch (interstitialProvider) {
            case 0:
                return 1;
            case 1:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Shows a loading dialog and waits up to about three seconds for an interstitial
     * (InterstitialAdTimerRunnable ticks); when the dialog closes, a pending reward is handed out.
     */
    void showInterstitialAd() {
        if (isAdsRemoved()) {
            // With ads removed, a pending reward is handed out at once without showing a dialog.
            onAdWaitFinished();
            return;
        }
        // While a wait is running, a callback stored by a later showRewardedVideo still runs when
        // the current dialog closes, because onAdWaitFinished reads the field only at that point.
        if (adLoading || isFinishing()) {
            return;
        }
        adWaitCountdown = 3;
        // Cleared so a dismissal flag left from an earlier wait does not carry over.
        pendingDismiss = false;
        adLoading = true;
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.base_ad_loading));
        // Not cancelable, so the back key cannot end the wait; only code that dismisses the dialog
        // does, and that dismissal triggers the reward.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new AdWaitDismissListener(this));
        loadingDialog = dialog;
        dialog.show();
        // Loading starts only after the dialog is showing, so the user sees the wait while the ads
        // load.
        loadInterstitial();
        runOnUiThread(new AdTimerStartRunnable(this));
    }

    final void onAdWaitFinished() {
        ActionCallback callback = rewardCallback;
        // The field is cleared before the callback runs, so the reward runs at most once even if
        // the callback starts another wait.
        rewardCallback = null;
        if (callback != null) {
            callback.onAction();
        }
    }

    public void retryReward(boolean rewardOffer) {
        if (isAdsRemoved()) {
            return;
        }
        // True asks first through the offer dialog; false goes straight to the interstitial wait,
        // paying out only a reward that is already pending.
        if (rewardOffer) {
            requestRewardDialog();
        } else {
            showInterstitialAd();
        }
    }

    /**
     * No rewarded-video network is present, so the reward runs after the interstitial wait.
     */
    public void showRewardedVideo(ActionCallback action) {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            // The offer dialog is closed before the wait dialog opens, so the two never show
            // together.
            rewardDialog.dismiss();
        }
        rewardDialog = null;
        rewardCallback = action;
        showInterstitialAd();
    }

    public void requestRewardDialog() {
        if (isAdsRemoved() || isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.base_reward_offer)
                .setPositiveButton(R.string.base_watch_video, new RewardOfferClickListener(this))
                .setNegativeButton(android.R.string.cancel, new NoOpDialogClickListener(this))
                .setOnCancelListener(new CancelDismissListener(this))
                .show();
    }

    /**
     * Offers the items (thumbnails, may be null) that watching a video unlocks; the watch button
     * leads to showRewardedVideo(onReward).
     */
    public void showStickerDownloadMore(String message, ArrayList<String> items, ActionCallback onReward) {
        View view = getLayoutInflater().inflate(R.layout.base_download_more, null);
        // The grid stays as the layout defines it unless there is at least one item to show.
        if (items != null && !items.isEmpty()) {
            // The same dimension is used for width and height, so every cell is square.
            int size = getResources().getDimensionPixelSize(R.dimen.base_download_more_cell);
            GridView grid = (GridView) view.findViewById(R.id.download_more_grid);
            grid.setAdapter(new StickerAdapter(this, items, new AbsListView.LayoutParams(size, size), 0, false));
            grid.setVisibility(View.VISIBLE);
        }
        showDownloadMoreDialog(message, view, onReward);
    }

    /**
     * Same as showStickerDownloadMore, with the offered messages listed as text rows.
     */
    public void showMessageDownloadMore(String message, ArrayList<String> items, ActionCallback onReward) {
        View view = getLayoutInflater().inflate(R.layout.base_download_more, null);
        if (items != null && !items.isEmpty()) {
            RecyclerView list = (RecyclerView) view.findViewById(R.id.download_more_list);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(new DownloadMoreAdapter(items, new StoreMessageViewBinder(this, view)));
            list.setVisibility(View.VISIBLE);
        }
        showDownloadMoreDialog(message, view, onReward);
    }

    private void showDownloadMoreDialog(String message, View view, ActionCallback onReward) {
        if (isFinishing()) {
            return;
        }
        // The positive button gets a null listener here only so that it exists; getButton returns
        // it only after show.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setView(view)
                .setPositiveButton(R.string.base_watch_video, null)
                .setNegativeButton(android.R.string.cancel, new NoOpDialogClickListener(this))
                .setOnCancelListener(new CancelDismissListener(this))
                .create();
        // Kept so showRewardedVideo can close it when the reward starts.
        rewardDialog = dialog;
        dialog.show();
        // Set after show so the button does not close the dialog when offline.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new NetworkCheckClickListener(this, onReward));
    }

    public void showFeaturedGames() {
        if (isFinishing()) {
            return;
        }
        // A new dialog is built on each call and replaces the field.
        featuredGamesDialog = new Dialog(this);
        featuredGamesDialog.setContentView(R.layout.base_featured_games);
        featuredGamesDialog.findViewById(R.id.featured_games_more).setOnClickListener(new MoreGamesClickListener(this));
        featuredGamesDialog.findViewById(R.id.featured_games_close).setOnClickListener(new DismissPopupClickListener(this));
        featuredGamesDialog.show();
    }

    public void loadFile(String url, StringCallback callback) {
        // The url is passed both to the task and to the callback that receives its result.
        new ImageDownloadTask(this, url, new FileLoadedCallback(this, callback, url)).execute(url);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return PermissionHelper.hasPermissions(context, permissions);
    }

    /**
     * Explains why storage (and for code 4 the camera) is needed, then asks; the answer comes
     * back in onRequestPermissionsResult under 3 or 4.
     */
    public void showPermissionDialog(int requestCode) {
        // Request code 4 uses the camera message and any other code the storage message.
        new AlertDialog.Builder(this)
                .setTitle(R.string.base_permission_title)
                .setMessage(requestCode == 4 ? R.string.base_permission_camera_message : R.string.base_permission_message)
                .setPositiveButton(android.R.string.ok, new PermissionRequestClickListener(this, requestCode))
                .setNegativeButton(android.R.string.cancel, new MediaAccessDeniedListener(this))
                .setOnCancelListener(new CancelDismissListener(this))
                .show();
    }

    /**
     * Called when the storage permission asked by showPermissionDialog was granted.
     */
    protected void onPermissionGranted(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3 || requestCode == 4) {
            // An empty result array, which Android returns when the request is interrupted, counts
            // as denied.
            if (grantResults.length > 0 && PermissionHelper.allGranted(grantResults)) {
                onPermissionGranted(requestCode);
            } else {
                // On denial only a toast is shown, and onPermissionGranted is not called.
                Toast.makeText(this, getString(R.string.media_access_denied_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
