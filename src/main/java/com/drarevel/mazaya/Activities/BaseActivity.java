package com.drarevel.mazaya.Activities;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * The AppCompat activity that the app's screens extend. It applies the language the user chose in
 * ChangeLanguage ("key_lang" in the "lang" preferences, Arabic by default).
 */
public class BaseActivity extends AppCompatActivity {

    /** The chosen language code, "ar" or "en"; "ar" when none was chosen. */
    public String getLanguage() {
        // A missing key gives "ar", so the app opens in Arabic until a language is chosen.
        return getSharedPreferences("lang", MODE_PRIVATE).getString("key_lang", "ar");
    }

    /**
     * Sets the chosen language on this screen's resources; called before setContentView so that
     * the layout inflates with it.
     */
    public void setLocale() {
        Locale locale = new Locale(getLanguage());
        // This also sets the process-wide default, so default-locale formatting follows the chosen
        // language.
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // This changes the shared resources in place. Views already inflated keep their text until
        // they are created again.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
