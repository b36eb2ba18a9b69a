/*
 * Preference screen that inflates settings from XML under a white toolbar and, while the listener
 * is registered, blocks some theme choices for users who are not premium. The listener is
 * registered in onCreate and onResume and unregistered in onStop. Subclasses hook in through
 * onBeforeLayout, before the layout is set, and onSettingsLoaded, at the end of onCreate.
 */
package app.screens;

import app.course.ThemeManager;
import app.course.QuizUtils;
import app.course.QuizApp;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;

import williem.babalola.linformatique.R;

public abstract class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{
    Toolbar toolbar;
    /**
     * Counts dark-theme changes made by non-premium users; only the first one opens the premium or
     * donate screen.
     */
    int reloadCount = 0;
    /**
     * Index in school_theme_values from which a school theme is locked. Positions 0 to 6 stay
     * selectable, and a value at index 7 gives 7 >= 7, so it is removed.
     */
    int lockThreshold = 7;
    public void onSettingsLoaded(){}
    public void onBeforeLayout(){}

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        onBeforeLayout();
        setContentView(R.layout.settings_activity);

        toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle(R.string.action_settings);
        toolbar.setTitleTextColor(Color.BLACK);
        // Only on KitKat does the toolbar get top padding equal to the status bar height.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)//Check if API level is kitkat
            toolbar.setPadding(0, QuizApp.getStatusBarHeight(),0,0);

        toolbar.setBackgroundColor(Color.WHITE);
        ThemeManager.setDefaultStatusBarColor(this);

        addPreferencesFromResource(R.xml.settings);
        PreferenceScreen prefScreen =getPreferenceScreen();

        SharedPreferences preferences = prefScreen.getSharedPreferences();
        preferences.registerOnSharedPreferenceChangeListener(this);
        QuizUtils.logScreenView("Parameters");
        QuizUtils.logScreenView("Settings");

        //Hook for child classes
        onSettingsLoaded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        String prefDarkTheme = getResources().getString(R.string.dark_theme_preference);
        String prefSchoolTheme = getResources().getString(R.string.school_theme_preference);

        if (s.equals(prefDarkTheme) && !QuizApp.isPremium()) {
            QuizUtils.showLongToast(getResources().getString(R.string.dark_theme_premium));
            // Post-increment compares the old count. The first change sees 0 and opens the screen;
            // later changes see 1, 2 and so on, and only show the toast.
            if(reloadCount++ == 0)
                QuizUtils.openPremiumOrDonate(this, false);
        }

        if (s.equals(prefSchoolTheme) && !QuizApp.isPremium()) {
            // A missing value gives null, and indexOf then returns -1, which stays below the
            // threshold, so nothing is removed.
            String theme = getPreferenceScreen().getSharedPreferences().getString(s, null);
            int level = Arrays.asList(getResources().getStringArray(R.array.school_theme_values))
                    .indexOf(theme);
            if (level >= lockThreshold) {
                QuizUtils.getPrefs().edit().remove(s).apply();
                QuizUtils.showLongToast(getResources().getString(R.string.pro_only_spot));
            }
        }
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop; onResume registers the listener again when the screen
        // returns.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

}
