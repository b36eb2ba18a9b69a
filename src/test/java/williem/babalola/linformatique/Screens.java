/*
 * Drives Robolectric screens the way the tests need and reads what they show. start builds an
 * activity through its full start-up and drains the main looper; showTab and show change what is
 * displayed and drain again. text, find, texts and textsOnScreen then read the resulting view
 * tree. Every method that changes the screen ends in idle, so callers can read views right after
 * it without running posted work themselves. All methods are static, and the class keeps no state
 * of its own.
 */
package williem.babalola.linformatique;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Starts screens as the app does and reads what they show. */
public final class Screens {

    /**
     * Same as the two-argument start with an empty Intent, so the activity sees no action or
     * extras.
     */
    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Robolectric decodes no sound: each one the app plays lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible, so its views are attached and laid out before idle runs the work they posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs the tasks queued on the main looper that are due now, including any they queue in
        // turn; work posted with a delay waits until the clock moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void showTab(Activity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        idle();
    }

    /** The text a text view of the activity shows. */
    public static String text(Activity activity, int id) {
        // Throws ClassCastException when the view with that id is not a TextView, and
        // NullPointerException when the activity has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Shows an adapter as a caller would, in a list that fills the activity. */
    public static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        // RecyclerView lays out no rows until it has a layout manager; a vertical
        // LinearLayoutManager gives one row per item, in adapter order.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // -1 is MATCH_PARENT for both width and height; setContentView replaces whatever the
        // activity showed, so views reached through earlier ids are no longer on screen.
        activity.setContentView(list, new FrameLayout.LayoutParams(-1, -1));
        idle();
        return list;
    }

    /** The first view under root, root included, that matches. */
    public static View find(View root, Predicate<View> matches) {
        // The search is depth-first and pre-order: a view is tested before its children, and a
        // whole child subtree is searched before the next child. Hidden views are searched too,
        // and the result is null when nothing under root matches.
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Passing false keeps views that lie outside the window, such as the pager's neighbouring
        // page, so texts reads those too.
        collect(root, texts, false);
        return texts;
    }

    /** The same, less the views that lie off the screen, such as the pager's next page. */
    public static List<String> textsOnScreen(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, true);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean onScreenOnly) {
        // A view that is not VISIBLE hides its whole subtree, so its children are never walked.
        // With onScreenOnly set, getGlobalVisibleRect is false for a view wholly outside the
        // window, such as a pager page laid out beside the current one.
        if (view.getVisibility() != View.VISIBLE || (onScreenOnly && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        // A TextView, including subclasses such as Button, is read as a leaf. For example, a
        // layout holding TextView "A", a GONE TextView "B" and an empty TextView gives ["A"].
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, onScreenOnly);
            }
        }
    }
}
