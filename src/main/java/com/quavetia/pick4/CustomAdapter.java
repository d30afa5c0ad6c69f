/*
 * Feeds a ListView from six parallel lists held by reference, the same objects MainActivity
 * appends to, so its changes show after notifyDataSetChanged. Each row shows a 1-based index, the
 * count text, the sum and four digits. The row count is drawsRunning's size, so every other list
 * must be at least that long or getView fails on a missing index.
 */
package com.quavetia.pick4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> drawsRunning;
    ArrayList<Integer> rowsAddSum, row1, row2, row3, row4;
    /**
     * Static, so all instances share it and each constructor call replaces it.
     */
    private static LayoutInflater inflater = null;


    public CustomAdapter(MainActivity mainActivity, ArrayList<String> drawsRunning, ArrayList<Integer> rowsAddSum, ArrayList<Integer> row1, ArrayList<Integer> row2, ArrayList<Integer> row3, ArrayList<Integer> row4) {

        context = mainActivity;
        this.drawsRunning = drawsRunning;
        this.rowsAddSum = rowsAddSum;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Empties the lists shared with MainActivity, so its own later clear calls on the same lists
     * find them already empty.
     */
    public void clearArray(){
        drawsRunning.clear();
        rowsAddSum.clear();
        row1.clear();
        row2.clear();
        row3.clear();
        row4.clear();
    }

    @Override
    public int getCount() {
        return drawsRunning.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not row data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView idCount;
        TextView rowsRunning;
        TextView rowSum;
        TextView row1;
        TextView row2;
        TextView row3;
        TextView row4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();
        // A new row view is inflated on every call and convertView is not reused; the Holder is
        // filled only for this call.
        View rowView = inflater.inflate(R.layout.item_list, null);

        holder.idCount = rowView.findViewById(R.id.idCount);
        holder.rowsRunning = rowView.findViewById(R.id.rowsRunning);
        holder.rowSum = rowView.findViewById(R.id.rowsSum);
        holder.row1 = rowView.findViewById(R.id.row1);
        holder.row2 = rowView.findViewById(R.id.row2);
        holder.row3 = rowView.findViewById(R.id.row3);
        holder.row4 = rowView.findViewById(R.id.row4);

        // getItemId returns the position, so adding 1 numbers the rows from 1.
        holder.idCount.setText(String.valueOf(getItemId(position) + 1));
        holder.rowsRunning.setText(drawsRunning.get(position));
        holder.rowSum.setText(String.valueOf(rowsAddSum.get(position)));
        holder.row1.setText(String.valueOf(row1.get(position)));
        holder.row2.setText(String.valueOf(row2.get(position)));
        holder.row3.setText(String.valueOf(row3.get(position)));
        holder.row4.setText(String.valueOf(row4.get(position)));

        return rowView;
    }


}
