package com.garvatec.nurse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvatec.nurse.activity.MainActivity;
import com.garvatec.nurse.application.GucApplication;
import com.garvatec.nurse.fragment.LoginFragment;
import com.garvatec.nurse.fragment.MainFragment;
import com.garvatec.nurse.net.GucNetEnginClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import hospital.HospitalServer;

/**
 * Runs the app as a user does: the launcher activity under Robolectric, against a fresh stand-in
 * server for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppBase {

	protected HospitalServer server;
	protected MainActivity activity;

	@Before
	public void startServer() throws Exception {
		server = HospitalServer.start();
		GucNetEnginClient.DBID = "";
	}

	@After
	public void stopServer() {
		// an answer still on its way would reach the next test's screens
		GucApplication.mRequestQueue.cancelAll(request -> true);
		server.stop();
	}

	/** Starts the app and waits out the splash. */
	protected void launch() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		waitFor(() -> screen() instanceof LoginFragment);
	}

	/** Starts the app, logs in to the first hospital as nurse1 and waits for the home screen. */
	protected void login() throws Exception {
		launch();
		waitFor(() -> "11".equals(GucNetEnginClient.DBID));
		this.<EditText>view(R.id.et_account).setText("nurse1");
		this.<EditText>view(R.id.et_password).setText("123456");
		click(R.id.btn_login);
		waitFor(() -> screen() instanceof MainFragment);
	}

	/** Runs the main looper until the condition holds, as Volley's answers arrive: 10 s at most. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.call());
	}

	protected Fragment screen() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	@SuppressWarnings("unchecked")
	protected <T extends View> T view(int id) {
		return (T) screen().getView().findViewById(id);
	}

	protected void click(int id) {
		view(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the screen's list to hold that many rows. */
	protected ListView list(int rows) throws Exception {
		waitFor(() -> view(R.id.listView) != null && ((ListView) view(R.id.listView)).getCount() == rows);
		return view(R.id.listView);
	}

	/** The text that row i of the list shows in view id. */
	protected static String text(ListView list, int i, int id) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	/** Opens the home screen's entry, then waits for the screen it opens. */
	protected void open(int button, Class<? extends Fragment> screen) throws Exception {
		click(button);
		waitFor(() -> screen.isInstance(screen()));
	}
}
