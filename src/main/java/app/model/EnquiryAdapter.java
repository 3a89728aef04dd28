package app.model;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner adapter of the inquiry screens: one line of text per choice (banks, amounts, charge
 * types, cities, ...). The item id is its position. A new TextView is built on every call.
 */
public class EnquiryAdapter extends BaseAdapter implements SpinnerAdapter {
    public ArrayList<String> items;

    public Context context;

    public EnquiryAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextSize(16);
        textView.setText(items.get(position));
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(20, 10, 20, 5);
        textView.setTextSize(16);
        textView.setText(items.get(position));
        textView.setTextColor(Color.BLACK);
        return textView;
    }
}
