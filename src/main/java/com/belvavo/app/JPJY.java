/*
 * Shows three image buttons, each of which opens JPJYDetail with a "Year" extra holding its own
 * year string. JPJYDetail compares that extra against fixed strings to pick the page it loads, so
 * the values sent here must match those comparisons exactly.
 */
package com.belvavo.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

public class JPJY extends Activity {

	private ImageButton ib2012, ib2013, ib2014;
	/**
	 * These are the only years JPJYDetail recognizes; sending any other value would leave its web
	 * view empty.
	 */
	private String s2012 = "2012", s2013 = "2013", s2014 = "2014";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jpjy);
		setTitle("示例就业信息系统-金牌就业");
		ib2012 = (ImageButton) findViewById(R.id.ib2012);
		ib2013 = (ImageButton) findViewById(R.id.ib2013);
		ib2014 = (ImageButton) findViewById(R.id.ib2014);

		// Each listener builds a fresh intent on every tap, so an intent only ever carries the
		// year of the button that was pressed.
		ib2012.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(JPJY.this, JPJYDetail.class);
				intent.putExtra("Year", s2012);
				JPJY.this.startActivity(intent);
			}
		});

		ib2013.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(JPJY.this, JPJYDetail.class);
				intent.putExtra("Year", s2013);
				JPJY.this.startActivity(intent);
			}
		});

		ib2014.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(JPJY.this, JPJYDetail.class);
				intent.putExtra("Year", s2014);
				JPJY.this.startActivity(intent);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.jpjy, menu);
		return true;
	}

}
