package com.garvatec.nurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.garvatec.nurse.application.GucApplication;
import com.garvatec.nurse.fragment.SplashFragment;

import org.junit.Test;

public class StartTest extends AppBase {

	@Test
	public void splashHandsOverToLogin() throws Exception {
		activity = org.robolectric.Robolectric.buildActivity(com.garvatec.nurse.activity.MainActivity.class).setup().get();
		assertTrue(screen() instanceof SplashFragment);
		assertNotNull(GucApplication.mRequestQueue);
		launch();
		Spinner spinner = view(R.id.spinner_org);
		waitFor(() -> spinner.getCount() == 2);
		assertEquals("市第一人民医院", spinner.getItemAtPosition(0));
	}
}
