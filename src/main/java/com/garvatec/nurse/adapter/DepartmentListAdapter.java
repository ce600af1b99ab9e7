/*
 * Shows a list of departments, one row per element, in the list's order. The list is kept by
 * reference, not copied, so later changes to it show once the adapter is notified.
 */
package com.garvatec.nurse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvatec.nurse.base.GucBaseAdapter;
import com.garvatec.nurse.domain.DepartmentDTO;

import java.util.ArrayList;

/**
 * 科室列表适配器: each row, a TextView of the layout, shows one department's name, in the list's
 * order.
 */
public class DepartmentListAdapter extends GucBaseAdapter {

    private Context context;
    private ArrayList<? extends DepartmentDTO<?>> data;
    private int layout;

    public DepartmentListAdapter(Context context, ArrayList<? extends DepartmentDTO<?>> data, int layout) {
        this.context = context;
        this.data = data;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled row is passed in. The layout's root must be
        // a TextView, because the next line casts it to one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(data.get(position).getDept_name());
        return convertView;
    }
}
