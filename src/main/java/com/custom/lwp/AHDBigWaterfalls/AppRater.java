/*
 * Counts app launches in private preferences and, from the third launch on, shows a rating prompt
 * on every launch until the user picks Rate or No, thanks. Either choice sets a flag that ends
 * both the counting and the prompting.
 */
package com.custom.lwp.AHDBigWaterfalls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.WebView;

public class AppRater
{
	private static final String PREFS_NAME = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String DONT_SHOW_AGAIN = "dont_show_again";
	private static final int LAUNCHES_UNTIL_PROMPT = 3;

	// counts the launches and, from the third on, asks the user to rate the app
	public static void app_launched(final Context context)
	{
		final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false))
			return;

		// The count is saved before the threshold check, so launches one and two only store 1 and
		// 2. Every launch from three on prompts, because Later leaves both the count and the flag
		// unchanged.
		int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).commit();
		if (launchCount < LAUNCHES_UNTIL_PROMPT)
			return;

		new AlertDialog.Builder(context)
				.setTitle("Rate this app")
				.setMessage("If you enjoy this wallpaper, please take a moment to rate it.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Rate shows the store page in a web view inside a second dialog, not in
						// another app, and then sets the flag.
						WebView martView = new WebView(context);

						martView.loadUrl("http://market.android.com/details?id=com.custom.lwp.AHDBigWaterfalls");
						new AlertDialog.Builder(context).setView(martView).show();
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.setNeutralButton("Later", null)	// asks again on the next launch
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.show();
	}
}
