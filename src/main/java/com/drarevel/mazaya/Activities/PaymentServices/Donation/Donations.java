/*
 * Hosts the donation flow as a series of fragments in one container, frame_donations. onCreate
 * builds all five fragments once, registers this activity as each one's listener or callback, and
 * shows DonationsFragment first. Each callback swaps the container to a fixed fragment: onBack to
 * PaymentFragment, onClose to DonationEgyptFragment, onOpenPayment to BeitZakahFragment and
 * onDonate to DonationFragment. All the others go back to DonationsFragment.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Donation;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.donation.ui.BeitZakahFragment;
import app.donation.ui.DonationEgyptFragment;
import app.donation.ui.DonationFragment;
import app.donation.ui.DonationsFragment;
import app.donation.ui.PaymentFragment;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public  class Donations extends BaseActivity implements DonationsFragment.Listener, PaymentFragment.Callback2, DonationEgyptFragment.DonationListener, BeitZakahFragment.DonationListener, DonationFragment.DonationRefreshListener {
    
    /**
     * The same instances are reused on every switch rather than recreated.
     */
    public DonationsFragment categoryFragment;
    public PaymentFragment detailFragment;
    public DonationEgyptFragment summaryFragment;
    public BeitZakahFragment confirmFragment;
    public DonationFragment serviceFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_donations);
        this.categoryFragment = new DonationsFragment();
        this.detailFragment = new PaymentFragment();
        this.summaryFragment = new DonationEgyptFragment();
        this.serviceFragment = new DonationFragment();
        this.categoryFragment.setListener(this);
        this.summaryFragment.setListener(this);
        this.detailFragment.setCallback(this);
        this.confirmFragment = new BeitZakahFragment();
        this.confirmFragment.setListener(this);
        this.serviceFragment.setRefreshListener(this);
        // No transaction in this class is added to the back stack, so Back does not return to the
        // previous fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_donations, this.categoryFragment);
        transaction.commit();
    }

    @Override
    public void onBack() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_donations, this.detailFragment);
        transaction.commit();
    }

    @Override
    public void onClose() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_donations, this.summaryFragment);
        transaction.commit();
    }

    @Override
    public void onComplete() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_donations, this.categoryFragment);
        transaction.commit();
    }

    @Override
    public void onDonate(String ID, String hospitalName, Boolean hasBudget) {
        Bundle bundle = new Bundle();
        bundle.putString("ServiceID", ID);
        bundle.putString("ServiceName", hospitalName);
        bundle.putBoolean("hasChildren", hasBudget);
        this.serviceFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_donations, this.serviceFragment);
        transaction.commit();
    }

    @Override
    public void onDonationFinished() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_donations, this.categoryFragment);
        transaction.commit();
    }

    @Override
    public void onDone() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_donations, this.categoryFragment);
        transaction.commit();
    }

    @Override
    public void onOpenPayment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment the container held, so only one donation fragment is
        // on screen at a time.
        transaction.replace(R.id.frame_donations, this.confirmFragment);
        transaction.commit();
    }

    @Override
    public void refresh() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_donations, this.categoryFragment);
        transaction.commit();
    }
}
