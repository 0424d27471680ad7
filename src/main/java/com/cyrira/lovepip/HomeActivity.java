/*
 * Home screen that turns each menu tap into the launch of the next screen. Picker buttons store a
 * style code, an extra setting and sometimes a mask asset in fields, then open the inherited photo
 * picker. onImagesChosen later packs those fields with the chosen images into an intent for
 * MainActivity. Other buttons start a photo selection screen or a store page directly. A tapped
 * button is tinted with activeColor; when it is kept in selectedView, it is painted white again on
 * resume or when the picker is cancelled.
 */
package com.cyrira.lovepip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.rater.AppRater;
import app.rater.AppUtils;
import app.rater.ExitDialogHelper;
import app.rater.FileUtils;
import app.rater.RemoteConfigManager;
import app.rater.ViewAnimations;

import java.io.File;

public class HomeActivity extends MediaActivity {
    /**
     * Button tapped last before leaving for the picker or another app; onResume and
     * onPickerCancelled repaint it with defaultColor. Stays null until such a tap.
     */
    private View selectedView;
    private ExitDialogHelper adHelper;
    private Activity activity;
    /**
     * Tint for a tapped button, read from a color resource in onCreate, before any handler can use
     * it.
     */
    private int activeColor;
    private int defaultColor = Color.parseColor("#ffffff");
    /**
     * Sent as the "PhotoStyle" extra; onImagesChosen also uses it to choose the Folder and
     * CategoryName extras.
     */
    private int photoStyle;
    /**
     * Sent as "ExtraSetting". Every picker handler assigns it, and 13 combined with style 6 adds
     * the mask extra.
     */
    private int extraSetting = 0;
    /**
     * Asset path set by the three new-heart scrapbook handlers. It is forwarded only when
     * photoStyle is 6 and extraSetting is 13, a pair that only those handlers set.
     */
    private String maskImage;

    @Override
    protected void onImagesChosen(String[] selectedImages) {
        // Reads the fields as the handler that opened the picker left them. For example, after
        // onNewHeart2ScrapbookClick the intent carries PhotoStyle 6, ExtraSetting 13, Folder
        // "FreeStyleBg", CategoryName "Scrapbook" and MASK_INDEX set to the ArtScrapbook_04 asset.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("PhotoStyle", photoStyle);
        intent.putExtra("ExtraSetting", extraSetting);
        intent.putExtra("SelectedImages", selectedImages);
        // Styles 2, 3 and 5 match no branch and get neither Folder nor CategoryName; style 8 gets
        // only a category name.
        if (photoStyle == 6) {
            intent.putExtra("Folder", "FreeStyleBg");
            intent.putExtra("CategoryName", "Scrapbook");
            if (extraSetting == 13) {
                intent.putExtra("MASK_INDEX", maskImage);
            }
        } else if (photoStyle == 4) {
            intent.putExtra("Folder", "FreeStyleBg");
            intent.putExtra("CategoryName", "Free Style");
        } else if (photoStyle == 7) {
            intent.putExtra("Folder", "PIP");
            intent.putExtra("CategoryName", getString(R.string.home_button_pip));
        } else if (photoStyle == 8) {
            intent.putExtra("CategoryName",
                    getString(R.string.art_collage));
        }
        startActivity(intent);
        // Home is finished after starting the editor, so it does not stay beneath it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        loadBannerFromRemoteConfig();
        setupLayout();
        // Assigned before ExitDialogHelper is built with it and before onOpenSavePhoto reads a
        // string through it.
        activity = this;
        // When the intent carries GoHome true, neither the launch record nor the fifth-launch
        // dialog runs, so that opening is not counted as a launch.
        boolean goHome = getIntent().getBooleanExtra("GoHome", false);
        if (!goHome) {
            AppRater.recordLaunch(this);
        }
        activeColor = ContextCompat.getColor(this, R.color.home_button_active);
        RemoteConfigManager remoteConfiguration = new RemoteConfigManager(this);
        remoteConfiguration.fetchRemoteConfig();
        initViews();

        // Show new ads
        adHelper = new ExitDialogHelper(activity);
        // adHelper is created only here, and showExitDialog relies on it.
        adHelper.createCacheDir();
        LinearLayout newAds1 = (LinearLayout) findViewById(R.id.native_ad_container);
        // Sets the first ad container to a third of the screen height: 1920 pixels gives 640, and
        // integer division drops any remainder.
        newAds1.getLayoutParams().height = (getResources().getDisplayMetrics().heightPixels)/3;
        // Only this ad gets a listener, which hides the home photo view once the ad loads; the
        // second container gets none.
        loadNativeAd(newAds1, new HomePhotoHideListener(this));
        LinearLayout newAds2 = (LinearLayout) findViewById(R.id.native_ad_container2);
        loadNativeAd(newAds2, null);
        if (!goHome) {
            AppRater.showFifthLaunchDialog(this);
        }
    }

    private void initViews() {
        // Output folder under external storage. mkdir creates only this last level, and
        // onOpenSavePhoto checks the same path for saved files.
        File rootDir = new File(Environment.getExternalStorageDirectory() + "/CreativeLovePIP/");
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        ViewAnimations.applyFont(txtTitle, this);

        Button btnFeaturedGames = (Button) findViewById(R.id.btnFeaturedGames);
        // The featured button stays hidden until the launch count stored under "apprater" reaches
        // 9, and a missing count reads as 0. A count of 8 hides it; 9 shows it with a click
        // listener.
        if (getSharedPreferences("apprater", Context.MODE_PRIVATE).getLong("launch_count", 0) < 9) {
            btnFeaturedGames.setVisibility(View.GONE);
        } else {
            btnFeaturedGames.setOnClickListener(new HomeClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the picker or another app paints the last recorded button white again.
        if (selectedView != null) {
            selectedView.setBackgroundColor(defaultColor);
        }
    }

    /**
     * extraSetting is reset, so a blur setting left by an earlier tap does not reach the grid.
     */
    public void onPhotoGridClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "Collage");
        selectedView = view;
        photoStyle = 2;
        extraSetting = 0;
        openPickerSingle(true);
    }

    /**
     * Direct-launch handlers like this one skip the picker. They tint the button, start a photo
     * selection screen with Folder, CategoryName and PhotoStyle extras, and finish home without
     * setting selectedView.
     */
    public void onDoubleBlurFrameClick(View view) {
        logEvent("home_activity", "photo", "DoubleBlurFrame");
        view.setBackgroundColor(activeColor);
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra("Folder", "DoubleBlurFrame");
        intent.putExtra("CategoryName", "Double Blur Frame");
        intent.putExtra("PhotoStyle", 0);
        startActivity(intent);
        this.finish();
    }

    public void onTextOnBlurPhotoClick(View view) {
        logEvent("home_activity", "photo", "TextOnBlurPhoto");
        view.setBackgroundColor(activeColor);
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra("Folder", "TextOnBlurPhoto");
        intent.putExtra("CategoryName", "Blur Photo");
        intent.putExtra("PhotoStyle", 1);
        startActivity(intent);
        this.finish();
    }

    public void onSingleBlurFrameClick(View view) {
        logEvent("home_activity", "photo", "SingleBlurFrame");
        view.setBackgroundColor(activeColor);
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra("Folder", "SingleBlurFrame");
        intent.putExtra("CategoryName", "Single Blur Frame");
        intent.putExtra("PhotoStyle", 0);
        startActivity(intent);
        this.finish();
    }

    public void onTriplePIPFrameClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "TriplePIP");
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra("Folder", "TriplePIP");
        intent.putExtra("CategoryName", "Triple PIP");
        intent.putExtra("PhotoStyle", 7);
        startActivity(intent);
        this.finish();
    }

    public void onPIPFrameClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "PIP");
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra("Folder", "PIP");
        intent.putExtra("CategoryName", "PIP");
        intent.putExtra("PhotoStyle", 7);
        startActivity(intent);
        this.finish();
    }

    /**
     * Opens the saved photos list only when the output folder has files. Otherwise it shows a
     * toast and untints the button at once, because selectedView is not set here and onResume
     * would leave it tinted.
     */
    public void onOpenSavePhoto(View view) {
        view.setBackgroundColor(activeColor);
        if (FileUtils.hasFiles(Environment.getExternalStorageDirectory() + "/CreativeLovePIP/")) {
            Intent intent = new Intent(this, SavedPhotosActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            Toast.makeText(this, activity.getString(R.string.empty_saved_photo), Toast.LENGTH_LONG).show();
            view.setBackgroundColor(defaultColor);
        }
    }

    /**
     * Keeping the view in selectedView lets onResume untint it after the user returns from the
     * developer page.
     */
    public void onFreeAppsClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "free_game");
        selectedView = view;
        AppUtils.openDeveloperPage(this, "CyriRa");
    }

    public void onPhotoEditorClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "Editor");
        selectedView = view;
        photoStyle = 3;
        extraSetting = 0;
        openPickerSingle(false);
    }

    public void onLovelyFaceClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "LovelyFace");
        selectedView = view;
        photoStyle = 5;
        extraSetting = 0;
        openPickerSingle(false);
    }

    /**
     * This handler neither tints nor records the view and logs nothing, so no repaint follows; it
     * sends style 3 with setting 1.
     */
    public void onBlurPhotoClick(View view) {
        photoStyle = 3;
        extraSetting = 1;
        openPickerSingle(false);
    }

    public void onCascadePhotoClick(View view) {
        logEvent("home_activity", "photo", "Cascading");
        selectedView = view;
        photoStyle = 3;
        extraSetting = 6;
        openPickerSingle(false);
    }

    public void onHeartScrapbookClick(View view) {
        logEvent("home_activity", "photo", "HeartScrapbook");
        selectedView = view;
        extraSetting = 10;
        photoStyle = 6;
        openPickerSingle(true);
    }

    /**
     * Each new-heart handler sets style 6, setting 13 and its own mask asset, which onImagesChosen
     * forwards as MASK_INDEX.
     */
    public void onNewHeart4ScrapbookClick(View view) {
        logEvent("home_activity", "photo", "NewHeart1");
        selectedView = view;
        extraSetting = 13;
        photoStyle = 6;
        maskImage = "file:///android_asset/ArtScrapbook/Large/ArtScrapbook_03.png";
        openPickerSingle(true);
    }

    public void onNewHeart2ScrapbookClick(View view) {
        logEvent("home_activity", "photo", "NewHeart2");
        selectedView = view;
        extraSetting = 13;
        photoStyle = 6;
        maskImage = "file:///android_asset/ArtScrapbook/Large/ArtScrapbook_04.png";
        openPickerSingle(true);
    }
    /**
     * Lets the picker take up to four photos. extraSetting is reset as for the grid.
     */
    public void onArtCollageClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "ArtCollage");
        selectedView = view;
        photoStyle = 8;
        extraSetting = 0;
        openPickerMultiple(4);
    }
    public void onNewHeart3ScrapbookClick(View view) {
        logEvent("home_activity", "photo", "NewHeart5");
        selectedView = view;
        extraSetting = 13;
        photoStyle = 6;
        maskImage = "file:///android_asset/ArtScrapbook/Large/ArtScrapbook_20.png";
        openPickerSingle(true);
    }
    /**
     * For style 4, onImagesChosen adds Folder "FreeStyleBg" and category "Free Style". The white
     * frame sends setting 12; the picture frame sends 0.
     */
    public void onWhiteFrameClick(View view) {
        logEvent("home_activity", "photo", "WhiteFrame");
        selectedView = view;
        photoStyle = 4;
        extraSetting = 12;
        openPickerSingle(true);
    }

    public void onPictureFrameClick(View view) {
        logEvent("home_activity", "photo", "PictureFrame");
        selectedView = view;
        photoStyle = 4;
        extraSetting = 0;
        openPickerSingle(true);
    }

    public void onTextOnPhotoClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "TextOnPhoto");
        // Goes to the category selection screen, not SelectPhotoActivity as the other
        // direct-launch buttons do.
        Intent intent = new Intent(this, SelectCategoryPhotoActivity.class);
        intent.putExtra("Folder", "TextOnPhoto");
        intent.putExtra("CategoryName", getString(R.string.home_button_single_frame));
        intent.putExtra("PhotoStyle", 1);
        startActivity(intent);
        this.finish();
    }

    public void onClassicScrapbookClick(View view) {
        logEvent("home_activity", "photo", "Scrapbook");
        selectedView = view;
        photoStyle = 6;
        extraSetting = 0;
        openPickerSingle(true);
    }

    public void onArtScrapbookClick(View view) {
        logEvent("home_activity", "photo", "ArtScrapbook");
        selectedView = view;
        photoStyle = 6;
        extraSetting = 11;
        openPickerSingle(true);
    }

    public void onInstanceSquarePhotoClick(View view) {
        logEvent("home_activity", "photo", "InstanceSquare");
        selectedView = view;
        photoStyle = 3;
        extraSetting = 7;
        openPickerSingle(false);
    }

    /**
     * Skips the picker: a bundled background asset is passed as the only selected image, with
     * style 10, a style that onImagesChosen never sends.
     */
    public void onFreeStyleClick(View view) {
        logEvent("home_activity", "photo", "FreeStyle");
        // Enter free style mode
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("SelectedImages", new String[]{"file:///android_asset/FreeStyleBg/Large/FreeStyleBg01.png"});
        intent.putExtra("PhotoStyle", 10);
        intent.putExtra("Folder", "FreeStyleBg");
        intent.putExtra("CategoryName", "Free Style");
        startActivity(intent);
        this.finish();
    }

    public void showExitDialog() {
        adHelper.showExitDialog();
    }

    @Override
    public void onPickerCancelled() {
        // Repaints the tapped button and drops the reference, so a later onResume has nothing left
        // to repaint.
        if (selectedView != null) {
            selectedView.setBackgroundColor(defaultColor);
            selectedView = null;
        }
    }

    /**
     * Store-page handlers keep the view in selectedView so it is untinted on return. The string
     * argument is the app id passed to openAppDetails.
     */
    public void onCookieStarGameClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "cookie_star_game");
        selectedView = view;
        AppUtils.openAppDetails(this, "id=com.asqteam.cookiestar");
    }

    public void onGoodNightPicsAppClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "good_night_app");
        selectedView = view;
        AppUtils.openAppDetails(this, "id=com.happysun.goodnightpics");
    }

    public void onLoveGifAppClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "love_gif_app");
        selectedView = view;
        AppUtils.openAppDetails(this, "id=com.cyrira.lovegifpicture");
    }

    public void onCreativeCardAppClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "creative_card_app");
        selectedView = view;
        AppUtils.openAppDetails(this, "id=com.cyrira.christmascard");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. An inherited overlayDialog that is showing is dismissed and
        // cleared first; only when none is showing does the exit dialog appear. Returning true
        // keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (overlayDialog != null && overlayDialog.isShowing()) {
                overlayDialog.dismiss();
                overlayDialog = null;
            } else {
                showExitDialog();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Like onBlurPhotoClick, this neither tints nor records the view and logs nothing; it sends
     * style 3 with setting 14.
     */
    public void onHeartCascadingClick(View view) {
        photoStyle = 3;
        extraSetting = 14;
        openPickerSingle(false);
    }

    public void onDoublePIPFrameClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "DoublePIP");
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra("Folder", "DoublePIP");
        intent.putExtra("CategoryName", "Double PIP");
        intent.putExtra("PhotoStyle", 7);
        startActivity(intent);
        this.finish();
    }

    public void onQuadPIPFrameClick(View view) {
        view.setBackgroundColor(activeColor);
        logEvent("home_activity", "photo", "QuadPIP");
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra("Folder", "QuadPIP");
        intent.putExtra("CategoryName", "Quad PIP");
        intent.putExtra("PhotoStyle", 7);
        startActivity(intent);
        this.finish();
    }
}
