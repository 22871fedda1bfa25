package com.custom.lwp.AHDBigWaterfalls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Static, so changing it affects every instance of this preference.
	 */
	public static int maximum = 100;  // max value for the seek bar
	/**
	 * Must not be zero, because validateValue and onProgressChanged divide and take the remainder
	 * by it.
	 */
	public static int interval = 1;	// seek value must be divisible by this
	private TextView monitorBox;	// display current value
	private float oldValue = 50;		//used for undo

	public SeekBarPreference(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

	}

	public SeekBarPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	public SeekBarPreference(Context context)
	{
		super(context);

	}

	@Override  // generate layout
	protected View onCreateView(ViewGroup parent)
	{

		LinearLayout layout = new LinearLayout(getContext());  // required layout
		LinearLayout.LayoutParams nameBoxParams = new LinearLayout.LayoutParams(

		LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		nameBoxParams.gravity = Gravity.CENTER;
		nameBoxParams.weight = 1.0f;

		LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(

		LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		seekBarParams.gravity = Gravity.CENTER;
		LinearLayout.LayoutParams monitorBoxParams = new LinearLayout.LayoutParams(

		80,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		monitorBoxParams.gravity = Gravity.CENTER;



		layout.setPadding(15, 5, 10, 5);
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView nameBox = new TextView(getContext()); // title label
		nameBox.setText(getTitle());
		nameBox.setTextSize(22);
		nameBox.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		nameBox.setGravity(Gravity.LEFT);	// align with seek bar
		nameBox.setLayoutParams(nameBoxParams);

		SeekBar seekBar = new SeekBar(getContext());  // create new seek bar
		seekBar.setMax(maximum);
		// onSetInitialValue runs before the view is built, so the bar opens at the persisted or
		// default value.
		seekBar.setProgress((int) oldValue);
		seekBar.setLayoutParams(seekBarParams);
		seekBar.setOnSeekBarChangeListener(this);	// set listener

		monitorBox = new TextView(getContext());  // label to display value
		monitorBox.setTextSize(18);
		monitorBox.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
		monitorBox.setLayoutParams(monitorBoxParams);
		monitorBox.setPadding(2, 5, 0, 0);
		monitorBox.setText(seekBar.getProgress() + "");





		Button btnMyBest = new Button(getContext());
		btnMyBest.setText("My best app");

		btnMyBest.setOnClickListener(myBestAppClick );


		Button btnRate = new Button(getContext());
		btnRate.setText("Rate this app");

		btnRate.setOnClickListener(rateAppClick );

		Button btnMyApps = new Button(getContext());
		btnMyApps.setText("My other apps");

		btnMyApps.setOnClickListener(myOtherAppsClick );







		layout.addView(nameBox);  // add to required layout
		layout.addView(seekBar);
		layout.addView(monitorBox);
		layout.addView(btnMyBest);
		layout.addView(btnRate);

		layout.addView(btnMyApps);
		layout.setId(android.R.id.widget_frame);


		return layout;
	}

	/**
	 * Rounds to the nearest multiple of interval, e.g. with interval 5 a raw 12 gives 2.4, rounded
	 * to 2, so 10; a raw 13 gives 2.6, so 15.
	 */
	@Override
	public void onProgressChanged(SeekBar seek, int newValue,
	                              boolean fromTouch)
	{
		// round value vased on interval
		int roundValue = (Math.round((float) newValue / interval) * interval);
		// if a listener rejects the value, revert to the old one

		if (!callChangeListener(roundValue))
		{
			seek.setProgress((int) oldValue);  // change seek bat to old value
			return;
		}


		// Setting the bar here calls this method again with an already rounded value, so the
		// repeat call rounds to the same number.
		seek.setProgress(roundValue);   // change to rounded value
		// This is the value a rejected change reverts to and the value onCreateView starts the bar
		// at.
		oldValue = roundValue;

		monitorBox.setText(roundValue + "");   // show current value

		updatePreference(roundValue); //	and save it

	}

	public View.OnClickListener myBestAppClick = new View.OnClickListener() {
		public void onClick(View view) {

			WebView martView = new WebView(getContext());

			martView.loadUrl("http://market.android.com/details?id=com.custom.lwp.AHDYellowButterflyRedRose");
			martView.setPadding(0, 30, 0, 0);
			new AlertDialog.Builder(getContext()).setView(martView).show();

		}
	};

	public View.OnClickListener rateAppClick = new View.OnClickListener() {
		public void onClick(View view) {

			WebView martView = new WebView(getContext());

			martView.loadUrl("http://market.android.com/details?id=com.custom.lwp.AHDBigWaterfalls");
			martView.setPadding(0, 30, 0, 0);
			new AlertDialog.Builder(getContext()).setView(martView).show();

		}
	};




	public View.OnClickListener myOtherAppsClick = new View.OnClickListener() {
		public void onClick(View view) {


			WebView martView = new WebView(getContext());

			martView.loadUrl("http://market.android.com/search?q=pub:examplepublisher");
			martView.setPadding(0, 30, 0, 0);
			new AlertDialog.Builder(getContext()).setView(martView).show();

		}
	};

	@Override
	public void onStartTrackingTouch(SeekBar seek)
	{  // don't care, ignore
	}

	@Override
	public void onStopTrackingTouch(SeekBar seek)
	{  // don't care, ignore
	}

	// read the default value from the attributes
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index)
	{

		// Falls back to 50 when the XML gives no default.
		int defaultValue = a.getInt(index, 50);
		return validateValue(defaultValue);
	}

	// called on startup. if restore true then use preference value, otherwise use default
	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue)
	{

		int temp = 0;

		// If nothing is stored yet, the persisted read also yields 50.
		if (restore)
			temp = getPersistedInt(50);   // restore from preferences
		else
			temp = (Integer) defaultValue; //from onGetDefaultValue

		// Stores the default so later reads by key find a value.
		if (!restore)
			persistInt(temp);    // save if not restored

		oldValue = temp;
	}

	// check that the preference value is valid
	// adjust to be within limits and divisible by interval
	private int validateValue(int value)
	{


		// Values above maximum are clamped without rounding, so maximum should itself be a
		// multiple of interval. Example with interval 5: 12 becomes 10 and 13 becomes 15.
		if (value > maximum)
			value = maximum;
		else if (value < 0)
			value = 0;
		else if (value % interval != 0)
			value =
					Math.round((float) value / interval) * interval;

		return value;
	}

	// save current value to preferences

	private void updatePreference(int newValue)
	{
		SharedPreferences.Editor editor = getEditor();
		editor.putInt(getKey(), newValue);
		// commit writes synchronously and blocks until the value is saved.
		editor.commit();
	}
}
