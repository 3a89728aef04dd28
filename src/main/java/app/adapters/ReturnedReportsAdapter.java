/*
 * Binds ReturnedReport objects into list_item_operation rows, the same row layout
 * SearchResultsAdapter uses, and attaches no listeners. Each row shows the service name, amount,
 * customer phone, status, note and action date. The view ids do not match the data: op_type shows
 * the status and op_time shows the action date.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

import app.model.report.ReturnedReport;

/**
 * Read-only list of the returned (retrieved) operations: service, amount, status, note and the
 * date of the return.
 */
public class ReturnedReportsAdapter extends RecyclerView.Adapter<ReturnedReportsAdapter.ReturnedHolder> {

    public Context context;
    public ArrayList<ReturnedReport> reports;

    public ReturnedReportsAdapter(ArrayList<ReturnedReport> reports, Context context) {
        this.reports = reports;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReturnedHolder holder, int position) {
        // Each bind sets all six text views, so nothing from a recycled row's earlier report stays
        // visible.
        ReturnedReport report = reports.get(position);
        holder.titleText.setText(report.serviceName);
        // The amount is turned into text with String.valueOf, while the service name and phone are
        // read straight from public fields.
        holder.amountText.setText(String.valueOf(report.getAmount()));
        holder.phoneText.setText(report.customerPhone);
        // The status goes into the op_type view.
        holder.typeText.setText(report.getStatus());
        holder.notesText.setText(report.getNote());
        holder.timeText.setText(report.getActionDate());
    }

    @NonNull
    @Override
    public ReturnedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_operation, parent, false);
        return new ReturnedHolder(view);
    }

    public class ReturnedHolder extends RecyclerView.ViewHolder {

        public TextView titleText, amountText, phoneText, typeText, notesText, timeText;

        /**
         * Looks up the six views once per inflated row.
         */
        public ReturnedHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.op_title);
            amountText = itemView.findViewById(R.id.op_amount);
            phoneText = itemView.findViewById(R.id.op_phone);
            typeText = itemView.findViewById(R.id.op_type);
            notesText = itemView.findViewById(R.id.op_notes);
            timeText = itemView.findViewById(R.id.op_time);
        }
    }
}
