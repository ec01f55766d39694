/*
 * Wraps calls to a remote SOAP service for campus recruitment schedules, student login and job
 * listings, and turns the replies into lists, maps or display text. Each method clears the shared
 * parameter-name and parameter-value lists, adds entries to both in matching order, and passes
 * them with an operation name to one HttpConnSoap method. The reply is stored in a result field
 * before being returned or formatted. Because these lists and fields belong to the instance,
 * interleaved calls on one object would overwrite each other's parameters and results.
 */
package com.belvavo.app;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBUtil {
	private ArrayList<String> paramNames = new ArrayList<String>();
	private ArrayList<String> paramValues = new ArrayList<String>();
	private ArrayList<ReInfo> reInfos = new ArrayList<ReInfo>();
	private ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
	private ArrayList<JobInfo> jobInfos = new ArrayList<JobInfo>();
	private ArrayList<String> dayplanlist = new ArrayList<String>();
	private HttpConnSoap soap= new HttpConnSoap();//调用SOAP服务
	
	public ArrayList<String> getMonthCheckList(String datetime){
		paramNames.clear();
		paramValues.clear();
		dayplanlist.clear();
		paramNames.add("time");
		paramValues.add(datetime);
		dayplanlist=soap.GetMonthPlan("searchMonthDateList", paramNames, paramValues);
		// An empty reply gives null rather than an empty list, so callers must check for null.
		if (dayplanlist.size()>0) {
			return dayplanlist;
		}
		
		return null;
	}
	
	/**
	 * 使用SOAP读取指定日期的校园招聘安排信息
	 * @param datetime
	 */
	public List<HashMap<String,String>> getAllInfo(String datetime){
		List<HashMap<String,String>> list= new ArrayList<HashMap<String,String>>();
		
		paramNames.clear();
		paramValues.clear();
		reInfos.clear();
		paramNames.add("time");
		paramValues.add(datetime);
		reInfos=soap.GetWebServre("searchDateplan", paramNames, paramValues);
		// The first map stores each key as its own value, so it serves as a header row; a date
		// with two sessions yields three maps.
		HashMap<String,String> tempHash = new HashMap<String,String>();
		tempHash.put("日期", "日期");
		tempHash.put("时间", "时间");
		tempHash.put("宣讲地点", "宣讲地点");
		tempHash.put("单位名称", "单位名称");
		list.add(tempHash);
		for (int i=0;i<reInfos.size();i++) 
		{
			HashMap<String,String> hashMap = new HashMap<String,String>();
			hashMap.put("日期", reInfos.get(i).getDateinfo());
			hashMap.put("时间", reInfos.get(i).getTimeinfo());
			hashMap.put("宣讲地点", reInfos.get(i).getPlace());
			hashMap.put("单位名称", reInfos.get(i).getEntname());
			list.add(hashMap);
		}
		return list;
	}
	
	/**
	 * 使用SOAP读取指定日期的校园招聘安排信息
	 * @param datetime
	 * @throws IOException
	 */
	
	public String getADayInfo(String datetime) throws IOException
	{
		String retInfo="";
		paramNames.clear();
		paramValues.clear();
		reInfos.clear();
		paramNames.add("time");
		paramValues.add(datetime);
		reInfos=soap.GetWebServre("searchADayDateplan", paramNames, paramValues);
		
		// For example, two sessions give a first line with count 2, followed by two dash-separated
		// blocks of time, place, company and job.
		retInfo+="\r\n日期:"+datetime+"，今日招聘会场次："+reInfos.size()+"\r\n";
		if (reInfos.size()>0) 
		{
			for (int i=0;i<reInfos.size();i++) 
			{
				retInfo+="---------------------------------\r\n";
				retInfo+="时间:"+reInfos.get(i).getTimeinfo()+"\r\n";
				retInfo+="宣讲地点:"+reInfos.get(i).getPlace()+"\r\n";
				retInfo+="单位名称:"+reInfos.get(i).getEntname()+"\r\n";
				retInfo+="招聘岗位:"+reInfos.get(i).getJob()+"\r\n";
			}
		}
		else
			retInfo+="今日没有招聘会安排！";
		retInfo+="\r\n";
		return retInfo;
	}
	
	
	
	/**
	 * 用户登录，返回用户姓名
	 * @param sno
	 * @param pwd
	 * @throws IOException
	 */
	public String getStuInfo(String sno,String pwd) throws IOException
	{
		String stuname="";
		
		paramNames.clear();
		paramValues.clear();
		userInfos.clear();
		paramNames.add("sno");
		paramNames.add("pwd");
		paramValues.add(sno);
		paramValues.add(pwd);
		userInfos=soap.LoginGetWebServre("LoginInfo", paramNames, paramValues);
		// Only the first returned record's name is used; an empty string means the login matched
		// no user.
		if (userInfos.size()>0) 
			stuname=userInfos.get(0).getUsername();
		else
			stuname="";
		return stuname;
	}



	/**
	 * 获取职位表
	 * @return 职位列表
	 * @throws Exception
	 */
	public ArrayList<JobInfo> getJobList(int pageSise,int pageIndex) throws Exception {
		paramNames.clear();
		paramValues.clear();
		jobInfos.clear();
		paramNames.add("pageSise");
		paramNames.add("pageIndex");
		// Both paging numbers are sent to the service as strings.
		paramValues.add(String.valueOf(pageSise));
		paramValues.add(String.valueOf(pageIndex));
		// The returned list is also kept in jobInfos, so the next getJobList or getJobDetail call
		// empties it in place through clear().
		jobInfos=soap.JobGetWebServre("JobList", paramNames, paramValues);
		
		return jobInfos;
		
		
	}
	
	/**
	 * 获取职位详细信息
	 * @return 职位详细信息
	 * @throws Exception
	 */
	public ArrayList<JobInfo> getJobDetail(String jobid) throws Exception {
		paramNames.clear();
		paramValues.clear();
		jobInfos.clear();
		paramNames.add("jid");
		paramValues.add(jobid);
		// The job id travels under the parameter name "jid", and the detail comes back as a list.
		jobInfos=soap.JobDetailGetWebServre("JobDetail", paramNames, paramValues);
		return jobInfos;
	
	}
}
