/*
 * Stores a chosen language code in a private preferences file and applies it as the app locale.
 * setLanguage saves first, then sets the default Locale and the resources configuration to that
 * language, with the country fixed as IN. getLanguage and isLanguageSet read the stored values
 * back.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LanguagePrefs {
    Context context;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    int index=0;
    public LanguagePrefs(Context contxt) {
        context = contxt;
        prefs = contxt.getSharedPreferences("MyCCLangPref", Context.MODE_PRIVATE);
        // One editor is created here and reused by every save.
        editor = prefs.edit();
    }

    public void  saveLanguage(String language){
        editor.putBoolean("IsLangSet", true);
        editor.putString("name", language);
        // commit writes synchronously, so the value is stored by the time saveLanguage returns.
        editor.commit();
    }

    public boolean isLanguageSet() {
        return prefs.getBoolean("IsLangSet", false);
    }

    private Context applyLocale(Context context, String language) {
        Locale locale = new Locale(language,"IN");
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    public String getLanguage() {
        // Returns an empty string until a language has been saved.
        return prefs.getString("name", "");
    }

    public Locale getLocale(Resources resources) {
        Configuration config = resources.getConfiguration();
        // From Android N on, the first entry of the locale list is the primary locale.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }

    public Context setLanguage(Context context, String language) {
        saveLanguage(language);
        return applyLocale(context,language);
    }
}
