package williem.babalola.linformatique;

import app.screens.PlusListActivity;

/**
 * The screen of one Plus group.
 */
public class PlusActivity extends PlusListActivity {
}
