/*
 * Starts MainActivity as the app does and reads the tab labels in order from the tab strip. It
 * then switches the pager to the third page and checks that the course list shows both category
 * headings and topic titles. Only the presence of those titles is asserted, not their order or
 * count.
 */
package williem.babalola.linformatique;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A tall screen lets the course list lay out more rows, which matters because RecyclerView creates
 * row views only for the space it shows, and Screens.texts reads only created views.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MainActivityTest {

    @Test
    public void startsOnFiveTabsAndTheCoursesTabListsTheQuizCategories() {
        MainActivity activity = Screens.start(MainActivity.class);

        assertEquals(List.of("About", "Progress", "Courses", "Plus", "Profile"),
                Screens.texts((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)));

        // Index 2 is the third page, whose tab reads Courses in the order asserted above.
        Screens.showTab(activity, 2);
        RecyclerView list = activity.findViewById(R.id.course_recycler_view);
        List<String> titles = Screens.texts(list);
        // Passing the list as the message prints every title that was found when the check fails.
        assertTrue(titles.toString(), titles.containsAll(List.of("Hardware", "Software", "Networks")));
        assertTrue(titles.toString(), titles.containsAll(List.of("CPU basics", "Memory", "IP addresses")));
    }
}
