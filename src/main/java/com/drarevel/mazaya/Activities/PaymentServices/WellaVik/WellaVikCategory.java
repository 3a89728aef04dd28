/*
 * Shows the mobile bills menu: it shows the stored credit, reveals only the tiles enabled in a
 * saved privilege set, and opens WellaVik with the matching service id when a tile is tapped.
 * Privilege entries mix digits and text; the digits select the tile and the remaining characters
 * must spell "true".
 */
package com.drarevel.mazaya.Activities.PaymentServices.WellaVik;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class WellaVikCategory extends BaseActivity {

    public TextView creditView;
    public TextView typeChargeView;
    public LinearLayout backLayout;
    public RelativeLayout vodBillLayout, orangeBillLayout, etislatBillLayout, etislatKhLayout, weBillLayout, cardCompanyLayout;

    /**
     * This method is executed when the activity is first created.
     * <p>
     * This method initializes the view and listeners.<br>
     * In addition to reading some values from the preferences
     *
     * @param savedInstanceState This is a mapping from String keys to various Parcelable values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_bills_category);
        vodBillLayout = (RelativeLayout) findViewById(R.id.relative_vod_bill);
        orangeBillLayout = (RelativeLayout) findViewById(R.id.relative_orange_bill);

        etislatBillLayout = (RelativeLayout) findViewById(R.id.frg_etislat_bill);
        etislatKhLayout = (RelativeLayout) findViewById(R.id.frg_etislat_bill_kh);

        weBillLayout = (RelativeLayout) findViewById(R.id.frg_we_bill);
        typeChargeView = (TextView) findViewById(R.id.type_charge);
        cardCompanyLayout = (RelativeLayout) findViewById(R.id.Cardcompany_invoices);

        backLayout = (LinearLayout) findViewById(R.id.back);
        creditView = (TextView) findViewById(R.id.creditUser);
        AppUtils.setTextResource(this, R.string.mobile_bills, typeChargeView);
        // Credit is read straight from the "userinfo" preferences and defaults to "0" when nothing
        // is stored.
        SharedPreferences usersettings = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String credit = usersettings.getString("credit", "0");
        creditView.setText(credit);
        // A missing privilege set leaves the list empty, so the loop below makes no tile visible.
        Set<String> SPsavedSet = getSharedPreferences("pref_privilage", MODE_PRIVATE).getStringSet("arr_priviliage", null);
        ArrayList<String> SPdynamicLayouts = new ArrayList<String>();
        if (SPsavedSet != null) {
            SPdynamicLayouts = new ArrayList<String>(SPsavedSet);
        }
        for (int i = 0; i < SPdynamicLayouts.size(); i++) {
            String check = SPdynamicLayouts.get(i);
            String Stringbol = "";

            // collect the non-digit characters of the entry
            for (int z = 0; z < check.length(); z++) {
                if (Character.isDigit(check.charAt(z)) == false) {
                    Stringbol = AppUtils.appendCharAt(check, z, AppUtils.newBuilder(Stringbol));
                }
            }

            // The digits of an entry form the service id and its other characters form Stringbol;
            // for example "4true" gives "4" and "true" and shows the id-4 tile, while "4false"
            // shows nothing.
            String numPri = SPdynamicLayouts.get(i).replaceAll("[^0-9]", "");
            // Each id maps to one tile: 4, 5, 6, 71 and 109 open WellaVik, and 76 shows the
            // company invoices tile; note that id 6 reveals etislatKhLayout and 71 reveals
            // etislatBillLayout.
            if (numPri.equals("4") && Stringbol.equals("true")) {
                vodBillLayout.setVisibility(View.VISIBLE);

            } else if (numPri.equals("5") && Stringbol.equals("true")) {
                orangeBillLayout.setVisibility(View.VISIBLE);

            } else if (numPri.equals("6") && Stringbol.equals("true")) {
                etislatKhLayout.setVisibility(View.VISIBLE);
            } else if (numPri.equals("71") && Stringbol.equals("true")) {
                etislatBillLayout.setVisibility(View.VISIBLE);
            } else if (numPri.equals("109") && Stringbol.equals("true")) {
                weBillLayout.setVisibility(View.VISIBLE);
            } else if (numPri.equals("76") && Stringbol.equals("true")) {
                cardCompanyLayout.setVisibility(View.VISIBLE);

            }

        }

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The "ServiceID" extra is what WellaVik.onCreate switches on to choose its title, logo
        // and the service id sent with its requests.
        vodBillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WellaVikCategory.this, WellaVik.class);
                i.putExtra("ServiceID", "4");
                startActivity(i);

            }
        });

        orangeBillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WellaVikCategory.this, WellaVik.class);
                i.putExtra("ServiceID", "5");
                startActivity(i);

            }
        });

        // A second call to setOnClickListener replaces the listener set just above with one that
        // starts the same screen.
        orangeBillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WellaVikCategory.this, WellaVik.class);
                i.putExtra("ServiceID", "5");
                startActivity(i);

            }
        });

        // This tile passes "71" and the next passes "6", matching how the privilege loop pairs
        // these ids with their tiles.
        etislatBillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WellaVikCategory.this, WellaVik.class);
                i.putExtra("ServiceID", "71");

                startActivity(i);

            }
        });
        etislatKhLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WellaVikCategory.this, WellaVik.class);
                i.putExtra("ServiceID", "6");

                startActivity(i);

            }
        });
        weBillLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(WellaVikCategory.this, WellaVik.class);
                i.putExtra("ServiceID", "109");

                startActivity(i);

            }
        });
        cardCompanyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile opens CompanyInvoiceEnquiry rather than WellaVik, and passes a category name
                // instead of a service id.
                Intent i = new Intent(WellaVikCategory.this, CompanyInvoiceEnquiry.class);
                i.putExtra("category_name", "سداد خدمات بريدية");
                startActivity(i);


            }
        });
    }
}
