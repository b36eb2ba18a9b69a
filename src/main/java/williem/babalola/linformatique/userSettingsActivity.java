package williem.babalola.linformatique;

import app.screens.SettingsActivity;

/**
 * The settings screen the profile opens.
 */
public class userSettingsActivity extends SettingsActivity {
}
