/*
 * Lists the stored notifications for the signed-in user and opens a detail screen for the one
 * tapped. onCreate reads the user id from the userinfo preferences and asks NotificationDbHelper
 * for that user's notifications. It then either binds them to a vertical RecyclerView through
 * NotifyAdapter or shows the empty-state layout. The adapter calls back into onNotifySelected,
 * which passes the title and body to NotificationDescription as intent extras.
 */
package com.drarevel.mazaya.Activities.SystemService.Notification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.NotifyAdapter;
import app.push.NotificationDbHelper;
import app.ui.shortcut.NotificationListHomeClick;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class NotificationList extends BaseActivity implements NotifyAdapter.OnNotifySelectListener
{

    public RecyclerView recyclerView;
    public RelativeLayout noNotifyLayout;
    public LinearLayout backLayout;
    public TextView toolbarTitle;
    public CardView cardView;
    public String userId;

    /**
     * NotifyAdapter calls this with the chosen item's text. The extra keys must match the ones
     * NotificationDescription reads.
     */
    @Override
    public void onNotifySelected(String title, String description)
    {
        Intent descIntent = new Intent(NotificationList.this, NotificationDescription.class);
        descIntent.putExtra("titleNotification", title);
        descIntent.putExtra("descNotification", description);
        // With CLEAR_TOP, an existing NotificationDescription in the task, and any activity above
        // it, is cleared instead of another copy being stacked on top.
        descIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(descIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);

        toolbarTitle = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycleNotification);
        noNotifyLayout = findViewById(R.id.layNoNotify);
        cardView = findViewById(R.id.cardnotfy);
        toolbarTitle.setText(getResources().getString(R.string.notifications));
        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", 0);
        // When no user id is stored this falls back to the literal "x", and the database lookup
        // then runs for that id.
        userId = sharedPreferences.getString("userid", "x");

        NotificationDbHelper notificationDbHelper = new NotificationDbHelper(this);

        // Visibility is switched as a group: the list and its card appear only when at least one
        // notification exists, and otherwise only the empty-state layout is shown.
        if (notificationDbHelper.getNotifications(userId).size() > 0) {
            NotifyAdapter notificationAdapter = new NotifyAdapter(notificationDbHelper.getNotifications(userId), this);
            recyclerView.setAdapter(notificationAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setVisibility(View.VISIBLE);
            noNotifyLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noNotifyLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
        }
        backLayout.setOnClickListener(new NotificationListHomeClick(this));
    }
}
