/*
 * Shows a screen for choosing a bluetooth or wireless printer. It selects the radio button that
 * matches the printer type in the UserPrefs returned by the toolbar setup, and passes back and
 * done clicks to listener objects built with this activity. The radio group and the prefs object
 * are exposed through getters so code outside the activity can read them.
 */
package com.drarevel.mazaya.Activities.SystemService.Setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.listeners.ChangePrinterHomeClick;
import app.settings.listeners.ChangePrinterSaveClick;
import app.helpers.UserPrefs;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class ChangePrinter extends BaseActivity {
    public TextView title_toolbar;
    public LinearLayout backPrinter ;
    public RadioGroup printerGroup;
    public RadioGroup getPrinterGroup() {
        return printerGroup;
    }

    public RadioButton bluetoothPrinter , wirelessPrinter;
    public Button doneButton;
    public UserPrefs printerSettings;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_printer);
        title_toolbar           = findViewById(R.id.titleToolbar);
        backPrinter             = findViewById(R.id.back);
        doneButton              = findViewById(R.id.done_choosePrinter);
        printerGroup            = findViewById(R.id.radioGroupPrinter);
        bluetoothPrinter        = findViewById(R.id.bluetooth_printer);
        wirelessPrinter         = findViewById(R.id.wirless_printer);
        printerSettings        = AppUtils.setupToolbar(this, R.string.change_type, title_toolbar, this);
        // Only the exact strings "bluetooth" and "wireless" select a button; any other stored type
        // leaves both buttons as the layout defines them.
        if (printerSettings.getPrinterType().equals("bluetooth")) {
            bluetoothPrinter.setChecked(true);
            wirelessPrinter.setChecked(false);
        } else if (printerSettings.getPrinterType().equals("wireless")) {
            wirelessPrinter.setChecked(true);
            bluetoothPrinter.setChecked(false);
        }
        backPrinter.setOnClickListener(new ChangePrinterHomeClick(this));
        doneButton.setOnClickListener(new ChangePrinterSaveClick(this));
    }

    /**
     * Returns the UserPrefs stored by onCreate, so it is null if called before onCreate has run.
     */
    public UserPrefs  getPrinterSettings () {
        return printerSettings;
    }

}
