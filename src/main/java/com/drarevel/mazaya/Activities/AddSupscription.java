package com.drarevel.mazaya.Activities;

import android.os.Bundle;

import b.l.a.P;

import app.adapters.ServiceProvidersAdapter;
import app.adapters.SpeedsAdapter;
import app.subscription.ui.AddSubscriptionFragment;
import app.subscription.ui.ServiceProvidersFragment;
import app.subscription.ui.SpeedFragment;

import com.drarevel.mazaya.R;

public class AddSupscription extends BaseActivity implements ServiceProvidersAdapter.OnProviderSelectListener , SpeedsAdapter.OnSpeedSelectListener, SpeedFragment.SpeedListener , AddSubscriptionFragment.AddSubscriptionListener {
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
        subscriptionFragment.setListener(this);
        packageFragment.setListener(this);

        P fragmentManager=M().a();
        fragmentManager.a(R.id.frameAddSubscrip, listFragment);
        fragmentManager.a();
    }

    @Override
    public void OnProviderSelectListener(String companyId) {//company->subscription fragment
       Bundle bundle = new Bundle();
       P transaction=M().a();

        bundle.putString("id_sub", companyId);
       subscriptionFragment.m(bundle);

        transaction.a(R.id.frameAddSubscrip, subscriptionFragment);

        transaction.a();
    }

    @Override
    public void onBack() {
        P transaction=M().a();

        transaction.a(R.id.frameAddSubscrip, subscriptionFragment);

        transaction.a();
    }

    @Override
    public void OnSpeedSelectListener(String companyId, String subscriptionId,String price) {
        Bundle bundle = new Bundle();
        P transaction = M().a();
        bundle.putString("ServiecProviderId", companyId);//ServiecProviderId name in the next fragment
        bundle.putString("ServicePackageId", subscriptionId);//ServicePackageId name in the next fragment
        bundle.putString("price", price);//price name in the next fragment

        packageFragment.m(bundle);
        transaction.a(R.id.frameAddSubscrip, packageFragment);

        transaction.a();
    }

    @Override
    public void onBack2() {
        P transaction = M().a();
        transaction.a(R.id.frameAddSubscrip, listFragment);
        transaction.a();

    }
}
