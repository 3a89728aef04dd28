/*
 * Shows the internet bill providers the user may pay, with one row per service. It reads the same
 * arr_priviliage set from the pref_privilage preferences as CategoryPhoneInternet and splits each
 * entry into a numeric service id and a flag text. When the flag is exactly true, it reveals the
 * row mapped to that id. Every row, visible or not, then gets a click listener built with this
 * activity, and the header shows the stored credit from UserPrefs.
 */
package com.drarevel.mazaya.Activities.PaymentServices.PhoneInternet.ObsaDex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.helpers.UserPrefs;
import app.obsadex.listeners.AdslNorInquiryClickListener;
import app.obsadex.listeners.AlfagerInquiryClickListener;
import app.obsadex.listeners.CategoriesHomeClickListener;
import app.obsadex.listeners.DistributorNorInquiryClickListener;
import app.obsadex.listeners.EtisalatInquiryClickListener;
import app.obsadex.listeners.EtislatKhInquiryClickListener;
import app.obsadex.listeners.LinkdotnetInquiryClickListener;
import app.obsadex.listeners.ManualNewWeInquiryClickListener;
import app.obsadex.listeners.NewWeInquiryClickListener;
import app.obsadex.listeners.OrangeDslOpenClickListener;
import app.obsadex.listeners.TedataDisInquiryClickListener;
import app.obsadex.listeners.TedataInquiryClickListener;
import app.obsadex.listeners.UpDownOpenClickListener;
import app.obsadex.listeners.VodafoneDslOpenClickListener;

import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class InternetBillsCategories extends BaseActivity {
    /**
     * There is one row per provider plus the back row. The id that reveals each provider row is
     * fixed in the else-if chain inside onCreate.
     */
    public LinearLayout etisalatLayout, linkLayout, tedataLayout, etisalatKhLayout, tedataDisLayout
            , nourLayout, nourDisLayout, upDownLayout, orangeLayout
            , vodafoneLayout, backLayout, newWeLayout, alfagrLayout, manualNewWeLayout;
    public UserPrefs userInfo;
    public TextView creditView, chargeTypeView;
    public ImageView companyImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_bills);
        TextView etisalatText = findViewById(R.id.etisalat)
                , tedataText = findViewById(R.id.tedata)
                , linkText = findViewById(R.id.link)
                , etislatKhText = findViewById(R.id.etisalat_kh)
                , tedataDisText = findViewById(R.id.tedata_dis)
                , orangeDslText = findViewById(R.id.disOrangeDsl)
                , nourDslText = findViewById(R.id.norDsl)
                , disNorDslText = findViewById(R.id.disNorDsl)
                , upDownText = findViewById(R.id.upgradeDown)
                , vodafoneText = findViewById(R.id.vodDsl);
        chargeTypeView = findViewById(R.id.type_charge);
        backLayout = findViewById(R.id.back);
        companyImage = findViewById(R.id.image_company);
        creditView = findViewById(R.id.creditUser);
        TextView newWeText = findViewById(R.id.newWe);
        newWeLayout = findViewById(R.id.linnewWe);
        tedataLayout = findViewById(R.id.linTedata);
        tedataDisLayout = findViewById(R.id.linTedataDis);
        etisalatLayout = findViewById(R.id.linEtislat);
        etisalatKhLayout = findViewById(R.id.linEtislatKh);
        nourLayout = findViewById(R.id.LinNour);
        nourDisLayout = findViewById(R.id.linNourDis);
        upDownLayout = findViewById(R.id.linUpDown);
        orangeLayout = findViewById(R.id.linOrange);
        vodafoneLayout = findViewById(R.id.linVod);
        linkLayout = findViewById(R.id.linLink);
        alfagrLayout = findViewById(R.id.lin_alfagr);
        TextView alfagrText = findViewById(R.id.alfagr);
        TextView manualNewWEText = findViewById(R.id.textManualNewWE);
        manualNewWeLayout = findViewById(R.id.manualNewWE);

        AppUtils.setTextResource(this, R.string.internet_bills, chargeTypeView);
        companyImage.setVisibility(View.GONE);
        SharedPreferences sharedPreferences = getSharedPreferences("pref_privilage", MODE_PRIVATE);
        //Get Data in ArrayList
        Set<String> set = sharedPreferences.getStringSet("arr_priviliage", null);
        ArrayList<String> arrList = new ArrayList<>();
        // A missing key leaves the list empty, so every provider row keeps the visibility set in
        // the layout.
        if (set != null) {
            arrList = new ArrayList<>(set);
        }

        for (int i = 0; i < arrList.size(); i++) {
            // Split each entry into its service id digits and its flag text
            String str_num_privilage = "";
            for (int r = 0; r < arrList.get(i).length(); r++) {
                // Digits are skipped and all other characters are collected, so "129true" leaves
                // "true". A "false" or "TRUE" flag reveals nothing.
                if (Character.isDigit(arrList.get(i).charAt(r))) ;
                else {
                    str_num_privilage = AppUtils.appendCharAt(arrList.get(i), r, AppUtils.newBuilder(str_num_privilage));
                }
            }
            // All digits joined in order give the id, so "129true" yields "129". Equality is
            // exact, so "0129" matches no branch.
            String strnum = arrList.get(i).replaceAll("[^0-9]", "");
            // Each entry has a single id, so the chain reveals at most one row per entry. The flag
            // check repeats in every branch, so an entry whose flag is not true falls through all
            // of them. Duplicate entries just set the same row visible again. For example,
            // "31true" fails the first five branches and reveals orangeLayout.
            if (strnum.equals("36") && str_num_privilage.equals("true")) {
                etisalatLayout.setVisibility(View.VISIBLE);
            } else if (strnum.equals("8") && str_num_privilage.equals("true")) {
                linkLayout.setVisibility(View.VISIBLE);
            } else if (strnum.equals("3") && str_num_privilage.equals("true")) {
                tedataLayout.setVisibility(View.VISIBLE);
            } else if (strnum.equals("2") && str_num_privilage.equals("true")) {
                etisalatKhLayout.setVisibility(View.VISIBLE);
            } else if (strnum.equals("33") && str_num_privilage.equals("true")) {
                tedataDisLayout.setVisibility(View.VISIBLE);
            } else if (strnum.equals("31") && str_num_privilage.equals("true")) {
                // 31 is also the fixed service id that InquiryOrangeDSL sends.
                orangeLayout.setVisibility(View.VISIBLE);
            } else if (strnum.equals("125") && str_num_privilage.equals("true")) {
                // 125 maps to the nourDis row and 126 to the nour row. Branch order has no effect
                // because the ids are distinct.
                nourDisLayout.setVisibility(View.VISIBLE);
            } else if (strnum.equals("126") && str_num_privilage.equals("true")) {
                nourLayout.setVisibility(View.VISIBLE);
            } else if (strnum.equals("129") && str_num_privilage.equals("true")) {
                // 129 is also the starting serviceId of InquiryVodafoneDsl.
                vodafoneLayout.setVisibility(View.VISIBLE);
            } else if (strnum.equals("34") && str_num_privilage.equals("true")) {
                upDownLayout.setVisibility(View.VISIBLE);
            }
            else if (strnum.equals("195") && str_num_privilage.equals("true")) {
                newWeLayout.setVisibility(View.VISIBLE);
            }
            // Alfagr
            else if (strnum.equals("211") && str_num_privilage.equals("true")) {
                alfagrLayout.setVisibility(View.VISIBLE);
            }

            else if (strnum.equals("196") && str_num_privilage.equals("true")) {
                // 196 is the id for which InternetBillsInquiry shows its extra newWe layout and
                // sends the manual number as the account.
                manualNewWeLayout.setVisibility(View.VISIBLE);
            }

        }

        // Listeners go on every row, including rows left hidden, and each one receives this
        // activity.
        etisalatLayout.setOnClickListener(new EtisalatInquiryClickListener(this));
        tedataLayout.setOnClickListener(new TedataInquiryClickListener(this));
        linkLayout.setOnClickListener(new LinkdotnetInquiryClickListener(this));
        etisalatKhLayout.setOnClickListener(new EtislatKhInquiryClickListener(this));
        tedataDisLayout.setOnClickListener(new TedataDisInquiryClickListener(this));
        orangeLayout.setOnClickListener(new OrangeDslOpenClickListener(this));
        nourLayout.setOnClickListener(new AdslNorInquiryClickListener(this));
        nourDisLayout.setOnClickListener(new DistributorNorInquiryClickListener(this));
        upDownLayout.setOnClickListener(new UpDownOpenClickListener(this));
        vodafoneLayout.setOnClickListener(new VodafoneDslOpenClickListener(this));
        backLayout.setOnClickListener(new CategoriesHomeClickListener(this));
        newWeLayout.setOnClickListener(new NewWeInquiryClickListener(this));
        alfagrLayout.setOnClickListener(new AlfagerInquiryClickListener(this));
        manualNewWeLayout.setOnClickListener(new ManualNewWeInquiryClickListener(this));

        userInfo = new UserPrefs(this);
        userInfo.getToken();
        userInfo.getUserId();
        // The credit header is filled only after the rows and listeners are set up.
        creditView.setText(userInfo.getCredit());

    }
}
