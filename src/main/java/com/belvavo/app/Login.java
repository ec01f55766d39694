/*
 * Signs a student in and forwards to MenuList, passing the user name in the "Uname" extra. At
 * startup, the id and password saved under "user_info" fill the fields, and if both are present
 * the screen skips straight to MenuList. A button tap sends the space-stripped input to
 * DBUtil.getStuInfo, and its result becomes the user name. The remember box decides whether the
 * three preference keys keep these values or are blanked.
 */
package com.belvavo.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

public class Login extends Activity {
	private EditText user;
	private EditText pass;
	private CheckBox cbAutoLogin;
	private CheckBox cbDisplayPwd;
	/**
	 * This is the name Redirect sends; initView always overwrites the value assigned in onCreate,
	 * and a successful login overwrites it again.
	 */
	private String UNAME;
	private DBUtil dbutil = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ExitApplication.getInstance().addActivity(this);
		UNAME = "123";
		user = (EditText) findViewById(R.id.etSno);
		pass = (EditText) findViewById(R.id.etPwd);
		cbAutoLogin = (CheckBox) findViewById(R.id.cbRem);
		cbDisplayPwd = (CheckBox) findViewById(R.id.cbDisplayPwd);
		Button submit = (Button) findViewById(R.id.btnLogin);

		// 初始化采用SharedPreferences检测是否登录过
		if (initView() == true) {
			Redirect();
		}
		// 显示密码中设置事件
		cbDisplayPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cbDisplayPwd.isChecked()) {
					pass.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					pass.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}

			}
		});
		// 登录按钮事件
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 登录功能，调用dbutil方法，返回string值
				dbutil = new DBUtil();
				// All spaces are removed, not only those at the ends: " a b " becomes "ab".
				String uid = user.getText().toString().replace(" ", "");
				String pwd = pass.getText().toString().replace(" ", "");
				try {
					String uname = dbutil.getStuInfo(uid, pwd);
					if (uname == "") {
						Toast.makeText(Login.this, "用户名密码不正确！", Toast.LENGTH_SHORT)
								.show();
					} else {
						// 如果checkbox是选中状态则写入登录和密码信息
						if (cbAutoLogin.isChecked()) {
							// Each key gets its own edit and commit, giving three separate
							// synchronous writes.
							SharedPreferences userInfo = getSharedPreferences(
									"user_info", MODE_PRIVATE);
							userInfo.edit().putString("uid", uid).commit();
							userInfo.edit().putString("pwd", pwd).commit();
							userInfo.edit().putString("uname", uname).commit();
						} else {
							// Blanking the id and password makes the next initView return false,
							// so the following launch stays on this screen.
							SharedPreferences userInfo = getSharedPreferences(
									"user_info", MODE_PRIVATE);
							userInfo.edit().putString("uid", "").commit();
							userInfo.edit().putString("pwd", "").commit();
							userInfo.edit().putString("uname", "").commit();
						}
						UNAME = uname;
						Toast.makeText(Login.this, "登录成功！", Toast.LENGTH_SHORT)
								.show();
						Redirect();
					}
				} catch (Exception e) {
					// Any exception thrown by getStuInfo lands here, and the user stays on this
					// screen.
					Toast.makeText(Login.this, "网络连接不顺畅，请稍后再试！",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private boolean initView() {
		SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
		String uid = userInfo.getString("uid", "");
		String pwd = userInfo.getString("pwd", "");
		UNAME = userInfo.getString("uname", "");
		user.setText(uid);
		pass.setText(pwd);
		// Both values must be non-empty; a saved id with an empty password fills the field but
		// does not redirect.
		if (!"".equals(uid) && !"".equals(pwd)) {
			cbAutoLogin.setChecked(true);
			return true;
		}
		return false;
	}

	public void Redirect() {
		Intent intent = new Intent(Login.this, MenuList.class);
		intent.putExtra("Uname", UNAME);
		// Finishing this activity drops it from the back stack, so pressing Back in MenuList does
		// not return to the login form.
		Login.this.finish();
		Login.this.startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_login, menu);
		return true;
	}

}
