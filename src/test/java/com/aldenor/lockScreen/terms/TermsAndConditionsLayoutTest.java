/*
 * Tests the static bitmap helpers of TermsAndConditionsLayout and its display scaling under two
 * Robolectric screens, 360x640 dp at xhdpi and at mdpi. The last test builds the whole terms view
 * with preset button bitmaps and checks both the view tree and the scaled images.
 */
package com.aldenor.lockScreen.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsLayoutTest {

	private static Bitmap bitmap(int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void bitmapHelpers() {
		// With the ratio kept, fitting 200x100 into a 100x100 box is limited by width, giving
		// 100x50.
		Bitmap scaled = TermsAndConditionsLayout.scaleBitmap(bitmap(200, 100), 100, 100, true);
		assertEquals(100, scaled.getWidth());
		assertEquals(50, scaled.getHeight());
		// A -1 side is derived from the other side. On 100x50, width 200 gives height 100 and
		// height 200 gives width 400.
		assertEquals(100, TermsAndConditionsLayout.scaleBitmap(bitmap(100, 50), 200, -1, true).getHeight());
		assertEquals(400, TermsAndConditionsLayout.scaleBitmap(bitmap(100, 50), -1, 200, true).getWidth());

		// null in gives null out. A 0 width with false returns the very same bitmap object.
		assertNull(TermsAndConditionsLayout.scaleBitmap(null, 10, 10, true));
		Bitmap original = bitmap(20, 10);
		assertSame(original, TermsAndConditionsLayout.scaleBitmap(original, 0, 10, false));

		BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), original);
		// A BitmapDrawable yields its own bitmap. A ColorDrawable has no intrinsic size and yields
		// a 1x1 bitmap.
		assertSame(original, TermsAndConditionsLayout.createBitmapFromDrawable(drawable));
		Bitmap fromColor = TermsAndConditionsLayout.createBitmapFromDrawable(new ColorDrawable(Color.RED));
		assertEquals(1, fromColor.getWidth());
		assertEquals(1, fromColor.getHeight());
		// The 20x10 drawable scaled to width 10, with the height derived, comes out 5 tall.
		assertEquals(5, TermsAndConditionsLayout.drawableToScaledBitmap(drawable, 10, -1, true).getHeight());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void largeDisplayScalesByVisibleHeight() {
		TermsAndConditionsLayout layout = TermsAndConditionsLayout.instance();
		// xhdpi is density 2, so this display is 720x1280 px.
		layout.initDisplayInfo(RuntimeEnvironment.getApplication());

		// 1280 px less 25dp of status bar at density 2 leaves 1230 visible.
		assertEquals(1230, layout.convertDimensionToDeviceVertical(762));
		// Vertical values scale by 1230/762, so 20 gives 32.28, which is truncated to 32.
		assertEquals(32, layout.convertDimensionToDeviceVertical(20));
		assertEquals(0, layout.convertDimensionToDeviceVertical(0));
		// Horizontal values scale against the 720 px width, so 40 becomes 102.
		assertEquals(102, layout.convertDimensionToDeviceHorizontal(40));
		assertTrue(layout.isLarge());
		// On the large display text sizes pass through unchanged, while the mdpi test below
		// shrinks 17 to 15.
		assertEquals(17, layout.scaleLargeTextSizeToDevice(17));
		assertEquals(TermsAndConditionsLayout.SCREEN_XLARGE, layout.getScreenSizeName());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void smallDisplayShrinksText() {
		TermsAndConditionsLayout layout = TermsAndConditionsLayout.instance();
		layout.initDisplayInfo(RuntimeEnvironment.getApplication());

		// At mdpi (density 1) the same dp size is only 360x640 px, and that is not large.
		assertFalse(layout.isLarge());
		assertEquals(15, layout.scaleLargeTextSizeToDevice(17));
		assertEquals(TermsAndConditionsLayout.SCREEN_NORMAL, layout.getScreenSizeName());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void createViewBuildsTheScreenWithTheConfiguredButtons() {
		TermsAndConditionsConfiguration configuration = TermsAndConditionsConfiguration.getInstance();
		configuration.setAcceptButtonBkg(bitmap(160, 80));
		configuration.setSkipButtonBkg(bitmap(100, 100));
		TermsAndConditionsLayout layout = TermsAndConditionsLayout.instance();

		View root = layout.createView(RuntimeEnvironment.getApplication());

		// The returned root sits inside the container, and the OK button sits two levels below the
		// root.
		assertSame(layout.getContainer(), root.getParent());
		assertSame(root, layout.getBtnOk().getParent().getParent());
		// The 204x69 design box is 522x111 px here; each image keeps its aspect ratio inside it.
		assertEquals(222, shown(layout.getBtnOk()).getWidth());
		assertEquals(111, shown(layout.getBtnOk()).getHeight());
		// The square 100x100 skip image fills the box height, giving 111x111.
		assertEquals(111, shown(layout.getBtnCancel()).getWidth());
		assertSame(layout.getContainer(), layout.message.getRootView());
	}
}
