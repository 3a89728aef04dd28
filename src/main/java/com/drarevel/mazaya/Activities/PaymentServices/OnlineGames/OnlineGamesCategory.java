/*
 * Shows only the online game entries the account is privileged for. onCreate reads a stored set of
 * privilege strings and splits each one into a numeric id and its non-digit part. It makes a game
 * layout visible when the id matches and that part is "true". It then attaches the back listener
 * and one listener per game layout, each given this activity.
 */
package com.drarevel.mazaya.Activities.PaymentServices.OnlineGames;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.payments.onlinegames.OnlineGamesPubgListener;
import app.payments.onlinegames.OnlineGamesFreeFireListener;
import app.payments.onlinegames.OnlineGamesHomeListener;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

import java.util.ArrayList;
import java.util.Set;

public class OnlineGamesCategory extends BaseActivity {
    public LinearLayout pubgLayout, freeFireLayout;
    public TextView toolbarTitle;
    public LinearLayout backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_games_category);
        pubgLayout = findViewById(R.id.layout_charge_pubg);
        freeFireLayout = findViewById(R.id.FreeFireLayout);
        toolbarTitle = findViewById(R.id.titleToolbar);
        backButton = findViewById(R.id.back);
        // The set comes from the "pref_privilage" store under "arr_priviliage"; a missing set
        // gives null, and the list below then stays empty, so nothing is made visible.
        Set<String> set = AppUtils.getPreferences(this, R.string.onlineGame, toolbarTitle, "pref_privilage", 0).getStringSet("arr_priviliage", null);

        ArrayList<String> listarr = new ArrayList<>();

        if (set != null) {
            listarr = new ArrayList<>(set);
        }

        // Set order is not relied on, because each entry can only turn a layout on, never off.
        for (int i = 0; i < listarr.size(); i++) {
            String on_off = "";
            for (int j = 0; j < listarr.get(i).length(); j++) {
                if (!Character.isDigit(listarr.get(i).charAt(j))) {
                    on_off = AppUtils.appendCharAt(listarr.get(i), j, AppUtils.newBuilder(on_off));
                }
            }
            // Every non-digit is dropped, so "421true" and "4true21" both give id "421".
            String id = listarr.get(i).replaceAll("[^0-9]", "");
            if (id.equals("421") && on_off.equals("true")) {
                pubgLayout.setVisibility(View.VISIBLE);
            } else if (id.equals("558") && on_off.equals("true")) {
                freeFireLayout.setVisibility(View.VISIBLE);
            }
        }

        //On Click Back Button
        backButton.setOnClickListener(new OnlineGamesHomeListener(OnlineGamesCategory.this));

        pubgLayout.setOnClickListener(new OnlineGamesPubgListener(OnlineGamesCategory.this));

        freeFireLayout.setOnClickListener(new OnlineGamesFreeFireListener(OnlineGamesCategory.this));

    }
}
