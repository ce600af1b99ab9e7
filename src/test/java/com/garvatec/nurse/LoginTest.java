/*
 * Tests the login screen. A good login stores the ward account and the logged-in flag, appears in
 * the server's login log, and saves the credentials that a relaunch puts back in the fields. An
 * empty account sends nothing. A wrong password, or an account missing from the other hospital's
 * database, shows as a toast and keeps the login screen.
 */
package com.garvatec.nurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.garvatec.nurse.application.GucApplication;
import com.garvatec.nurse.fragment.LoginFragment;
import com.garvatec.nurse.fragment.MainFragment;
import com.garvatec.nurse.mode.DefaultHXSDKModel;
import com.garvatec.nurse.net.GucNetEnginClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends AppBase {

	@Test
	public void loginSavesTheAccountAndOpensHome() throws Exception {
		login();
		assertEquals("W01", GucNetEnginClient.DEPTACCOUNT);
		assertTrue(GucApplication.getIslogin());
		assertEquals("nurse1", server.data.getJSONArray("logins").getJSONObject(0).getString("user"));
		// A new model built from the application context sees only what the login stored, not
		// state held by the screen.
		DefaultHXSDKModel saved = new DefaultHXSDKModel(RuntimeEnvironment.getApplication());
		assertEquals("nurse1", saved.getHXId());
		assertEquals("123456", saved.getPwd());

		launch();
		assertEquals("nurse1", this.<EditText>view(R.id.et_account).getText().toString());
		assertEquals("123456", this.<EditText>view(R.id.et_password).getText().toString());

		// a password that a URL would otherwise split
		server.data.getJSONObject("databases").getJSONObject("11").getJSONArray("accounts").getJSONObject(0).put("pwd", "12/34#56");
		// The server's copy is changed first so this password is accepted. Sent raw in the path,
		// its '/' would add a part and its '#' would start a fragment.
		this.<EditText>view(R.id.et_password).setText("12/34#56");
		click(R.id.btn_login);
		waitFor(() -> screen() instanceof MainFragment);
	}

	@Test
	public void emptyAccountSendsNothing() throws Exception {
		launch();
		this.<EditText>view(R.id.et_password).setText("123456");
		click(R.id.btn_login);
		// Half a second of main-looper time lets anything the click posted run before the checks
		// that nothing was logged.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		assertTrue(screen() instanceof LoginFragment);
		assertTrue(server.data.getJSONArray("logins").isEmpty());
	}

	@Test
	public void serverRefusalShowsAsToast() throws Exception {
		launch();
		// Waiting for database 11 makes the wrong password meet the first hospital's accounts.
		waitFor(() -> "11".equals(GucNetEnginClient.DBID));
		this.<EditText>view(R.id.et_account).setText("nurse1");
		this.<EditText>view(R.id.et_password).setText("wrong");
		click(R.id.btn_login);
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

		// the other hospital's database has no such account
		this.<Spinner>view(R.id.spinner_org).setSelection(1);
		// The new database id is set only after the selection, hence the wait.
		waitFor(() -> "12".equals(GucNetEnginClient.DBID));
		this.<EditText>view(R.id.et_password).setText("123456");
		click(R.id.btn_login);
		waitFor(() -> "未知账号".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen() instanceof LoginFragment);
	}
}
