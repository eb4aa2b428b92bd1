/*
 * Robolectric tests for LogoActivity. A first launch shows three guide pages and a dot indicator
 * whose dark dot follows the pager. Tapping only the last page starts MainActivity and finishes
 * the guide. A second launch in the same test goes straight to MainActivity. The back key finishes
 * the guide. The dot colours are read back from pixels the indicator actually renders, so the
 * tests check drawing rather than fields.
 */
package com.fenlaro.zjsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoActivityTest {

	/**
	 * These must match the colours PageIndicatorView paints for the current page and for the other
	 * pages.
	 */
	private static final int CURRENT = Color.DKGRAY, OTHER = Color.LTGRAY;

	private static LogoActivity launch() {
		return Robolectric.buildActivity(LogoActivity.class).setup().get();
	}

	private static ViewPager pager(LogoActivity activity) {
		return (ViewPager) activity.findViewById(R.id.logo_pager);
	}

	/** The colours of the dots that the indicator draws, left to right along its middle. */
	private static List<Integer> dots(LogoActivity activity) {
		View indicator = activity.findViewById(R.id.logo_indicator);
		Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		List<Integer> dots = new ArrayList<Integer>();
		// The scan runs along the middle row. start is -1 while outside a dot and holds the dot's
		// first x while inside one.
		int y = bitmap.getHeight() / 2, start = -1;
		for (int x = 0; x <= bitmap.getWidth(); x++) {
			// Only fully opaque pixels count, so the translucent anti-aliased edges and the empty
			// background split dots apart. The extra pass at x == width closes a dot that touches
			// the right edge.
			boolean inDot = x < bitmap.getWidth() && Color.alpha(bitmap.getPixel(x, y)) == 255;
			if (inDot && start < 0) {
				start = x;
			} else if (!inDot && start >= 0) {
				// This samples the dot's centre. For example, a dot from 25 to 35 ends when x is
				// 36, so the pixel is read at (25 + 35) / 2 = 30.
				dots.add(bitmap.getPixel((start + x - 1) / 2, y));
				start = -1;
			}
		}
		return dots;
	}

	/** Shows the given page and taps the page on screen (pages are added at index 0, so find it by place). */
	private static void tapPage(LogoActivity activity, int page) {
		ViewPager pager = pager(activity);
		// Setting the page without smooth scrolling and then idling the main looper lets the pager
		// finish its layout before children are inspected.
		pager.setCurrentItem(page, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View child = pager.getChildAt(i);
			// The child whose left edge equals the pager's scroll offset is the page currently on
			// screen.
			if (child.getLeft() == pager.getScrollX()) {
				child.findViewById(R.id.image).performClick();
				return;
			}
		}
		throw new AssertionError("no page on screen");
	}

	@Test
	public void firstLaunchShowsThreePagesAndSwipingMarksTheDot() {
		LogoActivity activity = launch();
		assertFalse(activity.isFinishing());
		assertEquals(3, pager(activity).getAdapter().getCount());
		assertEquals(Arrays.asList(CURRENT, OTHER, OTHER), dots(activity));
		pager(activity).setCurrentItem(1);
		assertEquals(Arrays.asList(OTHER, CURRENT, OTHER), dots(activity));
		pager(activity).setCurrentItem(2);
		assertEquals(Arrays.asList(OTHER, OTHER, CURRENT), dots(activity));
	}

	@Test
	public void tappingTheLastPageOpensMainAndClosesTheGuide() {
		LogoActivity activity = launch();
		tapPage(activity, 0);
		// Tapping a page other than the last must neither start anything nor finish the guide.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		tapPage(activity, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterLaunchesGoStraightToMain() {
		// The first launch must leave state behind that makes the next launch skip the guide.
		assertFalse(launch().isFinishing());
		LogoActivity second = launch();
		assertTrue(second.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(second).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeyClosesTheGuide() {
		LogoActivity activity = launch();
		// A lone ACTION_DOWN of the back key is enough to finish the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
