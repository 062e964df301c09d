/*
 * Holds one SharedPreferences handle on the private "app_preferences" file, built from the
 * application context. getInstance rebuilds it whenever the current ApplicationClass object is not
 * the one it was made with.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortelor.eidtor.ApplicationClass;

/**
 * The app's settings, one instance per running application.
 */
public final class AppPreferences {
    private static AppPreferences instance;
    public final Context context;
    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance() {
        Context application = ApplicationClass.getInstance();
        if (instance == null || instance.context != application) {
            instance = new AppPreferences(application);
        }
        return instance;
    }
}
