/*
 * Holds the form for a new subscription contract and sends it. onCreateView inflates the form,
 * takes provider id, package id and price from the arguments, takes the token and user id from
 * UserPrefs, and wires SubmitClickListener and BackClickListener. On send, SubmitClickListener
 * calls readInputs, checks the values through the getters, installs a DialogHelper and calls
 * submit. submit enqueues the request with AddSubscriptionCallback as the handler, and that
 * callback reads the button, dialog and session back through the getters below.
 */
package app.subscription.ui;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.DialogHelper;
import app.helpers.UserPrefs;
import app.network.ApiClient;

import com.drarevel.mazaya.R;

public class AddSubscriptionFragment extends Fragment {
    /**
     * The form values are plain copies filled only by readInputs, and they stay null until the
     * first send. price comes from the arguments, is shown in priceInput, and is not part of the
     * request.
     */
    private  String owner, governorate, mobile, address, agent, agentId, number, secretKey, providerId, packageId, price;

    private EditText ownerInput, governorateInput, mobileInput, addressInput, agentInput, numberInput, priceInput;
    private Button sendButton;
    private UserPrefs session;
    private DialogHelper progressHelper;

    //  views
    private TextView titleView;
    private LinearLayout backLayout;

    private AddSubscriptionListener listener;

    /**
     * Static so that listeners in this package can refresh the copies. It reads six inputs and
     * leaves price untouched, so the getters must be called after it.
     */
    static void readInputs(AddSubscriptionFragment f) {
        f.address = f.addressInput.getText().toString();
        f.governorate = f.governorateInput.getText().toString();
        f.owner = f.ownerInput.getText().toString();
        f.mobile = f.mobileInput.getText().toString();
        f.number = f.numberInput.getText().toString();
        f.agent = f.agentInput.getText().toString();
    }

    String getAgent(){
        return agent;
    }

    String getMobile(){
        return mobile;
    }

    String getAddress(){
        return address;
    }

    String getOwner(){
        return owner;
    }

    String getGovernorate(){
        return governorate;
    }

    String getNumber(){
        return number;
    }

    Button getSendButton(){
        return sendButton;
    }

    DialogHelper getProgressHelper(){
        return progressHelper;
    }

    void setProgressHelper(DialogHelper progressHelper) {
        this.progressHelper = progressHelper;
    }

    UserPrefs getSession(){
        return session;
    }

    public void setListener(AddSubscriptionListener listener) {
        this.listener = listener;
    }

    AddSubscriptionListener getListener() {
        return listener;
    }

    /**
     * The host activity must implement this, because onCreateView casts getActivity() to it and
     * the cast throws ClassCastException otherwise.
     */
    public interface AddSubscriptionListener {
        void onBack();
    }

    void submit() {
        addSubscription();
    }

    private void addSubscription() {
        // The arguments go in this order: agent id and token from the session, the agent text,
        // provider and package ids from the arguments, then owner, governorate, mobile, address
        // and number from the form, then two empty strings. The call runs asynchronously and its
        // result arrives in AddSubscriptionCallback.
        ApiClient.getInstance().buildService().addNewContract(agentId, secretKey, agent, providerId, packageId, owner, governorate, mobile, address, number, "", "").enqueue(new AddSubscriptionCallback(this));
    }


    //   constructors
    public AddSubscriptionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_add_new_subscription, container, false);
        titleView = v.findViewById(R.id.titleToolbar);
        backLayout = v.findViewById(R.id.back);
        addressInput = v.findViewById(R.id.add_sub);
        governorateInput = v.findViewById(R.id.gov_sub);
        numberInput = v.findViewById(R.id.num_sub);
        mobileInput = v.findViewById(R.id.mob_sub);
        ownerInput = v.findViewById(R.id.owner_sub);
        priceInput = v.findViewById(R.id.price_sub);
        agentInput = v.findViewById(R.id.agent_sub);
        sendButton = v.findViewById(R.id.send_new_sub);

        titleView.setText(getResources().getString(R.string.add_subscription));

        // Without arguments the ids and price stay null and are passed on as null.
        if (getArguments() != null) {
            providerId = getArguments().getString("ServiecProviderId");
            packageId = getArguments().getString("ServicePackageId");
            price = getArguments().getString("price");
        }
        priceInput.setText(price);

        // The token and user id are read once here; a session change after the view is created is
        // not seen by this form.
        session = new UserPrefs(getActivity());
        secretKey = session.getToken();
        agentId = session.getUserId();

        setListener((AddSubscriptionListener) getActivity());
        sendButton.setOnClickListener(new SubmitClickListener(this));

        backLayout.setOnClickListener(new BackClickListener(this));
        return v;
    }
}
