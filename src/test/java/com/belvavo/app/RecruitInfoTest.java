/*
 * Runs RecruitInfo under Robolectric after StandIn.start() and works its AppendList with raw touch
 * events. Pulls from the bottom append a page, and a pull from the top reloads the first page. An
 * item click opens RecruitInfoDetail with the job's extra, and both screens' menus reach sign-out
 * and help.
 */
package com.belvavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belvavo.controls.AppendList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Empty shadows replace Robolectric's own for TabHost, TabSpec and TabActivity, so calls reach the
 * framework's tab code and the tab icons follow the current tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RecruitInfoTest.RealTabHost.class, RecruitInfoTest.RealTabSpec.class, RecruitInfoTest.RealTabActivity.class })
public class RecruitInfoTest {
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	private RecruitInfo info;
	private AppendList list;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		info = Robolectric.buildActivity(RecruitInfo.class).setup().get();
		list = (AppendList) info.findViewById(R.id.myList);
	}

	private String id(int row) {
		// Maps a data row to an adapter position by skipping the header views.
		return ((JobInfo) list.getItemAtPosition(row + list.getHeaderViewsCount())).getId();
	}

	private void touch(int action, float y) {
		// Dispatched through the view so that AppendList.onTouchEvent sees it; x is fixed and only
		// y matters.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	/** Pulls from one end by dy and releases there, then waits for the loading to end. */
	private void pull(int selection, float dy, final TextView label) throws Exception {
		// setSelection brings the wanted end into view, and 100 ms of idling lets the list lay out
		// so that pull finds the edge child.
		list.setSelection(selection);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		touch(MotionEvent.ACTION_DOWN, 200);
		// 200 px is expected to pass the height, so the label must already show the release
		// prompt.
		touch(MotionEvent.ACTION_MOVE, 200 + dy);
		assertEquals("松手刷新数据......", label.getText().toString());
		touch(MotionEvent.ACTION_UP, 200 + dy);
		assertEquals("刷新中...", label.getText().toString());
		// Until the loading's result reaches the UI thread, the adapter holds the rows that the list shows.
		shadowOf(Looper.getMainLooper()).idle();
		// Waits up to 10 s, 200 naps of 50 ms, for the background load to post its result to the
		// main looper.
		for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(50);
		}
		assertEquals(list.getCount(), list.getAdapter().getCount());
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "滑动加载数据".equals(label.getText().toString());
			}
		});
	}

	@Test
	public void pullsAddTheNextPageAndReloadTheFirst() throws Exception {
		TextView top = (TextView) info.findViewById(R.id.tv_top);
		TextView bottom = (TextView) info.findViewById(R.id.tv_bottom);
		// The counts include header and footer: 20 jobs, ids 26 down to 7, give 22.
		assertEquals(22, list.getCount());
		assertEquals("26", id(0));
		assertEquals("7", id(19));
		// Pulling up from the bottom appends six more jobs, ids 6 down to 1, making 28.
		pull(list.getCount() - 2, -200, bottom);
		assertEquals(28, list.getCount());
		assertEquals("6", id(20));
		// Pulling down from the top reloads the first page and drops the appended rows.
		pull(0, 200, top);
		assertEquals(22, list.getCount());
		pull(list.getCount() - 2, -200, bottom);
		assertEquals(28, list.getCount());
		assertEquals("6", id(20));
		assertEquals("1", id(25));

		// A 30 px drag with the list at its bottom starts no load, and the label and count stay
		// unchanged.
		touch(MotionEvent.ACTION_DOWN, 200);
		touch(MotionEvent.ACTION_MOVE, 230);
		touch(MotionEvent.ACTION_UP, 230);
		assertEquals("滑动加载数据", top.getText().toString());
		assertEquals(28, list.getCount());
	}

	@Test
	public void rowOpensItsDetailWithTabs() {
		// Position 0 is the header, so nothing starts; position 4 is data row 3, the fourth job,
		// id 23.
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(info).getNextStartedActivity());
		list.performItemClick(null, 4, 4);
		Intent intent = shadowOf(info).getNextStartedActivity();
		assertEquals("23", intent.getStringExtra("jobid"));

		RecruitInfoDetail detail = Robolectric.buildActivity(RecruitInfoDetail.class, intent).setup().get();
		assertEquals("物流管理专业本科，招4人", ((TextView) detail.findViewById(R.id.txt1)).getText().toString());
		assertEquals("成立于2013年", ((TextView) detail.findViewById(R.id.txt2)).getText().toString());
		// Switching tabs swaps each tab's icon between its selected and unselected drawable.
		TabHost tabs = detail.getTabHost();
		tabs.setCurrentTab(1);
		assertEquals(R.drawable.reinfounselected, icon(tabs, 0));
		assertEquals(R.drawable.preinfoselected, icon(tabs, 1));
		tabs.setCurrentTab(0);
		assertEquals(R.drawable.reinfoselected, icon(tabs, 0));
		assertEquals(R.drawable.preinfounselected, icon(tabs, 1));

		detail.findViewById(R.id.btn_back).performClick();
		assertTrue(detail.isFinishing());
		info.findViewById(R.id.btn_Rein_back).performClick();
		assertTrue(info.isFinishing());
	}

	private int icon(TabHost tabs, int tab) {
		// Reads the drawable resource of the icon view in the given tab's indicator.
		ImageView icon = (ImageView) tabs.getTabWidget().getChildAt(tab).findViewById(R.id.icon);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void helpAndSignOutFromListAndDetail() {
		// Any jobid serves here, since only the menu is used.
		Intent job = new Intent().putExtra("jobid", "1");
		Activity[] screens = { info, Robolectric.buildActivity(RecruitInfoDetail.class, job).setup().get() };
		for (Activity screen : screens) {
			// Item 2 confirmed signs out and starts Login; item 1 then still starts Guide from the
			// finishing screen.
			shadowOf(screen).clickMenuItem(2);
			MenuTest.confirm();
			assertTrue(screen.isFinishing());
			assertEquals(Login.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			shadowOf(screen).clickMenuItem(1);
			assertEquals(Guide.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
