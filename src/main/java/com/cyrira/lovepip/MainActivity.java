/*
 * Runs the photo editor screen: intent extras (PhotoStyle, ExtraSetting, Folder, SelectedImages)
 * pick the default-toolbar buttons, while the other toolbars are built on demand by
 * ensureToolbarInflated and switched by showToolbar, which records the open one in
 * currentToolbarId. applyBackgroundDrawable lays the chosen style's grid, frame or shape stickers
 * onto the StickerView, then posts the initial toolbars. A picked image goes from onImagesChosen
 * to applyPickedImage, whose branch the addingGridPhoto and addingUserSticker flags choose before
 * both are cleared. Text passes through showTextEditor and applyTextSticker; saving runs
 * SaveImageTask after clip and permission checks, and saveImage and openDetailAfterSave share
 * savedImagePath.
 */
package com.cyrira.lovepip;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.collage.adapter.ColorPickerAdapter;
import app.rater.AppUtils;
import app.rater.BitmapEffects;
import app.rater.FileUtils;
import app.rater.ViewAnimations;
import app.collage.image.BitmapUtils;
import app.collage.ui.BackgroundPageFragment;
import app.collage.ui.BackgroundTabFragment;
import app.collage.ui.EditorPagerFragment;
import app.collage.ui.FontListFragment;
import app.collage.ui.FontPickerFragment;
import app.collage.ui.ShadowPageFragment;
import app.collage.ui.StickerSettingsFragment;
import app.collage.ui.TextStylePageFragment;
import app.collage.ui.UserStickerSettingsFragment;
import app.collage.common.ActionCallback;
import app.sticker.BackgroundHandler;
import app.collage.model.BackgroundItem;
import app.collage.util.Category;
import app.sticker.GridStickerItem;
import app.collage.common.MessageGroup;
import lib.core.model.StickerItem;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cyrira.components.BlurImageView;
import com.cyrira.components.BlurPIPView;
import com.cyrira.components.ComboFilter;
import com.cyrira.components.CropImageCtrlView;
import com.cyrira.components.EffectView;
import com.cyrira.components.GridtBackgroundView;
import com.cyrira.components.IconTextSmartTab;
import com.cyrira.components.SelectBackgroundView;
import com.cyrira.components.SelectColorView;
import com.cyrira.components.StickerTabView;
import com.cyrira.sticker.DrawableSticker;
import com.cyrira.sticker.PaperDrawableSticker;
import com.cyrira.sticker.ShapeSticker;
import com.cyrira.sticker.Sticker;
import com.cyrira.sticker.StickerView;
import com.cyrira.sticker.TextSticker;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The type Main activity.
 */
public class MainActivity extends MediaActivity {
    static final String TAG = "MainActivity";
    /**
     * The Sticker view.
     */
    StickerView stickerView;
    /**
     * The Background items.
     */
    ArrayList<BackgroundItem> collageItems;
    /**
     * When true, applyTextSticker edits the sticker view's current sticker instead of creating
     * one, and it casts that sticker to TextSticker, so the current sticker must be a TextSticker
     * whenever this flag is set.
     */
    boolean editingText;
    /**
     * Only read while editingText is true: then applyTextSticker just recolors the sticker and
     * skips refitting; showTextEditor resets it to false each time the editor opens.
     */
    boolean textStyleOnly;
    /**
     * Read from the "PhotoStyle" extra with default 3, the same default goToNextScreen uses; it
     * selects the button set, the layout branch in applyBackgroundDrawable, the initial toolbar
     * and the size limits for picked images.
     */
    int photoStyle;
    /**
     * Starting color for new text stickers and for the editor field; showTextEditor shows white in
     * the field when this is 0.
     */
    int textColor;
    /**
     * The Extra setting.
     */
    int extraSetting;
    /**
     * Asset path handed to Typeface.createFromAsset for every new TextSticker; it is filled in
     * setupToolbarButtons, so that must run before any text sticker is created.
     */
    private static String defaultFont;
    /**
     * The Default edit text.
     */
    static String defaultEditText;
    /**
     * Shape indexes that extraSetting 11 chooses from at random, one per sticker; index 24
     * additionally gets shape option 2 in both places that draw from this list.
     */
    private List<Integer> effectIndexes = Arrays.asList(0, 1, 2, 4, 5, 6, 7, 8, 99, 100, 24);

    /**
     * Two back presses on the default toolbar closer together than this many milliseconds leave
     * the screen through goToNextScreen.
     */
    private final int backPressIntervalMs = 1200;
    /**
     * Uptime in milliseconds of the previous back press that reached the exit check; updated on
     * every such press, whether or not it exits.
     */
    private long lastBackPressTime;
    /**
     * The saved image path
     */
    private String savedImagePath = null;
    /**
     * Toolbar that was current when the crop toolbar opened; hiding the crop toolbar makes it
     * current again instead of the default toolbar.
     */
    private int previousToolbarId;
    /**
     * Counts text stickers added; from the second one on, each addition has a 1 in 30 chance of
     * calling retryReward.
     */
    private int textAddCount = 0;
    /**
     * Counts stickers added through addStickerFromDrawable; gates the same 1 in 30 retryReward
     * chance from the second sticker on.
     */
    private int stickerAddCount = 0;
    /**
     * The Adding grid photo.
     */
    boolean addingGridPhoto = false;
    /**
     * The Adding user sticker.
     */
    boolean addingUserSticker = false;

    /**
     * The Selected sticker.
     */
    Sticker selectedSticker;
    /**
     * The Current toolbar id.
     */
    int currentToolbarId = R.id.defaultToolbar;

    /**
     * Created with the activity, so its posts run on the main thread; used for the delayed
     * initial-toolbar and filter-selection runnables.
     */
    final Handler handler = new Handler();

    /**
     * Go to next screen.
     */
    final void goToNextScreen() {
        // Picks where leaving the editor goes: back home, or back to the photo picker the user
        // came from.
        int style = getIntent().getIntExtra("PhotoStyle", 3);
        Intent intent = null;
        boolean isChooseLocal = getIntent().getBooleanExtra("IS_SELECT_LOCAL", false);
        // Home is chosen for styles 3, 5, 2, 8, 4 and 10, for style 6 without CategoryFolder, and
        // whenever Folder is absent without a local pick. Example: style 1 with Folder "X" opens
        // SelectPhotoActivity with Folder "X"; style 7 with no Folder but IS_SELECT_LOCAL true
        // opens SelectCategoryPhotoActivity with the CategoryFolder value.
        if (style == 3 || style == 5 || style == 2 || style == 8 || style == 4 || style == 10
                || (style == 6 && getIntent().getStringExtra("CategoryFolder") == null)
                || (getIntent().getStringExtra("Folder") == null && !isChooseLocal)) {
            intent = new Intent(this, HomeActivity.class);
            intent.putExtra("GoHome", true);
        } else {
            // A local pick has no Folder: it came from the category screen of CategoryFolder.
            boolean fromCategories = getIntent().getStringExtra("Folder") == null;
            intent = new Intent(this, fromCategories ? SelectCategoryPhotoActivity.class : SelectPhotoActivity.class);
            intent.putExtra("Folder", getIntent().getStringExtra(fromCategories ? "CategoryFolder" : "Folder"));
            intent.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
            intent.putExtra("PhotoStyle", style);
        }
        intent.putExtra("PhotoStyle", style);
        startActivity(intent);
        // The editor is finished so it does not stay under the next screen.
        finish();
    }

    final void hideSystemUi() {

        // Hides the status and navigation bars in sticky immersive mode; onResume and
        // onWindowFocusChanged call it again, and the decor-view listener set in
        // onWindowFocusChanged reacts to visibility changes.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }
    private void setupArtGridToolbar() {
        // Two tabs, grid layout and shadow, whose pages come from ShadowPageFragment; the page
        // listener receives the pager so it can refresh the page that becomes visible.
        IconTextSmartTab gridToolbar = (IconTextSmartTab) findViewById(R.id.artgridToolbar);
        gridToolbar.setupTabs(new Object[]{R.drawable.ic_collage, R.drawable.ic_box_shadow},
                new String[]{getString(R.string.grid_layout),
                getString(R.string.text_toolbar_shadow)},
                ShadowPageFragment.class);
        ViewPager viewPager = gridToolbar.getViewPager();
        viewPager.addOnPageChangeListener(new MainPagerListenerB(this, viewPager));
    }
    /**
     * Setup art user sticker toolbar.
     */
    private void setupArtUserStickerToolbar() {
        // Four tabs (format, shape, shadow, filter) backed by EditorPagerFragment; this is the
        // sticker toolbar shown for extraSetting 13 instead of userStickerToolbar.
        IconTextSmartTab userStickerToolbar = (IconTextSmartTab) findViewById(R.id.artUserStickerToolbar);
        userStickerToolbar.setupTabs(new Object[]{R.drawable.format, R.drawable.ic_shape, R.drawable.ic_box_shadow, R.drawable.ic_photo_advance_filter},
                new String[]{getString(R.string.text_toolbar_format), getString(R.string.shape), getString(R.string.text_toolbar_shadow), getString(R.string.Filter)},
                EditorPagerFragment.class);
        ViewPager viewPager = userStickerToolbar.getViewPager();
        viewPager.addOnPageChangeListener(new MainStickerPagerListenerB(this, viewPager));
    }
    /**
     * Setup background toolbar.
     */
    final void setupBackgroundToolbar() {
        // Folder names both an integer resource holding the free item count and the settings key
        // of the stored count; getIdentifier returns 0 for an unknown name and getInteger then
        // throws, so Folder must name an integer resource. collageItems must already be loaded.
        String folder = getIntent().getExtras().getString("Folder");
        int resId = getResources().getIdentifier(folder, "integer", getPackageName());
        int shadowSetting = getResources().getInteger(resId);

        // The stored count can raise the resource count but never lower it. Example: resource 6,
        // stored 10, 20 items gives the first 10 items plus two "add more" entries, 12 in all; in
        // the full version all 20 show with no extra entry.
        shadowSetting = Math.max(settings.getInt(folder), shadowSetting);
        if (isFullVersion ()) shadowSetting = collageItems.size();

        ArrayList<BackgroundItem> shownItems = collageItems;
        if (shadowSetting < collageItems.size()) {
            // the "add more" entry is shown at both ends of the list
            shownItems = new ArrayList<>(collageItems.subList(0, shadowSetting));
            BackgroundItem more = new BackgroundItem();
            more.thumbnail = "file:///android_asset/Shape/btn_addmore.png";
            more.imagePath = "file:///android_asset/Shape/btn_addmore.png";
            shownItems.add(more);
            shownItems.add(0, more);
        }

        SelectBackgroundView backgroundToolbar = (SelectBackgroundView) findViewById(R.id.backgroundToolbar);
        // Selections from this list go to BackgroundCallback; the "add more" entries are ordinary
        // BackgroundItems identified only by their asset path.
        backgroundToolbar.setBackgrounds(shownItems, new BackgroundCallback(this));
        backgroundToolbar.showCloseGroup();
    }
    /**
     * Sets card toolbar.
     */
    final void setupCardToolbar() {
        // Same free-count gating as setupBackgroundToolbar, but the list fills cardToolbar and
        // selections go to CardCallback.
        String folder = getIntent().getExtras().getString("Folder");
        int resId = getResources().getIdentifier(folder, "integer", getPackageName());
        int shadowSetting = getResources().getInteger(resId);

        shadowSetting = Math.max (settings.getInt(folder), shadowSetting);
        if (isFullVersion ()) shadowSetting = collageItems.size();
        ArrayList<BackgroundItem> shownItems = collageItems;
        if (shadowSetting < collageItems.size()) {
            shownItems = new ArrayList<>(collageItems.subList(0, shadowSetting));
            BackgroundItem more = new BackgroundItem();
            more.thumbnail = "file:///android_asset/Shape/btn_addmore.png";
            more.imagePath = "file:///android_asset/Shape/btn_addmore.png";
            shownItems.add(more);
            shownItems.add(0, more);
        }

        SelectBackgroundView backgroundToolbar = (SelectBackgroundView) findViewById(R.id.cardToolbar);
        backgroundToolbar.setBackgrounds(shownItems, new CardCallback(this));
        backgroundToolbar.showCloseGroup();
    }
    /**
     * Reads the intent extras into fields and appends the default-toolbar buttons;
     * addToolbarButton appends in call order, so the order of the calls below is the order of the
     * buttons. It must run after setContentView and before any text sticker or collageItems use.
     */
    private void setupToolbarButtons() {
        textColor = ContextCompat.getColor(this, R.color.button_text_color);
        defaultFont = getString(R.string.default_font);
        defaultEditText = getString(R.string.default_edit_text);
        String defaultStr = getIntent().getStringExtra("DEFAULT_TEXT");
        // A null or empty DEFAULT_TEXT keeps the string resource as the default sticker text.
        if (defaultStr != null && !defaultStr.equals("")) defaultEditText = defaultStr;
        photoStyle = getIntent().getIntExtra("PhotoStyle", 3);
        extraSetting = getIntent().getIntExtra("ExtraSetting", 0);
        String folder = getIntent().getExtras().getString("Folder");
        // Each button's tag is its label, so labels double as lookup keys; for example the "Add"
        // button is found by tag later to be hidden.
        if (photoStyle == 10 || photoStyle == 6 || photoStyle == 4) {
            addToolbarButton(R.drawable.ic_change_photo, "Background", new MultiBackgroundToolbarClickListener(this));
        }
        if (photoStyle == 0) {
            addToolbarButton(R.drawable.ic_filter_frames, "Frame", new FrameToolbarListener(this));
        }
        if (photoStyle == 7) {
            addToolbarButton(R.drawable.ic_filter_frames, "PIP", new FrameToolbarListener(this));
            addToolbarButton(R.drawable.ic_blur_on, "Blur", new BlurPipClickListener(this));
        }
        if (photoStyle == 1) {
            addToolbarButton(R.drawable.ic_text_fields, "Text", new ClearSelectionClickListener(this));
            if (folder != null) addToolbarButton(R.drawable.ic_card_giftcard, "Card", new CardToolbarClickListener(this));
        }
        if (photoStyle == 5) {
            addToolbarButton(R.drawable.ic_lovely_face, "Lovely Face", new LovelyFaceToolbarClickListener(this));
            addToolbarButton(R.drawable.ic_insert_emoticon, "Sticker", new StickerToolbarClickListener(this));
        }
        // Styles 3 and 5 get Blur and Crop here, before Sticker; style 1 gets the same pair at the
        // end, after Effect.
        if (photoStyle == 3 || photoStyle == 5) {
            addToolbarButton(R.drawable.ic_blur_on, "Blur", new BlurToolbarClickListener(this));
            addToolbarButton(R.drawable.ic_crop, "Crop", new CropClickListener(this));
        }
        // add grid setting
        if (photoStyle == 2)
            addToolbarButton(R.drawable.ic_collage, "Grid", new GridToolbarClickListener(this));
        else if (photoStyle == 8)
            addToolbarButton(R.drawable.ic_collage, "Grid", new ArtGridToolbarClickListener(this));
        else if (photoStyle == 9)
            addToolbarButton(R.drawable.ic_collage, "Frame", new ArtGridToolbarTapListener(this));
        // Grid-like styles 2, 8 and 9 share one Background button that opens the grid background
        // toolbar.
        if (photoStyle == 2 || photoStyle == 8 || photoStyle == 9)
            addToolbarButton(R.drawable.ic_change_photo, "Background", new GridBackgroundToolbarClickListener(this));

        // Styles 10, 4 and 6 put Photo before Sticker and Lovely Face; the other styles put Photo
        // after them.
        if (photoStyle == 10 || photoStyle == 4 || photoStyle == 6) {
            addToolbarButton(R.drawable.ic_person_pin, "Photo", new AddUserStickerClickListener(this));
            addToolbarButton(R.drawable.ic_insert_emoticon, "Sticker", new StickerToolbarSecondClickListener(this));
            addToolbarButton(R.drawable.ic_lovely_face, "Lovely Face", new LovelyFaceToolbarSecondClickListener(this));
        } else {
            // Style 5 already received Sticker and Lovely Face above, so they are skipped here to
            // avoid a second pair.
            if (photoStyle != 5) {
                addToolbarButton(R.drawable.ic_insert_emoticon, "Sticker", new StickerToolbarTapListener(this));
                addToolbarButton(R.drawable.ic_lovely_face, "Lovely Face", new LovelyFaceToolbarTapListener(this));
            }
            addToolbarButton(R.drawable.ic_person_pin, "Photo", new AddUserStickerTapListener(this));
        }
        // Style 1 received its Text button first, with ClearSelectionClickListener, so only the
        // other styles get this one.
        if (photoStyle != 1)
            addToolbarButton(R.drawable.ic_text_fields, "Text", new ClearEditTextClickListener(this));
        // Styles 0, 2, 7, 8 and 9 have no Filter button; every style gets Effect.
        if (photoStyle != 2 && photoStyle != 0 && photoStyle != 7
                && photoStyle != 8 && photoStyle != 9)
            addToolbarButton(R.drawable.ic_photo_filter, "Filter", new FilterToolbarClickListener(this));
        addToolbarButton(R.drawable.ic_filter_vintage, "Effect", new EffectToolbarClickListener(this));
        if (photoStyle == 1) {
            addToolbarButton(R.drawable.ic_blur_on, "Blur", new BlurToolbarTapListener(this));
            addToolbarButton(R.drawable.ic_crop, "Crop", new CropToolbarClickListener(this));
        }
        // Only styles 2 and 8 can add photos later; the limit is 4 clips for style 8 and 9 for
        // style 2, and SelectedImages must be present in the extras here.
        if (photoStyle == 2 || photoStyle == 8) {
            addToolbarButton(R.drawable.ic_add_photo, "Add", new AddPhotoButtonListener(this));
            int addLimit = (photoStyle == 8?4:9);
            // When the first selection already reaches the limit, the Add button is hidden at
            // once. Example: style 8 with 4 selected images hides it; with 3 it stays until
            // applyPickedImage reaches 4.
            if (getIntent().getExtras().getStringArray("SelectedImages").length >= addLimit) {
                View toolbar = findViewById(R.id.defaultToolbar);
                View addButton = toolbar.findViewWithTag("Add");
                addButton.setVisibility(View.GONE);
            }
        }

        // Only these styles load collageItems from "<Folder>.xml"; for the others it stays null
        // until style 8 code loads an ArtCollage list, and the frame, card and background toolbars
        // read it.
        if (photoStyle == 0 || photoStyle == 1 || photoStyle == 4
                || photoStyle == 6 || photoStyle == 7 || photoStyle == 9
                || photoStyle == 10) {
            if (folder != null) collageItems = BackgroundItem.loadItems(this, folder + ".xml");
        }

        // The seek bar and sticker view are wired after the buttons; setupStickerView also
        // registers the layout listener on the sticker view.
        setupOpacitySeekBar();
        setupStickerView();

        ((RelativeLayout) findViewById(R.id.activity_main)).setOnClickListener(new MainLayoutClickListener(this));
    }
    /**
     * Setup effect toolbar.
     */
    private void setupEffectToolbar() {
        ((EffectView)findViewById(R.id.effectToolbar)).setHandler(new EffectSelectedListener(this));
    }
    /**
     * Setup filter toolbar.
     */
    private void setupFilterToolbar() {
        // Filter choices go to BackgroundFilterCallback, and the close/apply control of the same
        // view goes to StickerCloseListener.
        ComboFilter filterToolbar = (ComboFilter) findViewById(R.id.filterToolbar);
        filterToolbar.setHandler(new BackgroundFilterCallback(this));
        filterToolbar.bindCloseApply(new StickerCloseListener(this));
    }
    /**
     * Setup frame action toolbar.
     */
    private void setupFrameActionToolbar() {
        // Format and filter tabs are always present; style 2 adds shadow and shape as tabs 2 and
        // 3, which is why onToolbarShown only touches tab 3 for style 2.
        IconTextSmartTab stickerToolbar = (IconTextSmartTab) findViewById(R.id.frameActionToolbar);
        List<Integer> images = new ArrayList<>(Arrays.asList(R.drawable.format, R.drawable.ic_photo_advance_filter));
        List<String> texts = new ArrayList<>(Arrays.asList(getString(R.string.text_toolbar_format), getString(R.string.Filter)));

        if (photoStyle == 2) {
            images.add(R.drawable.ic_box_shadow);
            texts.add(getString(R.string.text_toolbar_shadow));
            images.add(R.drawable.ic_shape);
            texts.add(getString(R.string.shape));
        }

        // toArray gives the Object[] of icon ids that setupTabs takes alongside the titles.
        stickerToolbar.setupTabs(images.toArray(), texts.toArray(new String[texts.size()]), StickerSettingsFragment.class);
        ViewPager viewPager = stickerToolbar.getViewPager();
        viewPager.addOnPageChangeListener(new MainStickerPagerListenerC(this, viewPager));
    }
    /**
     * Setup frame toolbar.
     */
    final void setupFrameToolbar() {
        // Same free-count gating as setupBackgroundToolbar, but the list fills frameToolbar and
        // selections go to StickerCallback.
        String folder = getIntent().getExtras().getString("Folder");
        int resId = getResources().getIdentifier(folder, "integer", getPackageName());
        int shadowSetting = getResources().getInteger(resId);

        shadowSetting = Math.max(settings.getInt(folder), shadowSetting);
        if (isFullVersion ()) shadowSetting = collageItems.size();
        ArrayList<BackgroundItem> shownItems = collageItems;
        if (shadowSetting < collageItems.size()) {
            shownItems = new ArrayList<>(collageItems.subList(0, shadowSetting));
            BackgroundItem more = new BackgroundItem();
            more.thumbnail = "file:///android_asset/Shape/btn_addmore.png";
            more.imagePath = "file:///android_asset/Shape/btn_addmore.png";
            shownItems.add(more);
            shownItems.add(0, more);
        }

        SelectBackgroundView backgroundToolbar = (SelectBackgroundView) findViewById(R.id.frameToolbar);
        backgroundToolbar.setBackgrounds(shownItems, new StickerCallback(this));
        backgroundToolbar.showCloseGroup();
    }
    /**
     * Setup grid background color toolbar.
     */
    private void setupGridColorToolbar() {
        // Colors chosen here go to MainGridStyleListener; the close button is enabled before the
        // handler is set.
        SelectColorView backgroundGridToolbar = (SelectColorView) findViewById(R.id.gridBackgroundToolbar);
        backgroundGridToolbar.showCloseButton();
        backgroundGridToolbar.setHandler(new MainGridStyleListener(this));
    }
    private void setupGridToolbar() {
        // Four tabs (layout, ratio, format, stroke) whose pages come from BackgroundTabFragment.
        IconTextSmartTab gridToolbar = (IconTextSmartTab) findViewById(R.id.gridToolbar);
        gridToolbar.setupTabs(new Object[]{R.drawable.ic_collage, R.drawable.ic_aspect_ratio,
                R.drawable.format, R.drawable.stroke},
                new String[]{getString(R.string.grid_layout), getString(R.string.ratio),
                getString(R.string.text_toolbar_format), getString(R.string.text_toolbar_stroke)},
                BackgroundTabFragment.class);
        ViewPager viewPager = gridToolbar.getViewPager();
        viewPager.addOnPageChangeListener(new MainPagerListenerA(this, viewPager));
    }

    private void setupOpacitySeekBar() {
        SeekBar seekBarOpacity = (SeekBar) findViewById(R.id.seekBarOpacity);
        seekBarOpacity.setOnSeekBarChangeListener(new StickerSeekBarListener(this));
    }
    private void setupMultiBackgroundToolbar() {
        // One text-only tab per category in MultiBackground.xml; null icons make setupTabs build
        // titles only.
        IconTextSmartTab toolbar = (IconTextSmartTab) findViewById(R.id.multiBackgroundToolbar);

        ArrayList<Category> listData = Category.loadCategories(this, "MultiBackground.xml");

        String[] categories = new String[listData.size()];
        // Folders are collected in the same order as the titles, so tab position i matches
        // folders.get(i).
        List<String> folders = new ArrayList<>(listData.size());
        for (int i = 0; i < listData.size(); i++) {
            categories[i] = listData.get(i).title;
            folders.add(listData.get(i).folder);
        }

        toolbar.setupTabs(null, categories , BackgroundPageFragment.class);
        ViewPager viewPager = toolbar.getViewPager();
        // The folder list is kept on the pager as its tag, indexed like the tabs, for code that
        // reads the tag.
        viewPager.setTag(folders);

    }
    private void setupStickerView() {
        // System.gc only asks the VM to collect; nothing here depends on it running.
        System.gc();
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // The global layout listener runs on layout passes of the sticker view, once it has a
        // size.
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new MainActivityLayoutListener(this));
        stickerView.setLocked(false);
        // Stickers start unlocked and constrained.
        stickerView.setConstrainEnabled(true);
        stickerView.setStickerListener(new MainActivityStickerListener(this));
    }

    private void setupTextToolbarTabs() {
        // Eight tabs for format, font, color, shadow, stroke, spacing, background and border,
        // backed by TextStylePageFragment.
        IconTextSmartTab textToolbar = (IconTextSmartTab) findViewById(R.id.textToolbar);

        textToolbar.setupTabs(new Object[]{R.drawable.format, R.drawable.font, R.drawable.color,
                        R.drawable.ic_text_shadow, R.drawable.stroke, R.drawable.spacing, R.drawable.ic_change_photo, R.drawable.ic_border_style},
                new String[]{getString(R.string.text_toolbar_format), getString(R.string.text_toolbar_font),
                        getString(R.string.text_toolbar_color), getString(R.string.text_toolbar_shadow), getString(R.string.text_toolbar_stroke),
                        getString(R.string.text_toolbar_spacing), getString(R.string.background), getString(R.string.border)},
                TextStylePageFragment.class);
        ViewPager viewPager = textToolbar.getViewPager();
        viewPager.addOnPageChangeListener(new ViewPagerPageListener(this, viewPager));
    }

    /**
     * Show initial toolbars.
     */
    final void showInitialToolbars() {
        // Each matching block overwrites currentToolbarId, so the last applicable one wins: the
        // style toolbar first, then the blur or filter toolbar chosen by extraSetting, then the
        // card toolbar when IS_DISPLAY_BACKGROUND is set.
        boolean showCardToolbar = getIntent().getBooleanExtra("IS_DISPLAY_BACKGROUND", false);
        if (photoStyle == 6) {
            currentToolbarId = R.id.multiBackgroundToolbar;
            ensureToolbarInflated(currentToolbarId);
            findViewById(currentToolbarId).setVisibility(View.VISIBLE);
        } else if (photoStyle == 10 || photoStyle == 4) {
            currentToolbarId = R.id.multiBackgroundToolbar;
            ensureToolbarInflated(currentToolbarId);
            findViewById(currentToolbarId).setVisibility(View.VISIBLE);
        } else if (photoStyle == 5) {
            currentToolbarId = R.id.lovelyFaceToolbar;
            ensureToolbarInflated(currentToolbarId);
            StickerTabView tabToolbar = (StickerTabView)findViewById(currentToolbarId);
            tabToolbar.setVisibility(View.VISIBLE);
            // Opens a given Lovely Face tab for some extraSetting values: 4 selects tab 9, 5
            // selects 10, 8 selects 12 and 9 selects 11.
            if (extraSetting == 4 || extraSetting == 5 ||
                    extraSetting == 8 || extraSetting == 9) {
                tabToolbar.setCurrentTab(extraSetting == 5?10:extraSetting == 8?12:
                        extraSetting == 9?11:9);
            }
        } else if (photoStyle == 7) {
            currentToolbarId = R.id.frameToolbar;
            ensureToolbarInflated(currentToolbarId);
            findViewById(currentToolbarId).setVisibility(View.VISIBLE);
            // The blur PIP toolbar is created but left invisible; applyPickedImage reads its blur
            // percent for style 7, so it must exist before a photo is picked.
            ensureToolbarInflated(R.id.blurPipToolbar);
        } else if (photoStyle == 2) {
            currentToolbarId = R.id.gridToolbar;
            ensureToolbarInflated(currentToolbarId);
            findViewById(currentToolbarId).setVisibility(View.VISIBLE);
        } else if (photoStyle == 9) {
            currentToolbarId = R.id.artgridToolbar;
            ensureToolbarInflated(currentToolbarId);
            findViewById(currentToolbarId).setVisibility(View.VISIBLE);
        }
        // Blur and filter toolbars also get onToolbarShown, which for blur hands the background
        // bitmap to the blur view; the filter case additionally posts FilterSelectionRunnable 700
        // ms later.
        if (extraSetting == 1 || extraSetting == 7 || extraSetting == 6 || extraSetting == 14) {
            currentToolbarId = R.id.blurToolbar;
            ensureToolbarInflated(currentToolbarId);
            findViewById(currentToolbarId).setVisibility(View.VISIBLE);
            onToolbarShown(currentToolbarId);
        } else if (extraSetting == 2 || extraSetting == 3) {
            currentToolbarId = R.id.filterToolbar;
            ensureToolbarInflated(currentToolbarId);
            findViewById(currentToolbarId).setVisibility(View.VISIBLE);
            onToolbarShown(currentToolbarId);
            handler.postDelayed(new FilterSelectionRunnable(this), 700);
        }
        if (showCardToolbar) {
            currentToolbarId = R.id.cardToolbar;
            ensureToolbarInflated(currentToolbarId);
            findViewById(currentToolbarId).setVisibility(View.VISIBLE);
        }
        // Redraws the sticker view after the toolbar changes.
        stickerView.invalidate();
    }

    /**
     * Setup user sticker toolbar.
     */
    private void setupUserStickerToolbar() {
        IconTextSmartTab userStickerToolbar = (IconTextSmartTab) findViewById(R.id.userStickerToolbar);
        // Six tabs (format, shape, border, filter, frame, shadow) backed by
        // UserStickerSettingsFragment; used for user photos unless extraSetting is 13.
        userStickerToolbar.setupTabs(new Object[]{R.drawable.format, R.drawable.ic_shape, R.drawable.ic_border_style, R.drawable.ic_photo_advance_filter, R.drawable.ic_filter_frames, R.drawable.ic_box_shadow},
                new String[]{getString(R.string.text_toolbar_format), getString(R.string.shape), getString(R.string.border), getString(R.string.Filter), getString(R.string.frame), getString(R.string.text_toolbar_shadow)},
                UserStickerSettingsFragment.class);
        ViewPager viewPager = userStickerToolbar.getViewPager();
        viewPager.addOnPageChangeListener(new MainStickerPagerListenerA(this, viewPager));
    }

    /**
     * Builds a centered, cancelable dialog with "Default" and "System" font pages; the dialog is
     * kept in overlayDialog so the back key, OnCloseDialogFontClick and applyFont can dismiss it.
     */
    private void showFontDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.select_font_dlg, null);

        String[] names = {"Default", "System"};

        FragmentPagerItems adapter = new FragmentPagerItems(this);
        for (String folderName : names) {
            adapter.add(FragmentPagerItem.of(folderName, FontPickerFragment.class));
        }
        // The child fragments are managed by the activity's support fragment manager, and the tab
        // strip is bound to the pager after its adapter is set.
        FragmentPagerItemAdapter adapter1 = new FragmentPagerItemAdapter(getSupportFragmentManager(), adapter);
        ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.viewpagerSelectFont);
        viewPager.setAdapter(adapter1);
        SmartTabLayout smartTabLayout = (SmartTabLayout) contentView.findViewById(R.id.viewpagerSelectFonttab);
        smartTabLayout.setViewPager(viewPager);

        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder.setContentHolder(new ViewHolder(contentView));
        builder.setGravity(Gravity.CENTER);
        builder.setCancelable(true);
        builder.setPadding(10, 5, 10, 5);
        builder.setInAnimation(R.anim.abc_fade_in);
        builder.setOutAnimation(R.anim.abc_fade_out);
        overlayDialog = builder.create();
        overlayDialog.show();
    }

    public int getExtraSetting() {
        return extraSetting;
    }

    public int getPhotoStyle() {
        return photoStyle;
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    /**
     * Open detail after save.
     */
    public void openDetailAfterSave(){
        // A null path means saveImage was not run or did not produce a file; on success the detail
        // screen gets the path and the editor is finished.
        if (savedImagePath == null)
            Toast.makeText(this, "Error when save file", Toast.LENGTH_LONG).show();
        else {
            Toast.makeText(this, "saved in "+savedImagePath, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("ImagePath", savedImagePath);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Show add text popup.
     */
    public void showAddTextPopup(){
        // Inflates the text editor into editTextToolbar once; showTextEditor only calls this while
        // that container has no children. Colors come from the basic_color_list array.
        ArrayList<Integer> colors = ViewAnimations.loadColorArray(this, R.array.basic_color_list);

        //Inflate layout
        LinearLayout main =  (LinearLayout) findViewById(R.id.editTextToolbar);
        LayoutInflater layoutInflater = getLayoutInflater();
        View addTextPopupWindowRootView = layoutInflater.inflate(R.layout.add_text_popup_window, null, false);

        //Declaration and Initialization
        final EditText addTextEditText = (EditText) addTextPopupWindowRootView.findViewById(R.id.add_text_edit_text);
        TextView addTextDoneTextView = (TextView) addTextPopupWindowRootView.findViewById(R.id.add_text_done_tv);
        TextView addTextCloseTextView = (TextView) addTextPopupWindowRootView.findViewById(R.id.add_text_close_tv);

        RecyclerView addTextColorPickerRecyclerView = (RecyclerView) addTextPopupWindowRootView.findViewById(R.id.add_text_color_picker_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        addTextColorPickerRecyclerView.setLayoutManager(layoutManager);
        addTextColorPickerRecyclerView.setHasFixedSize(true);

        ColorPickerAdapter colorPickerColorAdapter = new ColorPickerAdapter(this, colors);
        // Color picks are sent with the edit text, so the callback can color the field being typed
        // in.
        colorPickerColorAdapter.setOnColorPickerClickListener(new TextColorCallback(this, addTextEditText));

        // Done passes the edit text to TextDoneClickListener; Close and the store link get their
        // own listeners.
        addTextDoneTextView.setOnClickListener(new TextDoneClickListener(this, addTextEditText));

        addTextCloseTextView.setOnClickListener(new EditTextHideClickListener(this));
        TextView addTexStroreTextView = (TextView) addTextPopupWindowRootView.findViewById(R.id.add_text_store);
        addTexStroreTextView.setOnClickListener(new StoreClickListener(this));
        main.addView(addTextPopupWindowRootView);

        //Inflate store layout
        ArrayList<MessageGroup> messageGroups = MessageGroup.loadGroups(this);
        //Setup view pager
        IconTextSmartTab textToolbar = (IconTextSmartTab) addTextPopupWindowRootView.findViewById(R.id.message_store_tab);
        // The message store tab strip inside the popup gets its tab layout before its tabs are
        // created.
        textToolbar.inflateLayout(this, R.layout.tab_text_layout);
        String[] tabs1 = MessageGroup.getTitles(messageGroups);
        ActionCallback[] listeners = null;
        boolean[] tabLock = new boolean[tabs1.length];
        for(int i = 0; i < tabs1.length; i++) {
            // A message group is free up to the larger of its stored count and freeCount; its tab
            // is locked only when that count is 0 and ads are not removed and the full version is
            // absent. Example: freeCount 0 with a stored 0 locks the tab; freeCount 5 never locks
            // it.
            int count = Math.max(settings.getInt("MessageStore" + messageGroups.get(i).name), messageGroups.get(i).freeCount);
            if (count == 0 && !isAdsRemoved() && !isFullVersion()) {
                // The listener array is created lazily, so it stays null when no tab is locked and
                // setTabState is skipped.
                if (listeners == null) listeners = new ActionCallback[tabs1.length];
                tabLock[i] = true;
                // Each locked tab gets an unlock prompt holding the groups, its index, the tab
                // view and the shared tabLock array.
                listeners[i] = new MessageUnlockPromptAction(this, messageGroups, i, textToolbar, tabLock);
            }
        }
        if (listeners != null)
            textToolbar.setTabState(tabLock, listeners);
        // The pager gets a fresh id from the tab view before the FontListFragment pages are
        // created.
        textToolbar.setupTabsWithId(null, tabs1, FontListFragment.class, getSupportFragmentManager(), textToolbar.newViewPagerId());
        ViewPager viewPager = textToolbar.getViewPager();
        // The groups are stored on the pager as its tag, in the same order as the tab titles.
        viewPager.setTag(messageGroups);

        View close_store = addTextPopupWindowRootView.findViewById(R.id.close_store);
        close_store.setOnClickListener(new ClearSelectionClickListener(this));

    }
    /**
     * Apply grid layout.
     */
    public void applyGridLayout() {
        // The current clip is removed first, so the count read next reflects the remaining clips.
        // Example: 3 clips loads "Grid/3/3_000.json".
        stickerView.removeCurrentSticker();
        int clipCount = stickerView.getClipStickerCount();
        ArrayList<GridStickerItem> items =  GridStickerItem.loadItems(this,
                "Grid/"+clipCount+"/"+clipCount+"_000.json");
        stickerView.setGridItems(items);
        stickerView.invalidate();
        // The frame action toolbar is closed because the clip it edited has just been removed.
        showToolbar(R.id.frameActionToolbar, false);
        // Style 8 also reloads its art-collage list for the new count and applies its first entry,
        // e.g. 2 remaining clips loads ArtCollage2.xml.
        if (photoStyle == 8) {
            String xmlName = "ArtCollage" + stickerView.getClipStickerCount();

            collageItems = BackgroundItem.loadItems(this, xmlName + ".xml");
            Bitmap frameBackground = BitmapUtils.loadFromAssets(this, collageItems.get(0).imagePath.replace("file:///android_asset/", ""));

            applyArtCollage(frameBackground, collageItems.get(0).gridItems);
        }
        // Refreshes the background list; for style 8 this also stores the new list size under the
        // ArtCollage key.
        reloadGridBackgrounds();
    }

    /**
     * Open font dialog.
     */
    public void openFontDialog() {
        showFontDialog();
    }
    /**
     * On align center.
     *
     * @param v the v
     */
    public void OnAlignCenter(View v) {
        // Centers the current text sticker's lines.
        stickerView.setTextAlign(Layout.Alignment.ALIGN_CENTER);
    }

    /**
     * On align left.
     *
     * @param v the v
     */
    public void OnAlignLeft(View v) {
        // ALIGN_NORMAL follows the text direction, so it is left alignment only for left-to-right
        // text.
        stickerView.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
    }

    /**
     * On align right.
     *
     * @param v the v
     */
    public void OnAlignRight(View v) {
        // ALIGN_OPPOSITE is right alignment for left-to-right text.
        stickerView.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
    }


    /**
     * On back click.
     *
     * @param v the v
     */
    public void OnBackClick(View v) {
        // Opens a non-cancelable save prompt with a native ad container sized to a third of the
        // screen height, e.g. 640 px on a 1920 px tall screen; button clicks go to
        // MainDialogClickCallback.
        LayoutInflater layoutInflater = getLayoutInflater();
        View nativeAdView = layoutInflater.inflate(R.layout.ask_save_dlg, null);
        ViewHolder customViewCallback = new ViewHolder(nativeAdView);

        LinearLayout adContainer = (LinearLayout) nativeAdView.findViewById(R.id.native_ad_container);
        adContainer.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels / 3;
        loadNativeAd(adContainer, null);

        DialogPlusBuilder builder = DialogPlus.newDialog(this);
        builder.setContentHolder(customViewCallback);
        builder.setCancelable(false);
        builder.setInAnimation(R.anim.abc_fade_in);
        builder.setOutAnimation(R.anim.abc_fade_out);
        builder.setContentBackgroundResource(R.color.image_action_bar);
        builder.setGravity(Gravity.CENTER);
        builder.setOnClickListener(new MainDialogClickCallback(this));
        overlayDialog = builder.create();
        overlayDialog.show();
    }

    /**
     * On bold.
     *
     * @param v the v
     */
    public void OnBold(View v){
        // The style codes pair with the other handlers: 0 here for bold, 1 italic, 2 underline, 3
        // strike-through.
        stickerView.setTextStyle(0);
    }

    /**
     * On bring to front.
     *
     * @param v the v
     */
    public void OnBringToFront(View v)
    {
        stickerView.bringCurrentToFront();
    }

    /**
     * On close dialog font click.
     *
     * @param v the v
     */
    public void OnCloseDialogFontClick (View v) {
        // overlayDialog must be showing when this runs; clearing it lets onKeyDown and applyFont
        // see that no dialog is open.
        overlayDialog.dismiss();
        overlayDialog = null;
    }

    /**
     * On flip horizontal.
     *
     * @param v the v
     */
    public void OnFlipHorizontal(View v)
    {
        // Flip code 1 is used for horizontal, 2 for vertical in OnFlipVertical.
        stickerView.flipCurrentSticker(1);
    }


    /**
     * On flip vertical.
     *
     * @param v the v
     */
    public void OnFlipVertical(View v)
    {
        stickerView.flipCurrentSticker(2);
    }

    /**
     * On italic.
     *
     * @param v the v
     */
    public void OnItalic(View v){
        stickerView.setTextStyle(1);
    }

    /**
     * On rotate 90.
     *
     * @param v the v
     */
    public void OnRotate90(View v)
    {
        // Each tap adds 90 degrees to the current sticker's rotation.
        stickerView.rotateCurrentSticker(90.0f);
    }


    /**
     * On strike through.
     *
     * @param v the v
     */
    public void OnStrikeThrough(View v){
        stickerView.setTextStyle(3);
    }

    /**
     * On underline.
     *
     * @param v the v
     */
    public void OnUnderline(View v){
        stickerView.setTextStyle(2);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and setupToolbarButtons needs
        // the inflated layout, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        setupToolbarButtons();


        rewardEnabled = false;
        // The banner percentage comes from remote config before prepareActivity runs.
        initAds((int) remoteConfig.getLong("banner_admob_main_percent"), true);
        prepareActivity();

        Random random = new Random();
        // A reward dialog opens with chance 1 in 30 for styles 0, 1 and 7 and 1 in 25 for the
        // rest.
        if (photoStyle == 0 || photoStyle == 1 || photoStyle == 7) {
            if (random.nextInt(30) == 2) requestRewardDialog ();
        } else {
            if (random.nextInt(25) == 2) requestRewardDialog ();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in three levels: dismiss an open dialog, else close the open non-default
        // toolbar, else exit on a second press within 1200 ms. Example: presses at 10000 and 10900
        // ms differ by 900, so the second leaves; at 10000 and 11500 it only shows the toast
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (overlayDialog != null && overlayDialog.isShowing()) {
                overlayDialog.dismiss();
                overlayDialog = null;
            } else if (findViewById(currentToolbarId).getVisibility() == View.VISIBLE && currentToolbarId != R.id.defaultToolbar) {
                showToolbar(currentToolbarId, false);
            }
            else {
                currentToolbarId = R.id.defaultToolbar;
                long newTime = SystemClock.uptimeMillis();
                if (newTime - lastBackPressTime < backPressIntervalMs) {
                    goToNextScreen();
                } else {
                    Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
                }
                // The time is recorded after both outcomes, so the window is measured from the
                // latest press.
                lastBackPressTime = newTime;
            }
            // Back is always consumed here; the default activity handling never runs for it.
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
        // Immersive mode is reapplied whenever the activity returns to the foreground.
        hideSystemUi();
    }

    /**
     * On save photo.
     *
     * @param v the v
     */
    public void onSavePhoto(View v) {
        // Saving needs every clip filled and both storage permissions; otherwise a message or the
        // permission dialog appears and onPermissionGranted later starts the same task.
        if (!stickerView.allClipsReady()) {
            Toast.makeText(this, getString(R.string.no_select_image_for_frame), Toast.LENGTH_LONG).show();
        } else if (!hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            showPermissionDialog (3);
        else {
            // The save button is disabled so repeated taps do not start several tasks; v may be
            // null when called without a view.
            if (v != null) v.setEnabled(false);
            final SaveImageTask imageTask = new SaveImageTask(this);
            imageTask.execute();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Below API 16 only the window fullscreen flag is set, since the system UI flags used by
        // hideSystemUi need API 16.
        if (Build.VERSION.SDK_INT < 16) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            hideSystemUi();

            View decorView = getWindow().getDecorView();
            // The listener is registered on each focus change, replacing the previous one on the
            // decor view.
            decorView.setOnSystemUiVisibilityChangeListener(new SystemUiChangeListener(this));
        }
    }

    /**
     * Saves the edited image to a new JPEG file and keeps its path.
     */
    public void saveImage() {
        // The path is cleared first, so a failed save leaves null for openDetailAfterSave to
        // report.
        savedImagePath = null;
        String path = Environment.getExternalStorageDirectory() + "/CreativeLovePIP/";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdir creates only the last directory of the path.
            dir.mkdir();
        }
        try {
            // createTempFile makes a uniquely named file such as "CTJ" plus a random number plus
            // ".jpg" in that directory; on IOException the path stays null.
            File saveFile = File.createTempFile("CTJ", ".jpg", new File(path));
            if (saveFile != null) {
                stickerView.saveBitmap(saveFile);
                savedImagePath = saveFile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Refreshes the background list of the grid toolbar.
     */
    public void reloadGridBackgrounds() {
        // Style 2 reloads the grid background page of gridToolbar; other styles refill the art
        // grid page. Both do nothing while their toolbar or page has not been created.
        if (photoStyle == 2) {
            IconTextSmartTab gridToolbar = (IconTextSmartTab) findViewById(R.id.gridToolbar);
            if (gridToolbar != null) {
                GridtBackgroundView gridBackgroundView = (GridtBackgroundView) gridToolbar.getViewPager().findViewById(R.id.gridBackgroundViewId);
                if (gridBackgroundView != null) gridBackgroundView.reload();
            }
        } else {
            IconTextSmartTab artGridToolbar = (IconTextSmartTab) findViewById(R.id.artgridToolbar);
            if (artGridToolbar != null) {
                SelectBackgroundView gridBackgroundView = (SelectBackgroundView) artGridToolbar.getViewPager().findViewById(R.id.gridBackgroundViewId);
                if (gridBackgroundView != null) {
                    String folder = null;
                    if (photoStyle == 8) {
                        folder = "ArtCollage" +stickerView.getClipStickerCount();
                        // Storing the full list size makes applyBackgroundItems show every
                        // ArtCollage item with no "add more" entries.
                        settings.putInt(folder, collageItems.size());
                        settings.applyChanges();
                    } else folder = getIntent().getStringExtra("Folder");
                    // Other styles gate the list by the Folder setting as the other background
                    // toolbars do.
                    applyBackgroundItems(gridBackgroundView, folder, collageItems, new MainStickerCallback(this, folder));
                }
            }
        }
    }

    /**
     * Returns the selected sticker, or the sticker view's current one.
     *
     * @return the sticker
     */
    public Sticker getSelectedSticker() {
        // An explicitly selected sticker takes precedence over the sticker view's current one.
        return this.selectedSticker == null ? stickerView.getCurrentSticker() : this.selectedSticker;
    }

    /**
     * Builds a toolbar view only when none with that id exists yet, aligned to the bottom of
     * maingroup, then runs its setup. Ids not listed create nothing, so toolbars such as
     * imageToolbar, editTextToolbar and defaultToolbar must already be in the layout.
     */
    private void ensureToolbarInflated(int id) {
        if (findViewById(id) != null) return;
        RelativeLayout mainGroup = (RelativeLayout) findViewById(R.id.maingroup);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View view = null;

        if (id == R.id.stickerToolbar) {
            view = new StickerTabView(this);
        } else if (id == R.id.userStickerToolbar) {
            view = new IconTextSmartTab(this);
            // Tab toolbars use the large height; the filter toolbar uses medium, and the grid
            // color and multi-background toolbars use small.
            params.height = (int)getResources().getDimension(R.dimen.toolbar_large_height);
        } else if (id == R.id.artUserStickerToolbar) {
            view = new IconTextSmartTab(this);
            params.height = (int)getResources().getDimension(R.dimen.toolbar_large_height);
        } else if (id == R.id.gridToolbar) {
            view = new IconTextSmartTab(this);
            params.height = (int)getResources().getDimension(R.dimen.toolbar_large_height);
        } else if (id == R.id.artgridToolbar) {
            view = new IconTextSmartTab(this);
            params.height = (int)getResources().getDimension(R.dimen.toolbar_large_height);
        } else if (id == R.id.effectToolbar) {
            view = new EffectView(this);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.image_action_bar));
        }
        else if (id == R.id.textToolbar) {
            view = new IconTextSmartTab(this);
            params.height = (int)getResources().getDimension(R.dimen.toolbar_large_height);
        } else if (id == R.id.frameToolbar) {
            view = new SelectBackgroundView(this);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.image_action_bar));
        } else if (id == R.id.cardToolbar) {
            view = new SelectBackgroundView(this);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.image_action_bar));
        } else if (id == R.id.filterToolbar) {
            view = new ComboFilter(this);
            params.height = (int)getResources().getDimension(R.dimen.toolbar_medium_height);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.image_action_bar));
        } else if (id == R.id.frameActionToolbar) {
            view = new IconTextSmartTab(this);
            params.height = (int)getResources().getDimension(R.dimen.toolbar_large_height);
        } else if (id == R.id.cropToolbar) {
            view = new CropImageCtrlView(this);
            // The crop view fills the parent rather than sitting as a strip at the bottom.
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (id == R.id.blurToolbar) {
            view = new BlurImageView(this);
        } else if (id == R.id.backgroundToolbar) {
            view = new SelectBackgroundView(this);
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.image_action_bar));
        } else if (id == R.id.lovelyFaceToolbar) {
            view = new StickerTabView(this, false, "LovelyFaceSticker.xml");
        } else if (id == R.id.blurPipToolbar) {
            // The blur PIP toolbar replaces the bottom rule with a fresh layout that sits above
            // the default toolbar.
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, R.id.defaultToolbar);
            view = new BlurPIPView(this);
        } else if (id == R.id.gridBackgroundToolbar) {
            view = new SelectColorView(this);
            params.height = (int)getResources().getDimension(R.dimen.toolbar_small_height);

            view.setBackgroundColor(ContextCompat.getColor(this, R.color.image_action_bar));
            ((SelectColorView)view).setupTabs(getSupportFragmentManager(), R.id.gridColorViewPagerId, false, true);
        } else if (id == R.id.multiBackgroundToolbar) {
            view = new IconTextSmartTab(this);
            params.height = (int)getResources().getDimension(R.dimen.toolbar_small_height);
        }

        if (view != null) {
            // The id is set and the view added before the setup calls below, because they look the
            // toolbar up with findViewById.
            view.setId(id);
            // New toolbars start invisible; showToolbar or showInitialToolbars makes them visible.
            view.setVisibility(View.INVISIBLE);
            view.setLayoutParams(params);
            mainGroup.addView(view);
        }

        if (id == R.id.stickerToolbar) {
            setupStickerToolbar();
        } else if (id == R.id.userStickerToolbar) {
            setupUserStickerToolbar();
        } else if (id == R.id.artUserStickerToolbar) {
            setupArtUserStickerToolbar();
        } else if (id == R.id.gridToolbar) {
            setupGridToolbar();
        } else if (id == R.id.artgridToolbar) {
            setupArtGridToolbar();
        } else if (id == R.id.effectToolbar) {
            setupEffectToolbar();
        } else if (id == R.id.textToolbar) {
            setupTextToolbarTabs();
        } else if (id == R.id.frameToolbar) {
            setupFrameToolbar();
        } else if (id == R.id.cardToolbar) {
            setupCardToolbar();
        } else if (id == R.id.filterToolbar) {
            setupFilterToolbar();
        } else if (id == R.id.frameActionToolbar) {
            setupFrameActionToolbar();
        } else if (id == R.id.backgroundToolbar) {
            setupBackgroundToolbar();
        } else if (id == R.id.gridBackgroundToolbar) {
            setupGridColorToolbar();
        } else if (id == R.id.multiBackgroundToolbar) {
            setupMultiBackgroundToolbar();
        }
    }

    /**
     * Syncs a toolbar's current page with the state of what it edits. The sticker toolbars cast
     * selectedSticker to ShapeSticker and the frame action toolbar casts it to
     * PaperDrawableSticker, so selectedSticker must be of that type before these toolbars are
     * shown.
     */
    private void onToolbarShown(int id) {
        switch (id) {
            case R.id.artUserStickerToolbar : {
                IconTextSmartTab tabBar = (IconTextSmartTab) findViewById(id);
                ViewPager viewPager = tabBar.getViewPager();
                EditorPagerFragment.refreshSettingValue(viewPager, viewPager.getCurrentItem(), (ShapeSticker)selectedSticker);
                break;
            }
            case R.id.userStickerToolbar : {
                IconTextSmartTab tabBar = (IconTextSmartTab) findViewById(id);
                ViewPager viewPager = tabBar.getViewPager();
                UserStickerSettingsFragment.refreshPageSetting(viewPager, viewPager.getCurrentItem(), (ShapeSticker)selectedSticker);
                break;
            }
            case R.id.imageToolbar : {
                View group = findViewById(id);
                SeekBar seekBar = (SeekBar)group.findViewById(R.id.seekBarOpacity);
                if (stickerView.getCurrentSticker() != null) {
                    // The seek bar starts at the current sticker's alpha; with no current sticker
                    // it keeps its old value.
                    int progress = stickerView.getCurrentSticker().getAlpha();
                    seekBar.setProgress(progress);
                }
                break;
            }
            case R.id.gridToolbar : {
                IconTextSmartTab tabBar = (IconTextSmartTab) findViewById(R.id.gridToolbar);
                ViewPager viewPager = tabBar.getViewPager();
                BackgroundTabFragment.syncPageSetting(viewPager, viewPager.getCurrentItem());
                break;
            }
            case R.id.artgridToolbar : {
                IconTextSmartTab tabBar = (IconTextSmartTab) findViewById(id);
                ViewPager viewPager = tabBar.getViewPager();
                ShadowPageFragment.syncSeekBar(viewPager, viewPager.getCurrentItem());
                break;
            }
            case R.id.textToolbar : {
                IconTextSmartTab tabBar = (IconTextSmartTab) findViewById(R.id.textToolbar);
                ViewPager viewPager = tabBar.getViewPager();
                TextStylePageFragment.refreshPageValues(viewPager, viewPager.getCurrentItem());
                break;
            }
            case R.id.frameActionToolbar : {
                IconTextSmartTab tabBar = (IconTextSmartTab) findViewById(R.id.frameActionToolbar);
                ViewPager viewPager = tabBar.getViewPager();
                StickerSettingsFragment.updatePageView(viewPager, viewPager.getCurrentItem(), (PaperDrawableSticker) selectedSticker);
                if (photoStyle == 2) {
                    PaperDrawableSticker paperSticker = (PaperDrawableSticker) selectedSticker;
                    boolean hasBounds = paperSticker.hasBounds();
                    // Tab 3, shape, exists only for style 2 and is shown only when the paper
                    // sticker has bounds.
                    tabBar.getTabViews().getTabAt(3).setVisibility(hasBounds ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case R.id.blurToolbar : {
                BlurImageView blurToolbar = (BlurImageView)findViewById(R.id.blurToolbar);
                // The background sticker's drawable must be a BitmapDrawable; its bitmap is handed
                // to the blur view together with a close listener.
                Bitmap bm = ((BitmapDrawable)stickerView.getBackgroundSticker().getDrawable()).getBitmap();
                BitmapCloseListener listener = new BitmapCloseListener(this);
                blurToolbar.setImage(bm, listener);
                break;
            }
            default:
                break;
        }
    }
    /**
     * Sets sticker opacity.
     *
     * @param opacity the opacity
     */
    public void setStickerOpacity(int opacity) {
        // Without a current sticker the opacity change is ignored.
        if (stickerView.getCurrentSticker() != null) {
            stickerView.getCurrentSticker().setAlpha(opacity);
            stickerView.invalidate();
            Log.i("StickerView", "opacity:" + opacity);
        }
    }

    /**
     * Sets the background and lays out the style's content on the sticker view. Style 8 and 9
     * masks are set up first, then the background is fitted and imageToolbar placed, then each
     * style adds grids, frames or stickers, the initial toolbars are posted, and style 1 gets a
     * default text sticker.
     */
    void applyBackgroundDrawable(Drawable backgroundDrawable) {
        String[] images = null;
        // Upper size used to scale grid photos: divided by one less than the photo count, but
        // never below the screen's larger side.
        int limit = 1920;
        if (photoStyle == 8) {
            images = getIntent().getExtras().getStringArray("SelectedImages");
            // The art collage list is chosen by photo count, e.g. 3 images loads ArtCollage3.xml,
            // and its first entry is applied.
            String xmlName = "ArtCollage" + images.length;
            collageItems = BackgroundItem.loadItems(this, xmlName + ".xml");
            // The asset prefix is stripped because loadFromAssets takes an asset-relative path. A
            // path without the prefix is loaded like style 9's masks, and applied when it arrives.
            if (collageItems.get(0).imagePath.contains("file:///android_asset/"))
                applyArtCollage(BitmapUtils.loadFromAssets(this, collageItems.get(0).imagePath.replace("file:///android_asset/", "")),
                        collageItems.get(0).gridItems);
            else
                AppUtils.loadImage(this, collageItems.get(0).imagePath, new MainActivityMaskCallback(this, collageItems.get(0)));
            stickerView.setPaintMaskShadow(0.5f);
        } else if (photoStyle == 9) {
            // Style 9 finds its frame item by the first selected image name within collageItems
            // and loads its mask asynchronously.
            String filename = getIntent().getExtras().getStringArray("SelectedImages")[0];
            BackgroundItem item = BackgroundItem.findItem(collageItems, filename);

            AppUtils.loadImage(this, item.imagePath, new MainActivityMaskCallback(this, item));
        }
        // The bottom margin puts imageToolbar relative to the point fitBackground returns.
        // Example: height 1600, y 1200, 230 dp at density 2 = 460 px gives 1600 - 1200 - 230 = 170
        // px.
        PointF location = stickerView.fitBackground(new DrawableSticker(backgroundDrawable));
        stickerView.invalidate();
        int imageToolbarHeightExtra = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 230, getResources().getDisplayMetrics());
        View imageToolbar = findViewById(R.id.imageToolbar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageToolbar.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, (int)(stickerView.getHeight() - location.y - imageToolbarHeightExtra / 2));
        imageToolbar.requestLayout();

        if (photoStyle == 2) {
            images = getIntent().getExtras().getStringArray("SelectedImages");
            int imageCount = images.length;
            // The grid layout file is chosen by photo count, e.g. 4 images loads
            // Grid/4/4_000.json.
            ArrayList<GridStickerItem> items = GridStickerItem.loadItems(this,
                    "Grid/"+imageCount+"/"+imageCount+"_000.json");
            stickerView.setGridItems(items);
            stickerView.enableDefaultGrid();

            int max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            // Example: 3 images give 1920 / 2 = 960; on a 1080 x 1920 screen the larger side 1920
            // wins, so each photo is scaled within 1920 x 1920. One image uses 1920 directly.
            int gridLimit = imageCount > 1 ? limit / (imageCount - 1) : limit;
            int gridMaxWidth = Math.max(gridLimit, max);
            int gridMaxHeight = Math.max(gridLimit, max);
            for (int i = 0; i < imageCount; i++) {
                Bitmap returnedBitmap = BitmapUtils.loadScaled(images[i], gridMaxWidth, gridMaxHeight);
                // Photo i fills clip slot i, so clip order follows SelectedImages order.
                stickerView.setClipImageAt(i, new BitmapDrawable(getResources(), returnedBitmap));
            }
            stickerView.setPhotoGridDistance(0.05f);
            stickerView.invalidate();
        } else if (photoStyle == 8) {
            images = getIntent().getExtras().getStringArray("SelectedImages");
            int imageCount = images.length;
            stickerView.enableGridMode(0.0f, 0.0f);

            int max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            // Same size rule as style 2: the larger of 1920 / (count - 1) and the screen's larger
            // side.
            int gridMaxWidth = Math.max(imageCount > 1 ? limit / (imageCount - 1) : limit, max);
            int gridMaxHeight = Math.max(imageCount > 1 ? limit / (imageCount - 1) : limit, max);
            for (int i = 0; i < imageCount; i++) {
                Bitmap returnedBitmap = BitmapUtils.loadScaled(images[i], gridMaxWidth, gridMaxHeight);
                stickerView.setClipImageAt(i, new BitmapDrawable(getResources(), returnedBitmap));
            }

            // The fixed free-style background is loaded from assets by its path with the asset
            // prefix removed.
            String backgroundFileName = "file:///android_asset/FreeStyleBg/Large/FreeStyleBg01.png".replace("file:///android_asset/", "");
            Bitmap frameBackground = BitmapUtils.loadFromAssets(this, backgroundFileName);
            stickerView.setGridImage(new BitmapDrawable(getResources(), frameBackground));
            stickerView.invalidate();
        } else if (photoStyle == 0) {
            String filename = getIntent().getExtras().getStringArray("SelectedImages")[0];
            BackgroundItem item = BackgroundItem.findItem(collageItems, filename);
            // Without grid items in the frame entry, one type 1 item with points (0,0) and (1,1)
            // is used instead.
            List<GridStickerItem> framePoints = item.gridItems;
            if (framePoints == null) {
                GridStickerItem item0 = new GridStickerItem();
                item0.type = 1;
                item0.points = Arrays.asList(new PointF(0, 0), new PointF(1, 1));
                framePoints = Arrays.asList(item0);
            }
            stickerView.setGridItems(framePoints);
        } else if (photoStyle == 6) {
            images = getIntent().getExtras().getStringArray("SelectedImages");
            int imageCount = images.length;
            int max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            Random random = new Random();
            Bitmap bitmap = null;
            String maskIndex = getIntent().getStringExtra("MASK_INDEX");
            if (extraSetting == 13) {
                List<BackgroundItem> maskItems = BackgroundItem.loadItems(this, "ArtScrapbook.xml");
                // The mask entry is found in ArtScrapbook.xml by MASK_INDEX; an asset path is
                // loaded from assets, anything else as a file named by MASK_INDEX.
                String maskFileName = BackgroundItem.findItem(maskItems, maskIndex).imagePath;
                if (maskFileName.contains("file:///android_asset/")) {
                    maskFileName = maskFileName.replace("file:///android_asset/", "");
                    bitmap = BitmapUtils.loadFromAssets(this, maskFileName);
                } else {
                    // The file is looked for in internal files, then external files, then the
                    // cache directory, which is used even if the file is not there.
                    File maskFile = new File(getFilesDir(), maskIndex);
                    if (!maskFile.exists()) {
                        maskFile = new File(getExternalFilesDir(null), maskIndex);
                        if (!maskFile.exists()) {
                            maskFile = new File(getCacheDir(), maskIndex);
                        }
                    }
                    bitmap = BitmapUtils.loadFromFile(maskFile, 1920, 1920);
                }
            }
            for (int i = 0; i < imageCount; i++) {
                Bitmap returnedBitmap = BitmapUtils.loadScaled(images[i], max, max);
                ShapeSticker imageSticker = new ShapeSticker(new BitmapDrawable(getResources(), returnedBitmap));
                stickerView.addSticker(imageSticker);
                if (extraSetting == 13) {
                    // One mask bitmap is shared by all stickers here, at 0.3 mask alpha.
                    imageSticker.setMask(bitmap);
                    imageSticker.setMaskAlpha(0.3f);
                } else if (extraSetting == 10) {
                    imageSticker.setShape(2);
                } else if (extraSetting == 11) {
                    int effectIndex = effectIndexes.get(random.nextInt(effectIndexes.size()));
                    imageSticker.setShape(effectIndex);
                    if (effectIndex == 24) imageSticker.setShapeOption(2);
                }
            }
            // The stickers are spread out after all have been added.
            stickerView.scatterShapeStickers();
            stickerView.invalidate();
        } else if (photoStyle == 4) {
            images = getIntent().getExtras().getStringArray("SelectedImages");
            int imageCount = images.length;
            int max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            for (int i = 0; i < imageCount; i++) {
                Bitmap returnedBitmap = BitmapUtils.loadScaled(images[i], max, max);
                ShapeSticker imageSticker = new ShapeSticker(new BitmapDrawable(getResources(), returnedBitmap));
                stickerView.addSticker(imageSticker);
                // Style 4 frames each photo with wood_frame_02 when extraSetting is 0, otherwise
                // wood_frame_05, then gathers the stickers.
                imageSticker.setFrame(extraSetting == 0 ? (NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.wood_frame_02) : (NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.wood_frame_05));
            }
            stickerView.gatherShapeStickers();
            stickerView.invalidate();
        } else if (photoStyle == 7) {
            String filename = getIntent().getExtras().getStringArray("SelectedImages")[0];
            BackgroundItem item = BackgroundItem.findItem(collageItems, filename);
            List<GridStickerItem> framePoints = item.gridItems;
            if (framePoints == null) {
                GridStickerItem item0 = new GridStickerItem();
                item0.type = 1;
                item0.points = Arrays.asList(new PointF(0, 0), new PointF(1, 1));
                framePoints = Arrays.asList(item0);
            }
            stickerView.setGridItems(framePoints);
            // Style 7 uses the same frame fallback as style 0 and also loads the item's mask image
            // asynchronously.
            AppUtils.loadImage(this, item.maskPath, new MainActivityPipMaskCallback(this));
            stickerView.getBackgroundSticker().getWidth();
            stickerView.getBackgroundSticker().getHeight();
        } else if (photoStyle == 9) {
            stickerView.enableGridMode(0.0f, 0.0f);
            stickerView.setGridBackgroundSolidColor(-1);
            stickerView.invalidate();
        }
        // InitialToolbarsRunnable is posted 500 ms later for every style.
        handler.postDelayed(new InitialToolbarsRunnable(this), 500);

        if (photoStyle == 1) {
            // Style 1 starts with one centered text sticker in the default font, default text and
            // textColor.
            TextSticker sticker = new TextSticker(this, Typeface.createFromAsset (getAssets(), defaultFont));
            sticker.setText(defaultEditText);
            sticker.updateLayout();
            sticker.setTextColor(textColor);
            sticker.setAlignment(Layout.Alignment.ALIGN_CENTER);

            stickerView.addSticker(sticker);
        }
    }

    /**
     * Wraps the drawable in a plain sticker; from the second added sticker on, each addition has a
     * 1 in 30 chance of calling retryReward.
     */
    void addStickerFromDrawable(Drawable icon) {
        DrawableSticker imageSticker = new DrawableSticker(icon);
        stickerView.addSticker(imageSticker);

        stickerAddCount++;
        if (stickerAddCount >= 2) {
            Random random = new Random();
            if (random.nextInt(30) == 2)
                retryReward(false);
        }
    }

    public void loadStickerItem(String category, StickerItem item) {
        String fileName = FileUtils.getFileName(category);
        // The use is logged under the file name taken from the path.
        logEvent("use_sticker", "sticker", fileName);

        // The "add more" asset path opens a download page of up to 12 paths after the already free
        // ones. Example: 30 paths, free count 10 gives paths 10 to 21.
        if (category.equals("file:///android_asset/Shape/btn_addmore.png")) {
            String more = String.format(getResources().getString(R.string.sticker_download_more), item.name);
            int downloadCount = Math.max(settings.getInt("Sticker"+item.name), item.freeCount);
            ArrayList<String> pageItems = new ArrayList<String>(item.paths.subList(downloadCount, Math.min(downloadCount + 12, item.paths.size())));
            showStickerDownloadMore(more, pageItems, new StickerTabMoreListener(this, downloadCount, item));
        } else {
            // Other paths are loaded as bitmaps without the memory cache and delivered to
            // MainActivityBitmapTarget.
            RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
            request.load(category);
            request.apply(new RequestOptions().skipMemoryCache(true));
            request.into(new MainActivityBitmapTarget(this));
        }
    }

    private boolean isValidText (String text) {
        // Rejects null, the literal text "null" and blank or whitespace-only text.
        return text != null && !text.equals("null") && !text.trim().equals("");
    }

    /**
     * Same free-count gating as the toolbar setups: setting names both the integer resource with
     * the free count and the settings key; the full version shows every item.
     */
    private void applyBackgroundItems(SelectBackgroundView backgroundView, String setting,
                                      ArrayList<BackgroundItem> backgroundItems, BackgroundHandler handler) {

        int resId = getResources().getIdentifier(setting, "integer", getPackageName());
        int shadowSetting = getResources().getInteger(resId);

        shadowSetting = Math.max(settings.getInt(setting), shadowSetting);
        if (isFullVersion ()) shadowSetting = backgroundItems.size();
        ArrayList<BackgroundItem> shownItems = backgroundItems;
        if (shadowSetting < backgroundItems.size()) {
            shownItems = new ArrayList<>(backgroundItems.subList(0, shadowSetting));
            BackgroundItem more = new BackgroundItem();
            more.thumbnail = "file:///android_asset/Shape/btn_addmore.png";
            more.imagePath = "file:///android_asset/Shape/btn_addmore.png";
            shownItems.add(more);
            shownItems.add(0, more);
        }
        backgroundView.setBackgrounds(shownItems, handler);
    }

    /**
     * Shows or hides a toolbar, inflating it first if needed.
     *
     * @param toolbarId     the toolbar id
     * @param showAnimation true to show, false to hide
     */
    public void showToolbar(int toolbarId, boolean showAnimation) {
        // Shows or hides a toolbar, creating it first if needed. Showing closes another open
        // non-default toolbar, records it, makes the new one current and syncs its page; hiding
        // picks the toolbar that becomes current next.
        ensureToolbarInflated(toolbarId);
        View toolbar = findViewById(toolbarId);
        if (showAnimation) {
            // The message store and crop toolbars open over the current toolbar, so it is not
            // closed for them.
            if (toolbarId != R.id.defaultToolbar && currentToolbarId != R.id.defaultToolbar && currentToolbarId != toolbarId &&
                    toolbarId != R.id.message_store_group && toolbarId != R.id.cropToolbar)
                showToolbar(currentToolbarId, false);
            if (toolbarId == R.id.cropToolbar) previousToolbarId = currentToolbarId;
            if (toolbarId != currentToolbarId) {
                Random random = new Random();
                // Switching to a different toolbar has a 1 in 92 chance of calling retryReward.
                if (random.nextInt(92) == 2)
                    retryReward(false);
            }
            currentToolbarId = toolbarId;
            int animId = R.anim.slide_in_bottom;
            // The editor, message store, crop and blur toolbars fade in; the others slide up from
            // the bottom.
            if (toolbarId == R.id.editTextToolbar || toolbarId == R.id.message_store_group
                    || toolbarId == R.id.cropToolbar || toolbarId == R.id.blurToolbar) animId = R.anim.abc_fade_in;
            if (toolbarId == R.id.textToolbar || toolbarId == R.id.frameActionToolbar
                    || toolbarId == R.id.userStickerToolbar || toolbarId == R.id.artUserStickerToolbar) {
                IconTextSmartTab tabToolbar = (IconTextSmartTab) toolbar;
                // Tabbed toolbars open with their pager hidden, showing only the tab strip.
                tabToolbar.getViewPager().setVisibility(View.GONE);
            }
            ViewAnimations.showWithAnimation(this, toolbar, animId);
            onToolbarShown(toolbarId);
        } else {
            int animId = R.anim.slide_out_bottom;
            if (toolbarId == R.id.imageToolbar || toolbarId == R.id.editTextToolbar
                    || toolbarId == R.id.message_store_group || toolbarId == R.id.cropToolbar
                    || toolbarId == R.id.blurToolbar)
                animId = R.anim.abc_fade_out;
            ViewAnimations.hideWithAnimation(this, toolbar, animId);
            // Closing the message store returns to the text editor, closing crop returns to the
            // toolbar saved in previousToolbarId, and anything else except the default toolbar
            // returns to the default toolbar.
            if (toolbarId == R.id.message_store_group) currentToolbarId = R.id.editTextToolbar;
            else if (toolbarId == R.id.cropToolbar) currentToolbarId = previousToolbarId;
            else if (toolbarId != R.id.defaultToolbar) currentToolbarId = R.id.defaultToolbar;

        }
    }

    /**
     * Creates a text sticker or updates the current one. An empty text becomes defaultEditText; a
     * new sticker gets the color, centering and the text toolbar. An edit recolors when
     * textStyleOnly is set and otherwise refits only if the text changed, e.g. "Hi" to "Hello"
     * refits, "Hi" to "Hi" just redraws.
     */
    public void applyTextSticker(String text, int color) {
        TextSticker currentSticker;
        boolean changedText = false;
        if (editingText) {
            currentSticker = (TextSticker) stickerView.getCurrentSticker();
            changedText = !currentSticker.getText().equals(text);
        } else {
            currentSticker = new TextSticker(this, Typeface.createFromAsset(getAssets(), defaultFont));
        }
        if (text.equals("")) text = defaultEditText;
        // The new or edited sticker becomes selectedSticker before the text toolbar syncs to it.
        selectedSticker = currentSticker;
        currentSticker.setText(text);
        currentSticker.updateLayout();
        if (!editingText) {
            currentSticker.setTextColor(color);
            currentSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
            stickerView.addSticker(currentSticker);
            showToolbar(R.id.textToolbar, true);
            textAddCount++;
            // From the second added text on, each addition has a 1 in 30 chance of calling
            // retryReward.
            if (textAddCount >= 2) {
                Random random = new Random();
                if (random.nextInt(30) == 2)
                    retryReward(false);
            }
        } else {
            if (textStyleOnly) {
                currentSticker.setTextColor(color);
                stickerView.invalidate();
            } else {
                if (changedText) stickerView.fitTextSticker(currentSticker);
                stickerView.invalidate();
            }
        }
    }

    void showTextEditor (String text) {
        ViewGroup toolbar = (ViewGroup) findViewById(R.id.editTextToolbar);
        if (toolbar.getChildCount() == 0) // the editor is inflated on first use
            showAddTextPopup();

        textStyleOnly = false;
        LinearLayout main =  (LinearLayout) findViewById(R.id.editTextToolbar);
        final EditText addTextEditText = (EditText) main.findViewById(R.id.add_text_edit_text);
        // The field is prefilled only with real text that differs from the default, so the
        // placeholder text opens as an empty field.
        if (isValidText(text) && !defaultEditText.equals(text)) {
            addTextEditText.setText(text);
        }
        else addTextEditText.setText("");
        // When textColor is 0, the field shows white text.
        addTextEditText.setTextColor(textColor == 0?getResources().getColor(R.color.white):textColor);
        showToolbar(R.id.editTextToolbar, true);
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is shown on the editor's window after the editor toolbar opens.
        imm.toggleSoftInputFromWindow(addTextEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }
    /**
     * Apply font.
     *
     * @param tf the tf
     */
    public void applyFont(Typeface tf) {
        // A font pick closes the font dialog first; the font is then applied only when the current
        // sticker is text.
        if (overlayDialog != null && overlayDialog.isShowing()) {
            overlayDialog.dismiss();
            overlayDialog = null;
        }

        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            sticker.setTypeface(tf);
            stickerView.invalidate();
        }
    }

    @Override
    protected void onImagesChosen(String[] images) {
        int MAX_SIZE = 1920;
        int max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int maxWidth = max*1;
        int maxHeight = max*1;
        if (addingUserSticker) {
            maxWidth = max;
            maxHeight = max;
        } else if (photoStyle == 0 || photoStyle == 7) {
            maxWidth = stickerView.getBackgroundSticker().getWidth();
            maxHeight = stickerView.getBackgroundSticker().getHeight();
            maxWidth = Math.max(maxWidth, max);
            maxHeight = Math.max(maxHeight, max);
        }
        else if (photoStyle == 2 || photoStyle == 8 || photoStyle == 9) {
            // Example: 3 clips on a 1080 x 1920 screen give 1920 / 2 = 960, so 1920 is used.
            int sidRatio = stickerView.getClipStickerCount() > 1 ? MAX_SIZE / (stickerView.getClipStickerCount() - 1) : MAX_SIZE;
            maxWidth = Math.max(sidRatio, max);
            maxHeight = Math.max(sidRatio, max);
        }
        Bitmap returnedBitmap = BitmapUtils.loadScaled(images[0], maxWidth, maxHeight);
        System.out.println("load bitmap:"+returnedBitmap.getWidth()+","+returnedBitmap.getHeight()+"***max:"+maxWidth+","+maxHeight);
        applyPickedImage(returnedBitmap);
    }
    /**
     * The photogrid background drawable must be a GradientDrawable; it is sized to the frame image
     * so the fitted background matches it, and the frame image becomes the PIP mask.
     */
    void applyArtCollage(Bitmap frameBackground, List<GridStickerItem> framePoints) {
        System.out.println("applyArtCollage");
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.photogrid_background_1_1);
        ((GradientDrawable)drawable).setSize(frameBackground.getWidth(), frameBackground.getHeight());
        applyImageLayout(drawable);
        // Without grid items one type 1 item with points (0,0) and (1,1) is used, as in
        // applyBackgroundDrawable.
        if (framePoints == null) {
            GridStickerItem item0 = new GridStickerItem();
            item0.type = 1;
            item0.points = Arrays.asList(new PointF(0, 0), new PointF(1, 1));
            framePoints = Arrays.asList(item0);
        }
        stickerView.setGridItems(framePoints);
        stickerView.setPipMask(frameBackground);
        stickerView.invalidate();
    }
    @Override
    protected void onPermissionGranted(int requestCode) {
        // Any granted request code starts the save task.
        final SaveImageTask imageTask = new SaveImageTask(this);
        imageTask.execute();
    }

    /**
     * Places a picked photo by the pending flag: a new grid clip, a new user photo sticker, or a
     * replacement image for the current sticker. Both flags are cleared at the end, so each flag
     * covers only one pick.
     */
    private void applyPickedImage (Bitmap returnedBitmap) {
        if (addingGridPhoto) {
            // The new layout is for one more clip than now, e.g. 3 clips loads the 4-clip layout
            // or ArtCollage4.xml for style 8.
            int count = stickerView.getClipStickerCount() + 1;
            if (photoStyle == 8) {
                String xmlName = "ArtCollage" + count;
                collageItems = BackgroundItem.loadItems(this, xmlName + ".xml");
                Bitmap frameBackground = BitmapUtils.loadFromAssets(this, collageItems.get(0).imagePath.replace("file:///android_asset/", ""));
                applyArtCollage(frameBackground, collageItems.get(0).gridItems);
            } else {
                ArrayList<GridStickerItem> items = GridStickerItem.loadItems(this,
                        "Grid/" + count + "/" + count + "_000.json");
                stickerView.setGridItems(items);
            }
            int addLimit = (photoStyle == 8?4:9);
            // The Add button hides when the count reaches the limit exactly: 4 for style 8, 9 for
            // style 2.
            if (count == addLimit) {
                View toolbar = findViewById(R.id.defaultToolbar);
                View addButton = toolbar.findViewWithTag("Add");
                addButton.setVisibility(View.GONE);
            }
            // The photo fills the last frame slot and the current sticker becomes selectedSticker
            // before the frame action toolbar syncs to it.
            stickerView.setLastFrameImage(new BitmapDrawable(getResources(), returnedBitmap));
            selectedSticker = stickerView.getCurrentSticker();
            showToolbar(R.id.frameActionToolbar, true);
            Random random = new Random();
            if (random.nextInt(82) == 2)
                retryReward(false);
        } else if (addingUserSticker) {
            ShapeSticker newShape = new ShapeSticker(new BitmapDrawable(getResources(), returnedBitmap));
            stickerView.addSticker(newShape);
            selectedSticker = newShape;
            // extraSetting 13 uses the art sticker toolbar; every other value uses the user
            // sticker toolbar.
            if (extraSetting == 13) showToolbar(R.id.artUserStickerToolbar, true);
            else showToolbar(R.id.userStickerToolbar, true);
            // Style 4 frames the photo and style 6 shapes or masks it the same way
            // applyBackgroundDrawable does for its initial photos.
            if (photoStyle == 4) {
                newShape.setFrame(extraSetting == 0 ? (NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.wood_frame_02) : (NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.wood_frame_05));
            }
            else if (photoStyle == 6) {
                if (extraSetting == 10) {
                    newShape.setShape(2);
                } else if (extraSetting == 11) {
                    Random random0 = new Random();
                    List<Integer> effectIndexes = this.effectIndexes;
                    int effectIndex0 = effectIndexes.get(random0.nextInt(effectIndexes.size()));
                    newShape.setShape(effectIndex0);
                    if (effectIndex0 == 24) newShape.setShapeOption(2);
                } else if (extraSetting == 13) {
                    // The mask is looked up from MASK_INDEX and ArtScrapbook.xml exactly as in
                    // applyBackgroundDrawable.
                    String maskIndex = getIntent().getStringExtra("MASK_INDEX");
                    List<BackgroundItem> maskItems = BackgroundItem.loadItems(this, "ArtScrapbook.xml");
                    String maskFileName = BackgroundItem.findItem(maskItems, maskIndex).imagePath;
                    Bitmap bitmap = null;
                    if (maskFileName.contains("file:///android_asset/")) {
                        maskFileName = maskFileName.replace("file:///android_asset/", "");
                        bitmap = BitmapUtils.loadFromAssets(this, maskFileName);
                    } else {
                        File maskFile = new File(getFilesDir(), maskIndex);
                        if (!maskFile.exists()) {
                            maskFile = new File(getExternalFilesDir(null), maskIndex);
                            if (!maskFile.exists()) {
                                maskFile = new File(getCacheDir(), maskIndex);
                            }
                        }
                        bitmap = BitmapUtils.loadFromFile(maskFile, 1920, 1920);
                    }
                    newShape.setMask(bitmap);
                    newShape.setMaskAlpha(0.3f);
                }
            }
            Random random = new Random();
            if (random.nextInt(76) == 2)
                retryReward(false);
        } else {
            // A paper frame sticker gets the photo as its frame image; any other current sticker,
            // which must exist, gets it as its drawable.
            selectedSticker = stickerView.getCurrentSticker();
            if (stickerView.getCurrentSticker() instanceof PaperDrawableSticker) {
                stickerView.setCurrentFrameImage(new BitmapDrawable(getResources(), returnedBitmap));
                showToolbar(R.id.frameActionToolbar, true);
                if (photoStyle == 7) {
                    // Style 7 also draws a blurred copy as the grid drawable, using the percent
                    // from the blur PIP toolbar that showInitialToolbars created.
                    float blurPercent = ((BlurPIPView) findViewById(R.id.blurPipToolbar)).getBlurPercent();
                    Bitmap blurBitmap = BitmapEffects.blurBitmap(this, returnedBitmap, blurPercent);
                    stickerView.applyGridDrawableOrNull(new BitmapDrawable(getResources(), blurBitmap));
                    stickerView.invalidate();
                }
            } else {
                stickerView.getCurrentSticker().setDrawable(new BitmapDrawable(getResources(), returnedBitmap));
                if (extraSetting == 13) showToolbar(R.id.artUserStickerToolbar, true);
                else showToolbar(R.id.userStickerToolbar, true);
            }
            Random random = new Random();
            if (random.nextInt(84) == 2)
                retryReward(false);
        }
        stickerView.invalidate();
        if (addingGridPhoto) {
            // A new grid clip changes the clip count, so the background list is refreshed for it.
            reloadGridBackgrounds();
        }
        addingGridPhoto = false;
        addingUserSticker = false;
    }
    /**
     * Apply image layout.
     *
     * @param backgroundDrawable the background drawable
     */
    public void applyImageLayout(Drawable backgroundDrawable) {
        // Same fitting as in applyBackgroundDrawable but with 250 dp, so the toolbar margin
        // subtracts 125 dp instead of 115 dp.
        PointF location = stickerView.fitBackground(new DrawableSticker(backgroundDrawable));
        stickerView.invalidate();
        int imageToolbarHeightExtra = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
        View imageToolbar = findViewById(R.id.imageToolbar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageToolbar.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, (int)(stickerView.getHeight() - location.y - imageToolbarHeightExtra / 2));
        imageToolbar.requestLayout();
    }

    /**
     * Select message text.
     *
     * @param category the category
     * @param group    the group
     */
    public void selectMessageText(String category, MessageGroup group) {
        // This exact text marks the download entry; it opens a page of up to 20 messages after the
        // free ones, e.g. 50 messages with 20 free gives messages 20 to 39.
        if (category.equals("Click here to download more ...")) {
            int downloadCount = Math.max(settings.getInt("MessageStore"+group.name), group.freeCount);
            ArrayList<String> pageItems = new ArrayList<>(group.messages.subList(downloadCount, Math.min(downloadCount + 20, group.messages.size())));
            String more = String.format(getResources().getString(R.string.message_download_more), group.name);
            showMessageDownloadMore(more, pageItems, new MessageStorePageLoader(this, downloadCount, group));
        } else {
            EditText editText = (EditText) findViewById(R.id.add_text_edit_text);
            // Any other entry is copied into the edit field, and closing the store makes the text
            // editor current again.
            editText.setText(category);
            showToolbar(R.id.message_store_group, false);
        }
    }

    private void setupStickerToolbar() {
    }

    private void addToolbarButton(int imageId, String text, View.OnClickListener listener) {
        // Buttons go into the first child of defaultToolbar, which must be a LinearLayout.
        LinearLayout toolbarContainer = (LinearLayout)((ViewGroup)findViewById(R.id.defaultToolbar)).getChildAt(0);
        // Inflated with the container for layout params but not attached, then added last, so
        // buttons appear in call order.
        View view = getLayoutInflater().inflate(R.layout.button_text_view, toolbarContainer, false);
        // The label is the tag, which is how the "Add" button is found later to hide it.
        view.setTag(text);
        view.setOnClickListener(listener);

        ImageView imageButton = (ImageView)view.findViewById(R.id.button_image_id);
        imageButton.setBackgroundResource(imageId);
        TextView tv = (TextView)view.findViewById(R.id.button_text_id);
        tv.setText(text);
        toolbarContainer.addView(view);
    }

}
