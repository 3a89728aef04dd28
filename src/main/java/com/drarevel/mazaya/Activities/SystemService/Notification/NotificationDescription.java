/*
 * Shows one notification's title and body, read from the launching intent's titleNotification and
 * descNotification extras, under the shared notifications toolbar title, with the back area wired
 * to a home-click handler.
 */
package com.drarevel.mazaya.Activities.SystemService.Notification;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.shortcut.NotificationDescriptionHomeClick;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class NotificationDescription extends BaseActivity
{
    public TextView descriptionView, titleView, toolbarTitle;
    public LinearLayout backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_description);

        descriptionView = findViewById(R.id.descNotification);
        titleView = findViewById(R.id.titleNotification);
        toolbarTitle = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);

        toolbarTitle.setText(getResources().getString(R.string.notifications));

        // The extras are read under the same keys that NotificationList writes. A missing extra
        // yields null, which TextView shows as empty text.
        String title = getIntent().getStringExtra("titleNotification");
        String description = getIntent().getStringExtra("descNotification");
        titleView.setText(title);
        descriptionView.setText(description);

        backLayout.setOnClickListener(new NotificationDescriptionHomeClick(this));
    }
}
