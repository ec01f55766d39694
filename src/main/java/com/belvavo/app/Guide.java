/*
 * Shows three help images one at a time. Tapping the image moves to the next page, and a row of
 * dots marks the current one. The open view appears only on the last page; it starts Login and
 * finishes this screen.
 */
package com.belvavo.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 帮助界面：逐页显示帮助图片，点击图片翻到下一页，最后一页可进入程序
 */
public class Guide extends Activity {
	private static final int[] PAGES = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };
	private int page;
	private ImageView contentPager;
	private LinearLayout curDot;
	private View open;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		contentPager = (ImageView) findViewById(R.id.contentPager);
		curDot = (LinearLayout) findViewById(R.id.cur_dot);
		open = findViewById(R.id.open);
		// One dot per page, indexed by page number in showPage, which sets all their images.
		for (int i = 0; i < PAGES.length; i++) {
			curDot.addView(new ImageView(this));
		}
		contentPager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps on the last page do nothing; pages never wrap around.
				if (page < PAGES.length - 1) {
					showPage(page + 1);
				}
			}
		});
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Guide.this, Login.class));
				finish();
			}
		});
		showPage(0);
	}

	private void showPage(int index) {
		page = index;
		contentPager.setImageResource(PAGES[index]);
		for (int i = 0; i < PAGES.length; i++) {
			((ImageView) curDot.getChildAt(i)).setImageResource(i == index ? R.drawable.dot1_w : R.drawable.dot2_w);
		}
		// With three pages, open is visible only for index 2.
		open.setVisibility(index == PAGES.length - 1 ? View.VISIBLE : View.GONE);
	}
}
