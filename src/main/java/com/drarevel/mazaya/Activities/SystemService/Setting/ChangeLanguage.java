/*
 * Shows a screen for choosing between Arabic and English. It pre-selects the radio button that
 * matches the stored "key_lang" value and hands the back and done clicks to listener objects built
 * with this activity. saveLanguage writes into the same "lang" preferences file that onCreate
 * reads, so a saved code shapes the selection on the next visit.
 */
package com.drarevel.mazaya.Activities.SystemService.Setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.settings.listeners.ChangeLanguageHomeClick;
import app.settings.listeners.ChangeLanguageSaveClick;
import common.util.AppUtils;

import com.drarevel.mazaya.Activities.BaseActivity;
import com.drarevel.mazaya.R;

public class ChangeLanguage extends BaseActivity {
    public TextView title_toolbar;
    public LinearLayout backChangeLang;
    public RadioGroup  getLanguageGroup() {
        return languageGroup;
    }

    public RadioGroup  languageGroup;
    public RadioButton englishButton , arabicButton;
    public Button doneButton ;
    /**
     * Stores the code under "key_lang" in the private "lang" file; apply updates the in-memory
     * preferences at once and writes to disk in the background, so a read made right after already
     * sees the new value.
     */
    public static void saveLanguage(ChangeLanguage context, String language ) {
        SharedPreferences.Editor editor = context.getSharedPreferences("lang", MODE_PRIVATE).edit();
        editor.putString("key_lang", language);
        editor.apply();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        title_toolbar        = findViewById(R.id.titleToolbar);
        backChangeLang       = findViewById(R.id.back);
        languageGroup        = findViewById(R.id.radioGroup);
        arabicButton         = findViewById(R.id.lang_arabic);
        englishButton        = findViewById(R.id.lang_english);
        doneButton            = findViewById(R.id.done_chang_lang);
        SharedPreferences sp = AppUtils.getPreferences(this, R.string.change_language, title_toolbar, "lang", MODE_PRIVATE);
        // With nothing stored, the default "ar" selects Arabic; a value other than "en" or "ar"
        // matches neither branch and leaves both buttons as the layout sets them.
        String language = sp.getString("key_lang", "ar");
        if (language.equals("en")) {
            arabicButton.setChecked(false);
            englishButton.setChecked(true);
        } else if (getSharedPreferences("lang", MODE_PRIVATE).getString("key_lang", "ar").equals("ar")){
            arabicButton.setChecked(true);
            englishButton.setChecked(false);
        }
        backChangeLang.setOnClickListener(new ChangeLanguageHomeClick(this));
        doneButton.setOnClickListener(new ChangeLanguageSaveClick(this));
    }
}
