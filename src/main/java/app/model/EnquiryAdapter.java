package app.model;

import android.content.Context;

import app.adapters.CardTypeAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter of the inquiry screens: one line of text per choice (banks, amounts, charge
 * types, cities, ...), drawn as the app's card-type spinner draws its choices.
 */
public class EnquiryAdapter extends CardTypeAdapter {

    /**
     * Adds nothing to CardTypeAdapter; the items go to it as given.
     */
    public EnquiryAdapter(Context context, ArrayList<String> items) {
        super(context, items);
    }
}
