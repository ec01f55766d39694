/*
 * Holds one job posting and has no setters. Entries built for the list carry empty request and
 * intro strings; only detail entries fill those two fields from the reply.
 */
package com.belvavo.app;

/**
 * 招聘职位信息，列表中只有前四项，详情中还有招聘需求和公司简介
 */
public class JobInfo {
	private String id, corpname, position, time, request, intro;

	public JobInfo(String id, String corpname, String position, String time, String request, String intro) {
		this.id = id;
		this.corpname = corpname;
		this.position = position;
		this.time = time;
		this.request = request;
		this.intro = intro;
	}

	public String getId() {
		return id;
	}

	public String getCorpname() {
		return corpname;
	}

	public String getPosition() {
		return position;
	}

	public String getTime() {
		return time;
	}

	public String getRequest() {
		return request;
	}

	public String getIntro() {
		return intro;
	}
}
