/*
 * Shows a paged list of job postings loaded through DBUtil and opens a detail screen for the
 * tapped row. onCreate fetches the first page, wires the rotating refresh arrows and registers an
 * AppendList loading listener. Pull-down reloads page one and replaces the list, while pull-up
 * fetches the next page and appends it. Each load runs on an AsyncTask: the fetch happens on a
 * worker thread, and the adapter is refreshed on the UI thread. An options menu offers help and a
 * logout dialog.
 */
package com.belvavo.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavo.controls.AppendList;

import java.util.ArrayList;

public class RecruitInfo extends Activity{
	Button btn_back;
	
	
	private LayoutInflater inflater;
	private MyAdapter adapter;
	
	/**
	 * Backing rows for the adapter; item clicks index into it by position, so it must match what
	 * the list shows.
	 */
	private ArrayList<JobInfo> data;
	/**
	 * Holds the last page fetched by pull-up before onPostExecute appends it to data.
	 */
	private ArrayList<JobInfo> newAdd;
	private AppendList listView;
	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;
	private int pageSize=20;
	private AppendList.OnAppItemClickListener itemClick;
	private DBUtil dbutil;
	/**
	 * Static, so it is shared by every instance of this activity while the class stays loaded;
	 * getCount uses it to show its error toast only once.
	 */
	private static int flag=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recuit_info);
		ExitApplication.getInstance().addActivity(this);
		
		data=new ArrayList<JobInfo>();
		newAdd=new ArrayList<JobInfo>();
		inflater=LayoutInflater.from(this);
		listView=(AppendList) findViewById(R.id.myList);
		// If getJobList throws, data keeps the empty list created above, so the adapter shows no
		// rows instead of failing.
		try{
		dbutil=new DBUtil();
		data=dbutil.getJobList(pageSize,1);
		}catch(Exception e){
			Toast.makeText(RecruitInfo.this, "网络连接不顺畅，请稍后重试", Toast.LENGTH_SHORT).show();
		}
		
		btn_back=(Button)findViewById(R.id.btn_Rein_back);
		btn_back.setOnClickListener(new btnBackOnClickListener());
		adapter=new MyAdapter();
		
		// Rotates the arrow from 0 to -180 degrees about its own centre in 250 ms; setFillAfter
		// keeps the final angle after the animation ends.
		animation=new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);
		
		// Turns the arrow back from -180 to 0 in 200 ms, also holding the end angle.
		reverseAnimation=new RotateAnimation(-180, 0,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);
		
		// The header and footer get the two animations in swapped order, so their arrows turn
		// opposite ways for the same state.
		listView.setTopAniamtionInfo(animation, reverseAnimation, R.id.img_top);
		 
		listView.setBottomAnimationInfo(reverseAnimation, animation, R.id.img_bottom);

		listView.setAdapter(adapter);

		listView.setLoadingListener(new AppendList.OnLoadingListener() {

			/**
			 * derection可以判断是上拉还是下拉刷新数据。下拉刷新derection=1005.
			 */
			TextView tView;

			@Override
			public void Loading(View parentView, final int derection,
					int dataIndex) {
				if (derection == AppendList.DERECTION_DOWN) {
					tView = (TextView) findViewById(R.id.tv_top);
				} else {
					tView = (TextView) findViewById(R.id.tv_bottom);
				}
				tView.setText("刷新中...");
				new AsyncTask<Void, Void, ArrayList<JobInfo>>() {
					@Override
					protected ArrayList<JobInfo> doInBackground(Void... params) {
						try {
							// Every load waits two seconds on the worker thread first; an
							// interrupt is only printed and the load still goes ahead.
							Thread.sleep(2000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (derection == AppendList.DERECTION_DOWN) {
							// 添加需要添加的数据
							try{
								dbutil=new DBUtil();
								// Pull-down replaces the whole list with the first page instead
								// of appending to it.
								return dbutil.getJobList(pageSize,1);
							}catch(Exception e){
								// doInBackground runs off the UI thread, so the toast is posted
								// back to it; the method then falls through to return null.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(RecruitInfo.this, "网络连接不顺畅，请稍后重试", Toast.LENGTH_SHORT).show();
									}
								});
							}
						} else {
							//上拉添加的数据
							try{
								// Integer division gives the next page, e.g. 40 rows with pageSize
								// 20 gives 40/20+1 = 3, and 45 rows also gives 3.
								int pageIndex=listView.getCount()/pageSize+1;
								dbutil=new DBUtil();
								newAdd=dbutil.getJobList(pageSize,pageIndex);
								return newAdd;
							}catch(Exception e){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(RecruitInfo.this, "网络连接不顺畅，请稍后重试", Toast.LENGTH_SHORT).show();
									}
								});
							}						
						}

						return null;
					}

					@Override
					protected void onPostExecute(ArrayList<JobInfo> result) {
						// Runs on the UI thread after doInBackground returns. The rows change here,
						// the adapter is notified, then the list ends the refresh state for this direction.
						if (result != null && derection == AppendList.DERECTION_DOWN) {
							data=result;
						} else if (result != null) {
							data.addAll(result);
						}
						adapter.notifyDataSetChanged();
						// Runs even when result is null, so a failed load still ends the refresh
						// state and leaves data unchanged.
						listView.compateRefresh(derection);

					}

				}.execute();
			}

			@Override
			public void prepareLoadding(View parentView, int derection) {
				if (derection == AppendList.DERECTION_DOWN) {
					tView = (TextView) findViewById(R.id.tv_top);
				} else {
					tView = (TextView) findViewById(R.id.tv_bottom);
				}
				tView.setText("松手刷新数据......");
			}

			@Override
			public void LoadOver(View parentView, int derection) {
				if (derection == AppendList.DERECTION_DOWN) {
					tView = (TextView) findViewById(R.id.tv_top);
				} else {
					tView = (TextView) findViewById(R.id.tv_bottom);
				}
				tView.setText("滑动加载数据");
			}

			@Override
			public void cancel(View parentView, int derection) {
				if (derection == AppendList.DERECTION_DOWN) {
					tView = (TextView) findViewById(R.id.tv_top);
				} else {
					tView = (TextView) findViewById(R.id.tv_bottom);
				}
				tView.setText("滑动加载数据");
			}
		});
		
		itemClick=new AppendList.OnAppItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.setClass(RecruitInfo.this, RecruitInfoDetail.class);
				// The clicked row's id is passed as the "jobid" extra, which RecruitInfoDetail
				// reads to load the details.
				String jid=data.get(position).getId();
				intent.putExtra("jobid",jid );
				startActivity(intent);
			}
			
		};
		
		listView.SetOnAppItemClickListener(itemClick);
		listView.setListDataIndex(0);
	}
	

	
	class btnBackOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
				try {
					// Any Throwable from finish is shown as a toast with its text instead of
					// propagating.
					RecruitInfo.this.finish();					
				} catch (Throwable e) {
					Toast.makeText(RecruitInfo.this, e.toString(),     
							Toast.LENGTH_SHORT).show();     
				}
		} 

	}
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// If data.size() throws, for example when data is null, the list reports zero rows and
			// the static flag allows only the first such failure to show a toast.
			try{
			return data.size();	
			}
			catch(Exception ex){
				if(flag==0){
					flag++;
					Toast.makeText(RecruitInfo.this, "网络连接不顺畅，请稍后再试", Toast.LENGTH_SHORT).show();

				}
			}	
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// A new row view is inflated only when there is no recycled one; its three TextViews
			// are cached in a Holder stored as the view's tag.
			if(convertView==null){
				
				holder=new Holder();
				convertView=inflater.inflate(R.layout.ui_item,null);
	
				
				holder.tcorpname=(TextView) convertView.findViewById(R.id.tvcorpname); 
				holder.ttime=(TextView) convertView.findViewById(R.id.tvtime); 
				holder.tpos=(TextView) convertView.findViewById(R.id.tvposition); 
				convertView.setTag(holder);
			}
			else {
				// A recycled view already carries its Holder, so no findViewById lookups are
				// repeated.
				holder=(Holder) convertView.getTag();
			}
			holder.tcorpname.setText("单位名称："+data.get(position).getCorpname());
			holder.tpos.setText("招聘岗位："+data.get(position).getPosition());
			holder.ttime.setText("发布时间："+data.get(position).getTime());
			return convertView;
		}
		class Holder{
			TextView tcorpname,ttime,tpos;	
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 and 2 are the values onMenuItemSelected tests for.
		menu.add(0,1,1,"帮助");
		menu.add(0,2,2,"注销");	
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if(item.getItemId()==1){
			Intent intent = new Intent(this,Guide.class);
			// This activity is finished before Guide starts, so going back from the guide does not
			// return here.
			finish();
			startActivity(intent);
		}
		else if(item.getItemId()==2){
			ResetUserInfo();
		}
		return super.onMenuItemSelected(featureId, item);
	}
	private void ResetUserInfo(){
		AlertDialog alertDialog = new AlertDialog.Builder(RecruitInfo.this). 
				setTitle("注销").  
				setMessage("是否注销登录？").  
				setPositiveButton("确定", new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) { 
						// Only the stored password is blanked; other keys
						// in user_info are kept.
						SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
						userInfo.edit().putString("pwd", "").commit();
						// ExitApplication.exit runs before Login starts, so the login screen is
						// launched after the registered activities have been told to exit.
						ExitApplication.getInstance().exit();
						Intent intent = new Intent(RecruitInfo.this,Login.class);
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
	
}
