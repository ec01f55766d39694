/*
 * Shows the employment policy and guidance page in a web view from a fixed URL, after a toast
 * recommending Wi-Fi. It takes no input from other screens.
 */
package com.belvavo.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Toast;

public class JYZD extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jyzd);

		WebView myWebView = (WebView) findViewById(R.id.webView1);
		Toast.makeText(JYZD.this, "数据量可能会比较大，建议在连接WIFI下浏览", Toast.LENGTH_SHORT)
				.show();
		myWebView
				.loadUrl("http://public.university.example/Office/graduation/guides.asp");
		// loadUrl starts loading and returns without waiting, so the title is set while the page
		// is still arriving.
		setTitle("示例就业信息系统-就业政策与指导");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.jyzd, menu);
		return true;
	}

}
