/*
 * Checks startup timing: the splash is still shown at 1400 ms and gives way to login by 1500 ms.
 * The login screen then lists two hospitals.
 */
package com.garvatec.nurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.garvatec.nurse.activity.MainActivity;
import com.garvatec.nurse.application.GucApplication;
import com.garvatec.nurse.fragment.LoginFragment;
import com.garvatec.nurse.fragment.SplashFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppBase {

	@Test
	public void splashHandsOverToLoginAfterOneAndAHalfSeconds() throws Exception {
		// The application must create the shared request queue before any activity starts.
		assertNotNull(GucApplication.mRequestQueue);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertTrue(screen() instanceof SplashFragment);
		// The 1400 ms and 100 ms steps bracket the handover at 1500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(() -> screen() instanceof LoginFragment);
		Spinner hospitals = view(R.id.spinner_org);
		waitFor(() -> hospitals.getCount() == 2);
		assertEquals("市第一人民医院", hospitals.getItemAtPosition(0));
	}
}
