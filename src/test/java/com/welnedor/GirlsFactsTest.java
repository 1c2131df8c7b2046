/*
 * Tests the three fact screens under Robolectric by comparing what they show and store against
 * expected lists built straight from the raw grls_facts file. The static popularFacts and
 * latestFacts lists are shared by every screen and are cleared before each test. Most tests launch
 * the main screen first so these lists are filled. They then drive Prev, Next, swipe, Random,
 * Share and menu items through clicks, and read back the text view, the started intents and the
 * banner.
 */
package com.welnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.ads.AdView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GirlsFactsTest {

	@Before
	public void clearFacts() {
		Girls_factsActivity.popularFacts.clear();
		Girls_factsActivity.latestFacts.clear();
	}

	/** The texts of raw grls_facts whose flag is one of flags, in file order. */
	static List<String> facts(String... flags) throws Exception {
		List<String> facts = new ArrayList<String>();
		for (String line : Files.readAllLines(Paths.get("src/main/res/raw/grls_facts"))) {
			String[] parts = line.split(":");
			if (Arrays.asList(flags).contains(parts[0])) facts.add(parts[1]);
		}
		return facts;
	}

	static <T extends Activity> T launch(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	static String shown(Activity screen) {
		return ((TextView) screen.findViewById(R.id.textView1)).getText().toString();
	}

	/** Prev stops at 0, Next steps on and wraps, a swipe steps like Next, Random picks one of facts. */
	static void browse(Activity screen, List<String> facts) {
		// Clicking Prev one more time than there are facts lands on index 0 from any start. The
		// steps below need at least three facts.
		for (int i = 0; i <= facts.size(); i++) screen.findViewById(R.id.image_perv).performClick();
		assertEquals(facts.get(0), shown(screen));
		screen.findViewById(R.id.next).performClick();
		assertEquals(facts.get(1), shown(screen));
		// A MotionEvent built with ACTION_MOVE at 0,0 serves as the swipe.
		screen.findViewById(R.id.textView1).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		assertEquals(facts.get(2), shown(screen));
		// From index 2, size minus 2 Next clicks pass the end once: with five facts the clicks go
		// to 3, then 4, then wrap to 0.
		for (int i = 2; i < facts.size(); i++) screen.findViewById(R.id.next).performClick();
		assertEquals(facts.get(0), shown(screen));
		screen.findViewById(R.id.reload_new).performClick();
		assertTrue(facts.contains(shown(screen)));
	}

	/** Clicks Share and returns the intent that the chooser offers. */
	static Intent share(Activity screen) {
		screen.findViewById(R.id.image_sms).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(shown(screen), send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
		return send;
	}

	/** Selects a menu item and returns the class name of the screen it opens, or null. */
	static String menu(Activity screen, int item) {
		shadowOf(screen).clickMenuItem(item);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		// getNextStartedActivity gives null when the item started nothing, which the popular and
		// latest tests expect for the item that names their own screen.
		return opened == null ? null : opened.getComponent().getClassName();
	}

	/** A screen started before the main screen has filled the lists, as on a restore in a new process. */
	static void opensMainScreenFirst(Class<? extends Activity> screen) {
		// Runs right after @Before has emptied the lists, so the screen starts with no facts; it
		// must finish and start the main screen.
		Activity restored = launch(screen);
		assertTrue(restored.isFinishing());
		Intent main = shadowOf(restored).getNextStartedActivity();
		assertEquals(Girls_factsActivity.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void opensOnFirstPopularFact() throws Exception {
		ActivityController<Girls_factsActivity> opened = Robolectric.buildActivity(Girls_factsActivity.class).setup();
		Girls_factsActivity main = opened.get();
		System.out.println("Girls_factsActivity shows: " + shown(main));
		assertEquals(facts("1").get(0), shown(main));
		assertEquals(facts("1"), Girls_factsActivity.popularFacts);
		assertEquals(facts("1", "0"), Girls_factsActivity.latestFacts);
		// Recreating runs setup again; the lists must stay equal and not grow by a second copy of
		// each fact.
		opened.recreate();
		assertEquals(facts("1"), Girls_factsActivity.popularFacts);
		assertEquals(facts("1", "0"), Girls_factsActivity.latestFacts);
	}

	@Test
	public void flagOneGoesToBothListsZeroToLatestOthersAreDropped() throws Exception {
		ActivityController<Girls_factsActivity> main = Robolectric.buildActivity(Girls_factsActivity.class);
		// The asserts show these lines lead the lists: flag 2 is dropped, 0:Only latest goes to
		// the latest list only, and 1:Both becomes the first popular fact shown.
		main.get().factLines.addAll(Arrays.asList("2:Dropped", "0:Only latest", "1:Both"));
		main.setup();
		assertEquals("Both", shown(main.get()));
		assertEquals(Arrays.asList("Only latest", "Both"), Girls_factsActivity.latestFacts.subList(0, 2));
		assertFalse(Girls_factsActivity.latestFacts.contains("Dropped"));
		assertFalse(Girls_factsActivity.popularFacts.contains("Only latest"));
	}

	@Test
	public void mainScreenBrowsesPopularFacts() throws Exception {
		browse(launch(Girls_factsActivity.class), facts("1"));
	}

	@Test
	public void mainScreenSharesShownFactWithSubject() {
		Intent send = share(launch(Girls_factsActivity.class));
		assertEquals("Girls facts", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void mainMenuOpensPopularAndLatest() {
		Girls_factsActivity main = launch(Girls_factsActivity.class);
		assertEquals(Popular_Girlsfacts.class.getName(), menu(main, R.id.pop_girlsfacts));
		assertEquals(Latest_Girlsfacts.class.getName(), menu(main, R.id.latest_girlsfacts));
	}

	@Test
	public void popularScreenBrowsesSharesAndOpensLatest() throws Exception {
		opensMainScreenFirst(Popular_Girlsfacts.class);
		// Opens the main screen so the lists are filled before the popular screen starts.
		launch(Girls_factsActivity.class);
		Popular_Girlsfacts popular = launch(Popular_Girlsfacts.class);
		assertEquals(facts("1").get(0), shown(popular));
		browse(popular, facts("1"));
		assertNull(share(popular).getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Latest_Girlsfacts.class.getName(), menu(popular, R.id.latest_girlsfacts));
		assertNull(menu(popular, R.id.pop_girlsfacts));
	}

	@Test
	public void latestScreenBrowsesSharesAndOpensPopular() throws Exception {
		opensMainScreenFirst(Latest_Girlsfacts.class);
		launch(Girls_factsActivity.class);
		Latest_Girlsfacts latest = launch(Latest_Girlsfacts.class);
		assertEquals(facts("1", "0").get(0), shown(latest));
		browse(latest, facts("1", "0"));
		assertNull(share(latest).getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Popular_Girlsfacts.class.getName(), menu(latest, R.id.pop_girlsfacts));
		assertNull(menu(latest, R.id.latest_girlsfacts));
	}

	@Test
	public void eachScreenLoadsItsBanner() {
		for (Class<? extends Activity> screen : Arrays.asList(
				Girls_factsActivity.class, Popular_Girlsfacts.class, Latest_Girlsfacts.class)) {
			AdView banner = (AdView) launch(screen).findViewById(R.id.adView);
			// AdView sets its text to Ad only in loadAd, so this text shows that each screen
			// loaded its banner.
			assertEquals("Ad", banner.getText().toString());
		}
	}
}
