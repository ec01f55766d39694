/*
 * Signs in with remember checked and builds MenuList from Login's forwarding intent. It checks
 * each button's target screen and Uname extra, and the pages JPJY and JYZD load. It also follows
 * the path from the help item through Guide back to Login, and checks that signing out finishes
 * every activity in ExitApplication's list.
 */
package com.belvavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private MenuList menu;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		// remember is true, so a Login reached later in a test forwards at once unless sign-out
		// has cleared it.
		Login login = LoginTest.signIn("20120001", "123456", true);
		menu = Robolectric.buildActivity(MenuList.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	/**
	 * Returns the intent the click started, or null when it started none.
	 */
	private Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Shared with RecruitInfoTest: presses the latest dialog's positive button, then idles the
	 * main looper so posted work such as finishing runs before the asserts.
	 */
	static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachButtonOpensItsScreen() {
		// ids and screens are parallel arrays; each screen must also receive the user name.
		int[] ids = { R.id.ibCalendar, R.id.btRecInfo, R.id.ibJPJY, R.id.ibjyzd };
		Class<?>[] screens = { MainActivity.class, RecruitInfo.class, JPJY.class, JYZD.class };
		for (int i = 0; i < ids.length; i++) {
			Intent intent = click(ids[i]);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals("张伟", intent.getStringExtra("Uname"));
		}
		// The contact button opens a dialog instead, and its message mentions a phone.
		menu.findViewById(R.id.ibContact).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("电话"));
	}

	@Test
	public void yearsAndGuidanceLoadTheirPages() {
		// Built without intents; the asserts read the URL each WebView loaded last.
		JPJY jpjy = Robolectric.buildActivity(JPJY.class).setup().get();
		jpjy.findViewById(R.id.ib2013).performClick();
		JPJYDetail detail = Robolectric.buildActivity(JPJYDetail.class, shadowOf(jpjy).getNextStartedActivity()).setup().get();
		assertEquals("http://public.university.example/Office/graduation/jpjy/2013.html",
				shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadedUrl());
		JYZD jyzd = Robolectric.buildActivity(JYZD.class).setup().get();
		assertEquals("http://public.university.example/Office/graduation/guides.asp",
				shadowOf((WebView) jyzd.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void helpPagesFollowTapsAndLeadBackIn() {
		// Item 1 finishes the menu and starts Guide. Each turn checks the image, the highlighted
		// dot and that open shows only on page index 2, then taps.
		shadowOf(menu).clickMenuItem(1);
		assertTrue(menu.isFinishing());
		Guide guide = Robolectric.buildActivity(Guide.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		ImageView page = (ImageView) guide.findViewById(R.id.contentPager);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.cur_dot);
		for (int i = 0; i < 3; i++) {
			assertEquals(new int[] { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 }[i],
					shadowOf(page.getDrawable()).getCreatedFromResId());
			for (int d = 0; d < 3; d++) {
				assertEquals(d == i ? R.drawable.dot1_w : R.drawable.dot2_w,
						shadowOf(((ImageView) dots.getChildAt(d)).getDrawable()).getCreatedFromResId());
			}
			assertEquals(i == 2, guide.findViewById(R.id.open).isShown());
			// The third tap, on the last page, changes nothing.
			page.performClick();
		}
		guide.findViewById(R.id.open).performClick();
		assertTrue(guide.isFinishing());
		Intent login = shadowOf(guide).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		// Remembered from setUp, so this Login finishes at once.
		assertTrue(Robolectric.buildActivity(Login.class, login).setup().get().isFinishing());
	}

	@Test
	public void signOutClosesScreensAndWaitsForSignIn() {
		// Registering an extra activity checks that sign-out, item 2 confirmed, finishes every
		// listed screen and not just the menu.
		JPJY other = Robolectric.buildActivity(JPJY.class).setup().get();
		ExitApplication.getInstance().addActivity(other);
		shadowOf(menu).clickMenuItem(2);
		confirm();
		assertTrue(menu.isFinishing());
		assertTrue(other.isFinishing());
		Intent login = shadowOf(menu).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		// Sign-out cleared the remembered user, so this Login stays open.
		assertFalse(Robolectric.buildActivity(Login.class, login).setup().get().isFinishing());

		// Item 3 waits for confirmation: the menu finishes only after the positive button.
		MenuList again = Robolectric.buildActivity(MenuList.class).setup().get();
		shadowOf(again).clickMenuItem(3);
		assertFalse(again.isFinishing());
		confirm();
		assertTrue(again.isFinishing());
	}
}
