/*
 * Loads and lists the account's offers. onCreate binds the views, takes the session from
 * AppUtils.setupToolbar and, when a network is available, enqueues the offers request with an
 * OffersResponseCallback built on this activity; offline it only shows a toast. The public static
 * helpers let code outside the class store a result with setOffers and render it with showOffers.
 * A tap on a row comes back through onOfferSelected, which opens OfferDetails for that item.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Offers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payments.offers.OffersResponseCallback;
import app.adapters.OffersAdapter;
import app.model.OfferItem;
import app.network.ApiClient;
import app.helpers.UserPrefs;
import app.payments.offers.OffersHomeListener;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;

public class Offers extends BaseActivity implements OffersAdapter.OnOfferSelectListener {

    public TextView toolbarTitle;
    public LinearLayout progressLayout, noOffersLayout;
    public LinearLayout backButton;
    public RecyclerView offersRecycler;
    public String accountId, accountToken;
    public UserPrefs accountInfo;
    public ArrayList<OfferItem> offers;

    public static LinearLayout getProgressLayout(Offers offers) {
        return offers.progressLayout;
    }

    public static RecyclerView getOffersRecycler(Offers offers) {
        return offers.offersRecycler;
    }

    // Shows the loaded offers, or the empty placeholder when there are none
    public static void showOffers(Offers offers) {
        // The list field is null until setOffers stores one, so setOffers must run first. With an
        // empty list the recycler is left untouched; otherwise a fresh adapter and vertical
        // manager replace any earlier ones, and this activity becomes the adapter's listener.
        if (offers.offers.size() == 0) {
            offers.noOffersLayout.setVisibility(View.VISIBLE);
        } else {
            OffersAdapter adapter = new OffersAdapter(offers, offers.offers);
            adapter.listener = offers;
            LinearLayoutManager manager = new LinearLayoutManager(offers, LinearLayoutManager.VERTICAL, false);
            offers.offersRecycler.setLayoutManager(manager);
            offers.offersRecycler.setAdapter(adapter);
            offers.noOffersLayout.setVisibility(View.GONE);
        }
    }

    public static UserPrefs getAccountInfo(Offers offers) {
        return offers.accountInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        progressLayout = findViewById(R.id.linProgress);
        offersRecycler = findViewById(R.id.OffersRecycle);
        noOffersLayout = findViewById(R.id.linNoOffer);

        accountInfo = AppUtils.setupToolbar(this, R.string.offer, toolbarTitle, this);

        accountId = accountInfo.getUserId();
        accountToken = accountInfo.getToken();

        if (AppUtils.isNetworkAvailable(this)) {
            // The token is passed before the account id; offline, no request is made and nothing
            // fills the list.
            ApiClient.getInstance().buildService().getOffers(accountToken, accountId).enqueue(new OffersResponseCallback(this));
        } else {
            AppUtils.showToast(this, R.string.notConnect_internet, this, 1);
        }

        backButton.setOnClickListener(new OffersHomeListener(this));
    }

    /**
     * Stores the caller's list reference itself, not a copy, and returns it; onOfferSelected later
     * indexes into it.
     */
    public static ArrayList setOffers(Offers offers, ArrayList list) {
        offers.offers = list;
        return list;
    }

    @Override
    public void onOfferSelected(int position) {
        Intent intent = new Intent(Offers.this, OfferDetails.class);
        // The adapter was built from this same list, so the tapped position indexes it directly.
        // The image URL is the server base (the "mazaya.server" system property, else a default)
        // plus "/DepositsPhoto/" plus the item's image name, put together through
        // AppUtils.newBuilder.
        intent.putExtra("ImageUrl", AppUtils.newBuilder(System.getProperty("mazaya.server", "https://app-host.example/") + "/DepositsPhoto/").append(offers.get(position).getImage()).toString());
        intent.putExtra("Title", offers.get(position).getTitle());
        intent.putExtra("Details", offers.get(position).getDetails());
        startActivity(intent);
    }
}
