/*
 * Shows a preference screen built from the settings XML resource and starts the app-rating prompt
 * on creation. onCreate then parses a fixed timestamp string, moves it one day later and reads the
 * current clock to compare them. The other lifecycle overrides only call the superclass.
 */
package com.custom.lwp.AHDBigWaterfalls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class settings extends PreferenceActivity
{

	private String aperto = "";
	public static boolean Attiva;
	private String txtSubData = "2018/10/18 12:00";
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat form = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	private Date subData;
	private Long numData;
	private Long dataatt;
	private Activity act;



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.settings);



		// rate-app prompt
		AppRater.app_launched(this);

		act = this;


		try
		{
			subData = form.parse(txtSubData);
			numData = subData.getTime();
			// 24*60*60*1000 = 86,400,000 ms, so numData becomes the parsed instant plus one day.
			numData = numData + (24 /* ore */* 60 * 60 * 1000 /* milli secondi */);
			dataatt = System.currentTimeMillis();
			if (dataatt >= numData)
			{
			}
		}
		catch (ParseException e)
		{
		}
		


	}


	@Override
	public void onBackPressed() {
		// back button

		super.onBackPressed();
	}

	@Override                                      // app paused
	public void onPause()
	{

		super.onPause();
}



	@Override                                      // app destroyed totally
	public void onDestroy()
	{


		super.onDestroy();
	}

	
}
