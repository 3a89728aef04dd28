/*
 * Shows the online payment services the account is privileged for and routes a tap on each to its
 * own listener. onCreate binds one layout per service plus the toolbar and back button, then reads
 * the stored privilege strings. Each entry is split into a numeric id and a non-digit flag. When
 * the flag is "true" and the id matches one in the chain, that service's layout is made visible.
 * Listeners are then attached to the layouts whether visible or not, each constructed with this
 * activity.
 */
package com.drarevel.mazaya.Activities.PaymentServices.OnlinePayment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payment.listeners2.SkypeCategoryClick;
import app.payment.listeners2.GooglePlayCategoryClick;
import app.payment.listeners2.XboxCategoryClick;
import app.payment.listeners2.PlayStationCategoryClick;
import app.payment.listeners2.ITunesCategoryClick;
import app.payment.listeners2.OlxCategoryClick;
import app.payment.listeners2.ValuCategoryClick;
import app.payment.listeners2.UberBusDuesCategoryClick;
import app.payment.listeners2.UberPartnersDepositCategoryClick;
import app.payment.listeners2.HomeClick;
import app.payment.listeners2.SonyCategoryClick;
import app.payment.listeners2.CashUCategoryClick;
import app.payment.listeners2.MicrosoftCategoryClick;
import app.payment.listeners2.VezeetaPaymentClick;
import app.payment.listeners2.FawryPayClick;
import app.payment.listeners2.Edf3lyPayClick;
import app.payment.listeners2.WafrhaComPayClick;
import app.payment.listeners2.LinxPayClick;
import app.payment.listeners2.CrossFirePayClick;
import app.payment.listeners2.WolfteamPayClick;
import app.payment.listeners2.ConcerPayClick;
import app.payment.listeners2.AmazonCategoryClick;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;
import common.util.AppUtils;

public class CategoryOnlinePayment extends BaseActivity {


    /**
     * One row per service. This code only ever raises a row's visibility to VISIBLE, so each row's
     * starting state comes from activity_category_online_payment.
     */
    public LinearLayout fawryLayout, vezetaLayout, edfLayout, wafrhaLayout, linxLayout, crossFireLayout, concerLayout
            , amazonLayout, wolfteamLayout, skypeLayout, googlePlayLayout, xboxLayout, playstationLayout
            , itonesLayout, olxLayout, valuLayout, uberBusDuesLayout, depositUberpartnersLayout
            , sonyLayout, cashuLayout, microsoftLayout;
    public TextView toolbarTitle;
    public LinearLayout backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_online_payment);
        // Each field is bound by id before the privilege loop, which reads them; an id absent from
        // the layout leaves its field null, and the later setVisibility or setOnClickListener call
        // on it would fail.
        fawryLayout = findViewById(R.id.fawryPay);
        vezetaLayout = findViewById(R.id.vezeta);
        edfLayout = findViewById(R.id.edf3ly);
        wafrhaLayout = findViewById(R.id.wafrha);
        linxLayout = findViewById(R.id.linx);
        crossFireLayout = findViewById(R.id.crossFire);
        concerLayout = findViewById(R.id.concer);
        amazonLayout = findViewById(R.id.amazon);
        wolfteamLayout = findViewById(R.id.wolfteam);
        skypeLayout = findViewById(R.id.skype);
        googlePlayLayout = findViewById(R.id.googlePlay);
        xboxLayout = findViewById(R.id.xbox);
        playstationLayout = findViewById(R.id.playstation);
        itonesLayout = findViewById(R.id.itones);
        olxLayout = findViewById(R.id.olx);
        valuLayout = findViewById(R.id.valu);
        depositUberpartnersLayout = findViewById(R.id.depositUberpartners);
        uberBusDuesLayout = findViewById(R.id.uberBusDues);
        cashuLayout = findViewById(R.id.cashu);
        sonyLayout = findViewById(R.id.sony);
        microsoftLayout = findViewById(R.id.microsoft);
        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);

        // AppUtils.getPreferences receives the toolbar view and title string along with the store
        // name "pref_privilage" and mode 0; the string set under "arr_priviliage" defaults to null
        // when absent.
        Set<String> set = AppUtils.getPreferences(this, R.string.onlinePayment, toolbarTitle, "pref_privilage", 0).getStringSet("arr_priviliage", null);

        // Starts empty so that a missing set simply skips the loop instead of failing.
        ArrayList<String> listarr = new ArrayList<>();

        // Copying into a list gives index access. The set's order is irrelevant because no entry
        // ever hides a layout.
        if (set != null) {
            listarr = new ArrayList<>(set);
        }

        // Each entry is parsed on its own; two entries with the same id and flag just set the same
        // layout visible twice.
        for (int i = 0; i < listarr.size(); i++) {
            // Collects the entry's non-digit characters through AppUtils.appendCharAt. Only the
            // exact result "true" enables a layout, so a flag such as "True" does not.
            String on_off = "";
            for (int j = 0; j < listarr.get(i).length(); j++) {
                if (!Character.isDigit(listarr.get(i).charAt(j))) {
                    on_off = AppUtils.appendCharAt(listarr.get(i), j, AppUtils.newBuilder(on_off));
                }
            }
            // Stripping all non-digits means digits anywhere in the entry count; for example,
            // "2t3r7ue" still yields id "237".
            String id = listarr.get(i).replaceAll("[^0-9]", "");
            // At most one branch can match an entry, since the ids in the chain are distinct. Ids
            // with no branch here are ignored. The checks are not in numeric order ("423" comes
            // before "422"), which does not matter.
            if (id.equals("237") && on_off.equals("true")) {
                vezetaLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("239") && on_off.equals("true")) {
                fawryLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("238") && on_off.equals("true")) {
                edfLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("248") && on_off.equals("true")) {
                wafrhaLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("247") && on_off.equals("true")) {
                linxLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("249") && on_off.equals("true")) {
                crossFireLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("250") && on_off.equals("true")) {
                wolfteamLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("251") && on_off.equals("true")) {
                concerLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("252") && on_off.equals("true")) {
                amazonLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("253") && on_off.equals("true")) {
                skypeLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("254") && on_off.equals("true")) {
                googlePlayLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("255") && on_off.equals("true")) {
                xboxLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("256") && on_off.equals("true")) {
                playstationLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("257") && on_off.equals("true")) {
                itonesLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("364") && on_off.equals("true")) {
                valuLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("423") && on_off.equals("true")) {
                uberBusDuesLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("422") && on_off.equals("true")) {
                depositUberpartnersLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("365") && on_off.equals("true")) {
                sonyLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("366") && on_off.equals("true")) {
                cashuLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("367") && on_off.equals("true")) {
                microsoftLayout.setVisibility(View.VISIBLE);
            }
        }

        //On Click Back Button
        backButton.setOnClickListener(new HomeClick(CategoryOnlinePayment.this));

        // Listeners are set unconditionally, so a hidden row still carries its handler; each class
        // receives this activity as its only argument.
        vezetaLayout.setOnClickListener(new VezeetaPaymentClick(CategoryOnlinePayment.this));

        fawryLayout.setOnClickListener(new FawryPayClick(CategoryOnlinePayment.this));

        edfLayout.setOnClickListener(new Edf3lyPayClick(CategoryOnlinePayment.this));

        wafrhaLayout.setOnClickListener(new WafrhaComPayClick(CategoryOnlinePayment.this));

        linxLayout.setOnClickListener(new LinxPayClick(CategoryOnlinePayment.this));

        crossFireLayout.setOnClickListener(new CrossFirePayClick(CategoryOnlinePayment.this));

        wolfteamLayout.setOnClickListener(new WolfteamPayClick(CategoryOnlinePayment.this));

        concerLayout.setOnClickListener(new ConcerPayClick(CategoryOnlinePayment.this));

        amazonLayout.setOnClickListener(new AmazonCategoryClick(CategoryOnlinePayment.this));

        skypeLayout.setOnClickListener(new SkypeCategoryClick(CategoryOnlinePayment.this));

        googlePlayLayout.setOnClickListener(new GooglePlayCategoryClick(CategoryOnlinePayment.this));

        xboxLayout.setOnClickListener(new XboxCategoryClick(CategoryOnlinePayment.this));

        playstationLayout.setOnClickListener(new PlayStationCategoryClick(CategoryOnlinePayment.this));

        itonesLayout.setOnClickListener(new ITunesCategoryClick(CategoryOnlinePayment.this));

        olxLayout.setOnClickListener(new OlxCategoryClick(CategoryOnlinePayment.this));

        valuLayout.setOnClickListener(new ValuCategoryClick(CategoryOnlinePayment.this));

        uberBusDuesLayout.setOnClickListener(new UberBusDuesCategoryClick(CategoryOnlinePayment.this));

        depositUberpartnersLayout.setOnClickListener(new UberPartnersDepositCategoryClick(CategoryOnlinePayment.this));

        sonyLayout.setOnClickListener(new SonyCategoryClick(CategoryOnlinePayment.this));

        cashuLayout.setOnClickListener(new CashUCategoryClick(CategoryOnlinePayment.this));

        microsoftLayout.setOnClickListener(new MicrosoftCategoryClick(CategoryOnlinePayment.this));
    }
}
