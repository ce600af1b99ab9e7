/*
 * Calls GucNetEnginClient methods directly, without going through screens, and checks the server's
 * answers. Each test sets the static fields a call uses, passes a fresh listener that records the
 * raw answer, and waits for that answer while the main looper runs.
 */
package com.garvatec.nurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.garvatec.nurse.net.DefaultResponse;
import com.garvatec.nurse.net.GucNetEnginClient;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The client calls that no screen makes, through the app's own request queue.
 */
public class ClientCallsTest extends AppBase {

	/**
	 * Holds the raw answer of the latest call; null means no answer has arrived yet.
	 */
	private final AtomicReference<String> answer = new AtomicReference<>();

	private Response.Listener<String> listener() {
		// Cleared before each call, so result waits for this call's answer rather than the
		// previous one.
		answer.set(null);
		return response -> answer.set(response);
	}

	/** Waits for the answer, and gives its result object. */
	private JSONObject result(String name) throws Exception {
		waitFor(() -> answer.get() != null);
		// The answer's fields sit in an object named after the call, as they do on the screens.
		return JSON.parseObject(answer.get()).getJSONObject(name);
	}

	@Test
	public void versionThenItsDownloadAddress() throws Exception {
		GucNetEnginClient.getVersion(listener(), new DefaultResponse());
		String version = result("GetVersionResult").getString("version");
		// The version read here is passed to getUrl, whose address must end in a file name built
		// from it.
		assertEquals("1.2", version);
		GucNetEnginClient.getUrl(version, listener(), new DefaultResponse());
		assertTrue(result("GetAppURLResult").getString("url").endsWith("nurse-1.2.apk"));
	}

	@Test
	public void registeredAccountCanLogIn() throws Exception {
		// No login has run, so the database id is set directly.
		GucNetEnginClient.DBID = "11";
		// The password contains / and #; the login below passes only if they reach the server
		// unchanged.
		GucNetEnginClient.register("W02", "nurse3", "a/b#c", listener(), new DefaultResponse());
		assertEquals("true", result("RegisterResult").getString("result"));
		GucNetEnginClient.HISACCOUNT = "nurse3";
		GucNetEnginClient.login("nurse3", "a/b#c", listener(), new DefaultResponse());
		assertEquals("true", result("LoginResult").getString("result"));
		GucNetEnginClient.getDHisCount("11", listener(), new DefaultResponse());
		// The new account appears after the two accounts already in database 11.
		assertEquals("[\"nurse1\",\"nurse2\",\"nurse3\"]", result("GetHISAccountResult").getString("list"));
	}

	@Test
	public void onePageOfAPatientsFees() throws Exception {
		GucNetEnginClient.DBID = "11";
		// The ward account the fee query is sent under, set directly here instead of through
		// getDeptAccount.
		GucNetEnginClient.DEPTACCOUNT = "W01";
		GucNetEnginClient.queryDrugBill("2", "2", "P001", listener(), new DefaultResponse());
		JSONObject page = result("GetPageNoResult");
		// The answer reports two pages, and the first row of the requested page is checked by its
		// item name.
		assertEquals(2, page.getIntValue("pageCount"));
		assertEquals("氯化钠注射液", page.getJSONArray("list").getJSONObject(0).getString("item_name"));
	}
}
