/*
 * Stand-in for the hospital's server, which can't be had here. It answers every call of the app's
 * GucNetEnginClient on 127.0.0.1:8088, from the data seeded in stubs/hospital.json and from what
 * earlier calls changed, all in memory. Each answer is a JSON object holding one "...Result"
 * object, whose errInfo is null when all went well, else a message for the user.
 */
package hospital;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class HospitalServer {

	public static final int PORT = 8088;

	/** The seeded data, as the calls so far have changed it. */
	public final JSONObject data;

	private final HttpServer server;
	private final List<Route> routes = new ArrayList<>();

	private interface Handler {
		/** args: the path's variable parts, in order; body: a POST's JSON, else null. */
		JSONObject answer(String[] args, JSONObject body);
	}

	private static class Route {
		String method;
		String[] pattern;
		String result;
		Handler handler;
	}

	/** A request that the data can't answer: its message goes to errInfo. */
	private static class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}

	public static HospitalServer start() throws IOException {
		return new HospitalServer();
	}

	public void stop() {
		server.stop(0);
	}

	private HospitalServer() throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/hospital.json")), StandardCharsets.UTF_8));
		String pub = "publicservice/publicservice/";
		String nurse = "restful/nurse/nurserest/";

		route("GET", pub + "getOrganization/02", "GetOrganizationResult", (a, b) ->
				result("list", project(data.getJSONArray("organizations"), "id", "type", "orgname")));
		route("GET", "publicService/publicservice/getDBID/02/*", "GetDBIDResult", (a, b) ->
				result("dbid", find(data.getJSONArray("organizations"), "id", a[0], "未知机构").getString("dbid")));
		route("GET", pub + "saveLog/02/*", "SaveLogResult", (a, b) -> {
			JSONObject log = new JSONObject();
			log.put("user", a[0]);
			log.put("time", LocalDateTime.now().toString());
			data.getJSONArray("logins").add(log);
			return result("result", "true");
		});
		route("GET", pub + "getVersion/02", "GetVersionResult", (a, b) -> {
			String newest = null;
			for (Object o : data.getJSONArray("versions")) {
				String version = ((JSONObject) o).getString("version");
				if (newest == null || compareVersions(version, newest) > 0) {
					newest = version;
				}
			}
			return result("version", newest);
		});
		route("GET", "publicService/publicservice/getAppURL/02/*", "GetAppURLResult", (a, b) ->
				result("url", find(data.getJSONArray("versions"), "version", a[0], "未知版本").getString("url")));
		route("GET", nurse + "Login/*/02/*/*", "LoginResult", (a, b) -> {
			if (!account(database(a[0]), a[1]).getString("pwd").equals(a[2])) {
				throw new Refused("密码错误");
			}
			return result("result", "true");
		});
		route("GET", nurse + "getHISDept/*/02/*", "GetHISDeptResult", (a, b) ->
				result("deptAccount", account(database(a[0]), a[1]).getString("ward")));
		route("GET", nurse + "getHISAccount/*/02/*", "GetHISAccountResult", (a, b) -> {
			JSONArray list = new JSONArray();
			for (Object o : database(a[0]).getJSONArray("accounts")) {
				list.add(((JSONObject) o).getString("account"));
			}
			return result("list", list);
		});
		route("GET", nurse + "Register/02/*/*/*", "RegisterResult", (a, b) -> {
			JSONObject db = null;
			for (Object o : data.getJSONObject("databases").values()) {
				if (find(((JSONObject) o).getJSONArray("wards"), "account", a[0], null) != null) {
					db = (JSONObject) o;
				}
			}
			if (db == null) {
				throw new Refused("未知病区");
			}
			JSONArray accounts = db.getJSONArray("accounts");
			JSONObject account = find(accounts, "account", a[1], null);
			if (account == null) {
				account = new JSONObject();
				accounts.add(account);
			}
			account.put("account", a[1]);
			account.put("pwd", a[2]);
			account.put("ward", a[0]);
			return result("result", "true");
		});
		route("GET", nurse + "getDeptPatList/*", "getDeptPatListResult", (a, b) -> {
			JSONObject db = database(a[0]);
			JSONArray list = new JSONArray();
			for (Object o : db.getJSONArray("wards")) {
				JSONObject ward = (JSONObject) o;
				JSONObject dept = new JSONObject();
				dept.put("dept_name", ward.getString("dept_name"));
				dept.put("patientList", project(patients(db, ward.getString("account")), "inpatient_no", "admiss_times",
						"name", "sex", "dept_name", "fyye", "addmiss_status", "diag_name", "admisss_date", "bed_no", "doctor_name"));
				list.add(dept);
			}
			return result("list", list);
		});
		route("GET", nurse + "getlimitFee/02/*/*/*", "GetlimitFeeResult", (a, b) -> {
			JSONArray list = new JSONArray();
			for (Object o : patients(database(a[0]), a[1])) {
				JSONObject patient = (JSONObject) o;
				BigDecimal costs = BigDecimal.ZERO;
				for (Object fee : patient.getJSONArray("fees")) {
					costs = costs.add(((JSONObject) fee).getBigDecimal("amount"));
				}
				if (patient.getBigDecimal("depo_amount").subtract(costs).compareTo(patient.getBigDecimal("limitFee")) < 0) {
					JSONObject row = project(patient, "name", "depo_amount", "inpatient_no", "bed_no", "dept_name",
							"limitFee", "response_name", "sex");
					row.put("admiss_date", patient.getString("admisss_date"));
					row.put("all_amount", costs.toPlainString());
					list.add(row);
				}
			}
			return result("limitFeeList", list);
		});
		route("GET", nurse + "getActList/02/*/*/*/*/*", "GetActListResult", (a, b) -> {
			JSONArray list = new JSONArray();
			// spinner_range's positions: today, three days, a week, a month, three months (counting today); 5 all
			int[] days = {1, 3, 7, 30, 90};
			int range = Integer.parseInt(a[3]);
			LocalDate from = range < days.length ? LocalDate.now().minusDays(days[range] - 1) : LocalDate.MIN;
			for (Object o : patient(database(a[0]), a[1], a[2]).getJSONArray("orders")) {
				JSONObject order = (JSONObject) o;
				boolean inRange = !LocalDate.parse(order.getString("start_time").substring(0, 10)).isBefore(from);
				if (inRange && ("2".equals(a[4]) || (order.getBooleanValue("long_term") ? "1" : "0").equals(a[4]))) {
					list.add(advice(order));
				}
			}
			return result("actQurerList", list);
		});
		route("GET", nurse + "getPatientAdvice/*/*/*/*", "GetPatientAdviceResult", (a, b) -> {
			JSONArray list = new JSONArray();
			for (Object o : patient(database(a[0]), a[1], a[2]).getJSONArray("orders")) {
				list.add(advice((JSONObject) o));
			}
			return result("list", list);
		});
		route("GET", nurse + "getActCommit/02/*/*/*", "GetActCommitResult", (a, b) -> {
			JSONArray list = new JSONArray();
			for (Object p : patients(database(a[0]), a[1])) {
				JSONObject patient = (JSONObject) p;
				for (Object o : patient.getJSONArray("orders")) {
					JSONObject order = (JSONObject) o;
					if (order.getString("signer") == null) {
						JSONObject row = project(order, "enter_time", "charge_amount", "dose", "dose_unit", "start_time",
								"order_name", "specification", "drug_occ", "doctorname", "act_order_no", "supply_name");
						row.putAll(project(patient, "admiss_times", "name", "inpatient_no", "bed_no"));
						row.put("fre_name", order.getString("frequ_name"));
						row.put("instant_flag", order.getBooleanValue("long_term") ? "长期" : "临时");
						list.add(row);
					}
				}
			}
			return result("actList", list);
		});
		route("POST", nurse + "confirmAct", "ConfirmActResult", (a, b) -> {
			JSONObject db = database(b.getString("dblist_id"));
			List<JSONObject> orders = new ArrayList<>();
			for (Object o : b.getJSONArray("reqList")) {
				JSONObject req = (JSONObject) o;
				JSONObject patient = patient(db, req.getString("inpatient_no"), req.getString("admiss_times"));
				orders.add(find(patient.getJSONArray("orders"), "act_order_no", req.getString("act_order_no"), "未知医嘱"));
			}
			for (JSONObject order : orders) {
				order.put("signer", b.getString("signer"));
			}
			return result("result", "true");
		});
		route("POST", nurse + "submitNurseRecord", "SubmitNurseRecordResult", (a, b) -> {
			JSONObject patient = patient(database(b.getString("dblist_id")), b.getString("patientNo"), b.getString("admissTimes"));
			if (!patient.containsKey("records")) {
				patient.put("records", new JSONArray());
			}
			patient.getJSONArray("records").add(b);
			return result("result", "true");
		});
		route("GET", nurse + "getEffItem/02/*", "GetEffItemResult", (a, b) -> {
			JSONArray list = new JSONArray();
			LocalDate limit = LocalDate.now().plusDays(90);
			for (Object o : database(a[0]).getJSONArray("drugs")) {
				if (!LocalDate.parse(((JSONObject) o).getString("eff_date")).isAfter(limit)) {
					list.add(o);
				}
			}
			return result("effItemList", list);
		});
		route("GET", nurse + "getPageNo/02/*/*/*/*/*/*", "GetPageNoResult", (a, b) -> {
			JSONObject patient = find(patients(database(a[0]), a[1]), "inpatient_no", a[5], "未知病人");
			int pageNo = Integer.parseInt(a[3]);
			int pageSize = Integer.parseInt(a[4]);
			if (pageNo < 1 || pageSize < 1) {
				throw new Refused("页码无效");
			}
			JSONArray fees = patient.getJSONArray("fees");
			JSONObject answer = result("pageCount", (fees.size() + pageSize - 1) / pageSize);
			int from = Math.min(fees.size(), (pageNo - 1) * pageSize);
			answer.put("list", new JSONArray(fees.subList(from, Math.min(fees.size(), from + pageSize))));
			return answer;
		});

		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	private void route(String method, String pattern, String result, Handler handler) {
		Route route = new Route();
		route.method = method;
		route.pattern = pattern.split("/");
		route.result = result;
		route.handler = handler;
		routes.add(route);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getRawPath().substring(1).split("/", -1);
		JSONObject answer = new JSONObject();
		int status = 404;
		for (Route route : routes) {
			String[] args = match(route, exchange.getRequestMethod(), path);
			if (args != null) {
				status = 200;
				JSONObject result;
				try {
					JSONObject body = route.method.equals("POST") ? JSON.parseObject(read(exchange.getRequestBody())) : null;
					result = route.handler.answer(args, body);
				} catch (RuntimeException e) {
					result = result("errInfo", e instanceof Refused ? e.getMessage() : "请求无效");
				}
				answer.put(route.result, result);
				break;
			}
		}
		if (status == 404) {
			answer.put("Result", result("errInfo", "未知请求"));
		}
		byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** @return the path's variable parts, or null when the route doesn't take it */
	private static String[] match(Route route, String method, String[] path) {
		if (!route.method.equals(method) || route.pattern.length != path.length) {
			return null;
		}
		List<String> args = new ArrayList<>();
		for (int i = 0; i < path.length; i++) {
			if (route.pattern[i].equals("*")) {
				args.add(URI.create("/" + path[i]).getPath().substring(1)); // a part may hold an escaped '/'
			} else if (!route.pattern[i].equals(path[i])) {
				return null;
			}
		}
		return args.toArray(new String[0]);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static JSONObject result(String key, Object value) {
		JSONObject result = new JSONObject();
		result.put(key, value);
		return result;
	}

	private JSONObject database(String dbid) {
		JSONObject db = data.getJSONObject("databases").getJSONObject(dbid);
		if (db == null) {
			throw new Refused("未知数据库");
		}
		return db;
	}

	private static JSONObject account(JSONObject db, String account) {
		return find(db.getJSONArray("accounts"), "account", account, "未知账号");
	}

	/** The ward's patients, each with its ward's name as dept_name. */
	private static JSONArray patients(JSONObject db, String ward) {
		String deptName = find(db.getJSONArray("wards"), "account", ward, "未知病区").getString("dept_name");
		JSONArray list = new JSONArray();
		for (Object o : db.getJSONArray("patients")) {
			JSONObject patient = (JSONObject) o;
			if (ward.equals(patient.getString("ward"))) {
				patient.put("dept_name", deptName);
				list.add(patient);
			}
		}
		return list;
	}

	/** One stay: the patient's inpatient_no and admiss_times. */
	private static JSONObject patient(JSONObject db, String inpatientNo, String admissTimes) {
		for (Object o : db.getJSONArray("patients")) {
			JSONObject patient = (JSONObject) o;
			if (patient.getString("inpatient_no").equals(inpatientNo) && patient.getString("admiss_times").equals(admissTimes)) {
				return patient;
			}
		}
		throw new Refused("未知病人");
	}

	/** An order as DoctorAdviceDTO has it, with its status. */
	private static JSONObject advice(JSONObject order) {
		JSONObject row = project(order, "doctorname", "dose", "dose_unit", "end_time", "frequ_name", "order_name",
				"specification", "start_time", "supply_name");
		row.put("status_flag", order.getString("signer") == null ? "未执行" : "已执行");
		return row;
	}

	/** @return the row whose key holds value; none refuses the request, or gives null when refusal is null */
	private static JSONObject find(JSONArray rows, String key, String value, String refusal) {
		for (Object o : rows) {
			if (value.equals(((JSONObject) o).getString(key))) {
				return (JSONObject) o;
			}
		}
		if (refusal == null) {
			return null;
		}
		throw new Refused(refusal);
	}

	private static JSONObject project(JSONObject row, String... keys) {
		JSONObject projected = new JSONObject();
		for (String key : keys) {
			projected.put(key, row.get(key));
		}
		return projected;
	}

	private static JSONArray project(JSONArray rows, String... keys) {
		JSONArray projected = new JSONArray();
		for (Object o : rows) {
			projected.add(project((JSONObject) o, keys));
		}
		return projected;
	}

	/** Compares dotted versions part by part, as numbers. */
	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}
}
