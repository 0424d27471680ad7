/*
 * Lists the categories of a folder as full-width tiles, with native ad slots mixed in unless ads
 * are removed, and lets the user open one. An unlocked category replaces the list with a grid of
 * its unlocked items plus add-more tiles. A locked category, or an add-more tile, opens a reward
 * dialog that grants more items. Choosing a photo, either directly or through the picker, starts
 * MainActivity with extras picked by the photoStyle from the launching intent, and the back key
 * steps from overlay dialog to grid, then to list, then to home.
 */
package com.cyrira.lovepip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.rater.AppUtils;
import app.rater.ViewAnimations;
import lib.app.widget.StickerAdapter;
import app.collage.model.BackgroundItem;
import app.collage.util.Category;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryPhotoActivity extends MediaActivity {

    /**
     * Scrapbook mask items, loaded only when photoStyle is 6; openScrapbookCategory does nothing
     * while this is null.
     */
    private ArrayList<BackgroundItem> scrapbookItems;
    /**
     * Set by openScrapbookCategory so that onImagesChosen can send its key as MASK_INDEX after the
     * picker returns.
     */
    private Category selectedCategory;
    /**
     * Sent to MainActivity as ExtraSetting once images are chosen: 0 for the empty-key category,
     * 10 for a scrapbook category with no mask item, and 13 for one with a mask item.
     */
    private int extraSetting = 0;
    /**
     * Read from the launching intent. It decides lock handling, the wording of the unlock dialog
     * and the extras sent to MainActivity.
     */
    int photoStyle;

    /**
     * Builds the category list from the launching intent's extras. onCreate calls this after
     * setting the layout, and every view lookup here depends on that order.
     */
    private void initViews() {
        photoStyle = getIntent().getExtras().getInt("PhotoStyle");
        String folder = getIntent().getExtras().getString("Folder");

        TextView txtTitle = findViewById(R.id.txtTitle);
        ViewAnimations.applyFont(txtTitle, this);
        txtTitle.setText(getIntent().getExtras().getString("CategoryName"));

        // The categories come from the XML asset named after the Folder extra.
        ArrayList<Category> categories = Category.loadCategories(this, folder + ".xml");
        // Tiles are added to the scroll view's first child, which must be a LinearLayout.
        LinearLayout categoryList = (LinearLayout) ((ScrollView) findViewById(R.id.listCategory)).getChildAt(0);
        // A single marker object keyed NATIVE_ADS is reused for every ad slot that the loop below
        // renders.
        Category nativeAdsCategory = new Category();
        nativeAdsCategory.key = "NATIVE_ADS";
        if (!isAdsRemoved()) {
            // With three or fewer categories, one ad slot goes at the end.
            if (categories.size() <= 3) {
                categories.add(nativeAdsCategory);
            } else {
                // Otherwise one slot goes at index 3, and if the list then has six or more entries
                // a second slot goes before the last entry. A B C D E becomes A B C ad D ad E,
                // while A B C D becomes A B C ad D.
                categories.add(3, nativeAdsCategory);
                if (categories.size() >= 6){
                    categories.add(categories.size() - 1, nativeAdsCategory);
                }
            }
        }

        View rootView;
        int winW = getResources().getDisplayMetrics().widthPixels;
        // Tile height keeps a 230 to 937 ratio to the screen width, using integer division; a
        // 1080-pixel screen gives 265.
        int winH = getResources().getDisplayMetrics().widthPixels * 230 / 937;
        for(final Category category : categories) {
            if (category.key.equals("NATIVE_ADS")) {
                LinearLayout linearLayout = new LinearLayout(getBaseContext());
                rootView = linearLayout;
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Ad slots are two and a half tiles tall, 663 pixels in the 265 example, and start
                // hidden; the container is handed to loadNativeAd.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(winW, Math.round(winH * 2.5f)));
                linearLayout.setVisibility(View.GONE);
                loadNativeAd(linearLayout, null);
            } else {
                rootView = getLayoutInflater().inflate(R.layout.list_category_item, categoryList, false);
                rootView.getLayoutParams().width = winW;
                rootView.getLayoutParams().height = winH;

                final ImageView imageView = rootView.findViewById(R.id.categoryImage);
                TextView nameText = rootView.findViewById(R.id.categoryName);
                nameText.setText(category.title);

                // No category shows as locked when photoStyle is 6.
                boolean isLocked = photoStyle != 6 && isCategoryLocked(category);
                final ImageView lock = rootView.findViewById(R.id.category_lock);
                RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(category.imageUrl);
                RequestOptions requestOptions;
                // Thumbnails are sized to the tile and skip Glide's memory cache, with a spinner
                // shown while they load.
                requestOptions = new RequestOptions().override(winW, winH).skipMemoryCache(true).placeholder(R.drawable.loading_spinner);
                requestBuilder.apply(requestOptions);
                requestBuilder.into(imageView);

                // The listener receives the lock flag and the lock icon, so each click can choose
                // between opening the category and unlocking it.
                imageView.setOnClickListener(new SelectCategoryPhotoClickListener(this, isLocked, category, lock));

                if (isLocked) {
                    // The lock icon is two thirds of the tile height, with a width-to-height ratio
                    // of 116 to 160; a 265-pixel tile gives an icon 176 tall and 127 wide.
                    lock.getLayoutParams().height = winH * 2 / 3;
                    lock.getLayoutParams().width = lock.getLayoutParams().height * 116 / 160;
                    lock.setVisibility(View.VISIBLE);
                }
            }

            categoryList.addView(rootView);
        }

        // Scrapbook items load here, before any click can reach openScrapbookCategory.
        if (photoStyle == 6) {
            scrapbookItems = BackgroundItem.loadItems(this, "ArtScrapbook.xml");
        }

        final Button button = (Button) findViewById(R.id.btnFeaturedGames);

        // The featured games button stays hidden until the launch count in the apprater
        // preferences reaches 7.
        SharedPreferences prefs = getSharedPreferences("apprater", 0);
        long launchCount = prefs.getLong("launch_count", 0);
        if (launchCount < 7) {
            button.setVisibility(View.GONE);
        } else {
            button.setOnClickListener(new SelectCategoryFeaturedGamesClickListener(this));
        }
    }

    /**
     * Opens an unlocked category. The empty key goes straight to the single-image picker, and any
     * other key shows a grid of the category's unlocked items in place of the category list.
     */
    void showCategoryPhotos(Category category) {
        if (category.key.equals("")) {
            extraSetting = 0;
            openPickerSingle(false);
            return;
        }

        // The default unlock count is the integer resource named after the category key.
        int unlockCount = getResources().getInteger(
                getResources().getIdentifier(category.key, "integer", getPackageName())
        );

        // The count is then clamped to the number of items, or raised to all items in the full
        // version. With a resource of 10, a stored 20 and 15 items, the result is 15.
        int unlockedNumber = Math.max(settings.getInt(category.key), unlockCount);
        String key = category.key;
        ArrayList<BackgroundItem> allItems = BackgroundItem.loadItems(this, key + ".xml");
        unlockedNumber = Math.min(allItems.size(), unlockedNumber);
        if (isFullVersion())
            unlockedNumber = allItems.size();

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(category.title);

        // When some items stay locked, the add-more tile goes at both the start and the end, so 12
        // unlocked out of 30 gives 14 grid entries.
        ArrayList<BackgroundItem> items = new ArrayList<BackgroundItem>(allItems.subList(0, unlockedNumber));
        if (items.size() < allItems.size()) {
            String addMoreUrl = "file:///android_asset/Shape/btn_addmore.png";
            BackgroundItem addItem = new BackgroundItem();
            addItem.thumbnail = addMoreUrl;
            addItem.imagePath = addMoreUrl;
            items.add(addItem);
            items.add(0, addItem);
        }

        View allCategories = findViewById(R.id.listCategory);
        allCategories.setVisibility(View.GONE);

        GridView gridView = findViewById(R.id.galleryGridView);
        gridView.setVisibility(View.VISIBLE);
        float decorateScale = AppUtils.getScreenScale(this);
        gridView.setHorizontalSpacing((int) (10 * decorateScale));
        gridView.setVerticalSpacing((int) (10 * decorateScale));
        // Column width is a third of the screen width minus 20 pixels; 1080 gives 353.
        int winW = (getResources().getDisplayMetrics().widthPixels - 20) / 3;

        StickerAdapter adapter = new StickerAdapter(this, BackgroundItem.toGridItems(items), new AbsListView.LayoutParams(winW, winW), 0, false);
        gridView.setAdapter(adapter);
        // The listener receives the displayed list, whose positions include the add-more tiles,
        // along with the full list and the key.
        gridView.setOnItemClickListener(new SelectCategoryItemClickListener(
                this, items, category, allItems, key
        ));
    }

    /**
     * The layout is set before initViews, which looks up its views. The banner loads first and the
     * interstitial last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category_photo);

        loadBannerFromRemoteConfig();
        initViews();
        loadInterstitial();
    }

    /**
     * Back is always consumed. It closes an open overlay dialog first, otherwise returns from the
     * item grid to the category list with the intent's title restored, and otherwise goes home
     * with the GoHome extra and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (overlayDialog != null && overlayDialog.isShowing()) {
                overlayDialog.dismiss();
                // Clearing the field makes the next back press skip the dialog branch.
                overlayDialog = null;
            } else {
                if (findViewById(R.id.galleryGridView).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.galleryGridView).setVisibility(View.GONE);
                    findViewById(R.id.listCategory).setVisibility(View.VISIBLE);
                    TextView txtTitle = findViewById(R.id.txtTitle);
                    txtTitle.setText(getIntent().getExtras().getString("CategoryName"));
                } else {
                    // back to home
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("GoHome", true);
                    startActivity(intent);
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens a scrapbook category. It records the category, looks up the category's mask item by
     * key and opens the picker, fetching a mask from outside the bundled assets first.
     */
    void openScrapbookCategory(final Category category) {
        if (scrapbookItems == null) return;

        logEvent("home_activity", "photo", "Scrapbook_" + category.title);
        // Must be set before the picker opens, because onImagesChosen reads its key when
        // extraSetting is 13.
        selectedCategory = category;
        BackgroundItem curItem = BackgroundItem.findItem(scrapbookItems, category.key);

        // Without a matching mask item the picker opens with ExtraSetting 10 and no MASK_INDEX is
        // sent.
        if (curItem == null) {
            extraSetting = 10;
            openPickerSingle(true);
        } else {
            extraSetting = 13;
            // Masks outside the bundled assets are fetched first, and ScrapbookMaskLoadedCallback
            // continues from there. Bundled ones open the picker right away.
            if (!curItem.imagePath.contains("file:///android_asset")) {
                loadFile(curItem.imagePath, new ScrapbookMaskLoadedCallback(this));
            } else {
                openPickerSingle(true);
            }
        }
    }

    /**
     * A category counts as locked when both its stored count and its resource count are 0; the
     * empty-key category never counts as locked.
     */
    private boolean isCategoryLocked(Category cat) {
        if (cat.key.equals("")) return false;

        int unlockCount = getResources().getInteger(
                getResources().getIdentifier(cat.key, "integer", getPackageName())
        );

        unlockCount = Math.max(settings.getInt(cat.key), unlockCount);
        return unlockCount == 0;
    }

    /**
     * Loads every item of the category and offers the unlock dialog with the locked wording.
     */
    void loadLockedCategory(Category category, ImageView lock) {
        String allItemsKey = category.key + ".xml";
        ArrayList<BackgroundItem> items = BackgroundItem.loadItems(this, allItemsKey);
        showUnlockDialog(category, items, true, lock);
    }

    /**
     * Starts MainActivity on one chosen file. CategoryFolder comes from this screen's Folder extra
     * while Folder is the given category folder. For photoStyle 6 the folder is also sent as
     * MASK_INDEX, and ExtraSetting is copied from the launching intent, not from the field.
     */
    void openMainWithFolder(String categoryFolder, String filePath, Category category) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("CategoryFolder", getIntent().getExtras().getString("Folder"));
        intent.putExtra("CategoryName", category.title);
        intent.putExtra("PhotoStyle", photoStyle);

        if (photoStyle == 6) {
            intent.putExtra("ExtraSetting", getIntent().getExtras().getInt("ExtraSetting"));
            intent.putExtra("MASK_INDEX", categoryFolder);
        }

        intent.putExtra("Folder", categoryFolder);
        intent.putExtra("SelectedImages", new String[]{filePath});

        startActivity(intent);
        finish();
    }

    /**
     * Shows the reward dialog that offers the next batch of items.
     * SelectCategoryMoreRewardCallback receives the batch size, the full list, the lock flag and
     * the lock icon.
     */
    void showUnlockDialog(final Category category, final ArrayList<BackgroundItem> items, boolean isLocked, final ImageView lock) {
        // The unlock text is a format string filled in with the category title.
        String btnMessage = String.format(getUnlockText(isLocked), category.title);

        int alwaysUnlockCount = getResources().getInteger(
                getResources().getIdentifier(category.key, "integer", getPackageName())
        );
        final int unlockedNumber = Math.max(settings.getInt(category.key), alwaysUnlockCount);

        // A category with nothing unlocked offers 25 items, otherwise 10. With 0 unlocked and 30
        // items, items 0 to 24 are offered; with 25 unlocked, items 25 to 29.
        final int downloadCount = (unlockedNumber == 0) ? 25 : 10;
        List<BackgroundItem> downloadItems = items.subList(unlockedNumber, Math.min(unlockedNumber + downloadCount, items.size()));

        showStickerDownloadMore(btnMessage, BackgroundItem.toGridItems(
                new ArrayList<BackgroundItem>(downloadItems)),
                new SelectCategoryMoreRewardCallback(this, category, downloadCount, items, isLocked, lock));
    }

    /**
     * Uses card wording for photoStyle 1 and frame wording for every other style, each in an
     * unlock form and a download-more form.
     */
    private String getUnlockText(boolean isLocked){
        String suffixUnlock;
        if (photoStyle == 1) {
            if (isLocked) {
                suffixUnlock = getResources().getString(R.string.card_unlock);
            } else {
                suffixUnlock = getResources().getString(R.string.card_download_more);
            }
        } else {
            if (isLocked) {
                suffixUnlock = getResources().getString(R.string.frame_unlock);
            } else {
                suffixUnlock = getResources().getString(R.string.frame_download_more);
            }
        }
        return suffixUnlock;
    }

    /**
     * Called with the picker's result. It forwards the paths, photoStyle and extraSetting to
     * MainActivity and finishes this screen.
     */
    @Override
    protected void onImagesChosen(String[] paths) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("PhotoStyle", photoStyle);
        intent.putExtra("ExtraSetting", extraSetting);
        intent.putExtra("SelectedImages", paths);
        intent.putExtra("CategoryFolder", getIntent().getExtras().getString("Folder"));
        // Styles 6 and 4 use the FreeStyleBg folder, style 7 uses the PIP folder, style 8 sets
        // only a category name, and style 1 marks the selection as local.
        if (photoStyle == 6) {
            intent.putExtra("Folder", "FreeStyleBg");
            intent.putExtra("CategoryName", getIntent().getExtras().getString("CategoryName"));

            // Only openScrapbookCategory sets both this value and selectedCategory.
            if (extraSetting == 13) {
                intent.putExtra("MASK_INDEX", selectedCategory.key);
            }
        } else if (photoStyle == 4) {
            intent.putExtra("Folder", "FreeStyleBg");
            intent.putExtra("CategoryName", "Free Style");
        } else if (photoStyle == 7){
            intent.putExtra("Folder", "PIP");
            intent.putExtra("CategoryName", getString(R.string.home_button_pip));
        } else if (photoStyle == 8) {
            intent.putExtra("CategoryName", getString(R.string.art_collage));
        } else if (photoStyle == 1){
            intent.putExtra("IS_SELECT_LOCAL", true);
        }
        startActivity(intent);
        finish();
    }
}
