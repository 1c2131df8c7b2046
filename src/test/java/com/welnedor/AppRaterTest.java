/*
 * Drives AppRater through repeated launches of the main screen, counting on each launch to add one
 * to AppRater's launch count. ShadowSystemClock moves time forward to pass the three-day wait. The
 * number of dialogs shown so far tells when a prompt appeared. The tests follow the prompt, its
 * store link, and how Rate, Later and No thanks change later prompting.
 */
package com.welnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.welnedor")
public class AppRaterTest {

	private static Girls_factsActivity launch(int times) {
		Girls_factsActivity main = null;
		for (int i = 0; i < times; i++) main = GirlsFactsTest.launch(Girls_factsActivity.class);
		return main;
	}

	private static Girls_factsActivity useFor(int days, int launches) {
		ShadowSystemClock.advanceBy(Duration.ofDays(days));
		return launch(launches);
	}

	private static int prompts() {
		return ShadowDialog.getShownDialogs().size();
	}

	private static void click(int button) {
		Dialog prompt = ShadowDialog.getLatestDialog();
		prompt.findViewById(button).performClick();
		assertFalse(prompt.isShowing());
	}

	/** Seven launches on the first day, then one three days later: the prompt shows at that one. */
	private static Girls_factsActivity launchUntilPrompt() {
		// Worked through AppRater: seven launches give launches=7 but days=0, so no prompt; three
		// days on, the eighth launch finds days=3 and launches=8, and both limits are met.
		launch(7);
		assertEquals(0, prompts());
		Girls_factsActivity main = useFor(3, 1);
		assertEquals(1, prompts());
		return main;
	}

	@Test
	public void promptsOnceEnoughDaysAndLaunchesHaveGathered() {
		Girls_factsActivity main = launchUntilPrompt();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals(main.getString(R.string.APPIRATER_MESSAGE),
				((TextView) prompt.findViewById(R.id.appirater_message_area)).getText().toString());

		click(R.id.appirater_rate_button);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.welnedor", store.getDataString());
		// Rate set the done flag, so three more days and eight more launches still bring no second
		// prompt.
		useFor(3, 8);
		assertEquals(1, prompts());
	}

	@Test
	public void laterAsksAgainAfterMoreUseAndNoThanksStopsAsking() {
		launchUntilPrompt();
		click(R.id.appirater_rate_later_button);
		// Later reset first use and both counts, so six launches three days on reach days=3 but
		// only launches=6; the single launch below makes it seven and prompts again.
		useFor(3, 6);
		assertEquals(1, prompts());
		launch(1);
		assertEquals(2, prompts());

		click(R.id.appirater_cancel_button);
		useFor(3, 8);
		assertEquals(2, prompts());
	}
}
