/*
 * Lists the speed packages for one subscription chosen on the previous screen. onCreateView takes
 * the subscription id from the arguments and reads the token and user id from UserPrefs. If a
 * network is available, it shows a progress dialog and enqueues the package request with
 * SpeedCallback, which calls showSpeeds to fill the list. Back is handled two ways: the toolbar
 * area through SpeedBackClickListener, and the hardware key through SpeedKeyListener installed in
 * onResume. Both call the host's onBack2.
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

import app.adapters.SpeedsAdapter;
import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;

import service.ServicePackage;

import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class SpeedFragment extends Fragment {
    /**
     * subscriptionId is used twice: as a request parameter and as the value handed to each
     * SpeedsAdapter built in populateList.
     */
    private  String subscriptionId, agentId, secretKey;
    private UserPrefs session;
    private DialogHelper progressHelper;

    //  views
    private TextView titleView;
    private LinearLayout backLayout;
    private RecyclerView recyclerView;
    private TextView titleText;

    /**
     * Nothing in this class assigns it. It must be supplied through setListener before either back
     * action fires, because both back listeners call methods on what getListener returns.
     */
    private SpeedListener listener;
    //   constructors
    public SpeedFragment() {
    }

    SpeedListener getListener() {
        return listener;
    }

    DialogHelper getProgressHelper() {
        return progressHelper;
    }

    UserPrefs getSession(){
        return session;
    }

    public void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    public interface SpeedListener {
        void onBack2();
    }

    @Override
    public void onResume() {
        // Called before the early return so the base class runs even when there is no view.
        super.onResume();
        // onResume can run while there is no view, and then there is nothing to attach the key
        // listener to.
        if (getView() == null) {
            return;
        }
        // The root view must be focusable in touch mode and hold focus to receive key events,
        // which is how SpeedKeyListener sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new SpeedKeyListener(this));
    }

    static void showSpeeds(SpeedFragment f, ArrayList<ServicePackage> speeds) {
        f.populateList(speeds);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_speed, container, false);
        titleView = v.findViewById(R.id.titleToolbar);
        backLayout = v.findViewById(R.id.back);
        recyclerView = v.findViewById(R.id.recycle_speed);
        titleText = v.findViewById(R.id.text_title2);

        titleView.setText(getResources().getString(R.string.add_subscription));

        // Without arguments, subscriptionId stays null and is sent to the server and passed to the
        // adapter as null.
        if (getArguments() != null) {
            subscriptionId = getArguments().getString("id_sub");
        }
        session = new UserPrefs(getActivity());
        secretKey = session.getToken();
        agentId = session.getUserId();

        // progressHelper is created only in this branch, together with the request whose callback
        // dismisses it, so it is set whenever SpeedCallback runs. The duration 0 in the else
        // branch is Toast.LENGTH_SHORT.
        if (AppUtils.isNetworkAvailable(this)) {
            progressHelper = new DialogHelper(getActivity());
            progressHelper.showProgress(true);
            ApiClient.getInstance().buildService().getServicePackages(subscriptionId, agentId, secretKey).enqueue(new SpeedCallback(this));
        } else
            AppUtils.showToast(this, R.string.notConnect_internet, getActivity(), 0);
        backLayout.setOnClickListener(new SpeedBackClickListener(this));
        return v;
    }

    /**
     * Each call builds a fresh adapter and layout manager, replacing any earlier list, then shows
     * the title, which stays hidden until packages arrive.
     */
    private void populateList(ArrayList<ServicePackage> speeds) {

        SpeedsAdapter adapter = new SpeedsAdapter(getActivity(), speeds, subscriptionId);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        titleText.setVisibility(View.VISIBLE);
    }
}
