/*
 * Lists drug stock with its unit, name, specification, production and expiry dates and stock
 * amount, one DrugValidityDTO per row. getView reuses rows offered by the list view, resolving
 * child views once per inflated row through a ViewHolder kept in the view's tag, and then copies
 * the six fields into the text views.
 */
package com.garvatec.nurse.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvatec.nurse.R;
import com.garvatec.nurse.base.GucBaseAdapter;
import com.garvatec.nurse.domain.DrugValidityDTO;

import java.util.ArrayList;

/**
 * 药品效期适配器类
 */

public class DrugValidityAdapter extends GucBaseAdapter {
    /**
     * Shared with the caller and never copied; its size is the row count.
     */
    private ArrayList<DrugValidityDTO> data;
    private int layout;

    public DrugValidityAdapter(ArrayList<DrugValidityDTO> data, int layout) {
        super();
        this.data = data;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // An empty list results in no rows.
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // Only a new row needs inflating and view lookups; the layout must contain all six ids
        // read here.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            viewHolder.tv_unit_name = (TextView) convertView.findViewById(R.id.tv_unit_name);
            viewHolder.tv_drugname = (TextView) convertView.findViewById(R.id.tv_drugname);
            viewHolder.tv_specification = (TextView) convertView.findViewById(R.id.tv_specification);
            viewHolder.tv_in_date = (TextView) convertView.findViewById(R.id.tv_in_date);
            viewHolder.tv_eff_date = (TextView) convertView.findViewById(R.id.tv_eff_date);
            viewHolder.tv_stock_amount = (TextView) convertView.findViewById(R.id.tv_stock_amount);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows come from this adapter, so their tag holds the holder set above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //渲染数据
        final DrugValidityDTO info = data.get(position);
        // Every text view is reset so a reused row drops the earlier drug's values.
        viewHolder.tv_unit_name.setText(info.getUnit_name());
        viewHolder.tv_drugname.setText(info.getDrugname());
        viewHolder.tv_specification.setText(info.getSpecification());
        viewHolder.tv_in_date.setText(info.getIn_date());
        viewHolder.tv_eff_date.setText(info.getEff_date());
        viewHolder.tv_stock_amount.setText(info.getStock_amount());
        return convertView;
    }

    /**
     * 利用ViewHolder模式减小UI压力
     */
    class ViewHolder {

        private TextView tv_unit_name;//管理单位名称
        private TextView tv_drugname;//药品名称
        private TextView tv_specification;// 规格
        private TextView tv_in_date;//生产日期
        private TextView tv_eff_date;//有效期
        private TextView tv_stock_amount;//库存量
    }

}
