/*
 * Drives Login under Robolectric after StandIn.start(). A correct sign-in opens MenuList titled
 * with the user's name, and a wrong password only toasts. A remembered sign-in makes the next
 * Login forward straight on. The display box switches the password input type, and an unreachable
 * service gives a network toast.
 */
package com.belvavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Before
	public void setUp() throws Exception {
		StandIn.start();
	}

	/**
	 * Shared with MenuTest: builds a new Login, fills in number, password and the remember box,
	 * taps sign-in, and returns the Login for the caller to inspect.
	 */
	static Login signIn(String sno, String pwd, boolean remember) {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.etSno)).setText(sno);
		((EditText) login.findViewById(R.id.etPwd)).setText(pwd);
		((CheckBox) login.findViewById(R.id.cbRem)).setChecked(remember);
		login.findViewById(R.id.btnLogin).performClick();
		return login;
	}

	@Test
	public void signInOpensMenuWithUserName() {
		Login login = signIn("20120001", "123456", false);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MenuList.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
		// MenuList is built from the very intent Login started, so it sees the name Login passed
		// on.
		MenuList menu = Robolectric.buildActivity(MenuList.class, next).setup().get();
		assertEquals("校园就业信息系统-功能菜单-张伟", menu.getTitle().toString());

		Login wrong = signIn("20120001", "654321", false);
		assertEquals("用户名密码不正确！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(wrong).getNextStartedActivity());
	}

	@Test
	public void rememberedSignInGoesStraightToMenu() {
		signIn("20120002", "abc123", true);
		// After a remembered sign-in, a new Login finishes during setup and forwards the stored
		// name in Uname.
		Login again = Robolectric.buildActivity(Login.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals("李娜", shadowOf(again).getNextStartedActivity().getStringExtra("Uname"));

		// Signing in with the box unchecked forgets the stored user, so the next Login stays open.
		signIn("20120002", "abc123", false);
		assertFalse(Robolectric.buildActivity(Login.class).setup().get().isFinishing());
	}

	@Test
	public void displayPasswordShowsIt() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		EditText pwd = (EditText) login.findViewById(R.id.etPwd);
		// Checked shows the text through the visible-password variation; a second click restores
		// masking.
		login.findViewById(R.id.cbDisplayPwd).performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
		login.findViewById(R.id.cbDisplayPwd).performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
	}

	@Test
	public void unreachableServiceShowsNetworkMessage() {
		StandIn.unreachable();
		Login login = signIn("20120001", "123456", false);
		assertEquals("网络连接不顺畅，请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
