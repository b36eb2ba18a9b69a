/*
 * Robolectric tests for reading a course: opening it from the Progress tab, its chapter tabs and
 * paragraphs, links and pictures, and the XP granted for reading time on leaving. chapter fetches
 * the ListView of the page the ViewPager shows. leaveAfter back-dates the activity's start time so
 * that pressing back sees a chosen reading time. The result travels back to MainActivity as an
 * activity result, which these tests deliver by hand through the shadow's receiveResult.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.course.ClickableUrlSpan;
import app.course.QuizUtils;
import app.course.ThemeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import williem.babalola.linformatique.CourseActivity;
import williem.babalola.linformatique.MainActivity;
import williem.babalola.linformatique.R;
import williem.babalola.linformatique.Screens;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CourseReadingTest {

    @Before
    public void decodePicturesAtOnce() {
        // Runs every AsyncTask inline on the calling thread, so paragraph pictures are decoded
        // before the view asserts run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Intent course(int id, String title) {
        return new Intent().putExtra(BaseCourseActivity.EXTRA_ENTRY_ID, id)
                .putExtra(BaseCourseActivity.EXTRA_COURSE_TITLE, title);
    }

    private static ListView chapter(CourseActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Asks the pager's adapter for the fragment at the current page. The fragment's root view
        // is taken to be the chapter's ListView.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (ListView) page.requireView();
    }

    /** Leaves the course as if it had been read for this many seconds. */
    private static void leaveAfter(BaseCourseActivity activity, int seconds) throws InterruptedException {
        // Read from the start of a second, so the clock does not turn over before leaving.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        // The back-dating is in whole seconds. With the clock at the start of a second, the
        // reading time onBackPressed sees is exactly the seconds asked for.
        activity.startTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - seconds;
        activity.onBackPressed();
    }

    @Test
    public void aCourseOfTheProgressTabShowsItsChaptersAndTheXpItGives() throws InterruptedException {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        Screens.showTab(main, 1);
        RecyclerView courses = main.findViewById(R.id.progress_course_list);
        // The list mixes headers and courses. Index 1 is the first course, which the click below
        // opens.
        assertEquals(List.of("Basics", "What is a computer", "Networks", "Networks 101"), Screens.texts(courses));
        courses.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Courses are started for result with request code 201, while quizzes use 200.
        assertEquals(201, started.requestCode);

        CourseActivity activity = Screens.start(CourseActivity.class, started.intent);
        assertEquals("What is a computer", activity.getSupportActionBar().getTitle());

        // The first child of the tabs view is the strip that holds one view per chapter tab, each
        // labelled with the chapter number and name.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(List.of("1 | Hardware", "2 | Software"), Screens.texts(strip));
        // The selected tab's background is a plain ColorDrawable in the current theme colour.
        assertEquals(ThemeManager.getThemeColor(), ((ColorDrawable) strip.getChildAt(0).getBackground()).getColor());

        ListView paragraphs = chapter(activity);
        assertEquals(List.of("a) The processor", "The CPU runs the instructions of every program, one after another.",
                "b) Memory", "RAM holds the programs that run and their data. More on memory."), Screens.texts(paragraphs));
        TextView text = paragraphs.getChildAt(1).findViewById(R.id.chapter_paragraph_text);
        ClickableUrlSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableUrlSpan.class);
        assertEquals("https://example.org/ram", links[0].getURL());
        // The first click resolves the view intent normally. checkActivities(true) then makes
        // starting an activity with no matching app fail, so the second click must end in the
        // toast.
        links[0].onClick(text);
        assertEquals(Uri.parse("https://example.org/ram"), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        links[0].onClick(text);
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        // Turned back off so later starts in this test are not checked against installed apps.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        strip.getChildAt(1).performClick();
        // Lets the pager settle on the clicked page before its index and tab colour are read.
        Screens.idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(ThemeManager.getThemeColor(), ((ColorDrawable) strip.getChildAt(1).getBackground()).getColor());
        assertEquals("a) Programs", Screens.texts(chapter(activity)).get(0));

        // 20 seconds of reading give 28 XP, the reading time plus 8, the same rule
        // xpOnLeavingAfter checks.
        leaveAfter(activity, 20);
        // Robolectric does not route the result back by itself, so it is passed to MainActivity
        // here. The pause and resume then make the Progress tab show the new total.
        shadowOf(main).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("You won 28 XP", ShadowToast.getTextOfLatestToast());
        home.pause().resume();
        assertEquals("28 XP", Screens.text(main, R.id.level_xp));
    }

    @Test
    public void aParagraphPictureIsDecodedAndHiddenWhenItNamesNone() {
        CourseActivity activity = Screens.start(CourseActivity.class, course(1, "What is a computer"));
        ListView paragraphs = chapter(activity);
        ImageView named = paragraphs.getChildAt(0).findViewById(R.id.chapter_paragraph_img);
        ImageView none = paragraphs.getChildAt(1).findViewById(R.id.chapter_paragraph_img);
        assertEquals(View.VISIBLE, named.getVisibility());
        // Non-null only because the Before method made the decode task run inline.
        assertNotNull(named.getDrawable());
        assertEquals(View.GONE, none.getVisibility());

        // The row of the paragraph without a picture, recycled for one with a picture, shows it.
        View recycled = paragraphs.getAdapter().getView(0, paragraphs.getChildAt(1), paragraphs);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.chapter_paragraph_img).getVisibility());
    }

    @Test
    public void aCourseOpensOnTheChapterItIsGiven() {
        CourseActivity activity = Screens.start(CourseActivity.class,
                course(1, "What is a computer").putExtra(BaseCourseActivity.EXTRA_CURRENT_CHAPTER, 2));
        // EXTRA_CURRENT_CHAPTER counts from 1 while the pager counts from 0, so chapter 2 opens
        // page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("a) Programs", Screens.texts(chapter(activity)).get(0));
    }

    /**
     * Opens course 2, leaves after the given seconds and returns the XP won. It checks that the
     * result carries data only when XP was won.
     */
    private static int xpOnLeavingAfter(int seconds) throws InterruptedException {
        ActivityController<CourseActivity> controller = Robolectric.buildActivity(CourseActivity.class, course(2, "Networks 101")).setup();
        BaseCourseActivity activity = controller.get();
        int before = QuizUtils.getXp();
        // Read before leaving, since the XP added on leaving can move the user past that level.
        String nextLevel = QuizUtils.getNextLevel().getName();
        leaveAfter(activity, seconds);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        int won = QuizUtils.getXp() - before;
        if (won == 0) {
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            assertNull(result);
        } else {
            assertEquals(101, shadowOf(activity).getResultCode());
            assertEquals(won, result.getIntExtra("courseWonXp", 0));
            assertEquals(before, result.getIntExtra("userTotalXpBefore", -1));
            assertEquals(nextLevel, result.getStringExtra("userNextBadgeNameBefore"));
        }
        // Destroyed so each call starts a fresh activity from the current totals.
        controller.destroy();
        return won;
    }

    @Test
    public void leavingAfterEightSecondsAddsTheReadingTimeUpTo180() throws InterruptedException {
        // Reading gives nothing up to 8 seconds, and the seconds plus 8 from 9 on, capped at 180
        // seconds: 9 gives 17, 60 gives 68, 179 gives 187, and 300 counts as 180 for 188.
        assertEquals(0, xpOnLeavingAfter(8));
        assertEquals(17, xpOnLeavingAfter(9));
        assertEquals(68, xpOnLeavingAfter(60));
        assertEquals(187, xpOnLeavingAfter(179));
        assertEquals(188, xpOnLeavingAfter(300));
    }

    @Test
    public void theBlackThemeUsesTheDarkLayouts() {
        // commit writes the preference synchronously, so the activity started next already sees
        // the black theme.
        QuizUtils.getPrefs().edit().putBoolean("black_theme", true).commit();
        CourseActivity activity = Screens.start(CourseActivity.class, course(1, "What is a computer"));
        TextView title = chapter(activity).getChildAt(0).findViewById(R.id.chapter_paragraph_title);
        assertEquals(activity.getColor(R.color.white), title.getCurrentTextColor());
    }
}
