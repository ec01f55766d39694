/*
 * Checks for a newer build and installs it. checkVer reads the version file, keeping the last
 * version and name elements seen, and compares the version with the installed versionCode. Only a
 * strictly larger code offers a dialog, whose update button calls download. download saves urlApk
 * to external storage on a background task, shows percent progress, and finally opens the saved
 * file with the package installer.
 */
package com.belvavo.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Xml;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 读取服务器端的版本文件，与本程序的版本号比较，有新版本时提示下载并安装
 */
public class UpdateVer {
	private String urlApk, urlVer;
	private Context context;
	private ProgressDialog progress;

	public UpdateVer(String urlApk, String urlVer, Context context) {
		this.urlApk = urlApk;
		this.urlVer = urlVer;
		this.context = context;
	}

	/**
	 * 读取版本文件失败时抛出异常
	 */
	public void checkVer() throws Exception {
		int newCode = 0;
		String newName = "";
		InputStream in = new URL(urlVer).openStream();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
			if (e == XmlPullParser.START_TAG && "version".equals(parser.getName())) {
				// Non-numeric version text makes parseInt throw out of checkVer; if there are
				// several version elements, the last one wins.
				newCode = Integer.parseInt(parser.nextText().trim());
			} else if (e == XmlPullParser.START_TAG && "name".equals(parser.getName())) {
				newName = parser.nextText().trim();
			}
		}
		in.close();
		int curCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		// Equal codes count as current; only a strictly larger server code offers the update.
		if (newCode <= curCode) {
			Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(context).setTitle("软件更新")
				.setMessage("发现新版本" + newName + "，是否更新？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void download() {
		progress = new ProgressDialog(context);
		progress.setTitle("正在下载");
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setMax(100);
		// Not cancelable, so it stays until onPostExecute dismisses it, on success or failure.
		progress.setCancelable(false);
		progress.show();
		new AsyncTask<Void, Integer, File>() {
			@Override
			protected File doInBackground(Void... params) {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(urlApk).openConnection();
					// getContentLength gives -1 when the server sends no length; then no progress
					// is published and the bar stays at 0.
					int length = conn.getContentLength();
					InputStream in = conn.getInputStream();
					// The saved file takes the name after the last slash of urlApk.
					File file = new File(Environment.getExternalStorageDirectory(),
							urlApk.substring(urlApk.lastIndexOf('/') + 1));
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[4096];
					int total = 0;
					for (int n = in.read(buf); n > 0; n = in.read(buf)) {
						out.write(buf, 0, n);
						total += n;
						if (length > 0) {
							// Integer percent: 4096 bytes of 10000 give 40.
							publishProgress(total * 100 / length);
						}
					}
					out.close();
					in.close();
					return file;
				} catch (Exception e) {
					// Any failure returns null, which onPostExecute reports with a download-failed
					// toast.
					return null;
				}
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				progress.setProgress(values[0]);
			}

			@Override
			protected void onPostExecute(File file) {
				progress.dismiss();
				if (file == null) {
					Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				// NEW_TASK lets the install screen start when context is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}.execute();
	}
}
