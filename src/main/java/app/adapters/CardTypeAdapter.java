/*
 * Spinner adapter over a list of strings that builds a fresh black TextView for every row on every
 * call, never reusing convertView. The closed spinner shows the selected string centered, with a
 * down-arrow drawable on its right. The open drop-down list shows each string vertically centered,
 * with wider side padding. Items and ids are positional: getItem returns the string at an index
 * and getItemId returns that index.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class CardTypeAdapter extends BaseAdapter implements SpinnerAdapter {
    /**
     * Held by reference, so edits to this list reach the spinner only once the adapter is notified
     * of them.
     */
    public ArrayList<String> items;

    public Context context;

    public CardTypeAdapter(Context context, ArrayList<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView textView = new TextView(context);
        textView.setPadding(20, 10, 20, 5);
        // One-argument setTextSize takes scaled pixels, so 16 follows the user's font scale, while
        // the padding above is in raw pixels.
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(items.get(position));

        textView.setTextColor(Color.parseColor("#000000"));

        return textView;

    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextSize(16);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down, 0);
        textView.setText(items.get(position));

        textView.setTextColor(Color.parseColor("#000000"));
        return textView;
    }
}
