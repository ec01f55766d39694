/*
 * Loads one of three fixed web pages into a web view, chosen by the "Year" extra that JPJY sets. A
 * toast recommending Wi-Fi is shown before loading starts.
 */
package com.belvavo.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Toast;

public class JPJYDetail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jpjydetail);

		// This is null when the activity starts without the extra; year.equals then throws inside
		// the try, so the failure toast shows and no page loads.
		String year = getIntent().getStringExtra("Year");

		WebView myWebView = (WebView) findViewById(R.id.webView1);
		Toast.makeText(JPJYDetail.this, "数据量可能会比较大，建议在连接WIFI下浏览", Toast.LENGTH_SHORT)
				.show();
		try {
			// A year other than these three matches no branch, so the view stays blank and no
			// toast appears.
			if (year.equals("2012")) {
				myWebView
						.loadUrl("http://public.university.example/Office/graduation/jpjy/2012.html");
			} else if (year.equals("2013")) {
				myWebView
						.loadUrl("http://public.university.example/Office/graduation/jpjy/2013.html");
			} else if (year.equals("2014")) {
				myWebView
						.loadUrl("http://public.university.example/Office/graduation/jpjy/2014.html");
			}
		} catch (Exception e) {
			Toast.makeText(JPJYDetail.this, "网络连接失败，请返回重试", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.jpjydetail, menu);
		return true;
	}

}
