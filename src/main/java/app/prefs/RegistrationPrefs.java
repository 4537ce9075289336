/*
 * Opens the private preferences file named Registration and holds it together with the given
 * context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class RegistrationPrefs {
    Context context;
    SharedPreferences prefs;

    int index=0;
    public RegistrationPrefs(Context contxt) {
        context = contxt;
        prefs = contxt.getSharedPreferences("Registration", Context.MODE_PRIVATE);
        prefs.edit();
    }

}
