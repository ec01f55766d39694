/*
 * Shows the details of one job, identified by the "jobid" intent extra, as two tabs. The details
 * are fetched through DBUtil, and the first entry's request and intro text fill two TextViews that
 * serve as the tab contents. getMenuItem builds each tab's icon-and-label indicator. The tabhosts
 * listener swaps the selected and unselected icons when the tab changes. It has the same help and
 * logout menu as the list screen.
 */
package com.belvavo.app;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class RecruitInfoDetail extends TabActivity{
	Button btn_back;
	TabHost tabHost;
	DBUtil dbutil;
	ArrayList<JobInfo> ri;	
	/**
	 * Holds the activity itself as the Context that getMenuItem inflates with.
	 */
	private Context mContext = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recuit_info_detail);
		ExitApplication.getInstance().addActivity(this);
		dbutil=new DBUtil();
		ri=new ArrayList<JobInfo>();
		String jid=getIntent().getStringExtra("jobid");
		
		try{
			// If the call throws, ri stays the empty list from above; the check below also covers
			// a null return, and in both cases the tabs are still built but show no text.
			ri=dbutil.getJobDetail(jid);
		}catch(Exception e){
			Toast.makeText(RecruitInfoDetail.this, "网络连接失败，请返回重试", Toast.LENGTH_SHORT).show();
		}
	
		// 加载失败时没有详情可显示
		if(ri!=null && !ri.isEmpty()){
			TextView text1=(TextView)findViewById(R.id.txt1);
			// Only the first entry of the returned list is used.
			text1.setText(ri.get(0).getRequest());
			
			TextView text2=(TextView)findViewById(R.id.txt2);
			text2.setText(ri.get(0).getIntro());
		}
		
		tabHost = getTabHost();
		tabHost.addTab(tabHost
				.newTabSpec("tab_req")
				.setIndicator(
						getMenuItem(R.drawable.reinfoselected,
								"招聘需求")).setContent(R.id.txt1));	
		tabHost.addTab(tabHost
				.newTabSpec("tab_intro")
				.setIndicator(getMenuItem(R.drawable.preinfounselected, "公司简介"))
				.setContent(R.id.txt2));
		
		btn_back=(Button)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new btnBackOnClickListener());

		tabHost.setCurrentTab(0);
		// The tab ids checked by the listener must match the "tab_req" and "tab_intro" specs
		// above; any other id changes nothing.
		tabHost.setOnTabChangedListener(new tabhosts());
		
	}

	class btnBackOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
				try {
					RecruitInfoDetail.this.finish();					
				} catch (Throwable e) {
					Toast.makeText(RecruitInfoDetail.this, e.toString(),     
							Toast.LENGTH_SHORT).show();     
				}
		} 

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0,1,1,"帮助");
		menu.add(0,2,2,"注销");	
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if(item.getItemId()==1){
			Intent intent = new Intent(this,Guide.class);
			finish();
			startActivity(intent);
		}
		else if(item.getItemId()==2){
			ResetUserInfo();
		}
		return super.onMenuItemSelected(featureId, item);
	}
	private void ResetUserInfo(){
		AlertDialog alertDialog = new AlertDialog.Builder(RecruitInfoDetail.this). 
				setTitle("注销").  
				setMessage("是否注销登录？").  
				setPositiveButton("确定", new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) { 
						SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
						userInfo.edit().putString("pwd", "").commit();
						Intent intent = new Intent(RecruitInfoDetail.this,Login.class);
						// The Intent is built before exit is called, and Login is started after
						// it.
						ExitApplication.getInstance().exit();

						startActivity(intent);
					} 
				}).  
				setNegativeButton("取消", new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) {  
					}
				}).  
				create();
		alertDialog.show();
	}
	/**
	 * Builds a tab indicator from tab_item, with the icon set as the image and text as the label.
	 */
	public View getMenuItem(int imgID, String text) {
		// Inflated without a parent, since the TabHost attaches the returned view as the
		// indicator.
		LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.tab_item, null);

		ImageView imgView = (ImageView) ll.findViewById(R.id.icon);
		imgView.setImageResource(imgID);

		TextView textView = (TextView) ll.findViewById(R.id.name);
		textView.setTextColor(getResources().getColor(R.color.white));
		textView.setText(text);

		return ll;
	}
	class tabhosts implements TabHost.OnTabChangeListener {

		@Override
		public void onTabChanged(String tabId) {
			if (tabId.equals("tab_req")) {
				// Child indexes 0 and 1 follow the order in which the tabs were added in onCreate.
				View mView = tabHost.getTabWidget().getChildAt(0);
				ImageView imageView = (ImageView) mView.findViewById(R.id.icon);
				imageView
						.setImageDrawable(getResources().getDrawable(
								R.drawable.reinfoselected));
				ImageView imageView1 = (ImageView) tabHost.getTabWidget()
						.getChildAt(1).findViewById(R.id.icon);
				imageView1.setImageDrawable(getResources().getDrawable(
						R.drawable.preinfounselected));
			} else if (tabId.equals("tab_intro")) {
				View mView = tabHost.getTabWidget().getChildTabViewAt(1);
				ImageView imageView = (ImageView) mView.findViewById(R.id.icon);
				imageView
						.setImageDrawable(getResources().getDrawable(
								R.drawable.preinfoselected));
				ImageView imageView1 = (ImageView) tabHost.getTabWidget()
						.getChildAt(0).findViewById(R.id.icon);
				imageView1.setImageDrawable(getResources().getDrawable(
						R.drawable.reinfounselected));
			}
		}
	}
}
