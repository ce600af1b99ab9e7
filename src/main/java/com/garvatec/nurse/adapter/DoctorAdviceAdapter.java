/*
 * Shows a read-only list of doctor's orders, one DoctorAdviceDTO per row, with drug, time span,
 * dosage, usage, doctor and status text. getCount reports the size of the list handed to the
 * constructor. getView binds each position, inflating the row layout and filling a ViewHolder only
 * when the list view offers no recycled row. No state is kept beyond the data list and the layout
 * id, and rows carry no listeners.
 */
package com.garvatec.nurse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvatec.nurse.R;
import com.garvatec.nurse.base.GucBaseAdapter;
import com.garvatec.nurse.domain.DoctorAdviceDTO;

import java.util.ArrayList;

/**
 * 医嘱单适配器
 */
public class DoctorAdviceAdapter extends GucBaseAdapter {
    /**
     * Read by reference on every call; entries added or removed take effect once the list view
     * redraws.
     */
    private ArrayList<DoctorAdviceDTO> data;
    /**
     * The layout must contain all ten text view ids resolved in getView, or a lookup returns null
     * and the setText on it throws.
     */
    private int layout;

    public DoctorAdviceAdapter(ArrayList<DoctorAdviceDTO> data, int layout) {
        this.data = data;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // Row count equals the data size; an empty list shows no rows.
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and its child views looked up only here; the holder is then
        // stored in the tag so reused rows skip these lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            viewHolder.tv_order_name = (TextView) convertView.findViewById(R.id.tv_order_name);
            viewHolder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            viewHolder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            viewHolder.tv_specification = (TextView) convertView.findViewById(R.id.tv_specification);
            viewHolder.tv_frequ_name = (TextView) convertView.findViewById(R.id.tv_frequ_name);
            viewHolder.tv_dose = (TextView) convertView.findViewById(R.id.tv_dose);
            viewHolder.tv_dose_unit = (TextView) convertView.findViewById(R.id.tv_dose_unit);
            viewHolder.tv_supply_name = (TextView) convertView.findViewById(R.id.tv_supply_name);
            viewHolder.tv_doctorname = (TextView) convertView.findViewById(R.id.tv_doctorname);
            viewHolder.tv_status_flag = (TextView) convertView.findViewById(R.id.tv_status_flag);
            convertView.setTag(viewHolder);
        } else {
            // The tag holds a ViewHolder because every row this adapter inflates gets one before
            // it is returned.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //设置数据
        final DoctorAdviceDTO dto = data.get(position);
        // All fields are set on every call so no text from a recycled row's earlier record
        // remains.
        viewHolder.tv_order_name.setText(dto.getOrder_name());
        viewHolder.tv_start_time.setText(dto.getStart_time());
        viewHolder.tv_end_time.setText(dto.getEnd_time());
        viewHolder.tv_specification.setText(dto.getSpecification());
        viewHolder.tv_frequ_name.setText(dto.getFrequ_name());
        viewHolder.tv_dose.setText(dto.getDose());
        viewHolder.tv_dose_unit.setText(dto.getDose_unit());
        viewHolder.tv_supply_name.setText(dto.getSupply_name());
        viewHolder.tv_doctorname.setText(dto.getDoctorname());
        viewHolder.tv_status_flag.setText(dto.getStatus_flag());
        return convertView;
    }


    /**
     * 利用ViewHolder模式减小UI压力
     */
    class ViewHolder {
        private TextView tv_order_name;//药品名
        private TextView tv_start_time;//开始时间
        private TextView tv_end_time;//结束时间
        private TextView tv_specification;//规格
        private TextView tv_frequ_name;//频次
        private TextView tv_dose;//剂量
        private TextView tv_dose_unit;//剂量单位
        private TextView tv_supply_name;//用法
        private TextView tv_doctorname;//开医嘱医生
        private TextView tv_status_flag;//医嘱状态
    }
}
