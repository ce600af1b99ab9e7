/*
 * Lists the patients of one department: the DepartmentDTO given to the constructor supplies the
 * patient list through getPatientList, which getCount and getView fetch on every call. Each row
 * shows bed, name, sex, inpatient number, department, doctor, diagnosis and admission times, with
 * each value passed through StringUtil.trim before display. Rows are inflated once and their child
 * views cached in a ViewHolder stored in the tag, so recycled rows only rebind text.
 */
package com.garvatec.nurse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvatec.nurse.R;
import com.garvatec.nurse.base.GucBaseAdapter;
import com.garvatec.nurse.domain.DepartmentDTO;
import com.garvatec.nurse.domain.PatientDTO;
import com.garvatec.nurse.utils.StringUtil;

import java.util.ArrayList;

/**
 * 病人列表适配器
 */
public class PatientAdapter extends GucBaseAdapter {

    //数据
    private DepartmentDTO<ArrayList<PatientDTO>> data;
    //布局
    private int layout;

    /**
     * Takes the layout first and the data second, the reverse of ArrearageAdapter and
     * DoctorAdviceAdapter.
     */
    public PatientAdapter(int layout,DepartmentDTO<ArrayList<PatientDTO>> data) {
        this.data = data;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // The count follows whatever list getPatientList returns at that moment; both data and
        // that list must be non-null.
        return data.getPatientList().size();
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and its text views resolved once; attachToRoot is false because
        // the list view adds the row itself.
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.tv_bed_no = (TextView) convertView.findViewById(R.id.tv_bed_no);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            viewHolder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            viewHolder.tv_inpatient_no = (TextView) convertView.findViewById(R.id.tv_inpatient_no);
            viewHolder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
            viewHolder.tv_doctor = (TextView) convertView.findViewById(R.id.tv_doctor);
            viewHolder.tv_diag = (TextView) convertView.findViewById(R.id.tv_diag);
            viewHolder.tv_admiss_times = (TextView) convertView.findViewById(R.id.tv_admiss_times);
            convertView.setTag(viewHolder);
        }else{
            // Reused rows bring their holder in the tag, which skips findViewById.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置信息
        final PatientDTO patient = data.getPatientList().get(position);
        // Each bound field is rewritten on every call so a recycled row shows only this patient's
        // values.
        viewHolder.tv_bed_no.setText(StringUtil.trim(patient.getBed_no()));
        viewHolder.tv_name.setText(StringUtil.trim(patient.getName()));
        viewHolder.tv_sex.setText(StringUtil.trim(patient.getSex()));
        viewHolder.tv_inpatient_no.setText(StringUtil.trim(patient.getInpatient_no()));
        viewHolder.tv_dept.setText(StringUtil.trim(patient.getDept_name()));
        viewHolder.tv_doctor.setText(StringUtil.trim(patient.getDoctor_name()));
        viewHolder.tv_diag.setText(StringUtil.trim(patient.getDiag_name()));
        viewHolder.tv_admiss_times.setText(StringUtil.trim(patient.getAdmiss_times()));
        return convertView;
    }



    /**
     * ViewHolder
     * 优化Listview的显示速度
     */
    class ViewHolder{

        private TextView tv_bed_no;//床号
        private TextView tv_name;//姓名
        private TextView tv_sex;//性别
        private TextView tv_age;//年龄
        private TextView tv_inpatient_no;//住院条码
        private TextView tv_dept;//所在科室
        private TextView tv_doctor;//主治医生
        private TextView tv_diag;//诊断信息
        private TextView tv_admiss_times;//住院天数
    }
}
