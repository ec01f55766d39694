package com.belvavo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UpdateVerTest {
	private MenuList menu;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		menu = Robolectric.buildActivity(MenuList.class).setup().get();
	}

	private void checkVersion() {
		menu.findViewById(R.id.ibUpdate).performClick();
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
		checkVersion();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("2.0"));
		MenuTest.confirm();
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(menu).peekNextStartedActivity() != null;
			}
		});
		Intent install = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Compares the downloaded file's bytes, read as text, with the served copy, so the intent
		// must point at a local file holding the whole download.
		assertEquals(new String(Files.readAllBytes(new File("stubs/SoftwareUpdateFile/Recruitment.apk").toPath())),
				new String(Files.readAllBytes(new File(install.getData().getPath()).toPath())));
	}

	@Test
	public void sameVersionUnreadableFileAndFailedDownload() throws Exception {
		// With the installed versionCode raised to 2, the check should find nothing newer and show
		// only a toast.
		shadowOf(menu.getPackageManager()).getInternalMutablePackageInfo(menu.getPackageName()).versionCode = 2;
		checkVersion();
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

		StandIn.unreachable();
		checkVersion();
		assertEquals("网络连接不顺畅，请稍后再试", ShadowToast.getTextOfLatestToast());

		// Back to versionCode 1, with the live port restored, so that the check offers the update
		// again.
		shadowOf(menu.getPackageManager()).getInternalMutablePackageInfo(menu.getPackageName()).versionCode = 1;
		StandIn.start();
		checkVersion();
		// Breaking the port after the check but before confirming makes the download itself fail,
		// not the check.
		StandIn.unreachable();
		MenuTest.confirm();
		StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "下载失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
