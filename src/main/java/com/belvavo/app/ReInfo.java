/*
 * Holds one recruitment session and has no setters. GetWebServre builds it from five consecutive
 * reply strings in constructor order: date, time, place, company name, job.
 */
package com.belvavo.app;

/**
 * 一场校园招聘会的安排
 */
public class ReInfo {
	private String dateinfo, timeinfo, place, entname, job;

	public ReInfo(String dateinfo, String timeinfo, String place, String entname, String job) {
		this.dateinfo = dateinfo;
		this.timeinfo = timeinfo;
		this.place = place;
		this.entname = entname;
		this.job = job;
	}

	public String getDateinfo() {
		return dateinfo;
	}

	public String getTimeinfo() {
		return timeinfo;
	}

	public String getPlace() {
		return place;
	}

	public String getEntname() {
		return entname;
	}

	public String getJob() {
		return job;
	}
}
