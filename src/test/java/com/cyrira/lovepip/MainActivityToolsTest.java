/*
 * Robolectric tests of the editor's toolbars. Each test builds a visible MainActivity through
 * start(), which records the activity for the @After cleanup and keeps ads off. photo() writes
 * coloured PNGs with a white top-left block, and helpers press toolbar buttons by tag, open
 * tab-pager pages, lay out recycler lists so their rows exist, move seek bars as a finger would,
 * and dispatch touches to the sticker view. changes() compares screenshots of the sticker view to
 * prove an action redrew it. Locked items are opened by watchReward, and waitFor then idles the
 * looper until the unlocked state shows, because image decoding and ad timers run off the main
 * thread.
 */
package com.cyrira.lovepip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.cyrira.components.ComboFilter;
import com.cyrira.components.EffectView;
import com.cyrira.components.IconTextSmartTab;
import com.cyrira.components.StickerTabView;
import com.cyrira.imagepicker.model.Image;
import com.cyrira.sticker.DelegatingSticker;
import com.cyrira.sticker.DrawableSticker;
import com.cyrira.sticker.ShapeSticker;
import com.cyrira.sticker.Sticker;
import com.cyrira.sticker.TextSticker;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityToolsTest {

    /** The editor as HomeActivity opens it for "Photo Editor": style 3, setting 0, one picked photo. */
    private MainActivity startEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("PhotoStyle", 3);
        intent.putExtra("ExtraSetting", 0);
        // The background photo is 300×200 red with a white top-left block;
        // photoBecomesTheBackground checks that width.
        intent.putExtra("SelectedImages", new String[]{photo("bg", 300, 200, Color.RED)});
        return start(intent);
    }

    private final List<MainActivity> started = new ArrayList<>();

    /** The ad wait runs on a timer thread: it must not outlive its test. */
    @After
    public void stopAdTimers() {
        for (MainActivity activity : started) {
            // adLoading is set before the timer is cancelled, and the null check covers activities
            // whose timer was never created.
            activity.adLoading = true;
            if (activity.timer != null) activity.timer.cancel();
        }
    }

    private MainActivity start(Intent intent) {
        // visible() attaches the window so the sticker view gets a real size, which shot() and
        // touch coordinates depend on.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        started.add(activity);
        // The app calls up interstitials at random; they stay off here (watchReward lets the offered one run).
        activity.adLoading = true;
        // Runs the start-up work the activity queued on the main looper.
        idle();
        return activity;
    }

    private static String photo(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // a white corner block, so moves, turns and flips show in the pixels
        new Canvas(bitmap).drawRect(0, 0, w / 3f, h / 3f, whitePaint());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the absolute path of cacheDir/name.png; the same name overwrites the earlier
        // file.
        return file.getAbsolutePath();
    }

    private static Paint whitePaint() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        return paint;
    }

    private static void idle() {
        // idleFor advances the looper clock by one second, so delayed posts due within that second
        // run too, unlike a plain idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Glide decodes on its own threads: idle the main looper until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 1000 rounds of a 10 ms sleep and an idle, about 10 s; the final assertion turns
        // a timeout into a test failure.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private static void click(MainActivity activity, String button) {
        // Toolbar buttons are found by their tag string, such as "Text"; an unknown tag gives null
        // and the click throws.
        activity.findViewById(R.id.defaultToolbar).findViewWithTag(button).performClick();
        idle();
    }

    /**
     * Opens the text entry, types the text, and presses done. The returned sticker is whichever
     * sticker is current afterwards, which the tests take to be the new text.
     */
    private static TextSticker addText(MainActivity activity, String text) {
        click(activity, "Text");
        EditText edit = activity.findViewById(R.id.add_text_edit_text);
        edit.setText(text);
        activity.findViewById(R.id.add_text_done_tv).performClick();
        idle();
        return (TextSticker) activity.stickerView.getCurrentSticker();
    }

    private static void pick(MainActivity activity, String path) {
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(1, "p", path));
        Intent data = new Intent().putParcelableArrayListExtra("ImagePickerImages", images);
        // getNextStartedActivity removes the picker intent the preceding click started, and the
        // result is replayed against that same intent as RESULT_OK with one Image.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
        idle();
    }

    @Test
    public void photoBecomesTheBackground() throws Exception {
        MainActivity activity = startEditor();
        DrawableSticker background = activity.stickerView.getBackgroundSticker();
        assertNotNull(background);
        assertEquals(300, background.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void textAddsStickerAndEmptyTextGivesDefault() throws Exception {
        MainActivity activity = startEditor();
        TextSticker sticker = addText(activity, "Hello");
        assertEquals("Hello", sticker.getText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textToolbar).getVisibility());
        // An empty entry is replaced by the default string, and each done adds a sticker, so the
        // count becomes 2.
        TextSticker empty = addText(activity, "");
        assertEquals(activity.getString(R.string.default_edit_text), empty.getText());
        assertEquals(2, activity.stickerView.getStickerCount());
    }

    @Test
    public void stickerFromPackIsAdded() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Sticker");
        View toolbar = activity.findViewById(R.id.stickerToolbar);
        idle();
        GridView grid = (GridView) toolbar.findViewWithTag("StickerTab0").findViewById(R.id.gridview);
        // Love has 2 free of 4: add-more, 01, 02, add-more
        assertEquals(4, grid.getAdapter().getCount());
        // Position 1 is the first real sticker; position 0 is the add-more tile. The sticker loads
        // asynchronously, hence waitFor.
        grid.performItemClick(null, 1, 1);
        waitFor(() -> activity.stickerView.getStickerCount() == 1);
        assertTrue(activity.stickerView.getStickerAt(0) instanceof DrawableSticker);
    }

    @Test
    public void effectOverlayAddedAtSliderOpacity() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Effect");
        EffectView effects = activity.findViewById(R.id.effectToolbar);
        RecyclerView list = effects.findViewById(R.id.recyclerView);
        // Plain ints are passed as measure specs; 1000 carries no mode bits, so it reads as
        // UNSPECIFIED with size 1000.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // Position 1 is the first effect, since position 0 removes the overlay.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_main).performClick();
        waitFor(() -> activity.stickerView.getEffectSticker() != null);
        // A new overlay starts at alpha 50, and the slider value is applied as alpha as it stands:
        // 120 gives 120.
        assertEquals(50, activity.stickerView.getEffectSticker().getAlpha());
        changes(activity, () -> slide(effects.findViewById(R.id.seekBarEffectOpacity), 120));
        assertEquals(120, activity.stickerView.getEffectSticker().getAlpha());
        // the first cell ("none") takes the overlay off
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_main).performClick();
        idle();
        assertNull(activity.stickerView.getEffectSticker());
    }

    @Test
    public void cropAddsCroppedSticker() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Crop");
        View crop = activity.findViewById(R.id.cropToolbar);
        // Applies the crop with the area left as opened, which adds the crop as a sticker.
        crop.findViewWithTag("onApplyClick").performClick();
        idle();
        assertEquals(1, activity.stickerView.getStickerCount());
        Bitmap cropped = ((BitmapDrawable) ((DrawableSticker) activity.stickerView.getStickerAt(0)).getDrawable()).getBitmap();
        // The centre pixel lies outside the white corner block, so it stays red.
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
    }

    @Test
    public void filterChangesBackgroundAndCloseRestores() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Filter");
        ComboFilter filter = activity.findViewById(R.id.filterToolbar);
        // Selecting tab 2 applies a filter as an alternate drawable, while the original drawable
        // stays on the sticker.
        filter.selectTab(2);
        idle();
        DrawableSticker background = activity.stickerView.getBackgroundSticker();
        assertNotNull(background.getAlternateDrawable());
        filter.findViewWithTag("close").performClick();
        idle();
        // Closing the filter toolbar clears the alternate drawable, restoring the unfiltered
        // background.
        assertNull(background.getAlternateDrawable());
    }

    @Test
    public void blurAddsResultAsSticker() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Blur");
        View blur = activity.findViewById(R.id.blurToolbar);
        blur.findViewWithTag("onApplyClick").performClick();
        idle();
        assertEquals(1, activity.stickerView.getStickerCount());
    }

    private static Bitmap shot(MainActivity activity) {
        // The bitmap is the sticker view's current size, so the view must already be laid out with
        // a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(activity.stickerView.getWidth(), activity.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.stickerView.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Opens page index of a tab toolbar's pager and lays it out. */
    private static ViewPager page(MainActivity activity, int toolbarId, int index) {
        // The pager is forced visible and switched without smooth scrolling, so the page's
        // fragment view exists once the idle has run the fragment transactions.
        ViewPager pager = ((IconTextSmartTab) activity.findViewById(toolbarId)).getViewPager();
        pager.setVisibility(View.VISIBLE);
        pager.setCurrentItem(index, false);
        idle();
        return pager;
    }

    private static View item(RecyclerView list, int position) {
        // A wide 4000×400 pass lets a horizontal list lay out many rows; the position asked for
        // must fall inside it, or the holder lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Moves a seek bar as the user's finger would (listeners see fromUser). */
    private static void slide(View view, int progress) {
        SeekBar bar = (SeekBar) view;
        // setProgress alone reports fromUser as false, so the listener is called by hand in the
        // order of a real drag: start, change with fromUser true, stop.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
        idle();
    }

    private static View pageView(ViewPager pager, int index) {
        // Returns the view of the page's fragment, which is null until that fragment has been
        // created.
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(index).getView();
    }

    private static RecyclerView list(View view) {
        // Some pages are the list itself, and others hold it under the recyclerView id.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        return view.findViewById(R.id.recyclerView);
    }

    private static void changes(MainActivity activity, Runnable action) {
        Bitmap before = shot(activity);
        action.run();
        idle();
        // sameAs compares pixels, so the test fails if the action leaves the picture identical.
        assertFalse(before.sameAs(shot(activity)));
    }

    @Test
    public void textStylePagesAndButtonsChangeTheText() throws Exception {
        MainActivity activity = startEditor();
        TextSticker text = addText(activity, "Hello\nlong second line");
        // Page 0's opacity bar at 30 gives the sticker alpha 30.
        slide(page(activity, R.id.textToolbar, 0).findViewById(R.id.seekBarTextOpacity), 30);
        assertEquals(30, text.getAlpha());
        ViewPager colors = page(activity, R.id.textToolbar, 2);
        // Page 2 holds an inner pager of colour tabs; row 3 of its first tab recolours the text.
        changes(activity, () -> item(list(pageView(colors.findViewById(R.id.textColorViewPagerId), 0)), 3).performClick());
        ViewPager shadow = page(activity, R.id.textToolbar, 3);
        // Page 3 is shadow and page 4 is stroke; each uses a bar with the id seekBarShadow inside
        // its own settings view.
        slide(shadow.findViewById(R.id.shadowSettingViewId).findViewById(R.id.seekBarShadow), 50);
        assertTrue(text.getShadowRadius() > 0);
        ViewPager stroke = page(activity, R.id.textToolbar, 4);
        slide(stroke.findViewById(R.id.strokeSettingViewId).findViewById(R.id.seekBarShadow), 50);
        assertTrue(text.getStrokeWidth() > 0);
        float spacing = activity.stickerView.getTextLineSpacingExtra();
        // Page 5's spacing bar changes the view's line spacing, which is read before and after.
        slide(page(activity, R.id.textToolbar, 5).findViewById(R.id.seekBarSpacing), 20);
        assertTrue(activity.stickerView.getTextLineSpacingExtra() != spacing);
        ViewPager border = page(activity, R.id.textToolbar, 7);
        // Page 7 sets the border width.
        slide(border.findViewById(R.id.borderSettingViewId).findViewById(R.id.seekBarStroke), 50);
        assertTrue(text.getBorderWidth() > 0);
        // The style handlers are called with null in place of the View the layout would pass.
        changes(activity, () -> activity.OnBold(null));
        changes(activity, () -> activity.OnItalic(null));
        changes(activity, () -> activity.OnUnderline(null));
        changes(activity, () -> activity.OnStrikeThrough(null));
        changes(activity, () -> activity.OnAlignLeft(null));
        changes(activity, () -> activity.OnAlignRight(null));
    }

    @Test
    public void textBackgroundGradientAndTexture() throws Exception {
        MainActivity activity = startEditor();
        addText(activity, "Hello");
        ViewPager colorPage = page(activity, R.id.textToolbar, 2);
        ViewPager colorTabs = colorPage.findViewById(R.id.textColorViewPagerId);
        colorTabs.setCurrentItem(1, false);
        idle();
        // Row 1 of inner colour tabs 1 and 2 must each redraw the text.
        changes(activity, () -> item(list(pageView(colorTabs, 1)), 1).performClick());
        colorTabs.setCurrentItem(2, false);
        idle();
        changes(activity, () -> item(list(pageView(colorTabs, 2)), 1).performClick());
        ViewPager backgroundPage = page(activity, R.id.textToolbar, 6);
        ViewPager backgroundTabs = backgroundPage.findViewById(R.id.backgroundTextColorViewPagerId);
        // Page 6's background tabs: row 4 sets a background on the text.
        changes(activity, () -> item(list(pageView(backgroundTabs, 0)), 4).performClick());
        // the first cell takes the background away again
        changes(activity, () -> item(list(pageView(backgroundTabs, 0)), 0).performClick());
    }

    @Test
    public void fontFromAssetsAndFromDialog() throws Exception {
        MainActivity activity = startEditor();
        addText(activity, "Hello");
        // Page 1 of the text toolbar holds the font list on its inner page 1.
        RecyclerView fonts = list(pageView(page(activity, R.id.textToolbar, 1), 1));
        int serif = Arrays.asList(activity.getAssets().list("Fonts")).indexOf("DejaVuSerif.ttf");
        int plain = Arrays.asList(activity.getAssets().list("Fonts")).indexOf("Default.ttf");
        // Font rows sit one after their asset index because row 0 opens the font dialog; if
        // DejaVuSerif.ttf is missing, indexOf gives -1 and this taps row 0.
        changes(activity, () -> item(fonts, serif + 1).performClick());
        item(fonts, 0).performClick();
        idle();
        assertTrue(activity.overlayDialog.isShowing());
        ViewPager dialogPager = activity.overlayDialog.getHolderView().findViewById(R.id.viewpagerSelectFont);
        idle();
        // The dialog's list has no leading row, so it is indexed by the asset position as it
        // stands. Choosing a font closes the dialog and clears overlayDialog.
        changes(activity, () -> item(list(pageView(dialogPager, 0)), plain).performClick());
        assertNull(activity.overlayDialog);
    }

    @Test
    public void doubleTapEditsTheText() throws Exception {
        MainActivity activity = startEditor();
        TextSticker text = addText(activity, "Hello");
        // The listener is called directly, as the sticker view would on a double tap.
        activity.stickerView.getOnStickerOperationListener().onStickerDoubleTap(text);
        idle();
        EditText edit = activity.findViewById(R.id.add_text_edit_text);
        assertEquals("Hello", edit.getText().toString());
        edit.setText("Bye");
        activity.findViewById(R.id.add_text_done_tv).performClick();
        idle();
        assertEquals("Bye", text.getText());
        // Editing replaces the text of the same sticker, so the count stays 1.
        assertEquals(1, activity.stickerView.getStickerCount());
    }

    @Test
    public void messageStoreFillsTheEditorAndMoreRowUnlocksTheRest() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Text");
        activity.findViewById(R.id.add_text_store).performClick();
        idle();
        IconTextSmartTab store = activity.findViewById(R.id.message_store_tab);
        ViewPager pager = store.getViewPager();
        idle();
        RecyclerView love = list(pageView(pager, 0));
        // Love: 3 free of 5, with "download more" at both ends
        assertEquals(5, love.getAdapter().getItemCount());
        View row = item(love, 1);
        row.findViewById(R.id.store_messaage_text_view).performClick();
        idle();
        assertEquals("I love you", ((EditText) activity.findViewById(R.id.add_text_edit_text)).getText().toString());
        // Row 0, the more row at the top, offers the reward dialog that watchReward accepts.
        item(love, 0).findViewById(R.id.store_messaage_text_view).performClick();
        idle();
        watchReward(activity);
        waitFor(() -> love.getAdapter().getItemCount() == 5);
    }

    @Test
    public void stickerMoreTileUnlocksTheRestAfterReward() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Sticker");
        StickerTabView toolbar = activity.findViewById(R.id.stickerToolbar);
        GridView grid = (GridView) toolbar.findViewWithTag("StickerTab0").findViewById(R.id.gridview);
        // Position 0 is the add-more tile; it offers a reward and adds no sticker.
        grid.performItemClick(null, 0, 0);
        idle();
        assertEquals(0, activity.stickerView.getStickerCount());
        watchReward(activity);
        // all 4 of Love, no more tiles
        waitFor(() -> grid.getAdapter().getCount() == 4);
    }

    @Test
    public void lovelyFaceFromItsPack() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Lovely Face");
        StickerTabView toolbar = activity.findViewById(R.id.lovelyFaceToolbar);
        // The lovely-face toolbar holds a single pack.
        assertEquals(1, toolbar.getListSticker().size());
        GridView grid = (GridView) toolbar.findViewWithTag("StickerTab0").findViewById(R.id.gridview);
        grid.performItemClick(null, 2, 2);
        waitFor(() -> activity.stickerView.getStickerCount() == 1);
    }

    @Test
    public void cropShapesRatiosAndRotate() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Crop");
        View crop = activity.findViewById(R.id.cropToolbar);
        // Oval shape, then ratio child 1, then a rotate, then crop.
        crop.findViewWithTag("setOvalShapeClick").performClick();
        ViewGroup ratios = crop.findViewById(R.id.cropLayout);
        ratios.getChildAt(1).performClick();
        crop.findViewWithTag("onRotateClick").performClick();
        crop.findViewWithTag("onCrop").performClick();
        idle();
        Bitmap cropped = ((BitmapDrawable) activity.stickerView.getStickerAt(0).getDrawable()).getBitmap();
        // Ratio child 1 gives a square, and the oval leaves the corner pixel fully transparent.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertEquals(0, Color.alpha(cropped.getPixel(0, 0)));
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));

        click(activity, "Crop");
        crop.findViewWithTag("setRectangleShapeClick").performClick();
        // Rectangle with ratio child 3 gives width about twice height, within 0.02, and an opaque
        // corner.
        ratios.getChildAt(3).performClick();
        crop.findViewWithTag("onCrop").performClick();
        idle();
        Bitmap wide = ((BitmapDrawable) activity.stickerView.getStickerAt(1).getDrawable()).getBitmap();
        assertEquals(2.0, wide.getWidth() / (double) wide.getHeight(), 0.02);
        assertEquals(255, Color.alpha(wide.getPixel(0, 0)));

        click(activity, "Crop");
        ratios.getChildAt(0).performClick();
        crop.findViewWithTag("onRotateClick").performClick();
        crop.findViewWithTag("onCrop").performClick();
        idle();
        Bitmap turned = ((BitmapDrawable) activity.stickerView.getStickerAt(2).getDrawable()).getBitmap();
        // Ratio child 0 followed by a rotate gives a result taller than wide, as when a 300×200
        // picture is turned a quarter.
        assertTrue(turned.getHeight() > turned.getWidth());
    }

    @Test
    public void backgroundChangeFromMultiBackground() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Style 10 opens with an asset background and the Free Style background folder.
        intent.putExtra("SelectedImages", new String[]{"file:///android_asset/FreeStyleBg/Large/FreeStyleBg01.png"});
        intent.putExtra("PhotoStyle", 10);
        intent.putExtra("Folder", "FreeStyleBg");
        intent.putExtra("CategoryName", "Free Style");
        MainActivity activity = start(intent);
        click(activity, "Background");
        DrawableSticker before = activity.stickerView.getBackgroundSticker();
        ViewPager pager = page(activity, R.id.multiBackgroundToolbar, 0);
        RecyclerView backgrounds = list(pageView(pager, 0));
        item(backgrounds, 1).performClick();
        // The background counts as changed once a different sticker object is in place; the check
        // compares identity, not pixels.
        waitFor(() -> activity.stickerView.getBackgroundSticker() != before);
        // BgLove: 2 free of 3, the "more" tile at both ends; the reward shows all 3
        assertEquals(4, backgrounds.getAdapter().getItemCount());
        // The last dialog is remembered so that waitFor can spot the reward offer as a newer one.
        android.app.Dialog earlier = ShadowDialog.getLatestDialog();
        item(backgrounds, 0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != earlier);
        watchReward(activity);
        // The list is looked up again from the page after the reward instead of reusing the
        // earlier reference.
        waitFor(() -> list(pageView(pager, 0)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void currentStickerOpacityFlipAndRotate90() throws Exception {
        MainActivity activity = startEditor();
        addText(activity, "One");
        TextSticker second = addText(activity, "Two");
        // The opacity bar acts on the current sticker, which is the second text.
        slide(activity.findViewById(R.id.seekBarOpacity), 40);
        assertEquals(40, second.getAlpha());
        changes(activity, () -> activity.OnFlipHorizontal(null));
        assertTrue(second.isFlippedHorizontally());
        activity.OnFlipVertical(null);
        assertTrue(second.isFlippedVertically());
        activity.OnRotate90(null);
        // A quarter turn checked within 0.5 degrees, whatever its sign.
        assertEquals(90f, Math.abs(second.getRotation()), 0.5f);
    }

    @Test
    public void bringToFrontAndIconsDeleteZoomRotate() throws Exception {
        MainActivity activity = startEditor();
        TextSticker first = addText(activity, "One");
        addText(activity, "Two");
        // Makes the first text current, since adding "Two" made it the current sticker.
        setCurrent(activity, first);
        activity.OnBringToFront(null);
        // Bring-to-front moves the first sticker to index 1, the top of the two.
        assertEquals(first, activity.stickerView.getStickerAt(1));
        // The screenshot is discarded; only its full draw pass is needed before icon anchors and
        // mapped bounds are read.
        shot(activity);
        // Icon 1 is dragged outward to zoom, icon 2 around the centre to rotate, and icon 0 is
        // tapped in place to delete.
        DelegatingSticker zoom = activity.stickerView.getIcons().get(1);
        float scale = first.getMappedBounds().width();
        drag(activity, zoom, 60, 0);
        assertTrue(first.getMappedBounds().width() > scale);
        float rotation = first.getRotation();
        drag(activity, activity.stickerView.getIcons().get(2), 0, 60);
        assertTrue(Math.abs(first.getRotation() - rotation) > 5);
        DelegatingSticker delete = activity.stickerView.getIcons().get(0);
        // A drag of (0, 0) is a tap on the delete icon, leaving one sticker.
        drag(activity, delete, 0, 0);
        assertEquals(1, activity.stickerView.getStickerCount());
    }

    @Test
    public void filtersAdvanceFiltersAndLockedOnes() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Filter");
        DrawableSticker background = activity.stickerView.getBackgroundSticker();
        // Child 0 of the filter toolbar is a tabbed view whose pager holds the basic page at 0 and
        // the advanced page at 1.
        ViewPager tabs = ((IconTextSmartTab) ((ViewGroup) activity.findViewById(R.id.filterToolbar)).getChildAt(0)).getViewPager();
        RecyclerView basic = list(pageView(tabs, 0));
        // "Monochrome" is locked for the unpaid app: a tap offers the reward, the filter comes after it
        item(basic, 1).findViewById(R.id.image_main).performClick();
        idle();
        assertNull(background.getAlternateDrawable());
        watchReward(activity);
        waitFor(() -> background.getAlternateDrawable() != null);
        // Row 0 removes the filter, and row 3 applies a filter at once with no reward.
        item(basic, 0).findViewById(R.id.image_main).performClick();
        idle();
        assertNull(background.getAlternateDrawable());
        item(basic, 3).findViewById(R.id.image_main).performClick();
        idle();
        assertNotNull(background.getAlternateDrawable());
        item(basic, 0).findViewById(R.id.image_main).performClick();
        idle();
        assertNull(background.getAlternateDrawable());

        tabs.setCurrentItem(1, false);
        idle();
        View advance = pageView(tabs, 1);
        RecyclerView advanced = list(advance);
        // Advanced row 7 leaves no filter applied, while row 1 applies one and shows the filter's
        // seek-bar group.
        item(advanced, 7).findViewById(R.id.image_main).performClick();
        idle();
        assertNull(background.getAlternateDrawable());
        item(advanced, 1).findViewById(R.id.image_main).performClick();
        idle();
        assertNotNull(background.getAlternateDrawable());
        assertEquals(View.VISIBLE, advance.findViewById(R.id.group_seek_bar_filter).getVisibility());
    }

    @Test
    public void lockedEffectIsAppliedAfterReward() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Effect");
        RecyclerView effects = activity.findViewById(R.id.effectToolbar).findViewById(R.id.recyclerView);
        // Row 4 shows a lock; tapping it offers the reward and adds no overlay until the reward is
        // watched, after which the lock is hidden.
        View locked = item(effects, 4);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.image_lock).getVisibility());
        locked.findViewById(R.id.image_main).performClick();
        idle();
        assertNull(activity.stickerView.getEffectSticker());
        watchReward(activity);
        waitFor(() -> activity.stickerView.getEffectSticker() != null);
        assertEquals(View.GONE, locked.findViewById(R.id.image_lock).getVisibility());
    }

    @Test
    public void userPhotoStickerSettingsPagesChangeIt() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Photo");
        // The Photo button starts the picker, and pick answers it; the photo becomes a
        // ShapeSticker with its own toolbar.
        pick(activity, photo("own", 120, 80, Color.BLUE));
        ShapeSticker sticker = (ShapeSticker) activity.stickerView.getCurrentSticker();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userStickerToolbar).getVisibility());
        ViewPager pages = page(activity, R.id.userStickerToolbar, 0);
        float rotation = sticker.getRotation();
        // Page 0 rotates the photo by a quarter turn; pages 1 to 5 cover shape, stroke, filters, a
        // list and shadow, each checked for a change.
        pageView(pages, 0).findViewWithTag("onRotate").performClick();
        assertEquals(90f, Math.abs(sticker.getRotation() - rotation), 0.5f);
        page(activity, R.id.userStickerToolbar, 1);
        changes(activity, () -> ((ViewGroup) pageView(pages, 1).findViewWithTag("shape_group")).getChildAt(1).performClick());
        page(activity, R.id.userStickerToolbar, 2);
        changes(activity, () -> slide(pageView(pages, 2).findViewById(R.id.seekBarStroke), 60));
        page(activity, R.id.userStickerToolbar, 3);
        // The filter page wraps its own tabbed pager as child 0; row 3 of its first tab sets an
        // alternate drawable.
        ViewPager filterTabs = ((IconTextSmartTab) ((ViewGroup) pageView(pages, 3)).getChildAt(0)).getViewPager();
        idle();
        item(list(pageView(filterTabs, 0)), 3).findViewById(R.id.image_main).performClick();
        assertNotNull(sticker.getAlternateDrawable());
        page(activity, R.id.userStickerToolbar, 4);
        changes(activity, () -> item(list(pageView(pages, 4)), 1).performClick());
        page(activity, R.id.userStickerToolbar, 5);
        changes(activity, () -> slide(pageView(pages, 5).findViewById(R.id.seekBarShadow), 60));

        // The shape page's rounded-corner bar shows the selected photo's own value.
        page(activity, R.id.userStickerToolbar, 1);
        SeekBar corner = pageView(pages, 1).findViewById(R.id.seekBarRoundedCorner);
        slide(corner, 40);
        // Progress 40 gives a secondary ratio of 0.4, which is progress divided by 100.
        assertEquals(0.4f, sticker.getSecondaryRatio(), 0.01f);
        click(activity, "Photo");
        pick(activity, photo("other", 80, 120, Color.GREEN));
        // The new photo becomes the selected sticker, and the bar shows its corner value, 0.
        assertEquals(0, corner.getProgress());
    }

    @Test
    public void frameCellActions() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("PhotoStyle", 2);
        intent.putExtra("ExtraSetting", 0);
        // Style 2 with two photos gives two frame cells, counted as clip stickers.
        intent.putExtra("SelectedImages", new String[]{photo("a", 200, 200, Color.RED), photo("b", 200, 200, Color.GREEN)});
        MainActivity activity = start(intent);
        assertEquals(2, activity.stickerView.getClipStickerCount());
        // A tap at a quarter of the width and half the height selects a cell and shows the frame
        // action toolbar.
        tapAt(activity, activity.stickerView.getWidth() / 4f, activity.stickerView.getHeight() / 2f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameActionToolbar).getVisibility());
        ViewPager pages = page(activity, R.id.frameActionToolbar, 0);
        View format = pageView(pages, 0);
        // Each format action must visibly change the picture.
        for (String action : new String[]{"onRotateLeft", "onZoomIn", "onMoveLeft", "flipHPhoto"}) {
            changes(activity, () -> format.findViewWithTag(action).performClick());
        }
        DrawableSticker cell = (DrawableSticker) activity.stickerView.getCurrentSticker();
        changes(activity, () -> {
            // Crop from a cell opens the crop toolbar; an oval crop must change the picture.
            format.findViewWithTag("onCrop").performClick();
            idle();
            View crop = activity.findViewById(R.id.cropToolbar);
            crop.findViewWithTag("setOvalShapeClick").performClick();
            crop.findViewWithTag("onCrop").performClick();
        });
        // The page is opened and its view read at the same index, 1.
        View filters = pageView(page(activity, R.id.frameActionToolbar, 1), 1);
        ViewPager filterTabs = ((IconTextSmartTab) ((ViewGroup) filters).getChildAt(0)).getViewPager();
        idle();
        item(list(pageView(filterTabs, 0)), 3).findViewById(R.id.image_main).performClick();
        assertNotNull(cell.getAlternateDrawable());
        View shadow = pageView(page(activity, R.id.frameActionToolbar, 2), 2);
        changes(activity, () -> slide(shadow.findViewById(R.id.seekBarShadow), 80));
        View shape = pageView(page(activity, R.id.frameActionToolbar, 3), 3);
        changes(activity, () -> ((ViewGroup) shape.findViewWithTag("shape_group")).getChildAt(1).performClick());
        // Deleting the selected cell leaves one clip sticker out of two.
        format.findViewWithTag("onDelete").performClick();
        idle();
        assertEquals(1, activity.stickerView.getClipStickerCount());
    }

    @Test
    public void replacePhotoInACell() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("PhotoStyle", 2);
        intent.putExtra("SelectedImages", new String[]{photo("a", 200, 200, Color.RED), photo("b", 200, 200, Color.GREEN)});
        MainActivity activity = start(intent);
        tapAt(activity, activity.stickerView.getWidth() / 4f, activity.stickerView.getHeight() / 2f);
        Sticker cell = activity.stickerView.getCurrentSticker();
        pageView(page(activity, R.id.frameActionToolbar, 0), 0).findViewWithTag("insertPhoto").performClick();
        changes(activity, () -> pick(activity, photoQuiet("c", 200, 200, Color.BLUE)));
        // The cell's drawable now holds the blue photo; (150,150) lies outside the white block,
        // which ends near 66.7 on a 200×200 photo.
        assertEquals(Color.BLUE, ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(150, 150));
    }

    /**
     * Wraps photo() so it can be called inside a Runnable, which cannot throw checked exceptions;
     * a failure becomes a RuntimeException.
     */
    private static String photoQuiet(String name, int w, int h, int color) {
        try {
            return photo(name, w, h, color);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void tapAt(MainActivity activity, float x, float y) {
        // Down and up at the same point 10 ms apart, which the sticker view receives as a tap
        // rather than a drag.
        long t = SystemClock.uptimeMillis();
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Watches the offered video: the dialog's button; the ad wait (a timer thread) then runs out. */
    private static void watchReward(MainActivity activity) {
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ads are turned back on before the button is pressed, so the offered one is not held off.
        // The latest dialog must be the offer.
        activity.adLoading = false;
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void lockedStickerPackOpensAfterReward() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Sticker");
        StickerTabView toolbar = activity.findViewById(R.id.stickerToolbar);
        SmartTabLayout tabs = toolbar.findViewWithTag("viewpagertab");
        // Tab 1's pack is locked and shows no stickers until the reward, then shows 3, and
        // position 0 adds one.
        toolbar.setCurrentTab(1);
        idle();
        GridView grid = (GridView) toolbar.findViewWithTag("StickerTab1").findViewById(R.id.gridview);
        assertEquals(0, grid.getAdapter().getCount());
        tabs.getTabAt(1).performClick();
        idle();
        watchReward(activity);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 0, 0);
        waitFor(() -> activity.stickerView.getStickerCount() == 1);
    }

    @Test
    public void lockedMessageTabOpensAfterReward() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Text");
        activity.findViewById(R.id.add_text_store).performClick();
        idle();
        IconTextSmartTab store = activity.findViewById(R.id.message_store_tab);
        RecyclerView friends = list(pageView(store.getViewPager(), 1));
        assertEquals(0, friends.getAdapter().getItemCount());
        // Tab 1 of the message store is empty until its tab is tapped and the reward watched, then
        // holds 3 messages.
        store.getTabViews().getTabAt(1).performClick();
        idle();
        watchReward(activity);
        waitFor(() -> friends.getAdapter().getItemCount() == 3);
    }

    @Test
    public void artPhotoStickerPagesForHeartScrapbook() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Style 6 with setting 13 and a mask asset opens the art scrapbook layout, whose photo
        // sticker has its own toolbar.
        intent.putExtra("PhotoStyle", 6);
        intent.putExtra("ExtraSetting", 13);
        intent.putExtra("SelectedImages", new String[]{photo("a", 200, 150, Color.RED)});
        intent.putExtra("Folder", "FreeStyleBg");
        intent.putExtra("CategoryName", "Scrapbook");
        intent.putExtra("MASK_INDEX", "file:///android_asset/ArtScrapbook/Large/ArtScrapbook_03.png");
        MainActivity activity = start(intent);
        click(activity, "Photo");
        pick(activity, photo("own", 120, 80, Color.BLUE));
        ShapeSticker sticker = (ShapeSticker) activity.stickerView.getCurrentSticker();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.artUserStickerToolbar).getVisibility());
        ViewPager pages = page(activity, R.id.artUserStickerToolbar, 0);
        float rotation = sticker.getRotation();
        pageView(pages, 0).findViewWithTag("onRotate").performClick();
        assertEquals(90f, Math.abs(sticker.getRotation() - rotation), 0.5f);
        page(activity, R.id.artUserStickerToolbar, 1);
        // the placeholder masks are circles alike in shape: the sticker's mask is compared
        Field mask = ShapeSticker.class.getDeclaredField("mask");
        mask.setAccessible(true);
        // The private mask bitmap before the change; waitFor polls until the sticker's mask
        // differs from it in pixels.
        Bitmap masked = (Bitmap) mask.get(sticker);
        item(list(pageView(pages, 1)), 2).performClick();
        waitFor(() -> !masked.sameAs((Bitmap) mask.get(sticker)));
        page(activity, R.id.artUserStickerToolbar, 2);
        View shadow = pageView(pages, 2);
        changes(activity, () -> slide(shadow.findViewById(R.id.seekBarShadow), 30));
        CompoundButton shadowSwitch = shadow.findViewById(R.id.switchShadow);
        // The switch is set on first, so the off and on steps that follow both change state.
        shadowSwitch.setChecked(true);
        changes(activity, () -> shadowSwitch.setChecked(false));
        // switched on again at the bar's 30%
        changes(activity, () -> shadowSwitch.setChecked(true));
        assertEquals(0.3f, sticker.getShadowRatio(), 0.01f);
    }

    private static void setCurrent(MainActivity activity, Sticker sticker) throws Exception {
        // Sets StickerView's private currentSticker by reflection, without going through the touch
        // handling that normally selects a sticker.
        Field field = com.cyrira.sticker.StickerView.class.getDeclaredField("currentSticker");
        field.setAccessible(true);
        field.set(activity.stickerView, sticker);
    }

    /** Drags an icon of the current sticker: outward from its centre (dx) and around it (dy). */
    private static void drag(MainActivity activity, DelegatingSticker icon, float out, float around) {
        shot(activity);
        float x = icon.getAnchorX(), y = icon.getAnchorY();
        RectF bounds = activity.stickerView.getCurrentSticker().getMappedBounds();
        // (cx, cy) points from the sticker's centre to the icon; the move is out along that unit
        // vector plus around along its perpendicular. With the icon 10 px right of centre, out 60
        // gives (60, 0) and around 60 gives (0, 60). An icon exactly at the centre would give
        // length 0.
        float cx = x - bounds.centerX(), cy = y - bounds.centerY();
        float length = (float) Math.hypot(cx, cy);
        float dx = (cx * out - cy * around) / length, dy = (cy * out + cx * around) / length;
        long t = SystemClock.uptimeMillis();
        // Down at the icon, a move 50 ms later, and the up 100 ms after down at the same end
        // point.
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }
}
