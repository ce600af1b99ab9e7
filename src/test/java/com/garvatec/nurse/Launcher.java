package com.garvatec.nurse;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command, not one of the tests: starts the stand-in server and the app in
 * Robolectric, waits out the splash, and prints the login screen.
 */
public class Launcher extends AppBase {

	@Test
	public void start() throws Exception {
		launch();
		Spinner hospitals = view(R.id.spinner_org);
		waitFor(() -> hospitals.getCount() > 0);
		StringBuilder screen = new StringBuilder("\n== ").append(this.<TextView>view(R.id.tv_title).getText()).append(" ==\n");
		for (int i = 0; i < hospitals.getCount(); i++) {
			screen.append(i == hospitals.getSelectedItemPosition() ? "(*) " : "( ) ").append(hospitals.getItemAtPosition(i)).append('\n');
		}
		for (int id : new int[]{R.id.et_account, R.id.et_password}) {
			EditText field = view(id);
			screen.append(field.getHint()).append(": [").append(field.getText()).append("]\n");
		}
		screen.append("[ ").append(this.<Button>view(R.id.btn_login).getText()).append(" ]\n");
		System.out.println(screen);
	}
}
