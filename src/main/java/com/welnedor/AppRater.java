package com.welnedor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Asks the user to rate the app in the store. Launches, significant events and the date of first
 * use are kept in the app's SharedPreferences, so they last across launches. The prompt shows
 * once enough days have passed since first use and enough launches or events have gathered.
 */
public class AppRater {
	private static final String PREFS_NAME = "apprater";
	private static final String FIRST_USE = "first_use";
	private static final String LAUNCHES = "launches";
	private static final String EVENTS = "events";
	private static final String DONE = "done";
	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final int EVENTS_UNTIL_PROMPT = 7;
	private static final long DAY = 24L * 60 * 60 * 1000;

	private final Context context;
	private final SharedPreferences prefs;
	private Dialog dialog;

	public AppRater(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void appLaunched(boolean canPrompt) {
		count(LAUNCHES, canPrompt);
	}

	public void userDidSignificantEvent(boolean canPrompt) {
		count(EVENTS, canPrompt);
	}

	private void count(String key, boolean canPrompt) {
		SharedPreferences.Editor editor = prefs.edit();
		if (!prefs.contains(FIRST_USE))
			editor.putLong(FIRST_USE, System.currentTimeMillis());
		editor.putInt(key, prefs.getInt(key, 0) + 1).commit();
		if (canPrompt && ratingConditionsMet())
			showRateDialog();
	}

	private boolean ratingConditionsMet() {
		if (prefs.getBoolean(DONE, false) || (dialog != null && dialog.isShowing()))
			return false;
		long days = (System.currentTimeMillis() - prefs.getLong(FIRST_USE, 0)) / DAY;
		return days >= DAYS_UNTIL_PROMPT && (prefs.getInt(LAUNCHES, 0) >= LAUNCHES_UNTIL_PROMPT
				|| prefs.getInt(EVENTS, 0) >= EVENTS_UNTIL_PROMPT);
	}

	private void showRateDialog() {
		dialog = new Dialog(context);
		dialog.setTitle(R.string.APPIRATER_MESSAGE_TITLE);
		dialog.setContentView(R.layout.rating_ui);

		View.OnClickListener answer = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = prefs.edit();
				if (v.getId() == R.id.appirater_rate_later_button) {
					// Starts the count afresh, so it asks again after more use.
					editor.putLong(FIRST_USE, System.currentTimeMillis()).putInt(LAUNCHES, 0).putInt(EVENTS, 0);
				} else {
					// Rate and No thanks both stop asking.
					editor.putBoolean(DONE, true);
				}
				editor.commit();
				if (v.getId() == R.id.appirater_rate_button)
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName())));
				dialog.dismiss();
			}
		};
		dialog.findViewById(R.id.appirater_rate_button).setOnClickListener(answer);
		dialog.findViewById(R.id.appirater_rate_later_button).setOnClickListener(answer);
		dialog.findViewById(R.id.appirater_cancel_button).setOnClickListener(answer);
		dialog.show();
	}
}
