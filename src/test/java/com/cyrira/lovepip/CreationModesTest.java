/*
 * Drives each creation mode from the home screen end to end under Robolectric. A test taps a home
 * button, answers the album picker with generated PNGs or picks a template, starts the editor from
 * the intent the app built, then checks toolbar tags, sticker counts and pixels read at fractions
 * of the background picture. Each step is an action, then idling the main looper (idle, or waitFor
 * for image loads), then a fresh render through pixel. getNextStartedActivity consumes each
 * started intent, so every helper reads it once, right after the click that starts it.
 */
package com.cyrira.lovepip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrira.components.BlurImageView;
import com.cyrira.imagepicker.model.Image;
import com.cyrira.sticker.ShapeSticker;
import com.cyrira.sticker.Sticker;
import com.cyrira.sticker.StickerView;
import com.cyrira.sticker.TextSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's creation buttons, driven as a user does: the button, the picker's result (or a template), the
 * editor's first layout, and what the editor then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationModesTest {

	/**
	 * Three colours far apart on every channel, so a probe within sameColor's tolerance of 12
	 * tells which photo fills a cell.
	 */
	private static final int RED = Color.rgb(220, 30, 30);
	private static final int GREEN = Color.rgb(30, 200, 60);
	private static final int BLUE = Color.rgb(40, 60, 220);

	@Test
	public void photoGridPutsEachPhotoInItsCell() throws Exception {
		// A landscape, a portrait and a square photo, so each cell has to hold a photo of a
		// different shape.
		MainActivity editor = openFromHome(R.string.home_photo_grid, photo(300, 200, RED), photo(200, 300, GREEN), photo(240, 240, BLUE));
		StickerView view = editor.stickerView;

		// openEditor has already idled, so the three clips must be loaded and the grid toolbar
		// open without further waiting.
		assertEquals(3, view.getClipStickerCount());
		assertTrue(view.allClipsReady());
		assertEquals(R.id.gridToolbar, editor.currentToolbarId);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.gridToolbar).getVisibility());
		assertEquals("Grid,Background,Sticker,Lovely Face,Photo,Text,Effect,Add", buttons(editor));
		// Grid/3/3_000.json: two cells on top, one across the bottom.
		assertColor(RED, pixel(view, 0.25f, 0.25f));
		assertColor(GREEN, pixel(view, 0.75f, 0.25f));
		assertColor(BLUE, pixel(view, 0.5f, 0.75f));
	}

	@Test
	public void addPhotoGrowsTheLayoutUpToTheLimit() throws Exception {
		// The widths vary only to make distinct pictures. Eight photos plus one added makes nine,
		// after which Add is hidden; the art collage below hides it at four.
		String[] eight = new String[8];
		for (int i = 0; i < 8; i++) eight[i] = photo(100 + i, 100, RED);
		MainActivity grid = openFromHome(R.string.home_photo_grid, eight);
		View add = grid.findViewById(R.id.defaultToolbar).findViewWithTag("Add");
		assertEquals(View.VISIBLE, add.getVisibility());

		// Add starts the album picker from the editor; pickPhotos answers it, and the editor then
		// switches to the frame action toolbar.
		add.performClick();
		pickPhotos(grid, photo(120, 90, BLUE));

		assertEquals(9, grid.stickerView.getClipStickerCount());
		assertTrue(grid.stickerView.allClipsReady());
		assertEquals(View.GONE, add.getVisibility());
		assertEquals(R.id.frameActionToolbar, grid.currentToolbarId);

		MainActivity art = openFromHome(R.string.art_collage, photo(100, 100, RED), photo(101, 100, RED), photo(102, 100, RED));
		View artAdd = art.findViewById(R.id.defaultToolbar).findViewWithTag("Add");
		artAdd.performClick();
		pickPhotos(art, photo(103, 100, GREEN));
		assertEquals(4, art.stickerView.getClipStickerCount());
		assertEquals(View.GONE, artAdd.getVisibility());

		// Opening the collage with four photos hides Add from the start, not only after an
		// addition.
		MainActivity full = openFromHome(R.string.art_collage, photo(100, 100, RED), photo(101, 100, RED), photo(102, 100, RED), photo(103, 100, RED));
		assertEquals(View.GONE, full.findViewById(R.id.defaultToolbar).findViewWithTag("Add").getVisibility());
	}

	@Test
	public void gridToolbarChangesLayoutAndRatioButKeepsVoronoiLocked() throws Exception {
		MainActivity editor = openFromHome(R.string.home_photo_grid, photo(300, 200, RED), photo(200, 300, GREEN), photo(240, 240, BLUE));
		StickerView view = editor.stickerView;
		// The toolbar's pages live in a ViewPager; idling lets its fragments build their views
		// before findViewById looks inside them.
		android.support.v4.view.ViewPager pages = ((com.cyrira.components.IconTextSmartTab) editor.findViewById(R.id.gridToolbar)).getViewPager();
		idle();
		RecyclerView layouts = pages.findViewById(R.id.gridBackgroundViewId).findViewById(R.id.recyclerView);
		// Grid/3: voronoi first (locked while unpaid), then 3_000 and 3_001.
		assertEquals(3, layouts.getAdapter().getItemCount());
		// Tapping the locked layout shows an AlertDialog and leaves the layout as it was: blue
		// still fills the bottom of 3_000.
		itemView(layouts, 0).findViewById(R.id.image_main).performClick();
		idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertColor(BLUE, pixel(view, 0.5f, 0.75f));

		// Adapter position 2 is 3_001, since voronoi takes position 0.
		itemView(layouts, 2).findViewById(R.id.image_main).performClick();
		idle();
		// Grid/3/3_001.json: three columns.
		assertColor(RED, pixel(view, 0.17f, 0.25f));
		assertColor(GREEN, pixel(view, 0.5f, 0.75f));
		assertColor(BLUE, pixel(view, 0.83f, 0.5f));

		pages.setCurrentItem(1);
		idle();
		ViewGroup ratios = pages.findViewById(R.id.filterLinear);
		assertEquals(14, ratios.getChildCount());
		ratios.getChildAt(10).performClick();
		idle();
		// 16:9
		RectF bounds = view.getBackgroundSticker().getMappedBounds();
		// The mapped background bounds must have a 16:9 aspect within 0.02. The blue probe in the
		// right column shows the photos were laid out again for the new shape.
		assertEquals(16f / 9f, bounds.width() / bounds.height(), 0.02f);
		assertColor(BLUE, pixel(view, 0.83f, 0.5f));
		assertTrue(view.allClipsReady());

		pages.setCurrentItem(2);
		idle();
		// A touch at 80% of the track sets the corner radius. The 0.05 tolerance allows for the
		// seek bar's integer progress steps.
		drag(pages.findViewById(R.id.seekBarRoundedCorner), 0.8f);
		assertEquals(0.8f, view.getPhotoGridCornerRadius(), 0.05f);
		drag(pages.findViewById(R.id.seekBarScale), 0.3f);
		assertEquals(0.3f, view.getPhotoGridDistance(), 0.05f);
		// With spacing at 0.3, the seam between the first and second columns, a third of the way
		// across, shows the white background.
		assertColor(Color.WHITE, pixel(view, 0.3333f, 0.5f));

		pages.setCurrentItem(3);
		idle();
		drag(pages.findViewById(R.id.seekBarStroke), 0.5f);
		assertTrue(view.getGridStrokeWidth() > 0);
	}

	@Test
	public void gridBackgroundTakesAColourBetweenTheCells() throws Exception {
		MainActivity editor = openFromHome(R.string.home_photo_grid, photo(300, 200, RED), photo(200, 300, GREEN), photo(240, 240, BLUE));
		StickerView view = editor.stickerView;
		// In 3_000, (0.5, 0.25) lies on the seam between the two top cells, so it shows the
		// background and not a photo.
		assertColor(Color.WHITE, pixel(view, 0.5f, 0.25f));
		editor.findViewById(R.id.defaultToolbar).findViewWithTag("Background").performClick();
		idle();
		assertEquals(R.id.gridBackgroundToolbar, editor.currentToolbarId);
		android.support.v4.view.ViewPager pages = editor.findViewById(R.id.gridBackgroundToolbar).findViewById(R.id.gridColorViewPagerId);
		RecyclerView colours = (RecyclerView) pages.getChildAt(0);
		// The colour picker entry first, then R.array.basic_color_list: white, black, ...
		clickItem(colours, 2);
		// Only the gap changes colour; the cell at (0.25, 0.25) keeps its red photo.
		assertColor(Color.BLACK, pixel(view, 0.5f, 0.25f));
		assertColor(RED, pixel(view, 0.25f, 0.25f));

		// The first gradient runs from light to deep orange.
		pages.setCurrentItem(1);
		idle();
		// The gradient list is taken from the adapter's fragment for page 1, whose view is the
		// RecyclerView itself.
		RecyclerView gradients = (RecyclerView) ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) pages.getAdapter()).getPage(1).getView();
		clickItem(gradients, 0);
		int between = pixel(view, 0.5f, 0.25f);
		// The gradient's colour at this point depends on where it falls, so loose channel ranges
		// are checked and the actual colour is printed on failure.
		assertTrue(String.format("#%08x", between), Color.red(between) > 200 && Color.green(between) > 70 && Color.blue(between) < 170);
		assertColor(RED, pixel(view, 0.25f, 0.25f));

		// Image: the "change photo" tile, then the user's own photo behind the cells.
		pages.setCurrentItem(3);
		idle();
		RecyclerView images = ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) pages.getAdapter()).getPage(3).getView()
				.findViewById(R.id.recyclerView);
		clickItem(images, 1);
		// A one-element array lets the lambda keep the intent once found; the short-circuit stops
		// later polls from consuming another started activity.
		Intent[] picker = new Intent[1];
		waitFor(() -> picker[0] != null || (picker[0] = shadowOf(editor).getNextStartedActivity()) != null);
		// A yellow unlike the three photo colours, so the probe can only match once the user's
		// picture is behind the cells.
		int own = Color.rgb(250, 230, 40);
		pick(editor, picker[0], photo(400, 400, own));
		// The chosen picture loads off the main thread, so the test polls until the seam shows its
		// colour; the cell keeps its photo.
		waitFor(() -> sameColor(own, pixel(view, 0.5f, 0.25f)));
		assertColor(RED, pixel(view, 0.25f, 0.25f));
	}

	@Test
	public void artCollageLayoutChangesFromTheGridButton() throws Exception {
		MainActivity editor = openFromHome(R.string.art_collage, photo(300, 200, RED), photo(200, 300, GREEN), photo(240, 240, BLUE));
		StickerView view = editor.stickerView;
		editor.findViewById(R.id.defaultToolbar).findViewWithTag("Grid").performClick();
		idle();
		assertEquals(R.id.artgridToolbar, editor.currentToolbarId);
		android.support.v4.view.ViewPager pages = ((com.cyrira.components.IconTextSmartTab) editor.findViewById(R.id.artgridToolbar)).getViewPager();
		// The layout list is reached through the same page id as the photo grid's toolbar, under
		// the art collage toolbar.
		RecyclerView layouts = pages.findViewById(R.id.gridBackgroundViewId).findViewById(R.id.recyclerView);
		// ArtCollage3.xml: both layouts are free.
		assertEquals(2, layouts.getAdapter().getItemCount());
		clickItem(layouts, 1);
		// ArtCollage3_02: three columns with oval windows, the free-style picture in the corners.
		waitFor(() -> sameColor(RED, pixel(view, 0.17f, 0.5f)) && sameColor(BLUE, pixel(view, 0.83f, 0.5f)));
		// Green must sit in the middle column. The top-left corner must match the free-style
		// asset's pixel at (2, 2), showing that the frame leaves the picture visible there.
		assertColor(GREEN, pixel(view, 0.5f, 0.5f));
		assertColor(asset("FreeStyleBg/Large/FreeStyleBg01.png").getPixel(2, 2), pixel(view, 0.01f, 0.01f));

		pages.setCurrentItem(1);
		idle();
		drag(pages.findViewById(R.id.seekBarShadow), 0.2f);
		// The shadow bar sits on page 1; a drag to 20% must set the mask shadow within 0.03.
		assertEquals(0.2f, view.getPaintMaskShadowPercent(), 0.03f);
	}

	@Test
	public void artCollageShowsPhotosThroughTheFrameWindows() throws Exception {
		MainActivity editor = openFromHome(R.string.art_collage, photo(300, 200, RED), photo(200, 300, GREEN), photo(240, 240, BLUE));
		StickerView view = editor.stickerView;

		assertEquals(3, view.getClipStickerCount());
		assertTrue(view.allClipsReady());
		// A collage opens with its mask shadow at half strength before the user changes anything.
		assertEquals(0.5f, view.getPaintMaskShadowPercent(), 0.001f);
		assertEquals("Grid,Background,Sticker,Lovely Face,Photo,Text,Effect,Add", buttons(editor));
		// ArtCollage/3/3_01.json: the frame masks the photos outside a window in each cell, and the
		// free-style picture shows around them.
		assertColor(RED, pixel(view, 0.25f, 0.25f));
		assertColor(GREEN, pixel(view, 0.75f, 0.25f));
		assertColor(BLUE, pixel(view, 0.5f, 0.75f));
		assertColor(asset("FreeStyleBg/Large/FreeStyleBg01.png").getPixel(2, 2), pixel(view, 0.01f, 0.01f));
	}

	@Test
	public void photoEditorAndLovelyFaceShowThePhotoAsBackground() throws Exception {
		MainActivity editor = openFromHome(R.string.home_photo_editor, photo(300, 200, GREEN));
		// The photo editor uses the photo itself as the background, at its own 300×200 size, with
		// no stickers on top.
		assertEquals(300, editor.stickerView.getBackgroundSticker().getWidth());
		assertEquals(200, editor.stickerView.getBackgroundSticker().getHeight());
		assertEquals(0, editor.stickerView.getStickerCount());
		assertColor(GREEN, pixel(editor.stickerView, 0.5f, 0.5f));
		assertEquals("Blur,Crop,Sticker,Lovely Face,Photo,Text,Filter,Effect", buttons(editor));
		assertEquals(R.id.defaultToolbar, editor.currentToolbarId);

		// Lovely Face also takes the photo as background, but opens on its own toolbar with a
		// different button order.
		MainActivity face = openFromHome(R.string.home_lovely_face, photo(200, 300, BLUE));
		assertEquals(200, face.stickerView.getBackgroundSticker().getWidth());
		assertColor(BLUE, pixel(face.stickerView, 0.5f, 0.5f));
		assertEquals("Lovely Face,Sticker,Blur,Crop,Photo,Text,Filter,Effect", buttons(face));
		assertEquals(R.id.lovelyFaceToolbar, face.currentToolbarId);
		assertEquals(View.VISIBLE, face.findViewById(R.id.lovelyFaceToolbar).getVisibility());
	}

	@Test
	public void blurModesOpenTheBlurToolAndApplyASquarePicture() throws Exception {
		// The four blur buttons share one path through the blur tool and differ only in the shape
		// and ratio checks below.
		int[] buttons = {R.string.home_blur_photo, R.string.home_square_photo, R.string.home_cascade_photo, R.string.home_heart_cascade};
		for (int button : buttons) {
			// The left half is red and the right half blue, so the blurred copy around the sharp
			// photo keeps those sides apart.
			MainActivity editor = openFromHome(button, photo(300, 200, RED, BLUE));
			BlurImageView blur = editor.findViewById(R.id.blurToolbar);
			assertEquals(View.VISIBLE, blur.getVisibility());
			assertEquals(R.id.blurToolbar, editor.currentToolbarId);
			// The sharp photo sits on a square (1:1) backdrop in the blur tool.
			assertEquals(300, blur.getStickerView().getBackgroundSticker().getWidth());
			assertEquals(300, blur.getStickerView().getBackgroundSticker().getHeight());
			assertEquals(1, blur.getStickerView().getStickerCount());
			if (button == R.string.home_heart_cascade) {
				// Heart cascade must choose shape selection 2 for that sticker.
				assertEquals(2, ((ShapeSticker) blur.getStickerView().getStickerAt(0)).getShapeSelection());
			}
			// Instant square keeps its ratio: the ratio tab is hidden.
			assertEquals(button == R.string.home_square_photo ? View.GONE : View.VISIBLE,
					blur.getActionBar().getTabViews().getTabAt(1).getVisibility());

			// Around the sharp photo the blurred copy shows, red on the left and blue on the right.
			assertColor(RED, pixel(blur.getStickerView(), 0.05f, 0.05f));
			assertColor(BLUE, pixel(blur.getStickerView(), 0.95f, 0.05f));

			// Apply closes the blur tool and hands the result to the editor as a single sticker
			// whose bitmap is square.
			blur.findViewWithTag("onApplyClick").performClick();
			idle();

			assertEquals(1, editor.stickerView.getStickerCount());
			Bitmap result = ((BitmapDrawable) editor.stickerView.getStickerAt(0).getDrawable()).getBitmap();
			assertEquals(result.getWidth(), result.getHeight());
			// For a 300-pixel result, the sharp probe falls at (120, 150), inside the photo's red
			// half. The blurred probes fall at (15, 15), red on the left, and (285, 15), blue on
			// the right.
			assertColor(RED, result.getPixel(result.getWidth() * 2 / 5, result.getHeight() / 2));
			assertColor(RED, result.getPixel(result.getWidth() / 20, result.getHeight() / 20));
			assertColor(BLUE, result.getPixel(result.getWidth() * 19 / 20, result.getHeight() / 20));
		}
	}

	@Test
	public void frameTemplateTakesAPhotoInTheTappedCellAndSwitchesFrames() throws Exception {
		// A template opens with photoStyle 0 and two empty clip cells, so allClipsReady is false
		// until photos are picked.
		MainActivity editor = openTemplate(R.string.home_double_blur_frame);
		StickerView view = editor.stickerView;
		assertEquals(0, editor.photoStyle);
		assertEquals(2, view.getClipStickerCount());
		assertTrue(!view.allClipsReady());
		assertEquals("Frame,Sticker,Lovely Face,Photo,Text,Effect", buttons(editor));

		// DoubleBlurFrame/cells.json: left cell 0.1..0.48 x 0.1..0.9.
		tap(view, 0.29f, 0.5f);
		// The tap on the left cell starts the picker. Answering it fills that cell and switches to
		// the frame action toolbar.
		pickPhotos(editor, photo(200, 400, BLUE));

		assertColor(BLUE, pixel(view, 0.29f, 0.5f));
		Bitmap frame1 = asset("DoubleBlurFrame/Large/DoubleBlurFrame01.png");
		// The corner of the picture must show the frame asset's pixel at (3, 3), so the frame is
		// drawn over the background.
		assertColor(frame1.getPixel(3, 3), pixel(view, 0.02f, 0.02f));
		assertEquals(R.id.frameActionToolbar, editor.currentToolbarId);

		editor.findViewById(R.id.defaultToolbar).findViewWithTag("Frame").performClick();
		idle();
		assertEquals(R.id.frameToolbar, editor.currentToolbarId);
		// Two free frames of three: the add-more tile at both ends, the second frame at position 2.
		RecyclerView frames = editor.findViewById(R.id.frameToolbar).findViewById(R.id.recyclerView);
		assertEquals(4, frames.getAdapter().getItemCount());
		clickItem(frames, 2);
		Bitmap frame2 = asset("DoubleBlurFrame/Large/DoubleBlurFrame02.png");
		// The new frame loads asynchronously; once its corner shows, the photo must still fill the
		// tapped cell.
		waitFor(() -> sameColor(frame2.getPixel(3, 3), pixel(view, 0.02f, 0.02f)));
		assertColor(BLUE, pixel(view, 0.29f, 0.5f));
	}

	@Test
	public void pipFramesBlurThePhotoBehindTheFrame() throws Exception {
		int[] buttons = {R.string.home_button_pip, R.string.home_double_pip, R.string.home_triple_pip, R.string.home_quad_pip};
		int[] cells = {1, 2, 3, 4};
		for (int i = 0; i < buttons.length; i++) {
			MainActivity editor = openTemplate(buttons[i]);
			// Every PIP button opens with photoStyle 7, one clip cell per photo slot (1 to 4), and
			// the frame toolbar open.
			assertEquals(7, editor.photoStyle);
			assertEquals(cells[i], editor.stickerView.getClipStickerCount());
			assertEquals("PIP,Blur,Sticker,Lovely Face,Photo,Text,Effect", buttons(editor));
			assertEquals(R.id.frameToolbar, editor.currentToolbarId);
		}

		MainActivity editor = openTemplate(R.string.home_button_pip);
		StickerView view = editor.stickerView;
		editor.findViewById(R.id.defaultToolbar).findViewWithTag("Blur").performClick();
		// With no photo yet, Blur refuses with a toast instead of opening its toolbar.
		assertEquals(editor.getString(R.string.blur_pip_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		tap(view, 0.5f, 0.5f);
		pickPhotos(editor, photo(300, 300, GREEN));

		// The photo shows in the mask's window, and a blurred copy fills the background around the frame.
		assertColor(GREEN, pixel(view, 0.5f, 0.5f));
		// The corner lies outside the frame, where the blurred copy of the uniformly green photo
		// is still green.
		assertColor(GREEN, pixel(view, 0.05f, 0.05f));

		// Another frame keeps the photo and the blurred background.
		editor.findViewById(R.id.defaultToolbar).findViewWithTag("PIP").performClick();
		idle();
		RecyclerView frames = editor.findViewById(R.id.frameToolbar).findViewById(R.id.recyclerView);
		assertEquals(4, frames.getAdapter().getItemCount());
		clickItem(frames, 2);
		Bitmap ring2 = asset("PIP/Large/PIP02.png");
		// The probe compares the frame asset 70 pixels above its centre, (128, 58), with the view
		// at the same place as a fraction of 256: y = 0.5 − 70/256 ≈ 0.227.
		waitFor(() -> sameColor(ring2.getPixel(128, 128 - 70), pixel(view, 0.5f, 0.5f - 70f / 256)));
		assertColor(GREEN, pixel(view, 0.5f, 0.5f));
		assertColor(GREEN, pixel(view, 0.05f, 0.05f));

		// The Blur bar blurs the selected cell's photo into the background again.
		editor.findViewById(R.id.defaultToolbar).findViewWithTag("Blur").performClick();
		idle();
		assertEquals(R.id.blurPipToolbar, editor.currentToolbarId);
		View seekBar = editor.findViewById(R.id.blurPipToolbar).findViewById(R.id.seekBarBlurPip);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.blurPipToolbar).getVisibility());
		drag(seekBar, 0.7f);
		// A drag to 70% of the bar must leave progress above 50, and the background around the
		// frame stays green.
		assertTrue(((android.widget.SeekBar) seekBar).getProgress() > 50);
		assertColor(GREEN, pixel(view, 0.05f, 0.05f));
	}

	@Test
	public void textCardsStartWithTheDefaultText() throws Exception {
		MainActivity blurCard = openTemplate(R.string.home_text_on_blur_photo);
		// The text card opens with photoStyle 1 and one TextSticker holding the default string.
		assertEquals(1, blurCard.photoStyle);
		assertEquals("Text,Card,Sticker,Lovely Face,Photo,Filter,Effect,Blur,Crop", buttons(blurCard));
		assertEquals(1, blurCard.stickerView.getStickerCount());
		assertEquals(blurCard.getString(R.string.default_edit_text), ((TextSticker) blurCard.stickerView.getStickerAt(0)).getText());
		blurCard.findViewById(R.id.defaultToolbar).findViewWithTag("Card").performClick();
		idle();
		assertEquals(R.id.cardToolbar, blurCard.currentToolbarId);
		RecyclerView cards = blurCard.findViewById(R.id.cardToolbar).findViewById(R.id.recyclerView);
		assertEquals(4, cards.getAdapter().getItemCount());
		clickItem(cards, 2);
		Bitmap second = asset("TextOnBlurPhoto/Large/TextOnBlurPhoto02.png");
		waitFor(() -> sameColor(second.getPixel(3, 3), pixel(blurCard.stickerView, 0.02f, 0.02f)));
		// Switching cards replaces only the picture: the single text sticker is neither dropped
		// nor duplicated.
		assertEquals(1, blurCard.stickerView.getStickerCount());

		// Text on Photo: a category's card, or the user's own photo.
		SelectCategoryPhotoActivity categories = openCategories();
		categoryRow(categories, "Love").performClick();
		GridView grid = categories.findViewById(R.id.galleryGridView);
		// Picking the category card at grid position 1 must start the editor with Folder set to
		// CardLove and a 256-pixel background.
		grid.performItemClick(null, 1, 0);
		MainActivity card = openEditor(shadowOf(categories).getNextStartedActivity());
		assertEquals("CardLove", card.getIntent().getStringExtra("Folder"));
		assertEquals(256, card.stickerView.getBackgroundSticker().getWidth());
		assertTrue(card.stickerView.getStickerAt(0) instanceof TextSticker);

		SelectCategoryPhotoActivity own = openCategories();
		categoryRow(own, "Your Photo").performClick();
		// Your Photo starts the album picker from the category screen. The picked photo becomes a
		// 320-pixel background, IS_SELECT_LOCAL is set, and no Card button is offered.
		MainActivity ownCard = openEditor(pick(own, shadowOf(own).getNextStartedActivity(), photo(320, 180, BLUE)));
		assertTrue(ownCard.getIntent().getBooleanExtra("IS_SELECT_LOCAL", false));
		assertEquals(320, ownCard.stickerView.getBackgroundSticker().getWidth());
		assertColor(BLUE, pixel(ownCard.stickerView, 0.1f, 0.1f));
		assertNull(ownCard.findViewById(R.id.defaultToolbar).findViewWithTag("Card"));
	}

	@Test
	public void pictureFramesAndScrapbooksTurnEachPhotoIntoAShape() throws Exception {
		// Six shape modes share one path: each of the two photos becomes a ShapeSticker over the
		// first free-style picture.
		int[] buttons = {R.string.home_picture_frame, R.string.home_white_frame, R.string.home_classic_scrapbook,
				R.string.home_heart_scrapbook, R.string.home_art_scrapbook, R.string.home_heart_scrapbook_2};
		for (int button : buttons) {
			MainActivity editor = openFromHome(button, photo(300, 200, RED), photo(200, 300, GREEN));
			StickerView view = editor.stickerView;
			assertEquals(2, view.getStickerCount());
			assertEquals(300, view.getStickerAt(0).getWidth());
			// Both photos are sized to 300 on their longer side: 300×200 keeps width 300, and
			// 200×300 keeps height 300.
			assertEquals(300, view.getStickerAt(1).getHeight());
			assertTrue(view.getStickerAt(0) instanceof ShapeSticker);
			assertEquals("Background,Photo,Sticker,Lovely Face,Text,Filter,Effect", buttons(editor));
			assertEquals(R.id.multiBackgroundToolbar, editor.currentToolbarId);
			// The background is the first free-style picture.
			assertEquals(256, view.getBackgroundSticker().getWidth());
			if (button == R.string.home_picture_frame || button == R.string.home_white_frame) {
				// A border pixel tells the white frame from the picture frame's wood.
				int border = drawAlone(view.getStickerAt(0)).getPixel(4, 100);
				assertColor(button == R.string.home_white_frame ? Color.WHITE : Color.rgb(121, 85, 72), border);
			}
			if (button == R.string.home_heart_scrapbook) {
				assertEquals(2, ((ShapeSticker) view.getStickerAt(0)).getShapeSelection());
			}
			if (button == R.string.home_heart_scrapbook_2) {
				// The round mask keeps the middle and leaves 30% of the corners.
				Bitmap drawn = drawAlone(view.getStickerAt(0));
				assertEquals(255, Color.alpha(drawn.getPixel(150, 100)));
				int corner = Color.alpha(drawn.getPixel(2, 2));
				// The centre is fully opaque. About 30% of 255 is 77, which falls within the 50 to
				// 110 window allowed for the corner.
				assertTrue("corner alpha " + corner, corner > 50 && corner < 110);
			}
		}
	}

	@Test
	public void freeStyleOpensOnABackgroundToChange() throws Exception {
		HomeActivity home = home();
		button(home, R.string.home_free_style).performClick();
		// Free style starts the editor without a picker, with photoStyle 10 and no stickers.
		MainActivity editor = openEditor(shadowOf(home).getNextStartedActivity());
		StickerView view = editor.stickerView;
		assertEquals(10, editor.photoStyle);
		assertEquals(0, view.getStickerCount());
		Bitmap first = asset("FreeStyleBg/Large/FreeStyleBg01.png");
		// The centre of the picture must match the centre pixel of the first free-style asset.
		assertColor(first.getPixel(128, 128), pixel(view, 0.5f, 0.5f));
		assertEquals("Background,Photo,Sticker,Lovely Face,Text,Filter,Effect", buttons(editor));
		assertEquals(R.id.multiBackgroundToolbar, editor.currentToolbarId);

		// The first tab lists BgLove.xml; its second entry becomes the background.
		RecyclerView backgrounds = editor.findViewById(R.id.multiBackgroundToolbar).findViewById(R.id.recyclerView);
		assertNotNull(backgrounds);
		clickItem(backgrounds, 2);
		Bitmap love2 = asset("BgLove/Large/BgLove02.png");
		waitFor(() -> sameColor(love2.getPixel(128, 128), pixel(view, 0.5f, 0.5f)));
	}

	@Test
	public void gridAndCollageOpenPlainAfterACancelledBlurPick() throws Exception {
		int[] buttons = {R.string.home_photo_grid, R.string.art_collage};
		for (int button : buttons) {
			HomeActivity home = home();
			button(home, R.string.home_heart_cascade).performClick();
			// The heart cascade pick is cancelled first. The grid or collage started next must
			// carry ExtraSetting 0 and open as a plain two-cell layout.
			shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
			button(home, button).performClick();
			MainActivity editor = openEditor(pick(home, shadowOf(home).getNextStartedActivity(), photo(300, 200, RED), photo(200, 300, GREEN)));
			assertEquals(0, editor.getIntent().getIntExtra("ExtraSetting", -1));
			assertEquals(2, editor.stickerView.getClipStickerCount());
			assertColor(RED, pixel(editor.stickerView, 0.25f, 0.5f));
		}
	}

	@Test
	public void lockedTemplatesOfferAnUnlockInsteadOfTheEditor() throws Exception {
		HomeActivity home = home();
		button(home, R.string.home_quad_pip).performClick();
		SelectPhotoActivity list = Robolectric.buildActivity(SelectPhotoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		GridView grid = list.findViewById(R.id.galleryGridView);
		// Two free templates of three (integer QuadPIP), with the add-more tile at both ends.
		assertEquals(4, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		// Position 0, an add-more tile, starts nothing and shows the unlock offer.
		assertNull(shadowOf(list).getNextStartedActivity());
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(offer);
		assertTrue(offer.isShowing());

		grid.performItemClick(null, 3, 0);
		assertNull(shadowOf(list).getNextStartedActivity());
		// The last tile also starts nothing. The free template at position 2 starts an intent
		// whose first SelectedImages entry is its large asset URL.
		grid.performItemClick(null, 2, 0);
		assertEquals("file:///android_asset/QuadPIP/Large/QuadPIP02.png",
				shadowOf(list).getNextStartedActivity().getStringArrayExtra("SelectedImages")[0]);
	}

	// ---- driving the app ----

	private static HomeActivity home() {
		// With GoHome set, the rater neither counts the launch nor shows a prompt, so repeated
		// home() calls in one test stay free of rate dialogs.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("GoHome", true);
		return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
	}

	/** Taps a home button, answers the picker with the given photos and opens the editor it starts. */
	private static MainActivity openFromHome(int buttonText, String... photos) {
		HomeActivity home = home();
		button(home, buttonText).performClick();
		// The button starts the album picker. pick answers it and returns the editor intent home
		// starts in turn.
		return openEditor(pick(home, shadowOf(home).getNextStartedActivity(), photos));
	}

	/** Taps a home button that opens the template list and picks the first free template. */
	private static MainActivity openTemplate(int buttonText) {
		HomeActivity home = home();
		button(home, buttonText).performClick();
		SelectPhotoActivity list = Robolectric.buildActivity(SelectPhotoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		GridView grid = list.findViewById(R.id.galleryGridView);
		// Position 1 is the first free template, because position 0 is the add-more tile.
		grid.performItemClick(null, 1, 0);
		return openEditor(shadowOf(list).getNextStartedActivity());
	}

	private static SelectCategoryPhotoActivity openCategories() {
		HomeActivity home = home();
		// The single-frame button opens the Text on Photo category screen.
		button(home, R.string.home_button_single_frame).performClick();
		return Robolectric.buildActivity(SelectCategoryPhotoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	private static View categoryRow(SelectCategoryPhotoActivity activity, String title) {
		// The category rows are children of the list's first child. The matching row's image view
		// is returned because it is the part that takes the click.
		ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.listCategory)).getChildAt(0);
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView name = rows.getChildAt(i).findViewById(R.id.categoryName);
			if (name != null && title.contentEquals(name.getText())) return rows.getChildAt(i).findViewById(R.id.categoryImage);
		}
		throw new AssertionError("no category " + title);
	}

	/** Answers the picker the activity started (request 100) as the album screen does. */
	private static Intent pick(Activity activity, Intent picker, String... photos) {
		// Each photo path is wrapped as an Image with id i and name "photo" + i, and delivered
		// under the ImagePickerImages extra. The returned intent is whatever the activity started
		// in response, or null.
		assertEquals(ListAlbumActivity.class.getName(), picker.getComponent().getClassName());
		ArrayList<Image> images = new ArrayList<>();
		for (int i = 0; i < photos.length; i++) images.add(new Image(i, "photo" + i, photos[i]));
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void pickPhotos(MainActivity editor, String... photos) {
		pick(editor, shadowOf(editor).getNextStartedActivity(), photos);
		idle();
	}

	/** Starts the editor with the intent the app built and lets its first layout and start toolbars run. */
	private static MainActivity openEditor(Intent intent) {
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// A second of looper time lets the editor's first layout and start toolbars run; the wait
		// then holds until the background sticker exists.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> editor.stickerView.getBackgroundSticker() != null);
		return editor;
	}

	private static View button(Activity activity, int textId) {
		View found = findButton(activity.getWindow().getDecorView(), activity.getString(textId));
		assertNotNull(activity.getString(textId), found);
		return found;
	}

	private static View findButton(View view, String text) {
		// A depth-first search for the first Button whose text matches. contentEquals also
		// compares styled CharSequence text.
		if (view instanceof Button && text.contentEquals(((TextView) view).getText())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findButton(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static String buttons(MainActivity editor) {
		LinearLayout row = (LinearLayout) ((ViewGroup) editor.findViewById(R.id.defaultToolbar)).getChildAt(0);
		StringBuilder labels = new StringBuilder();
		// The tags of the toolbar's first row are joined with commas and no trailing separator, in
		// on-screen order.
		for (int i = 0; i < row.getChildCount(); i++) labels.append(i == 0 ? "" : ",").append(row.getChildAt(i).getTag());
		return labels.toString();
	}

	private static void clickItem(RecyclerView list, int position) {
		itemView(list, position).performClick();
		idle();
	}

	private static View itemView(RecyclerView list, int position) {
		idle();
		// Measuring and laying the list out at 1000×1000 makes it bind view holders; a position
		// not laid out within that area yields null here.
		list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1000, 1000);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** A touch on a seek bar at a fraction of its width, as a user sets it. */
	private static void drag(View seekBar, float fraction) {
		assertTrue(seekBar.getWidth() > 0);
		long time = SystemClock.uptimeMillis();
		// The touch lands on the track between the paddings. For example, width 500, paddings 20,
		// fraction 0.8 gives 20 + 0.8 × 460 = 388.
		float x = seekBar.getPaddingLeft() + fraction * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
		seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, seekBar.getHeight() / 2f, 0));
		// A down and an up 40 ms later at the same point, mid height, form one tap on the bar.
		seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, seekBar.getHeight() / 2f, 0));
		idle();
	}

	/** A tap at a point given as fractions of the background picture. */
	private static void tap(StickerView view, float fx, float fy) {
		RectF bounds = view.getBackgroundSticker().getMappedBounds();
		// For example, bounds starting at x 0 with width 1000 and fx 0.29 give a touch at x 290.
		float x = bounds.left + fx * bounds.width();
		float y = bounds.top + fy * bounds.height();
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
	}

	/** Glide decodes on its own threads; the main looper is idled until the condition holds. */
	private static void waitFor(BooleanSupplier condition) {
		// At most 500 rounds of 100 ms looper time plus a 10 ms real sleep for the other threads.
		// The final check fails the test if the condition never holds.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}

	// ---- what the editor shows ----

	/** The colour the editor draws at a point given as fractions of the background picture. */
	private static int pixel(StickerView view, float fx, float fy) {
		// Renders the whole view afresh on each call, so polls in waitFor see the latest state.
		// The cast truncates the point to a whole pixel.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		RectF bounds = view.getBackgroundSticker().getMappedBounds();
		return shot.getPixel((int) (bounds.left + fx * bounds.width()), (int) (bounds.top + fy * bounds.height()));
	}

	private static Bitmap drawAlone(Sticker sticker) {
		Bitmap out = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		// Resets the sticker's own matrix so it draws unscaled at the origin into a bitmap its own
		// size; the sticker keeps the reset matrix afterwards.
		sticker.getMatrix().reset();
		sticker.draw(canvas);
		return out;
	}

	private static Bitmap asset(String path) throws Exception {
		return android.graphics.BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(path));
	}

	private static boolean sameColor(int expected, int actual) {
		// Only red, green and blue are compared, each within 12; alpha is ignored.
		return Math.abs(Color.red(expected) - Color.red(actual)) <= 12 && Math.abs(Color.green(expected) - Color.green(actual)) <= 12
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) <= 12;
	}

	private static void assertColor(int expected, int actual) {
		assertTrue(String.format("expected #%08x, was #%08x", expected, actual), sameColor(expected, actual));
	}

	private static String photo(int width, int height, int color) throws Exception {
		return photo(width, height, color, color);
	}

	/** A photo whose left half is one colour and right half another. */
	private static String photo(int width, int height, int left, int right) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The whole bitmap is filled with the left colour, then the clip limits the right colour
		// to columns width/2 onward: for width 101, 51 columns on the right.
		bitmap.eraseColor(left);
		Canvas canvas = new Canvas(bitmap);
		canvas.clipRect(width / 2, 0, width, height);
		canvas.drawColor(right);
		// Each call writes a new temporary PNG in the cache directory; its absolute path is what
		// the picker results carry.
		File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}
}
