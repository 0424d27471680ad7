/*
 * Drives an 800×800 StickerView with synthetic MotionEvents and checks the current sticker's
 * mapped bounds, rotation, flip and the sticker count. setUp measures and lays out the view by
 * hand, fits a white background, and adds one red 200 px ShapeSticker. corners() redraws before it
 * maps the sticker's four corners, which is where the corner icons are touched. The grid test
 * builds a second view with no attributes and checks drawn pixels instead.
 */
package com.cyrira.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyrira.lovepip.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.sticker.GridStickerItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

	private StickerView view;
	private ShapeSticker sticker;

	@Before
	public void setUp() {
		// showIcons and showBorder are turned on; the corner-icon test touches those icons.
		view = new StickerView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
				.addAttribute(R.attr.showIcons, "true").addAttribute(R.attr.showBorder, "true").build());
		// The view is not attached to a window, so it is given its 800×800 size by hand before
		// fitBackground runs.
		view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 800, 800);
		view.fitBackground(new DrawableSticker(photo(800, Color.WHITE)));
		sticker = new ShapeSticker(photo(200, Color.RED));
		view.addSticker(sticker);
		redraw();
	}

	@Test
	public void oneFingerDragMovesAndTwoFingerPinchScales() {
		RectF start = sticker.getMappedBounds();
		float x = start.centerX(), y = start.centerY();
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + 50, y + 30);
		touch(MotionEvent.ACTION_UP, x + 50, y + 30);
		RectF moved = sticker.getMappedBounds();
		assertEquals(x + 50, moved.centerX(), 0.5f);
		assertEquals(y + 30, moved.centerY(), 0.5f);
		assertEquals(start.width(), moved.width(), 0.5f);

		x = moved.centerX();
		y = moved.centerY();
		touch(MotionEvent.ACTION_DOWN, x - 20, y);
		// The pointer index 1 is shifted into the action; the fingers start 40 px apart around the
		// centre.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
		// The fingers move to 80 px apart around the same midpoint, so the scale is 80 / 40 = 2
		// and the centre stays at (x, y).
		touch(MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 40, y, x + 40, y);
		// The last UP carries only the first finger.
		touch(MotionEvent.ACTION_UP, x - 40, y);
		RectF pinched = sticker.getMappedBounds();
		assertEquals(2 * start.width(), pinched.width(), 0.5f);
		assertEquals(x, pinched.centerX(), 0.5f);
		assertEquals(y, pinched.centerY(), 0.5f);

		// A second finger after a drag pinches from where the drag left the sticker.
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + 40, y);
		// After the 40 px drag a second finger lands, and the following move keeps both fingers
		// still.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x + 40, y, x + 60, y);
		touch(MotionEvent.ACTION_MOVE, x + 40, y, x + 60, y);
		// Unchanged fingers must not move or scale the sticker, so its centre stays where the drag
		// left it, at x + 40.
		assertEquals(x + 40, sticker.getMappedBounds().centerX(), 0.5f);
	}

	@Test
	public void gridCellsKeepTheSpacingWhenTheLayoutChanges() {
		// Built without attributes, so it does not share setUp's icon settings.
		StickerView grid = new StickerView(RuntimeEnvironment.getApplication());
		grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 800, 800);
		GradientDrawable paper = new GradientDrawable();
		// The set size gives the background an intrinsic 800×800 size.
		paper.setSize(800, 800);
		grid.fitBackground(new DrawableSticker(paper));
		grid.setGridItems(Arrays.asList(cell(0, 0, 1, 1)));
		grid.enableGridMode(0, 0);
		// 0.05 of a quarter of the width, halved: each cell is inset by 5 px.
		grid.setPhotoGridDistance(0.05f);
		// A left half that was the whole picture, and a new right half given as a polygon.
		grid.setGridItems(Arrays.asList(cell(0, 0, 0.5f, 1), cell(0.5f, 0, 1, 0, 1, 1, 0.5f, 1)));
		grid.setClipImageAt(0, photo(800, Color.RED));
		grid.setClipImageAt(1, photo(800, Color.BLUE));
		Bitmap shot = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
		grid.draw(new Canvas(shot));
		// The shared edge at x = 400, inset 5 px on each side, leaves 395 to 405 white; x = 390
		// falls inside the red cell and x = 410 inside the blue one.
		assertEquals(Color.RED, shot.getPixel(390, 400));
		assertEquals(Color.WHITE, shot.getPixel(396, 400));
		assertEquals(Color.WHITE, shot.getPixel(403, 400));
		assertEquals(Color.BLUE, shot.getPixel(410, 400));
	}

	@Test
	public void restoredDrawableIsDrawnAtItsOwnSize() {
		// The sticker is drawn after the 40 px replacement is undone, and must come back at the
		// first drawable's 100 px, not 40.
		DrawableSticker picture = new DrawableSticker(photo(100, Color.RED));
		picture.replaceDrawable(photo(40, Color.BLUE));
		picture.restoreDrawable();
		picture.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
		assertEquals(100, picture.getDrawable().getBounds().width());
	}

	/**
	 * xy holds x, y pairs in fractions of the picture, so an odd count throws
	 * ArrayIndexOutOfBoundsException on the last y; every cell gets type 1.
	 */
	private static GridStickerItem cell(float... xy) {
		GridStickerItem item = new GridStickerItem();
		item.type = 1;
		item.points = new ArrayList<>();
		for (int i = 0; i < xy.length; i += 2) {
			item.points.add(new PointF(xy[i], xy[i + 1]));
		}
		return item;
	}

	@Test
	public void cornerIconsZoomRotateFlipAndDeleteTheCurrentSticker() {
		float width = sticker.getMappedBounds().width();
		float cx = sticker.getMappedBounds().centerX(), cy = sticker.getMappedBounds().centerY();
		// The test uses the eight values as four x, y corners: delete at [0,1], flip at [2,3],
		// rotate at [4,5] and zoom at [6,7].
		float[] corners = corners();
		// zoom icon, bottom right: dragged twice as far from the centre
		drag(corners[6], corners[7], 2 * corners[6] - cx, 2 * corners[7] - cy);
		assertEquals(2 * width, sticker.getMappedBounds().width(), 0.5f);

		// rotate icon, bottom left: dragged a quarter turn around the centre
		corners = corners();
		// The offset (dx, dy) from the centre becomes (−dy, dx), a quarter turn, which gives a
		// rotation of 90.
		drag(corners[4], corners[5], cx - (corners[5] - cy), cy + (corners[4] - cx));
		assertEquals(90, sticker.getRotation(), 0.5f);

		corners = corners();
		// A drag that goes nowhere is a tap on the flip icon.
		drag(corners[2], corners[3], corners[2], corners[3]);
		assertTrue(sticker.isFlippedHorizontally());

		corners = corners();
		drag(corners[0], corners[1], corners[0], corners[1]);
		// Tapping delete removes the only sticker; the fitted background does not count.
		assertEquals(0, view.getStickerCount());
	}

	private float[] corners() {
		redraw();
		float[] corners = new float[8];
		view.mapStickerPoints(sticker, corners);
		return corners;
	}

	private void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	private void redraw() {
		view.draw(new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)));
	}

	/**
	 * Coordinates are in view pixels; each pointer id equals its index, so pointer 1 in a
	 * POINTER_DOWN action is the second pair.
	 */
	private void touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The event and down times are the same, and the metaState, buttonState, deviceId,
		// edgeFlags, source and flags are all 0, with a precision of 1.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static BitmapDrawable photo(int size, int color) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		// With no density the drawable's intrinsic size equals size in pixels on any display.
		bitmap.setDensity(Bitmap.DENSITY_NONE);
		return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
	}
}
