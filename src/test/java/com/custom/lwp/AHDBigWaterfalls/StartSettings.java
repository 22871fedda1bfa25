/*
 * Runs as a test only to start the settings activity under Robolectric and print its window's view
 * tree to standard output, one view per line.
 */
package com.custom.lwp.AHDBigWaterfalls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part: starts the settings screen and prints its view tree. */
@RunWith(RobolectricTestRunner.class)
public class StartSettings
{
	@Test
	public void start()
	{
		settings activity = Robolectric.buildActivity(settings.class).setup().get();
		print(activity.getWindow().getDecorView(), "");
	}

	/**
	 * Each level of recursion adds two spaces, so depth reads from the indent. Text views add
	 * their quoted text, and progress bars, SeekBar included, add their progress.
	 */
	private static void print(View view, String indent)
	{
		String line = indent + view.getClass().getSimpleName();
		if (view instanceof TextView)
			line += " \"" + ((TextView) view).getText() + "\"";
		if (view instanceof ProgressBar)
			line += " progress=" + ((ProgressBar) view).getProgress();
		System.out.println(line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
