/*
 * Covers the screens opened from a patient in the ward list. openPatient logs in, opens the first
 * ward and its first patient, and picks a dialog item: 0 vital signs, 1 orders, 2 execution
 * status. Tests seed or read that patient's stored data through patient(i). They watch the app's
 * Volley queue through requests(), whose listener must be added before the action it should see.
 * Vital signs are checked for saving, validation and a failed save. Orders are checked for type
 * and range filters and for an answer that arrives late. The status screen is checked against
 * signed orders.
 */
package com.garvatec.nurse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garvatec.nurse.application.GucApplication;
import com.garvatec.nurse.fragment.AdviceExecuteStatus;
import com.garvatec.nurse.fragment.DepartmentFragment;
import com.garvatec.nurse.fragment.DoctorAdviceFragment;
import com.garvatec.nurse.fragment.PatientsFragment;
import com.garvatec.nurse.fragment.ThreeTestFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class PatientTest extends AppBase {

	/** Logs in, opens the first ward's first patient, and picks the item of its dialog. */
	private void openPatient(int item, Class<? extends Fragment> screen) throws Exception {
		login();
		open(R.id.btn_department, DepartmentFragment.class);
		// Clicks the first row without a view.
		list(2).performItemClick(null, 0, 0);
		waitFor(() -> screen() instanceof PatientsFragment);
		ListView patients = list(2);
		assertEquals("张三", text(patients, 0, R.id.tv_name));
		patients.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog must offer exactly three choices; the index picks the screen.
		assertEquals(3, shadowOf(dialog).getItems().length);
		shadowOf(dialog).clickOnItem(item);
		waitFor(() -> screen.isInstance(screen()));
	}

	private JSONObject patient(int i) {
		return server.data.getJSONObject("databases").getJSONObject("11").getJSONArray("patients").getJSONObject(i);
	}

	/** Collects the app's requests to the path part given, as each reaches the event given. */
	private List<Request<?>> requests(String path, int event) {
		// The listener may be called off the test thread, so the list is synchronized.
		List<Request<?>> requests = Collections.synchronizedList(new ArrayList<>());
		// Events fired before this call are not seen, so callers register first.
		GucApplication.mRequestQueue.addRequestEventListener((request, e) -> {
			if (e == event && request.getUrl().contains(path)) {
				requests.add(request);
			}
		});
		return requests;
	}

	@Test
	public void vitalSignsAreSaved() throws Exception {
		List<Request<?>> saves = requests("/submitNurseRecord", RequestQueue.RequestEvent.REQUEST_QUEUED);
		openPatient(0, ThreeTestFragment.class);
		assertEquals("张三", this.<TextView>view(R.id.tv_name).getText().toString());
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH),
				this.<TextView>view(R.id.tv_date).getText().toString());
		this.<EditText>view(R.id.temp_input).setText("36.8");
		this.<EditText>view(R.id.bp_start_input).setText("80");
		this.<EditText>view(R.id.bp_end_input).setText("120");
		// The minute of the day is taken just before saving, for the expected timebh.
		int minute = LocalTime.now().toSecondOfDay() / 60;
		click(R.id.tv_right);
		waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject record = patient(0).getJSONArray("records").getJSONObject(0);
		// Minute 0 gives 0; otherwise (minute-1)/240+1. 10:00 is minute 600: 599/240=2, so 3.
		// 04:00 is minute 240: 239/240=0, so 1, and a block's closing minute belongs to it.
		assertEquals("the four hours of the time of saving", minute == 0 ? 0 : (minute - 1) / 240 + 1, record.getIntValue("timebh"));
		try {
			// Volley's retry throws the error once no retries are left. A throw here means a
			// timed-out save is never resubmitted, which would store a second record.
			saves.get(0).getRetryPolicy().retry(new TimeoutError());
			fail("a save that timed out is sent again");
		} catch (VolleyError expected) {
		}
		// bp_end_input (120) lands in piesis_s, and bp_start_input (80) in piesis_x.
		assertEquals(36.8f, record.getFloatValue("temperature"), 0.001);
		assertEquals(120f, record.getFloatValue("piesis_s"), 0.001);
		assertEquals(80f, record.getFloatValue("piesis_x"), 0.001);
		assertEquals("nurse1", record.getString("HISAccount"));
	}

	@Test
	public void vitalSignsNeedOneValueAndWarnOutOfRange() throws Exception {
		openPatient(0, ThreeTestFragment.class);
		// Every field is still empty.
		click(R.id.tv_right);
		assertEquals("至少输入一项再提交！", ShadowToast.getTextOfLatestToast());
		assertNull(patient(0).get("records"));

		// Registered after the empty attempt so only later sends count.
		List<Request<?>> saves = requests("/submitNurseRecord", RequestQueue.RequestEvent.REQUEST_QUEUED);
		this.<EditText>view(R.id.breathe_input).setText("61");
		click(R.id.tv_right);
		// showedToast matches any toast shown so far, not only the latest.
		assertTrue(ShadowToast.showedToast("呼吸超出范围"));
		assertEquals("an out-of-range value is not sent", 0, saves.size());

		// A lone '.' is no number and must ask for a correct value.
		this.<EditText>view(R.id.breathe_input).setText(".");
		click(R.id.tv_right);
		assertEquals("请输入正确的数值", ShadowToast.getTextOfLatestToast());

		// With the server stopped the save cannot get through, and the app must show its failure
		// toast.
		server.stop();
		this.<EditText>view(R.id.breathe_input).setText("20");
		click(R.id.tv_right);
		waitFor(() -> "保存失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void ordersOfTheChosenType() throws Exception {
		List<Request<?>> queries = requests("/getActList/", RequestQueue.RequestEvent.REQUEST_QUEUED);
		// Queued events count queries sent, and finished events count answers received.
		List<Request<?>> answered = requests("/getActList/", RequestQueue.RequestEvent.REQUEST_FINISHED);
		openPatient(1, DoctorAdviceFragment.class);
		showsOrders("头孢曲松钠");
		this.<Spinner>view(R.id.spinner_type).setSelection(1);
		showsOrders("氯化钠注射液");
		this.<Spinner>view(R.id.spinner_type).setSelection(3);
		showsOrders("头孢曲松钠", "氯化钠注射液");
		// 3 = the query on opening plus one for each of the two type changes.
		assertEquals("one query on opening, one a type", 3, queries.size());

		// a second type before the first one's answer: the list shows the second's alone
		AdapterView.OnItemSelectedListener types = this.<Spinner>view(R.id.spinner_type).getOnItemSelectedListener();
		// Calling the listener twice without idling queues the second query before the first is
		// answered. 5 answers are 3 earlier plus these 2, and the list must end with type 3's
		// result.
		types.onItemSelected(null, null, 1, 1);
		types.onItemSelected(null, null, 3, 3);
		waitFor(() -> answered.size() == 5);
		showsOrders("头孢曲松钠", "氯化钠注射液");
	}

	@Test
	public void ordersOfTheChosenRange() throws Exception {
		// Order 1 moves to today, so only it passes today's range.
		patient(0).getJSONArray("orders").getJSONObject(1).put("start_time", LocalDate.now() + " 10:00");
		openPatient(1, DoctorAdviceFragment.class);
		Spinner range = view(R.id.spinner_range);
		assertEquals("opens on the first query's range", "全部", range.getSelectedItem());
		showsOrders("头孢曲松钠");
		range.setSelection(0);
		// Lets the range choice take effect before the type changes.
		shadowOf(Looper.getMainLooper()).idle();
		this.<Spinner>view(R.id.spinner_type).setSelection(3);
		showsOrders("氯化钠注射液");
	}

	/** Waits for the order list to hold just these orders, in order. */
	private void showsOrders(String... names) throws Exception {
		waitFor(() -> {
			ListView list = view(R.id.listView);
			// The count must match exactly, so an extra row fails too.
			if (list.getAdapter().getCount() != names.length) {
				return false;
			}
			for (int i = 0; i < names.length; i++) {
				if (!names[i].equals(text(list, i, R.id.tv_order_name))) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void executionStatusOfEachOrder() throws Exception {
		// A signer marks order 1 as executed, while order 0 stays unsigned.
		patient(0).getJSONArray("orders").getJSONObject(1).put("signer", "nurse1");
		openPatient(2, AdviceExecuteStatus.class);
		ListView orders = list(2);
		assertEquals("未执行", text(orders, 0, R.id.tv_status_flag));
		assertEquals("已执行", text(orders, 1, R.id.tv_status_flag));
		click(R.id.ll_back);
		assertTrue(screen() instanceof PatientsFragment);
	}
}
