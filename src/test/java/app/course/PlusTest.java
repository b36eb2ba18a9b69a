/*
 * Robolectric tests of the Plus tab and its data. Tab 3 lists each group as a title row and a
 * description row; the Dictionary row only toasts, and tapping Hardware opens PlusActivity with
 * the group's slug, whose screen lists that group's items. CardAdapter gives one card per group,
 * with the first highlighted. If a group's title and content arrays differ in length, that group
 * has no items.
 */
package app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.PlusListActivity;
import app.ui.CardAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import williem.babalola.linformatique.MainActivity;
import williem.babalola.linformatique.PlusActivity;
import williem.babalola.linformatique.R;
import williem.babalola.linformatique.Screens;

/**
 * The tall 1600dp screen lets every row be laid out, so getChildAt can reach each of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PlusTest {

    @Test
    public void theTabListsTheGroupsAndATapOpensTheGroupScreen() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.showTab(main, 3);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Texts come in row order, title before description: child 0 is Dictionary, child 1
        // Networks, child 2 Hardware.
        assertEquals(List.of("Dictionary", "Dictionary", "Networks", "How computers talk to each other",
                "Hardware", "What a computer is made of"), Screens.texts(list));

        list.getChildAt(0).performClick();
        assertEquals("Dictionary coming very very soon...", ShadowToast.getTextOfLatestToast());

        list.getChildAt(2).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlusActivity.class.getName(), started.getComponent().getClassName());
        // The group is passed on by its lowercase slug, not by its title.
        assertEquals("hardware", started.getStringExtra(PlusListActivity.EXTRA_ENTRY_ID));

        // The captured intent is replayed to start the group screen itself.
        PlusActivity group = Screens.start(PlusActivity.class, started);
        assertEquals("Hardware", group.getSupportActionBar().getTitle());
        assertEquals(List.of("CPU", "The processor that runs the instructions.",
                "RAM", "The memory that holds running programs and their data."),
                Screens.texts(group.findViewById(R.id.recyclerView)));
    }

    @Test
    public void cardAdapterShowsOneCardAGroupTheFirstDark() {
        MainActivity main = Screens.start(MainActivity.class);
        RecyclerView cards = Screens.show(main, new CardAdapter());

        // Dictionary has no card here. Each card shows the title, then the group's lowercase slug.
        assertEquals(List.of("Networks", "networks", "Hardware", "hardware"), Screens.texts(cards));
        CardView first = (CardView) cards.getChildAt(0);
        CardView second = (CardView) cards.getChildAt(1);
        // The first card has the highlight background with a white title, and the next has a white
        // background with a black title.
        assertEquals(main.getColor(R.color.card_highlight), first.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.WHITE, ((TextView) first.findViewById(R.id.item_title)).getCurrentTextColor());
        assertEquals(Color.WHITE, second.getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.BLACK, ((TextView) second.findViewById(R.id.item_title)).getCurrentTextColor());
    }

    @Test
    public void titlesAndContentsOfUnequalLengthGiveAnEmptyList() throws Exception {
        Context app = QuizApp.getAppContext();
        Resources real = app.getResources();
        int contents = real.getIdentifier("plus_groups_data_content_hardware", "array", app.getPackageName());
        // A Resources object that returns the hardware content array one entry short and leaves
        // every other array alone.
        Resources shorter = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String[] getStringArray(int id) {
                String[] items = super.getStringArray(id);
                // items.length - 1 drops the last content, so hardware has one more title than
                // contents.
                return id == contents ? Arrays.copyOf(items, items.length - 1) : items;
            }
        };
        // QuizApp's static appContext is replaced by reflection, so PlusGroup reads its arrays
        // through the wrapper that returns the shorter resources.
        Field context = QuizApp.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return shorter;
            }
        });

        // Hardware's unequal arrays give an empty list, while networks, read from unchanged
        // arrays, still gives its 3 items.
        assertTrue(PlusGroup.getGroupItems("hardware").isEmpty());
        assertEquals(3, PlusGroup.getGroupItems("networks").size());
    }
}
