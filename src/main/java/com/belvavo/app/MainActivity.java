/*
 * Shows one month as a calendar grid plus a table of that month's sessions. showMonth queries
 * DBUtil with a yyyy-MM key, rebuilds both tables, colours the days found in the month list, and
 * gives each day cell a listener that shows that day's details in a dialog. The previous and next
 * buttons move the shared month field and redraw.
 */
package com.belvavo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 招聘日历：按月显示日期，标出有招聘会的日子，下方列出当月的招聘会，点击日期查看当天安排
 */
public class MainActivity extends Activity {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final String[] COLUMNS = { "日期", "时间", "宣讲地点", "单位名称" };
	private Calendar month = Calendar.getInstance();
	private TextView topDate;
	private TableLayout grid, table;
	private DBUtil dbutil = new DBUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_main);
		// Keeping the calendar on day 1 makes DAY_OF_WEEK the weekday of the first and stops
		// add(MONTH) from clipping a day such as 31 in shorter months.
		month.set(Calendar.DAY_OF_MONTH, 1);
		topDate = (TextView) findViewById(R.id.Top_Date);
		grid = (TableLayout) findViewById(R.id.calendar_grid);
		table = (TableLayout) findViewById(R.id.session_table);
		findViewById(R.id.btn_pre_month).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, -1);
				showMonth();
			}
		});
		findViewById(R.id.btn_next_month).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				month.add(Calendar.MONTH, 1);
				showMonth();
			}
		});
		showMonth();
	}

	private void showMonth() {
		String ym = new SimpleDateFormat("yyyy-MM").format(month.getTime());
		topDate.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
		ArrayList<String> days = null;
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// If either query throws, a toast is shown and the grid is still drawn. rows stays empty,
		// and days stays null unless only the second query failed, so usually nothing is coloured.
		try {
			days = dbutil.getMonthCheckList(ym);
			rows = dbutil.getAllInfo(ym);
		} catch (Exception e) {
			Toast.makeText(this, "网络连接不顺畅，请稍后再试", Toast.LENGTH_SHORT).show();
		}
		grid.removeAllViews();
		addRow(grid, WEEK);
		// first is the number of blank cells before day 1, 0 for Sunday. A 31-day month starting
		// on Tuesday gives first 2 and 33 cells, so its five week rows start at cells 0, 7, 14, 21
		// and 28, and the last row holds days 27 to 31.
		int first = month.get(Calendar.DAY_OF_WEEK) - 1;
		int cells = first + month.getActualMaximum(Calendar.DAY_OF_MONTH);
		TableRow row = null;
		for (int i = 0; i < cells; i++) {
			if (i % 7 == 0) {
				row = addRow(grid, new String[0]);
			}
			TextView cell = addCell(row, i < first ? "" : String.valueOf(i - first + 1));
			if (i >= first) {
				// Zero-padded, so day 8 gives ym + "-08"; it must equal a string from
				// getMonthCheckList exactly for the cell to be coloured.
				final String day = String.format("%s-%02d", ym, i - first + 1);
				if (days != null && days.contains(day)) {
					cell.setBackgroundColor(getResources().getColor(R.color.specialReminder));
				}
				// Only real days get a listener; the blank leading cells stay inert.
				cell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showDay(day);
					}
				});
			}
		}
		table.removeAllViews();
		for (HashMap<String, String> info : rows) {
			String[] texts = new String[COLUMNS.length];
			for (int i = 0; i < COLUMNS.length; i++) {
				texts[i] = info.get(COLUMNS[i]);
			}
			addRow(table, texts);
		}
	}

	private void showDay(String day) {
		try {
			new AlertDialog.Builder(this).setTitle(day).setMessage(dbutil.getADayInfo(day))
					.setPositiveButton("确定", null).show();
		} catch (Exception e) {
			Toast.makeText(this, "网络连接不顺畅，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * An empty array adds a bare row, which showMonth then fills cell by cell.
	 */
	private TableRow addRow(TableLayout layout, String[] texts) {
		TableRow row = new TableRow(this);
		for (String text : texts) {
			addCell(row, text);
		}
		layout.addView(row);
		return row;
	}

	private TextView addCell(TableRow row, String text) {
		TextView cell = new TextView(this);
		cell.setText(text);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(4, 8, 4, 8);
		row.addView(cell);
		return cell;
	}
}
