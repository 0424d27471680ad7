/*
 * Checks that a TextSticker's measured size follows changes to its font and line spacing, that
 * each sticker keeps its own background drawable, and that styles combine when no typeface is
 * given. The last test reads the private textPaint field by reflection.
 */
package com.cyrira.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {

	@Test
	public void sizeFollowsFontAndSpacingChanges() {
		// These are static, so they apply to every TextSticker, not only this one.
		TextSticker.maxTextWidth = 800;
		TextSticker.maxTextHeight = 800;
		TextSticker text = new TextSticker(RuntimeEnvironment.getApplication(), Typeface.DEFAULT);
		text.setText("Happy\nValentine's Day");
		text.updateLayout();
		int width = text.getWidth();
		int height = text.getHeight();
		assertTrue(width > 0 && height > 0);

		text.setTypeface(Typeface.MONOSPACE);
		// The width is recomputed by setTypeface itself, with no further updateLayout call.
		assertNotEquals(width, text.getWidth());

		int before = text.getHeight();
		text.setSpacingAdd(40);
		// The extra 40 px of spacing on the two lines grows the height by at least 40.
		assertTrue(text.getHeight() >= before + 40);
	}

	@Test
	public void backgroundColourStaysOnItsOwnSticker() {
		TextSticker first = new TextSticker(RuntimeEnvironment.getApplication(), Typeface.DEFAULT);
		TextSticker second = new TextSticker(RuntimeEnvironment.getApplication(), Typeface.DEFAULT);
		first.setDrawableColor(Color.RED);
		second.setDrawableColor(Color.BLUE);
		// Colouring the second sticker must leave the first one red, so the two do not share a
		// GradientDrawable.
		assertEquals(Color.RED, ((GradientDrawable) first.getDrawable()).getColor().getDefaultColor());
	}

	@Test
	public void boldAndItalicWithoutAGivenTypeface() throws Exception {
		TextSticker text = new TextSticker(RuntimeEnvironment.getApplication(), null);
		text.setTextStyle(0);
		// Style 0 followed by style 1 must leave both bold and italic set, even though the
		// constructor got a null typeface.
		text.setTextStyle(1);
		// Renaming the private textPaint field makes this throw NoSuchFieldException.
		Field paint = TextSticker.class.getDeclaredField("textPaint");
		paint.setAccessible(true);
		assertEquals(Typeface.BOLD_ITALIC, ((Paint) paint.get(text)).getTypeface().getStyle());
	}
}
