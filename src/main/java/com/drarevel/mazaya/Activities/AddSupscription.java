/*
 * Runs a three-step flow inside the single container R.id.frameAddSubscrip: a provider list, then
 * a speed screen, then a subscription form, each swapped in by a replace transaction. The three
 * fragments are created once in onCreate and reused, so each step passes new argument Bundles to
 * the same instances. The speed and form fragments report back to this activity through
 * setListener. onBack shows the speed screen again and onBack2 shows the provider list. None of
 * these transactions is added to the back stack.
 */
package com.drarevel.mazaya.Activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.adapters.ServiceProvidersAdapter;
import app.adapters.SpeedsAdapter;
import app.subscription.ui.AddSubscriptionFragment;
import app.subscription.ui.ServiceProvidersFragment;
import app.subscription.ui.SpeedFragment;

import com.drarevel.mazaya.R;

public class AddSupscription extends BaseActivity implements ServiceProvidersAdapter.OnSubscriptionClickListener , SpeedsAdapter.OnSpeedClickListener, SpeedFragment.SpeedListener , AddSubscriptionFragment.AddSubscriptionListener {
public ServiceProvidersFragment listFragment;
public AddSubscriptionFragment packageFragment;
public SpeedFragment subscriptionFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_supscription);
        listFragment=new ServiceProvidersFragment();
        subscriptionFragment=new SpeedFragment();
        packageFragment=new AddSubscriptionFragment();
        // Listeners are attached here, before either fragment is first shown, so their callbacks
        // already reach this activity when those steps appear.
        subscriptionFragment.setListener(this);
        packageFragment.setListener(this);

        // Only the provider list is placed at start. The other two fragments are attached later by
        // the selection callbacks.
        FragmentTransaction fragmentManager=getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.frameAddSubscrip, listFragment);
        fragmentManager.commit();
    }

    @Override
    public void onSubscriptionSelected(String companyId) {//company->subscription fragment
       Bundle bundle = new Bundle();
       FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

        // The chosen provider id goes to the speed screen under key id_sub. Each new selection
        // replaces the previous Bundle on the same fragment instance.
        bundle.putString("id_sub", companyId);
       subscriptionFragment.setArguments(bundle);

        transaction.replace(R.id.frameAddSubscrip, subscriptionFragment);

        transaction.commit();
    }

    @Override
    public void onBack() {
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.frameAddSubscrip, subscriptionFragment);

        transaction.commit();
    }

    @Override
    public void onSpeedSelected(String companyId, String subscriptionId,String price) {
        Bundle bundle = new Bundle();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        bundle.putString("ServiecProviderId", companyId);//ServiecProviderId name in the next fragment
        bundle.putString("ServicePackageId", subscriptionId);//ServicePackageId name in the next fragment
        bundle.putString("price", price);//price name in the next fragment

        packageFragment.setArguments(bundle);
        transaction.replace(R.id.frameAddSubscrip, packageFragment);

        transaction.commit();
    }

    @Override
    public void onBack2() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameAddSubscrip, listFragment);
        transaction.commit();

    }
}
