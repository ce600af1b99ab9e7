/*
 * Checks that confirming doctor's orders marks only the chosen ones on the server. Each test logs
 * in, opens the confirmation screen, ticks rows or the header box, submits through the right bar
 * area, then reads each order's signer from the server's data for database 11.
 */
package com.garvatec.nurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.garvatec.nurse.fragment.DoctorAdviceOkFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdviceOkTest extends AppBase {

	/**
	 * Reads the live server data rather than a copy, so a submit's changes show in later reads.
	 */
	private JSONArray orders(int patient) {
		return server.data.getJSONObject("databases").getJSONObject("11").getJSONArray("patients")
				.getJSONObject(patient).getJSONArray("orders");
	}

	private void submit() throws Exception {
		click(R.id.right_layout);
		// The success toast shows that the server has answered; reading signers before it appears
		// could race the request.
		waitFor(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void onlyTheSelectedOrdersAreConfirmed() throws Exception {
		login();
		open(R.id.btn_advice_ok, DoctorAdviceOkFragment.class);
		ListView rows = list(3);
		// Row 1 is 张三's second order: after the submit, only item 1 of patient 0's orders is
		// signed.
		assertEquals("张三", text(rows, 1, R.id.tv_name));
		assertEquals("静滴 st一次1", text(rows, 1, R.id.tv_fre_name));
		View row = rows.getAdapter().getView(1, null, rows);
		((CheckBox) row.findViewById(R.id.checkBox)).setChecked(true);
		submit();
		assertNull(orders(0).getJSONObject(0).getString("signer"));
		assertEquals("nurse1", orders(0).getJSONObject(1).getString("signer"));
		assertNull(orders(1).getJSONObject(0).getString("signer"));

		// With the patient's orders removed, the still-ticked row names an order the server no
		// longer knows, and the server answers with the unknown-order toast.
		orders(0).clear();
		click(R.id.right_layout);
		waitFor(() -> "未知医嘱".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void headerCheckboxSelectsEveryRow() throws Exception {
		login();
		open(R.id.btn_advice_ok, DoctorAdviceOkFragment.class);
		list(3);
		// The header row's checkbox selects all three listed rows at once.
		view(R.id.layout_title).findViewById(R.id.checkBox).performClick();
		submit();
		assertEquals("nurse1", orders(0).getJSONObject(0).getString("signer"));
		assertEquals("nurse1", orders(0).getJSONObject(1).getString("signer"));
		assertEquals("nurse1", orders(1).getJSONObject(0).getString("signer"));
		// the other ward's order stays unconfirmed
		assertNull(orders(2).getJSONObject(0).getString("signer"));
	}
}
