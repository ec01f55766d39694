/*
 * Runs MainActivity under Robolectric after StandIn.start() and steps to fixed months with the
 * real month buttons. It checks the grid shape, which days are coloured, the session table and the
 * day dialog. It also checks that the grid still appears when StandIn.unreachable() makes the
 * queries fail.
 */
package com.belvavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
	private MainActivity calendar;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		calendar = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String title() {
		return ((TextView) calendar.findViewById(R.id.Top_Date)).getText().toString();
	}

	/** Moves from the current month to the given one with the month buttons. */
	private void showMonth(int year, int month) {
		// Months are counted as year * 12 + zero-based month. If now is month index 2 and the
		// target is month 12 of the same year, diff is 9 and next is clicked nine times, each
		// click moving diff one step toward 0.
		Calendar now = Calendar.getInstance();
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", title());
		int diff = year * 12 + month - 1 - now.get(Calendar.YEAR) * 12 - now.get(Calendar.MONTH);
		for (; diff != 0; diff -= Integer.signum(diff)) {
			calendar.findViewById(diff > 0 ? R.id.btn_next_month : R.id.btn_pre_month).performClick();
		}
		assertEquals(year + "年" + month + "月", title());
	}

	private TextView cell(int layout, int row, int column) {
		// In the grid, row 0 is the weekday header, so week n of the month is row n.
		return (TextView) ((TableRow) ((TableLayout) calendar.findViewById(layout)).getChildAt(row)).getChildAt(column);
	}

	private String dayInfo(int row, int column) {
		cell(R.id.calendar_grid, row, column).performClick();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void monthShowsMarkedDaysAndSessions() {
		showMonth(2026, 12);
		TableLayout grid = (TableLayout) calendar.findViewById(R.id.calendar_grid);
		// A header plus five weeks: the month starts on a Tuesday and has 31 days, 33 cells, so
		// day 1 is at column 2 and day 31 at row 5, column 4.
		assertEquals(6, grid.getChildCount());
		assertEquals("日", cell(R.id.calendar_grid, 0, 0).getText().toString());
		assertEquals("", cell(R.id.calendar_grid, 1, 1).getText().toString());
		assertEquals("1", cell(R.id.calendar_grid, 1, 2).getText().toString());
		assertEquals("31", cell(R.id.calendar_grid, 5, 4).getText().toString());
		// Day 8 is coloured; day 9 beside it has no background, because showMonth sets one only on
		// marked days.
		assertEquals(0xFFFF9800, ((ColorDrawable) cell(R.id.calendar_grid, 2, 2).getBackground()).getColor());
		assertNull(cell(R.id.calendar_grid, 2, 3).getBackground());

		// Five rows, read row-major with i / 4 and i % 4: the column titles, then the first
		// session.
		assertEquals(5, ((TableLayout) calendar.findViewById(R.id.session_table)).getChildCount());
		String[] expected = { "日期", "时间", "宣讲地点", "单位名称", "2026-12-08", "09:30", "就业指导中心201", "东方建设集团" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], cell(R.id.session_table, i / 4, i % 4).getText().toString());
		}
		String day = dayInfo(2, 2);
		assertTrue(day.contains("今日招聘会场次：2"));
		assertTrue(day.indexOf("东方建设集团") < day.indexOf("华信科技有限公司"));

		calendar.findViewById(R.id.btn_next_month).performClick();
		assertEquals("2027年1月", title());
		calendar.findViewById(R.id.btn_pre_month).performClick();
		assertEquals("2026年12月", title());
	}

	@Test
	public void monthWithoutSessions() {
		// A month starting on Monday with 28 days: one blank cell, 29 cells, five weeks.
		showMonth(2027, 2);
		assertEquals(6, ((TableLayout) calendar.findViewById(R.id.calendar_grid)).getChildCount());
		assertEquals("1", cell(R.id.calendar_grid, 1, 1).getText().toString());
		assertEquals("28", cell(R.id.calendar_grid, 5, 0).getText().toString());
		// With one blank before day 1, day d is cell d: row 1 + d / 7, column d % 7.
		for (int day = 1; day <= 28; day++) {
			assertNull(cell(R.id.calendar_grid, 1 + day / 7, day % 7).getBackground());
		}
		assertEquals(1, ((TableLayout) calendar.findViewById(R.id.session_table)).getChildCount());
		assertTrue(dayInfo(1, 1).contains("今日没有招聘会安排！"));
	}

	@Test
	public void unreachableServiceStillShowsTheGrid() {
		// The month change after StandIn.unreachable() takes the catch in showMonth: a toast
		// appears, yet the header and weeks are still drawn.
		StandIn.unreachable();
		calendar.findViewById(R.id.btn_next_month).performClick();
		assertEquals("网络连接不顺畅，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertTrue(((TableLayout) calendar.findViewById(R.id.calendar_grid)).getChildCount() > 4);
	}
}
