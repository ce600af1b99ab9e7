/*
 * Fills list rows with arrears records, one ArrearageDTo per row, showing its admission, billing
 * and patient fields in the text views of the layout passed in. The list view asks getCount for
 * the row total and then calls getView for each visible position. getView inflates a row and
 * caches its view lookups in a ViewHolder only when no recycled row is offered; otherwise it takes
 * the holder stored in the row's tag. The data list is read on every call, so changes to it show
 * once the list view redraws.
 */
package com.garvatec.nurse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvatec.nurse.R;
import com.garvatec.nurse.base.GucBaseAdapter;
import com.garvatec.nurse.domain.ArrearageDTo;

import java.util.ArrayList;

/**
 * 欠费适配器
 */
public class ArrearageAdapter extends GucBaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read it directly, so it must not be
     * null.
     */
    private ArrayList<ArrearageDTo> data;
    /**
     * Layout resource id inflated for each new row; it must contain every text view id that
     * getView looks up.
     */
    private int layout;

    public ArrearageAdapter(ArrayList<ArrearageDTo> data, int layout) {
        super();
        this.data = data;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // One row per record; an empty list gives an empty list view.
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so one is inflated and its child
        // views resolved once; with attachToRoot false the parent only supplies layout params.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            viewHolder.tv_admiss_date = (TextView) convertView.findViewById(R.id.tv_admiss_date);
            viewHolder.tv_all_amount = (TextView) convertView.findViewById(R.id.tv_all_amount);
            viewHolder.tv_bed_no = (TextView) convertView.findViewById(R.id.tv_bed_no);
            viewHolder.tv_depo_amount = (TextView) convertView.findViewById(R.id.tv_depo_amount);
            viewHolder.tv_dept_name = (TextView) convertView.findViewById(R.id.tv_dept_name);
            viewHolder.tv_inpatient_no = (TextView) convertView.findViewById(R.id.tv_inpatient_no);
            viewHolder.tv_limitFee = (TextView) convertView.findViewById(R.id.tv_limitFee);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_response_name = (TextView) convertView.findViewById(R.id.tv_response_name);
            viewHolder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            // The tag carries the holder so a recycled row skips findViewById on later calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //渲染数据
         final ArrearageDTo info = data.get(position);
        // Every field is rewritten on each call because a recycled row still shows the previous
        // record's text.
        viewHolder.tv_inpatient_no .setText(info.getInpatient_no());
        viewHolder.tv_name.setText(info.getName());
        viewHolder.tv_response_name.setText(info.getResponse_name());
        viewHolder.tv_dept_name.setText(info.getDept_name());
        viewHolder.tv_bed_no.setText(info.getBed_no());
        viewHolder.tv_admiss_date.setText(info.getAdmiss_date());
        viewHolder.tv_all_amount.setText(info.getAll_amount());
        viewHolder.tv_depo_amount.setText(info.getDepo_amount());
        viewHolder.tv_sex.setText(info.getSex());
        final String limitFee =info.getLimitFee();
        viewHolder.tv_limitFee.setText(limitFee);
        return convertView;
    }

    class ViewHolder {
        private TextView tv_inpatient_no;// 住院号
        private TextView tv_admiss_date;
        private TextView tv_all_amount;
        private TextView tv_bed_no;
        private TextView tv_depo_amount;
        private TextView tv_dept_name;
        private TextView tv_limitFee;
        private TextView tv_name;
        private TextView tv_response_name;
        private TextView tv_sex;
    }
}
