/*
 * Lists orders to be executed, one DoctorAdviceOkDTO per row, each with a check box whose state is
 * kept per position in choose_data rather than in the views. getView binds the text first and then
 * wires the box: toggling it writes 1 or 0 into choose_data at that position and refreshes the
 * list, and the box is then set from the stored flag. Callers read or prefill the selection
 * through getChoose_data. choose_data starts empty, so it needs one entry per row before any row
 * is drawn.
 */
package com.garvatec.nurse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garvatec.nurse.R;
import com.garvatec.nurse.base.GucBaseAdapter;
import com.garvatec.nurse.domain.DoctorAdviceOkDTO;

import java.util.ArrayList;

/**
 * 医嘱执行单适配器
 */

public class DoctorAdivceOkAdapter extends GucBaseAdapter {

    private ArrayList<DoctorAdviceOkDTO> data;
    private int layout;
    /**
     * Selection flags indexed like data: 1 shows the box checked, any other value shows it
     * unchecked. getView reads and writes index position, so this list must hold at least
     * data.size() entries before rows are drawn, or get throws IndexOutOfBoundsException.
     */
    private ArrayList<Integer> choose_data = new ArrayList<>();

    public DoctorAdivceOkAdapter(int layout, ArrayList<DoctorAdviceOkDTO> data) {
        this.layout = layout;
        this.data = data;
    }

    /**
     * Returns the live list, not a copy, so callers can fill it up front and read selections as
     * they change.
     */
    public ArrayList<Integer> getChoose_data() {
        return choose_data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_bed_no = (TextView) convertView.findViewById(R.id.tv_bed_no);
            viewHolder.tv_order_name = (TextView) convertView.findViewById(R.id.tv_order_name);
            viewHolder.tv_fre_name = (TextView) convertView.findViewById(R.id.tv_fre_name);
            viewHolder.tv_start_date = (TextView) convertView.findViewById(R.id.tv_start_date);
            viewHolder.tv_input_time = (TextView) convertView.findViewById(R.id.tv_input_time);
            viewHolder.tv_flag = (TextView) convertView.findViewById(R.id.tv_flag);
            viewHolder.tv_specification = (TextView) convertView.findViewById(R.id.tv_specification);
            viewHolder.tv_charge_amount = (TextView) convertView.findViewById(R.id.tv_charge_amount);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        //设置数据
        final DoctorAdviceOkDTO dto = data.get(position);
        viewHolder.tv_name.setText(dto.getName());
        viewHolder.tv_bed_no.setText(dto.getBed_no());
        viewHolder.tv_order_name.setText(dto.getOrder_name());
        // Joins supply name, trimmed frequency name and drug_occ into one line, e.g. "A", " B "
        // and "2" give "A B一次2"; fre_name must not be null because trim is called on it, while a
        // null in the other parts just appears as the text null.
        viewHolder.tv_fre_name.setText(dto.getSupply_name()+" " +dto.getFre_name().trim()+"一次"+dto.getDrug_occ());
        viewHolder.tv_start_date.setText(dto.getStart_time());
        viewHolder.tv_input_time.setText(dto.getEnter_time());
        viewHolder.tv_flag.setText(dto.getInstant_flag());
        viewHolder.tv_specification.setText(dto.getSpecification());
        viewHolder.tv_charge_amount.setText(dto.getCharge_amount());
        // A new listener replaces the old one on each bind, so a recycled check box reports
        // changes for the current position instead of the row it showed before.
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured from this getView call; it is declared final so the
                // anonymous listener can read it.
                choose_data.set(position,isChecked ? 1 : 0);//1表示选中状态 =0,表示未选中状态
                // Redraws the rows so each re-reads its flag from choose_data.
                notifyDataSetChanged();
            }
        });

        // Runs after the listener is attached, so if this changes the box state the listener fires
        // and writes the matching 0 or 1 back for this same position, keeping choose_data as the
        // source of the shown state.
        viewHolder.checkBox.setChecked(choose_data.get(position)==1);
        return convertView;
    }


    class ViewHolder {
        private TextView tv_name;
        private TextView tv_bed_no;
        private TextView tv_order_name;
        private TextView tv_fre_name;
        private TextView tv_start_date;
        private TextView tv_input_time;
        private TextView tv_flag;
        private TextView tv_specification;
        private TextView tv_charge_amount;
        private CheckBox checkBox;
    }
}
