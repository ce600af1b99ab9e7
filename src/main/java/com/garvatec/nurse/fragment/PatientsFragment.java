/*
 * Lists the patients of one department and lets the nurse open a patient's records. newInstance
 * stores the department object in the arguments bundle under "data", and initData reads it back
 * into the adapter. initData uses listView, so initWidget must have run before it. Tapping a row
 * opens a three-item dialog. Each choice replaces this screen with a fragment built from that
 * patient's admission count and inpatient number, and the vital-sign entry also gets the name and
 * bed number.
 */
package com.garvatec.nurse.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvatec.nurse.R;
import com.garvatec.nurse.adapter.PatientAdapter;
import com.garvatec.nurse.base.BaseFragment;
import com.garvatec.nurse.domain.DepartmentDTO;
import com.garvatec.nurse.domain.PatientDTO;

import java.util.ArrayList;

/**
 * 病人列表
 */
public class PatientsFragment extends BaseFragment {

	private PatientAdapter adapter;
	private ListView listView;

	private boolean isload;
	/**
	 * Starts as an empty department so the adapter still gets an object when the arguments hold no
	 * data or a null value under "data".
	 */
	private DepartmentDTO<ArrayList<PatientDTO>> data = new DepartmentDTO<>();//病人信息

	public static PatientsFragment newInstance(DepartmentDTO<ArrayList<PatientDTO>> data) {
		Bundle args = new Bundle();
		args.putSerializable("data",data);
		PatientsFragment fragment = new PatientsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		if (bundle != null){
			// Unchecked cast: it holds only because newInstance stores this same generic type
			// under the "data" key.
			DepartmentDTO<ArrayList<PatientDTO>> temp = (DepartmentDTO<ArrayList<PatientDTO>>) bundle.getSerializable("data");
			if (temp != null){
				this.data = temp;
			}
		}
		// The adapter and the click handler below read the same data object, so the row position
		// also indexes the patient list.
		adapter = new PatientAdapter(R.layout.layout_item_patient,data);
		listView.setAdapter(adapter);
		controlBar(R.string.patients, R.string.back, true, false);
		if (!isload) {
		   isload = true;
		}
	}

	@Override
	protected void initWidget(View view) {
		listView = (ListView) view.findViewById(R.id.listView);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_back: {
				mActivity.popBackStack(1);
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return initView(inflater, container, R.layout.fragment_patients);
	}

	@Override
	protected void setListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is used directly as the index into data's patient list, so an index
				// past the list's end throws.
				final PatientDTO patient = data.getPatientList().get(position);
				// The fields are copied into final locals so that the dialog's anonymous listener
				// can capture them.
				final String name = patient.getName();
				final String bed_no = patient.getBed_no();
				final String admiss_times = patient.getAdmiss_times();
				final String inpatient_no = patient.getInpatient_no();
				// Item 0 opens vital-sign entry, item 1 the doctor advice query and item 2 the
				// execution status; the which values below follow this array order.
				new AlertDialog.Builder(mActivity).setItems(new String[]{"三测单录入", "医嘱查询", "执行情况"}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which){
							case 0:
								mActivity.replace("ThreeTestFragment", ThreeTestFragment.newInstance(name, bed_no, admiss_times,inpatient_no),true);
								break;
							case 1:
								mActivity.replace("DoctorAdviceFragment", DoctorAdviceFragment.newInstance(inpatient_no, admiss_times),true);
								break;
							case 2:
								mActivity.replace("AdviceExecuteStatus", AdviceExecuteStatus.newInstance(inpatient_no, admiss_times),true);
								break;
						}
					}
				}).create().show();

			}
		});
		// ll_back comes from BaseFragment; registering this fragment sends back taps to onClick
		// above.
		ll_back.setOnClickListener(this);
	}
}
