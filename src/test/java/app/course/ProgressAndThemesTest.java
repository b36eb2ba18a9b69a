/*
 * Robolectric tests for the Progress tab, the theme colour lookup, the status bar colour and the
 * icon menu, all on a tall 400x1600 dp screen. progressAt sets the stored XP to an exact total,
 * opens MainActivity on tab 1, and reads back the level name, XP and next-level texts, so one test
 * can walk through the level boundaries. The theme test writes each theme value to the shared
 * preferences and compares ThemeManager's colours with colours looked up by resource name.
 */
package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.IconAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import williem.babalola.linformatique.MainActivity;
import williem.babalola.linformatique.R;
import williem.babalola.linformatique.Screens;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ProgressAndThemesTest {

    /** What the Progress tab shows for a user with this much XP. */
    private static List<String> progressAt(int xp) {
        // Adds the difference rather than xp itself, so the total lands on exactly xp whatever
        // earlier calls left: after progressAt(100), progressAt(101) adds just 1.
        QuizUtils.addXp(xp - QuizUtils.getXp());
        MainActivity main = Screens.start(MainActivity.class);
        Screens.showTab(main, 1);
        assertNotNull(((ImageView) main.findViewById(R.id.level_icon)).getDrawable());
        return List.of(Screens.text(main, R.id.level_name), Screens.text(main, R.id.level_xp), Screens.text(main, R.id.next_level));
    }

    @Test
    public void theProgressTabShowsTheLevelTheXpAndTheNextLevel() {
        // 100 XP is still Novice and 101 is Apprentice, so a level is reached only once the total
        // passes its threshold. At the last level the next-level line becomes a closing message.
        assertEquals(List.of("Novice", "0 XP", "Next level: Apprentice at 100 XP"), progressAt(0));
        assertEquals(List.of("Novice | just starting", "100 XP", "Next level: Apprentice at 100 XP"), progressAt(100));
        assertEquals(List.of("Apprentice | knows the basics", "101 XP", "Next level: Technician at 300 XP"), progressAt(101));
        assertEquals(List.of("Engineer | knows it all", "601 XP", "You reached the last level"), progressAt(601));
    }

    @Test
    public void eachThemeNameGivesItsColoursAndAnUnknownOneGivesNone() {
        Resources res = QuizUtils.getAppResources();
        for (String theme : res.getStringArray(R.array.school_theme_values)) {
            QuizUtils.getPrefs().edit().putString("theme", theme).commit();
            StringBuilder name = new StringBuilder();
            // Upper-cases the first letter of each underscore-separated part to build the resource
            // suffix, so a value a_b looks up colorPrimaryAB. An empty part, as from a doubled
            // underscore, would make charAt(0) throw.
            for (String part : theme.split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            int primary = res.getIdentifier("colorPrimary" + name, "color", QuizApp.getAppContext().getPackageName());
            // The theme name is the assert message, so a failure tells which value broke.
            // getPrimaryColor is checked against colorPrimaryDark, not colorPrimary.
            assertEquals(theme, res.getColor(primary), ThemeManager.getThemeColor());
            assertEquals(theme, primary, ThemeManager.getThemeColorResId());
            assertEquals(theme, res.getColor(res.getIdentifier("colorPrimaryDark" + name, "color",
                    QuizApp.getAppContext().getPackageName())), ThemeManager.getPrimaryColor());
            assertEquals(theme, res.getColor(res.getIdentifier("colorAccent" + name, "color",
                    QuizApp.getAppContext().getPackageName())), ThemeManager.getAccentColor());
        }
        // A value absent from the theme array gets 0 from all three colour getters rather than a
        // fallback colour.
        QuizUtils.getPrefs().edit().putString("theme", "sepia").commit();
        assertEquals(0, ThemeManager.getThemeColor());
        assertEquals(0, ThemeManager.getPrimaryColor());
        assertEquals(0, ThemeManager.getAccentColor());
    }

    @Test
    public void screensSetTheStatusBarColour() {
        MainActivity main = Screens.start(MainActivity.class);
        assertEquals(main.getColor(R.color.statusBarColor), main.getWindow().getStatusBarColor());
    }

    @Test
    public void iconAdapterShowsEachCategoryWithItsIcon() {
        MainActivity main = Screens.start(MainActivity.class);
        RecyclerView menu = Screens.show(main, new IconAdapter());

        assertEquals(List.of("About", "Courses", "Dictionary", "Premium", "Profile", "Quizzes", "Settings"),
                Screens.texts(menu));
        // getChildCount counts only laid-out rows, so this loop reaches all seven items only
        // because they fit on the tall test screen.
        for (int i = 0; i < menu.getChildCount(); i++) {
            assertNotNull(((ImageView) menu.getChildAt(i).findViewById(R.id.item_icon)).getDrawable());
        }
    }
}
