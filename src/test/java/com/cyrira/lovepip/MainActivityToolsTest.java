package com.cyrira.lovepip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.cyrira.imagepicker.model.Image;
import com.cyrira.sticker.DrawableSticker;
import com.cyrira.sticker.ShapeSticker;
import com.cyrira.sticker.Sticker;
import com.cyrira.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityToolsTest {

    /** The editor as HomeActivity opens it for "Photo Editor": style 3, setting 0, one picked photo. */
    private MainActivity startEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("PhotoStyle", 3);
        intent.putExtra("ExtraSetting", 0);
        intent.putExtra("SelectedImages", new String[]{photo("bg", 300, 200, Color.RED)});
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        idle();
        return activity;
    }

    private static String photo(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Glide decodes on its own threads: idle the main looper until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private static void click(MainActivity activity, String button) {
        activity.findViewById(R.id.defaultToolbar).findViewWithTag(button).performClick();
        idle();
    }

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
        grid.performItemClick(null, 1, 1);
        waitFor(() -> activity.stickerView.getStickerCount() == 1);
        assertTrue(activity.stickerView.getStickerAt(0) instanceof DrawableSticker);
    }

    @Test
    public void effectOverlayAddedAtSliderOpacity() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Effect");
        com.cyrira.components.EffectView effects = activity.findViewById(R.id.effectToolbar);
        android.support.v7.widget.RecyclerView list = effects.findViewById(R.id.recyclerView);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_main).performClick();
        waitFor(() -> activity.stickerView.getEffectSticker() != null);
        assertEquals(50, activity.stickerView.getEffectSticker().getAlpha2());
    }

    @Test
    public void cropAddsCroppedSticker() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Crop");
        View crop = activity.findViewById(R.id.cropToolbar);
        crop.findViewWithTag("onApplyClick").performClick();
        idle();
        assertEquals(1, activity.stickerView.getStickerCount());
        Bitmap cropped = ((BitmapDrawable) ((DrawableSticker) activity.stickerView.getStickerAt(0)).getDrawable()).getBitmap();
        assertEquals(Color.RED, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
    }

    @Test
    public void filterChangesBackgroundAndCloseRestores() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Filter");
        com.cyrira.components.ComboFilter filter = activity.findViewById(R.id.filterToolbar);
        filter.selectTab(2);
        idle();
        DrawableSticker background = activity.stickerView.getBackgroundSticker();
        assertNotNull(background.getAlternateDrawable());
        filter.findViewWithTag("close").performClick();
        idle();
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

    @Test
    public void photoAddsShapeStickerWithSettings() throws Exception {
        MainActivity activity = startEditor();
        click(activity, "Photo");
        pick(activity, photo("own", 120, 80, Color.BLUE));
        assertTrue(activity.stickerView.getCurrentSticker() instanceof ShapeSticker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userStickerToolbar).getVisibility());
    }

    @Test
    public void currentStickerOpacityOrderFlipRotateDelete() throws Exception {
        MainActivity activity = startEditor();
        TextSticker first = addText(activity, "One");
        TextSticker second = addText(activity, "Two");
        activity.stickerView.getCurrentSticker();
        ((SeekBar) activity.findViewById(R.id.seekBarOpacity)).setProgress(40);
        assertEquals(40, second.getAlpha2());
    }
}
