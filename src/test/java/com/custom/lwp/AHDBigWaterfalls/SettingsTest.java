/*
 * Robolectric tests for the settings screen's seek bar preference and for the rating prompt that
 * appears when it starts. Each test builds a fresh settings activity, finds views by walking its
 * list view tree, and checks the bar, its value label and the saved "seekbar" preference. Some
 * tests change the static maximum and interval of SeekBarPreference, and these are restored after
 * each test. A WebView shadow records requested addresses instead of loading them, so dialogs that
 * show pages can be checked against that list in order.
 */
package com.custom.lwp.AHDBigWaterfalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.LoggingWebView.class)
public class SettingsTest
{
	private static final String RATE_URL = "http://market.android.com/details?id=com.custom.lwp.AHDBigWaterfalls";
	/**
	 * The field is static so the shadow can append to it, and it is cleared after each test.
	 */
	static final List<String> loaded = new ArrayList<>();

	@Implements(WebView.class)
	public static class LoggingWebView extends ShadowWebView
	{
		@Implementation
		protected void loadUrl(String url)
		{
			loaded.add(url);
		}
	}

	@After
	public void reset()
	{
		// SeekBarPreference keeps these as static fields, so a changed value would carry into
		// later tests; 100 and 1 are the values the other tests assume.
		SeekBarPreference.maximum = 100;
		SeekBarPreference.interval = 1;
		loaded.clear();
	}

	private static settings open()
	{
		return Robolectric.buildActivity(settings.class).setup().get();
	}

	private static SharedPreferences prefs()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Matches are collected depth-first, parent before children, so list order follows the layout.
	 * This is why bar takes the first SeekBar and label the second TextView, since the first is
	 * the "Value" title.
	 */
	private static <T extends View> List<T> find(View view, Class<T> type, List<T> found)
	{
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				find(((ViewGroup) view).getChildAt(i), type, found);
		return found;
	}

	private static SeekBar bar(settings activity)
	{
		return find(activity.getListView(), SeekBar.class, new ArrayList<>()).get(0);
	}

	private static String label(settings activity)
	{
		return find(activity.getListView(), TextView.class, new ArrayList<>()).get(1).getText().toString();
	}

	@Test
	public void firstOpenShowsDefaultAndSavesIt()
	{
		settings activity = open();
		List<TextView> texts = find(activity.getListView(), TextView.class, new ArrayList<>());
		assertEquals("Value", texts.get(0).getText().toString());
		assertEquals(50, bar(activity).getProgress());
		assertEquals("50", label(activity));
		assertEquals(50, prefs().getInt("seekbar", -1));
	}

	@Test
	public void savedValueIsWhereTheBarOpens()
	{
		prefs().edit().putInt("seekbar", 30).commit();
		assertEquals(30, bar(open()).getProgress());
	}

	@Test
	public void defaultAboveMaximumOpensAtMaximum()
	{
		// The default of 50 is above this maximum, so the bar opens at 40 and that clamped value
		// is saved.
		SeekBarPreference.maximum = 40;
		assertEquals(40, bar(open()).getProgress());
		assertEquals(40, prefs().getInt("seekbar", -1));
	}

	@Test
	public void movingTheBarRoundsToIntervalShowsAndSaves()
	{
		SeekBarPreference.interval = 5;
		settings activity = open();
		SeekBar bar = bar(activity);
		// With interval 5, each value rounds to the nearest multiple: 12 goes down to 10 and 13
		// goes up to 15.
		bar.setProgress(12);
		assertEquals(10, bar.getProgress());
		assertEquals("10", label(activity));
		assertEquals(10, prefs().getInt("seekbar", -1));
		bar.setProgress(13);
		assertEquals(15, prefs().getInt("seekbar", -1));
		assertEquals("15", label(activity));
	}

	@Test
	public void refusingListenerKeepsOldValue()
	{
		settings activity = open();
		// A listener that returns false vetoes the change, so the bar snaps back to 50 and nothing
		// new is saved.
		activity.findPreference("seekbar").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
		{
			public boolean onPreferenceChange(Preference preference, Object newValue)
			{
				return false;
			}
		});
		SeekBar bar = bar(activity);
		bar.setProgress(70);
		assertEquals(50, bar.getProgress());
		assertEquals(50, prefs().getInt("seekbar", -1));
	}

	private static boolean showsPage(Dialog dialog)
	{
		// get(0) throws when the dialog holds no WebView, so a dialog without a page fails the
		// test instead of passing it.
		return dialog.isShowing() && find(dialog.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0).isShown();
	}

	@Test
	public void eachButtonShowsItsOwnAddress()
	{
		List<Button> buttons = find(open().getListView(), Button.class, new ArrayList<>());
		for (Button button : buttons)
			button.performClick();
		// Each of the three buttons opens its own dialog, and the addresses must arrive in button
		// order.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			assertTrue(showsPage(dialog));
		assertEquals(Arrays.asList(
				"http://market.android.com/details?id=com.custom.lwp.AHDYellowButterflyRedRose",
				RATE_URL,
				"http://market.android.com/search?q=pub:examplepublisher"), loaded);
	}

	private static AlertDialog launchAndGetPrompt(int launches)
	{
		// Comparing the dialog count before and after shows whether these launches added a prompt.
		// Each opened settings screen counts as one launch, and every test starts from empty
		// preferences, so the count starts at zero.
		int before = ShadowDialog.getShownDialogs().size();
		for (int i = 0; i < launches; i++)
			open();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		return shown.size() > before ? (AlertDialog) shown.get(shown.size() - 1) : null;
	}

	private static void press(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// Button clicks reach the dialog's listener through a message on the main looper, so
		// idling runs the listener before the next launch checks the flag.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void raterAsksFromThirdLaunchAndAgainAfterLater()
	{
		assertNull(launchAndGetPrompt(2));
		AlertDialog prompt = launchAndGetPrompt(1);
		assertTrue(prompt.isShowing());
		// Later writes nothing, so the fourth launch prompts again.
		press(prompt, AlertDialog.BUTTON_NEUTRAL);
		assertNotNull(launchAndGetPrompt(1));
	}

	@Test
	public void raterStopsAfterNoThanks()
	{
		press(launchAndGetPrompt(3), AlertDialog.BUTTON_NEGATIVE);
		assertNull(launchAndGetPrompt(1));
	}

	@Test
	public void raterRateShowsStoreAndStops()
	{
		press(launchAndGetPrompt(3), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Arrays.asList(RATE_URL), loaded);
		assertTrue(showsPage(ShadowDialog.getLatestDialog()));
		assertNull(launchAndGetPrompt(1));
	}
}
