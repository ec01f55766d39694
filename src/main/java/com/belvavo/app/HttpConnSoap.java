/*
 * Posts a SOAP 1.1 request to one fixed service and returns the text of every string element in
 * the reply as one flat list. Each public method then regroups that list into its own records.
 * GetMonthPlan returns it unchanged, GetWebServre cuts it into groups of five for ReInfo, and
 * LoginGetWebServre makes one UserInfo per string. The two job methods cut it into groups of four
 * or six. Each call opens its own connection, and the methods share no state.
 */
package com.belvavo.app;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 调用招生就业处的SOAP 1.1 Web服务，把返回的字符串列表分组为各类信息。
 * 服务连不上或返回错误时抛出RuntimeException。
 */
public class HttpConnSoap {
	private static final String SERVICE_URL = "http://recruit.example/Office/graduation/WebService.asmx";
	private static final String NAMESPACE = "http://tempuri.org/";

	public ArrayList<String> GetMonthPlan(String methodName, ArrayList<String> paramNames, ArrayList<String> paramValues) {
		return call(methodName, paramNames, paramValues);
	}

	public ArrayList<ReInfo> GetWebServre(String methodName, ArrayList<String> paramNames, ArrayList<String> paramValues) {
		ArrayList<String> s = call(methodName, paramNames, paramValues);
		ArrayList<ReInfo> list = new ArrayList<ReInfo>();
		// A trailing incomplete group is dropped: 12 strings give two records, from indices 0–4
		// and 5–9, and strings 10 and 11 are ignored.
		for (int i = 0; i + 5 <= s.size(); i += 5) {
			list.add(new ReInfo(s.get(i), s.get(i + 1), s.get(i + 2), s.get(i + 3), s.get(i + 4)));
		}
		return list;
	}

	public ArrayList<UserInfo> LoginGetWebServre(String methodName, ArrayList<String> paramNames, ArrayList<String> paramValues) {
		ArrayList<UserInfo> list = new ArrayList<UserInfo>();
		for (String name : call(methodName, paramNames, paramValues)) {
			list.add(new UserInfo(name));
		}
		return list;
	}

	public ArrayList<JobInfo> JobGetWebServre(String methodName, ArrayList<String> paramNames, ArrayList<String> paramValues) {
		return jobs(call(methodName, paramNames, paramValues), 4);
	}

	public ArrayList<JobInfo> JobDetailGetWebServre(String methodName, ArrayList<String> paramNames, ArrayList<String> paramValues) {
		return jobs(call(methodName, paramNames, paramValues), 6);
	}

	/**
	 * 每个职位占width个字符串：编号、单位、岗位、发布时间，详情另有招聘需求和公司简介
	 */
	private ArrayList<JobInfo> jobs(ArrayList<String> s, int width) {
		ArrayList<JobInfo> list = new ArrayList<JobInfo>();
		for (int i = 0; i + width <= s.size(); i += width) {
			// With width 4, request and intro become empty strings; with width 6 they are the
			// fifth and sixth strings of the group.
			String request = width > 4 ? s.get(i + 4) : "";
			String intro = width > 4 ? s.get(i + 5) : "";
			list.add(new JobInfo(s.get(i), s.get(i + 1), s.get(i + 2), s.get(i + 3), request, intro));
		}
		return list;
	}

	private ArrayList<String> call(String methodName, ArrayList<String> paramNames, ArrayList<String> paramValues) {
		StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><"
				+ methodName + " xmlns=\"" + NAMESPACE + "\">");
		// paramValues is read at the same index as paramNames; values are HTML-escaped so that an
		// & or < in them keeps the XML well formed.
		for (int i = 0; i < paramNames.size(); i++) {
			body.append("<" + paramNames.get(i) + ">" + TextUtils.htmlEncode(paramValues.get(i))
					+ "</" + paramNames.get(i) + ">");
		}
		body.append("</" + methodName + "></soap:Body></soap:Envelope>");
		try {
			byte[] data = body.toString().getBytes("UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(SERVICE_URL).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// SOAP 1.1 names the operation in this quoted header: namespace plus method name.
			conn.setRequestProperty("SOAPAction", "\"" + NAMESPACE + methodName + "\"");
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("SOAP调用失败：" + methodName + " " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			ArrayList<String> result = new ArrayList<String>();
			// Only string elements are kept, in document order wherever they are nested; nextText
			// reads the text up to the matching end tag.
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
					result.add(parser.nextText());
				}
			}
			in.close();
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
