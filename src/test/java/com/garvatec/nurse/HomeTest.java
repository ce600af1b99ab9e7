/*
 * Drives the home screen. Each entry opens its screen and Back returns. The department list keeps
 * its rows after a trip to a patient screen and back. The arrears screen lists the ward's patient
 * and shows a data-error toast when the answer lacks its result object. The drug screen lists two
 * expiring drugs.
 */
package com.garvatec.nurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.garvatec.nurse.fragment.ArrearagePatientsFragment;
import com.garvatec.nurse.fragment.DepartmentFragment;
import com.garvatec.nurse.fragment.DoctorAdviceOkFragment;
import com.garvatec.nurse.fragment.DrugValidityFragment;
import com.garvatec.nurse.fragment.MainFragment;
import com.garvatec.nurse.fragment.PatientsFragment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import hospital.HospitalServer;

public class HomeTest extends AppBase {

	@Test
	public void eachEntryOpensItsScreenAndBackReturns() throws Exception {
		login();
		open(R.id.btn_department, DepartmentFragment.class);
		click(R.id.ll_back);
		// Back pops one entry, so the home screen is current again.
		assertTrue(screen() instanceof MainFragment);
		open(R.id.btn_arrearage, ArrearagePatientsFragment.class);
		click(R.id.ll_back);
		open(R.id.btn_advice_ok, DoctorAdviceOkFragment.class);
		click(R.id.ll_back);
		open(R.id.btn_drug_validity, DrugValidityFragment.class);
		click(R.id.ll_back);
		assertTrue(screen() instanceof MainFragment);
	}

	@Test
	public void departmentListIsKeptWhenComingBack() throws Exception {
		login();
		open(R.id.btn_department, DepartmentFragment.class);
		ListView departments = list(2);
		assertEquals("内科一病区", text(departments, 0, android.R.id.text1));
		// Clicks the second department, with position and id both 1.
		departments.performItemClick(null, 1, 1);
		waitFor(() -> screen() instanceof PatientsFragment);
		click(R.id.ll_back);
		waitFor(() -> screen() instanceof DepartmentFragment);
		// The list must again hold exactly two rows, so returning neither lost nor duplicated
		// departments.
		assertEquals("外科一病区", text(list(2), 1, android.R.id.text1));
	}

	@Test
	public void arrearsListTheWardsPatientsUnderTheirLimit() throws Exception {
		login();
		open(R.id.btn_arrearage, ArrearagePatientsFragment.class);
		ListView patients = list(1);
		assertEquals("张三", text(patients, 0, R.id.tv_name));
		// The total and the limit come from the ward's one listed patient.
		assertEquals("1800", text(patients, 0, R.id.tv_all_amount));
		assertEquals("500", text(patients, 0, R.id.tv_limitFee));

		// a server whose answer lacks its result object
		click(R.id.ll_back);
		// Stopping the server frees HospitalServer.PORT for the bare server below.
		server.stop();
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", HospitalServer.PORT), 0);
		other.createContext("/", exchange -> {
			// The content length of 2 matches the two bytes of "{}".
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{}".getBytes());
			exchange.close();
		});
		other.start();
		try {
			open(R.id.btn_arrearage, ArrearagePatientsFragment.class);
			waitFor(() -> "服务器数据异常".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			other.stop(0);
		}
	}

	@Test
	public void drugsNearOrPastExpiry() throws Exception {
		login();
		open(R.id.btn_drug_validity, DrugValidityFragment.class);
		ListView drugs = list(2);
		assertEquals("阿莫西林胶囊", text(drugs, 0, R.id.tv_drugname));
		// The second row's expiry date.
		assertEquals("2027-01-20", text(drugs, 1, R.id.tv_eff_date));
	}
}
