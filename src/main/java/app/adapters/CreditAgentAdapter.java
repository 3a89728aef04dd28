/*
 * Renders AgentCenter entries as read-only rows showing center name, center number and credit.
 * Each bind looks up the item once and writes its three values into views the holder found when it
 * was created.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import credit.agent.AgentCenter;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class CreditAgentAdapter extends RecyclerView.Adapter<CreditAgentAdapter.CreditAgentHolder> {

    public Context context;
    public ArrayList<AgentCenter> items;

    public CreditAgentAdapter(Context context, ArrayList<AgentCenter> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CreditAgentHolder holder, int position) {
        // Fetching the item once saves three separate list lookups.
        AgentCenter item = items.get(position);
        holder.centerNameText.setText(item.getCenterName());
        // Appending an empty string turns the number into its text form, so a center number of
        // 1024 shows as "1024" instead of being taken as a resource id by setText(int).
        holder.centerNumberText.setText(item.getCenterNumber()+"");
        holder.creditText.setText(item.getCredit()+"");

    }

    @NonNull
    @Override
    public CreditAgentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_credit_agent, parent, false);
        return new CreditAgentHolder(view);
    }

    public class CreditAgentHolder extends RecyclerView.ViewHolder {

        public TextView centerNameText, centerNumberText, creditText;

        public CreditAgentHolder(@NonNull View itemView) {
            super(itemView);

            centerNameText = itemView.findViewById(R.id.CenterName);
            centerNumberText = itemView.findViewById(R.id.CenterNumber);
            creditText = itemView.findViewById(R.id.creadit);

        }
    }
}
