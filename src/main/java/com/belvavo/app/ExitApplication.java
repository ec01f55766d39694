/*
 * Keeps one process-wide list of activities: addActivity appends each screen, and exit finishes
 * all of them in the order added, then empties the list for the next session.
 */
package com.belvavo.app;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录打开过的界面，注销或退出时一并关闭
 */
public class ExitApplication {
	private static ExitApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	public static ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
