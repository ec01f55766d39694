/*
 * Holds one user name; LoginGetWebServre builds one per string in the reply.
 */
package com.belvavo.app;

/**
 * 登录用户信息
 */
public class UserInfo {
	private String username;

	public UserInfo(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}
}
