/*
 * Shows the main function menu for a logged-in user. Six image buttons each open another screen or
 * action, and every screen opened receives the user name taken from the launching Intent's "Uname"
 * extra. The update button passes both server addresses to UpdateVer and calls checkVer. The
 * options menu adds help, logout and exit entries, told apart by item ids 1 to 3. Logout blanks
 * the stored password, calls ExitApplication's exit and opens Login. That relies on onCreate
 * having first registered this activity with ExitApplication.
 */
package com.belvavo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

/**
 * 功能菜单的界面。
 * 可读取服务器端的版本文件检查是否有新版本，并提示更新
 */
public class MenuList extends Activity {
	/**
	 * Bound once in onCreate by view id. The buttons are only read there, when their listeners are
	 * attached.
	 */
	private ImageButton ibCalendar, ibUpdate, ibJobs, ibContact, ibJPJY,
			ibJYZD;
	/**
	 * Both addresses are handed to UpdateVer on every click of the update button.
	 */
	private static final String urlVer = "http://recruit.example/Office/graduation/SoftwareUpdateFile/ver_apk.xml";
	private static final String urlApk = "http://recruit.example/Office/graduation/SoftwareUpdateFile/Recruitment.apk";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_list);
		// 添加Activity到堆栈
		ExitApplication.getInstance().addActivity(this);
		// 获取登录用户
		final String uname = getIntent().getStringExtra("Uname");
		// If the "Uname" extra is absent, uname is null, and string concatenation makes the title
		// end with the text "null".
		setTitle("校园就业信息系统-功能菜单-" + uname);

		ibCalendar = (ImageButton) findViewById(R.id.ibCalendar);
		// This field is bound to view id btRecInfo, not to an id beginning with "ib".
		ibJobs = (ImageButton) findViewById(R.id.btRecInfo);
		ibContact = (ImageButton) findViewById(R.id.ibContact);
		ibUpdate = (ImageButton) findViewById(R.id.ibUpdate);
		ibJPJY = (ImageButton) findViewById(R.id.ibJPJY);
		ibJYZD = (ImageButton) findViewById(R.id.ibjyzd);

		// 进入JPJY界面
		ibJPJY.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuList.this, JPJY.class);
				// The user name is forwarded as received, under the same key this activity read it
				// from.
				intent.putExtra("Uname", uname);
				startActivity(intent);
			}
		});
		// 就业指导
		ibJYZD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuList.this, JYZD.class);
				intent.putExtra("Uname", uname);
				startActivity(intent);
			}
		});

		// 进入日历
		ibCalendar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MenuList.this, MainActivity.class);
				intent.putExtra("Uname", uname);
				startActivity(intent);
			}
		});

		// 进入招聘信息
		ibJobs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(MenuList.this,
							RecruitInfo.class);
					intent.putExtra("Uname", uname);
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(MenuList.this, "网络连接不顺畅，请稍后再试", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// 检查更新
		ibUpdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// 更新app
					Toast.makeText(MenuList.this, "正在检测版本", Toast.LENGTH_LONG)
							.show();
					// The activity is passed as the context. Only exceptions thrown synchronously
					// from the constructor or from checkVer reach the catch below.
					UpdateVer uv = new UpdateVer(urlApk, urlVer, MenuList.this);
					uv.checkVer();
				} catch (Exception e) {
					Toast.makeText(MenuList.this, "网络连接不顺畅，请稍后再试", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 联系我们
		ibContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					AlertDialog alertDialog = new AlertDialog.Builder(
							MenuList.this)
							.setTitle("联系方式")
							.setMessage(
									"电话：12345678\r\n传真：87654321\r\n邮箱：jobs@recruit.example")
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										// Left empty; the positive button still dismisses the
										// dialog, because AlertDialog buttons dismiss by default.
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).create();
					alertDialog.show();
				} catch (Exception e) {
					Toast.makeText(MenuList.this, "网络连接不顺畅，请稍后再试", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/**
	 * menu选项，帮助、注销登录、退出客户端
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 参1为组，用于指初组元素的种类
		// 参2为菜单Id，每个item上都有
		// 参3是顺序，用于分辨菜单中元素的先后
		// 参4为item上显示的文字
		menu.add(0, 1, 1, "帮助");
		// Ids 1 to 3 are the values onMenuItemSelected compares against, so changing an id here
		// means changing the matching branch there.
		menu.add(0, 2, 2, "注销");
		menu.add(0, 3, 3, "退出");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == 1) {
			// This activity is finished before Guide starts, so pressing back in Guide does not
			// return to this menu.
			Intent intent = new Intent(MenuList.this, Guide.class);
			this.finish();
			startActivity(intent);
		} else if (item.getItemId() == 2) {
			// 注销重置用户信息
			ResetUserInfo();
		} else if (item.getItemId() == 3) {
			// 退出客户端
			AlertDialog alertDialog = new AlertDialog.Builder(this)
					.setTitle("退出")
					.setMessage("退出程序？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only this activity is closed here, unlike logout, which calls
							// ExitApplication's exit.
							finish();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
			alertDialog.show();
		}
		// The superclass is called for every item, including the three handled above.
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * 注销、重置用户登录信息
	 */
	private void ResetUserInfo() {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("注销")
				.setMessage("是否注销登录？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the "pwd" key is blanked; any other entries in "user_info" are
						// kept. commit writes synchronously before exit is called.
						SharedPreferences userInfo = getSharedPreferences(
								"user_info", MODE_PRIVATE);
						// 重置用户登录信息
						userInfo.edit().putString("pwd", "").commit();
						ExitApplication.getInstance().exit();
						// Login is started from this activity after exit has been called on the
						// registry it joined in onCreate.
						Intent intent = new Intent(MenuList.this, Login.class);
						startActivity(intent);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		alertDialog.show();
	}
}
