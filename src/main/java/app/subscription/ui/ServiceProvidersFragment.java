/*
 * Shows the service providers an agent can subscribe to. onCreateView reads the token and user id
 * from UserPrefs. When a network is available, it shows a progress dialog and enqueues the
 * provider request with ServiceProvidersCallback, which later calls showProviders to fill the
 * RecyclerView. With no network only a toast is shown and the list stays empty.
 */
package app.subscription.ui;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.fragment.app.Fragment;
import common.util.AppUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ServiceProvidersAdapter;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.model.data.DataEntry;
import app.network.ApiClient;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class ServiceProvidersFragment extends Fragment {

    private String agentId, secretKey;
    private UserPrefs session;

    private DialogHelper progressHelper;

    //  views
    private TextView titleView;
    private LinearLayout backLayout;
    private RecyclerView recyclerView;
    private TextView headerView;

    /**
     * Static entry point so the callback can reach the private populateList.
     */
    static void showProviders(ServiceProvidersFragment f, ArrayList<DataEntry> entries) {
        f.populateList(entries);
    }

    DialogHelper getProgressHelper(){
        return progressHelper;
    }

    UserPrefs getSession(){
        return session;
    }

    //   constructors
    public ServiceProvidersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_add_subscription, container, false);
        titleView = v.findViewById(R.id.titleToolbar);
        backLayout = v.findViewById(R.id.back);
        recyclerView = v.findViewById(R.id.recycle_subscription);
        headerView = v.findViewById(R.id.text_title1);

        titleView.setText(getResources().getString(R.string.add_subscription));

        session = new UserPrefs(getActivity());
        secretKey = session.getToken();
        agentId = session.getUserId();

        // progressHelper is created only in this branch, and the callback that dismisses it is
        // enqueued only here, so it is never null when the callback runs. The duration 0 in the
        // else branch is Toast.LENGTH_SHORT.
        if (AppUtils.isNetworkAvailable(this)) {
            progressHelper = new DialogHelper(getActivity());
            progressHelper.showProgress(true);
            ApiClient.getInstance().buildService().getServiceProviders(agentId, secretKey).enqueue(new ServiceProvidersCallback(this));
        } else
            AppUtils.showToast(this, R.string.notConnect_internet, getActivity(), 0);

        backLayout.setOnClickListener(new ServiceBackClickListener(this));
        return v;
    }

    /**
     * Builds a fresh adapter and vertical layout manager on each call, replacing any earlier list.
     * It then reveals the header, which therefore appears only once a non-empty provider list
     * arrives.
     */
    private void populateList(ArrayList<DataEntry> entries) {
        ServiceProvidersAdapter adapter = new ServiceProvidersAdapter(getActivity(), entries);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        headerView.setVisibility(View.VISIBLE);
    }
}
