/*
 * Walks the real launch path to check that MainActivity loads the Cordova start page. The guide is
 * launched twice so that the second launch forwards to MainActivity. MainActivity is then built
 * from the intent the guide actually started. The test checks the URL the WebView loaded and that
 * the asset exists.
 */
package com.fenlaro.zjsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void loadsTheStartPageFromConfigIntoCordovasWebView() throws Exception {
		// This first launch exists only so that the next LogoActivity forwards straight to
		// MainActivity.
		Robolectric.buildActivity(LogoActivity.class).setup();
		LogoActivity guide = Robolectric.buildActivity(LogoActivity.class).setup().get();
		Intent intent = shadowOf(guide).getNextStartedActivity();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Idling runs work posted to the main looper, which the WebView load waits on.
		shadowOf(Looper.getMainLooper()).idle();
		// Per the assertion message, an empty log under this tag means res/xml/config.xml was
		// found.
		assertTrue("Cordova found res/xml/config.xml", ShadowLog.getLogsForTag("ConfigXmlParser").isEmpty());
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The WebView is expected to be the first child of the content frame.
		WebView webView = (WebView) content.getChildAt(0);
		assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
		try (InputStream page = activity.getAssets().open("www/index.html")) {
			// A non-negative read shows the page has at least one byte, not just that its name
			// resolves.
			assertTrue(page.read() >= 0);
		}
	}
}
