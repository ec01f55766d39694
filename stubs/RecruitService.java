/*
 * Stand-in for the employment office's server, which can't be had here. It answers the SOAP web
 * methods that the app calls (POST /Office/graduation/WebService.asmx) from the records in
 * <folder>/recruit.txt, and serves the update files under <folder>/SoftwareUpdateFile/.
 * Run it alone with: java stubs/RecruitService.java [port] [folder]   (8089 and stubs by default);
 * tests start it in-process. Point the app at it with http.proxyHost/http.proxyPort.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecruitService {
	/**
	 * Only a body written with the soap: prefix is recognised. SOAP lets the client choose any
	 * namespace prefix, and a conforming SOAP server accepts any of them.
	 */
	private static final Pattern METHOD = Pattern.compile("<soap:Body>\\s*<(\\w+)[^>]*>(.*)</\\1>\\s*</soap:Body>", Pattern.DOTALL);
	/**
	 * Parameters are read only as flat, unprefixed elements, and unescape() decodes just five
	 * named entities. An XML parser would also decode numeric character references and CDATA.
	 */
	private static final Pattern PARAM = Pattern.compile("<(\\w+)>([^<]*)</\\1>");
	private static final String ENVELOPE = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope "
			+ "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>%s</soap:Body></soap:Envelope>";

	private final HttpServer server;
	private final File folder;
	private final List<String[]> users = new ArrayList<>(), sessions = new ArrayList<>(), jobs = new ArrayList<>();

	public RecruitService(int port, File folder) throws IOException {
		this.folder = folder;
		for (String line : Files.readAllLines(new File(folder, "recruit.txt").toPath(), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			List<String[]> table = "user".equals(f[0]) ? users : "session".equals(f[0]) ? sessions : "job".equals(f[0]) ? jobs : null;
			if (table != null) {
				table.add(Arrays.copyOfRange(f, 1, f.length));
			}
		}
		sessions.sort(Comparator.comparing((String[] s) -> s[0]).thenComparing(s -> s[1]));
		jobs.sort(Comparator.comparing((String[] j) -> j[3]).reversed());
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/Office/graduation/WebService.asmx", this::soap);
		server.createContext("/Office/graduation/SoftwareUpdateFile/", this::file);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void soap(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Matcher m = METHOD.matcher(body);
		boolean found = m.find();
		String method = found ? m.group(1) : "";
		Map<String, String> p = new HashMap<>();
		for (Matcher pm = PARAM.matcher(found ? m.group(2) : ""); pm.find();) {
			p.put(pm.group(1), unescape(pm.group(2)));
		}
		List<String> out = new ArrayList<>();
		switch (method) {
		case "LoginInfo":
			for (String[] u : users) {
				if (u[0].equals(p.get("sno")) && u[1].equals(p.get("pwd"))) {
					out.add(u[2]);
				}
			}
			break;
		case "JobList":
			int size = Integer.parseInt(p.get("pageSise")), from = (Integer.parseInt(p.get("pageIndex")) - 1) * size;
			for (int i = Math.max(from, 0); i < Math.min(from + size, jobs.size()); i++) {
				out.addAll(List.of(jobs.get(i)).subList(0, 4));
			}
			break;
		case "JobDetail":
			for (String[] j : jobs) {
				if (j[0].equals(p.get("jid"))) {
					out.addAll(List.of(j));
				}
			}
			break;
		case "searchMonthDateList":
			TreeSet<String> dates = new TreeSet<>();
			for (String[] s : sessions) {
				if (s[0].startsWith(p.get("time"))) {
					dates.add(s[0]);
				}
			}
			out.addAll(dates);
			break;
		case "searchDateplan":
		case "searchADayDateplan":
			for (String[] s : sessions) {
				if (method.equals("searchDateplan") ? s[0].startsWith(p.get("time")) : s[0].equals(p.get("time"))) {
					out.addAll(List.of(s));
				}
			}
			break;
		default:
			send(ex, 500, "text/xml; charset=utf-8", String.format(ENVELOPE, "<soap:Fault><faultcode>soap:Client</faultcode>"
					+ "<faultstring>Unknown method " + escape(method) + "</faultstring></soap:Fault>").getBytes(StandardCharsets.UTF_8));
			return;
		}
		StringBuilder result = new StringBuilder();
		for (String s : out) {
			result.append("<string>").append(escape(s)).append("</string>");
		}
		String answer = String.format("<%1$sResponse xmlns=\"http://tempuri.org/\"><%1$sResult>%2$s</%1$sResult></%1$sResponse>", method, result);
		send(ex, 200, "text/xml; charset=utf-8", String.format(ENVELOPE, answer).getBytes(StandardCharsets.UTF_8));
	}

	private void file(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		File f = new File(new File(folder, "SoftwareUpdateFile"), path.substring(path.lastIndexOf('/') + 1));
		if (f.isFile()) {
			send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
		} else {
			send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
	}

	public static void main(String[] args) throws IOException {
		RecruitService service = new RecruitService(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
				new File(args.length > 1 ? args[1] : "stubs"));
		service.start();
		System.out.println("RecruitService on port " + service.port());
	}
}
