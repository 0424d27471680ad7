/*
 * Shows a grid of one folder's photos, limited to the unlocked count, with add-more tiles at both
 * ends when some photos stay locked. Clicks go to SelectPhotoItemClickListener, which can open
 * MainActivity with a photo through openMainWithImage or ask for more photos through
 * showDownloadMore, whose reward listener receives the current unlocked count. The back key closes
 * an open overlay dialog or returns home.
 */
package com.cyrira.lovepip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.rater.AppUtils;
import app.rater.ViewAnimations;
import lib.app.widget.StickerAdapter;
import app.collage.model.BackgroundItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SelectPhotoActivity extends BaseActivity {

    /**
     * Every item of the folder, loaded in initViews before loadPhotoGrid reads it.
     */
    ArrayList<BackgroundItem> photos;

    private void initViews() {
        String folder = getIntent().getExtras().getString("Folder");

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        ViewAnimations.applyFont(txtTitle, this);
        txtTitle.setText(getIntent().getExtras().getString("CategoryName"));

        // Must run before loadPhotoGrid, which slices this list.
        photos = BackgroundItem.loadItems(this, folder + ".xml");
        loadPhotoGrid(folder);

        Button btnFeaturedGames = (Button) findViewById(R.id.btnFeaturedGames);

        // featured button
        SharedPreferences prefs = getSharedPreferences("apprater", 0);
        // The featured games button appears only from the seventh launch recorded in the apprater
        // preferences.
        long launchCount = prefs.getLong("launch_count", 0);
        if (launchCount < 7) {
            btnFeaturedGames.setVisibility(View.GONE);
        } else {
            btnFeaturedGames.setOnClickListener(new SelectPhotoFeaturedGamesClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);

        loadBannerFromRemoteConfig();
        loadInterstitial();

        initViews();

        Random r = new Random();
        // Gives a one-in-14 chance on each creation of the screen to ask for a reward.
        int i = r.nextInt(14);
        if (i == 2) {
            requestRewardDialog();
        }
    }

    /**
     * Back is always consumed: an open overlay dialog is dismissed and cleared, otherwise the
     * screen returns home with the GoHome extra and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (overlayDialog != null && overlayDialog.isShowing()) {
                overlayDialog.dismiss();
                overlayDialog = null;
            } else {
                // back to home
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("GoHome", true);
                startActivity(intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The unlocked count is the larger of the stored setting and the integer resource named after
     * the folder, clamped to the photo count, or every photo in the full version. With a resource
     * of 8, nothing stored and 20 photos, 8 photos show.
     */
    void loadPhotoGrid(final String folder) {
        // load photos
        int unlockCount = getResources().getInteger(
                getResources().getIdentifier(folder, "integer", getPackageName())
        );
        final int unlockedNumber = Math.max(settings.getInt(folder), unlockCount);
        int needUnlockNumber = (isFullVersion()) ? photos.size() : Math.min(unlockedNumber, photos.size());

        ArrayList<BackgroundItem> gridPhotos = new ArrayList<BackgroundItem>(photos.subList(0, needUnlockNumber));
        // While photos stay locked, the add-more tile goes at both ends, so 8 unlocked out of 20
        // gives 10 grid entries.
        if (gridPhotos.size() < photos.size()) {
            String addMoreUrl = "file:///android_asset/Shape/btn_addmore.png";
            BackgroundItem addItem = new BackgroundItem();
            addItem.thumbnail = addMoreUrl;
            addItem.imagePath = addMoreUrl;
            gridPhotos.add(addItem);
            gridPhotos.add(0, addItem);
        }

        GridView gridView = (GridView) findViewById(R.id.galleryGridView);
        gridView.setVisibility(View.VISIBLE);
        float decorateScale = AppUtils.getScreenScale(this);
        gridView.setHorizontalSpacing((int) (10 * decorateScale));
        gridView.setVerticalSpacing((int) (10 * decorateScale));
        // Square cells a third of the screen width minus 20 pixels; 1080 gives 353.
        int winW = (getResources().getDisplayMetrics().widthPixels - 20) / 3;

        StickerAdapter adapter = new StickerAdapter(this, BackgroundItem.toGridItems(gridPhotos), new AbsListView.LayoutParams(winW, winW), 0, false);
        gridView.setAdapter(adapter);
        // The listener receives the grid list, whose positions include the add-more tiles.
        gridView.setOnItemClickListener(new SelectPhotoItemClickListener(this, gridPhotos, folder));
    }

    /**
     * The category name passed on is whatever the title view shows, and PhotoStyle is copied from
     * the launching intent.
     */
    void openMainWithImage(String folder, String filePath) {
        TextView txtTitle = (TextView) this.findViewById(R.id.txtTitle);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("Folder", folder);
        intent.putExtra("CategoryName", txtTitle.getText().toString());
        intent.putExtra("PhotoStyle", getIntent().getExtras().getInt("PhotoStyle"));
        intent.putExtra("SelectedImages", new String[]{filePath});

        startActivity(intent);
        finish();
    }

    /**
     * Builds the reward dialog for the next ten items. Its message is formatted with categoryName,
     * using card wording for photoStyle 1 and frame wording otherwise.
     */
    void showDownloadMore(final String folder, String categoryName, final ArrayList<BackgroundItem> items) {
        String btnMessage;
        if (getIntent().getExtras().getInt("PhotoStyle") == 1) {
            btnMessage = getResources().getString(R.string.card_download_more);
        } else {
            btnMessage = getResources().getString(R.string.frame_download_more);
        }
        btnMessage = String.format(btnMessage, categoryName);
        int unlockCount = getResources().getInteger(
                getResources().getIdentifier(folder, "integer", getPackageName())
        );

        int unlockedNumber = Math.max(settings.getInt(folder), unlockCount);
        unlockedNumber = Math.min(items.size(), unlockedNumber);
        // In the full version the count equals the list size, so the offered batch is empty.
        if (isFullVersion())
            unlockedNumber = items.size();

        // With 8 unlocked out of 20, items 8 to 17 are offered.
        List<BackgroundItem> downloadItems = items.subList(unlockedNumber, Math.min(unlockedNumber + 10, items.size()));
        // SelectMoreRewardListener receives the clamped unlocked count and the folder.
        showStickerDownloadMore(btnMessage, BackgroundItem.toGridItems(new ArrayList<BackgroundItem>(downloadItems)),
                new SelectMoreRewardListener(this, unlockedNumber, items, folder));
    }
}
