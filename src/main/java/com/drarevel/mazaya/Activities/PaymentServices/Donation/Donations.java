package com.drarevel.mazaya.Activities.PaymentServices.Donation;

import android.os.Bundle;

import b.l.a.P;

import app.donation.ui.BeitZakahFragment;
import app.donation.ui.DonationEgyptFragment;
import app.donation.ui.DonationFragment;
import app.donation.ui.DonationsFragment;
import app.donation.ui.FoodBankFragment;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

/**
 * Hosts the donation fragments in one frame. Each callback swaps the frame's content, so only one
 * fragment shows at a time.
 */
public  class Donations extends BaseActivity implements DonationsFragment.Listener, FoodBankFragment.Callback2, DonationEgyptFragment.DonationListener, BeitZakahFragment.DonationListener, DonationFragment.DonationRefreshListener {
    
    public DonationsFragment categoryFragment;
    public FoodBankFragment detailFragment;
    public DonationEgyptFragment summaryFragment;
    public BeitZakahFragment confirmFragment;
    public DonationFragment serviceFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_donations);
        this.categoryFragment = new DonationsFragment();
        this.detailFragment = new FoodBankFragment();
        this.summaryFragment = new DonationEgyptFragment();
        this.serviceFragment = new DonationFragment();
        this.categoryFragment.setListener(this);
        this.summaryFragment.setListener(this);
        this.detailFragment.setListener(this);
        this.confirmFragment = new BeitZakahFragment();
        this.confirmFragment.setListener(this);
        this.serviceFragment.setListener(this);
        // Each callback builds its own transaction with the same calls. The fragment instances are
        // created once in onCreate and reused on every swap.
        P transaction = M().a();
        // Uses the same call on the frame as every swap below. The category fragment is the first
        // screen and the one that completion, done and refresh return to.
        transaction.a(R.id.frame_donations, this.categoryFragment);
        transaction.a();
    }

    @Override
    public void onBack() {
        P transaction = M().a();
        transaction.a(R.id.frame_donations, this.detailFragment);
        transaction.a();
    }

    @Override
    public void onClose() {
        P transaction = M().a();
        transaction.a(R.id.frame_donations, this.summaryFragment);
        transaction.a();
    }

    @Override
    public void onComplete() {
        P transaction = M().a();
        transaction.a(R.id.frame_donations, this.categoryFragment);
        transaction.a();
    }

    @Override
    public void onDonate(String ID, String hospitalName, Boolean hasBudget) {
        Bundle bundle = new Bundle();
        bundle.putString("ServiceID", ID);
        bundle.putString("ServiceName", hospitalName);
        bundle.putBoolean("hasChildren", hasBudget);
        // The arguments are handed to the reused fragment before it is shown again, so each
        // donation passes that fragment a new ID, name and children flag.
        this.serviceFragment.m(bundle);
        // Only onDonate passes arguments. The other swaps reshow a fragment with whatever state it
        // already holds.
        P transaction = M().a();
        transaction.a(R.id.frame_donations, this.serviceFragment);
        transaction.a();
    }

    @Override
    public void onDonationFinished() {
        P transaction = M().a();
        transaction.a(R.id.frame_donations, this.categoryFragment);
        transaction.a();
    }

    @Override
    public void onDone() {
        P transaction = M().a();
        transaction.a(R.id.frame_donations, this.categoryFragment);
        transaction.a();
    }

    @Override
    public void onOpenPayment() {
        P transaction = M().a();
        transaction.a(R.id.frame_donations, this.confirmFragment);
        transaction.a();
    }

    @Override
    public void refresh() {
        P transaction = M().a();
        transaction.a(R.id.frame_donations, this.categoryFragment);
        transaction.a();
    }
}
