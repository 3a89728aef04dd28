/*
 * Shows a single offer picked from the offers list. onCreate binds the image, title, details and
 * toolbar views, reads the three strings passed as intent extras, sets a fixed toolbar title from
 * resources, loads the image with Picasso and gives the back button an OfferDetailsOffersListener
 * built on this activity.
 */
package com.drarevel.mazaya.Activities.PaymentServices.Offers;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import app.payments.offers.OfferDetailsOffersListener;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class OfferDetails extends BaseActivity {

    public ImageView offerImage;
    public TextView titleText, detailsText;
    public String imageUrl, title, details;
    public LinearLayout backButton;
    public TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_details);
        offerImage = findViewById(R.id.Offer_Image);
        titleText = findViewById(R.id.Title_Offer);
        detailsText = findViewById(R.id.DetailsOffer);
        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        // These keys must match the ones Offers.onOfferSelected writes; a missing extra comes back
        // null, and TextView.setText shows empty text for null.
        imageUrl = getIntent().getStringExtra("ImageUrl");
        title = getIntent().getStringExtra("Title");
        details = getIntent().getStringExtra("Details");

        toolbarTitle.setText(getResources().getString(R.string.detailsOff));

        // Picasso is given the full URL built by the caller; the null second argument passes no
        // callback.
        Picasso.with(this).load(imageUrl).into(offerImage, null);
        titleText.setText(title);
        detailsText.setText(details);

        //On Click Back Button
        backButton.setOnClickListener(new OfferDetailsOffersListener(OfferDetails.this));
    }
}
