package com.cyrira.sticker;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {

	@Test
	public void sizeFollowsFontAndSpacingChanges() {
		TextSticker.maxTextWidth = 800;
		TextSticker.maxTextHeight = 800;
		TextSticker text = new TextSticker(RuntimeEnvironment.getApplication(), Typeface.DEFAULT);
		text.setText("Happy\nValentine's Day");
		text.updateLayout();
		int width = text.getWidth();
		int height = text.getHeight();
		assertTrue(width > 0 && height > 0);

		text.setTypeface(Typeface.MONOSPACE);
		assertNotEquals(width, text.getWidth());

		int before = text.getHeight();
		text.setSpacingAdd(40);
		assertTrue(text.getHeight() >= before + 40);
	}
}
