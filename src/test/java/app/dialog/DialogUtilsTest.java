/*
 * Checks that application start leaves DialogUtils.current pointing at the Config singleton,
 * marked active and filled with the app's primary, primary dark, accent, light accent and emerald
 * colours.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import williem.babalola.linformatique.R;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void theAppStartMakesTheThemeColoursTheCurrentDialogConfig() {
        Context app = RuntimeEnvironment.getApplication();
        DialogUtils.Config config = DialogUtils.current;
        // assertSame, not assertEquals: the current config must be the very instance getInstance
        // returns, not an equal copy.
        assertSame(DialogUtils.Config.getInstance(), config);
        assertTrue(config.active);
        assertEquals(app.getColor(R.color.colorPrimary), config.primaryColor);
        assertEquals(app.getColor(R.color.colorPrimaryDark), config.primaryDarkColor);
        assertEquals(app.getColor(R.color.colorAccent), config.accentColor);
        assertEquals(app.getColor(R.color.colorAccentLight), config.accentLightColor);
        assertEquals(app.getColor(R.color.emerald), config.emeraldColor);
    }
}
