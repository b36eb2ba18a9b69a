/*
 * Base screen for reading a course in a tabbed pager. onCreate records the user's XP and next
 * badge, reads the entry id, title and starting chapter from the intent, and loads chapter titles
 * from the course database into the pager and tabs. Reading time is counted from the latest
 * onResume until back is pressed. A session longer than 8 seconds earns XP and returns result 101
 * with the earlier values so the caller can show progress. Subclasses hook in through onPreCreate,
 * which runs before the intent is read and the adapter is built (so it can still change
 * adapterTag), and onContentReady, which runs once the tabs are set up.
 */
package app.screens;

import app.model.BadgeInfo;
import app.course.AppCleanup;
import app.course.CourseDatabase;
import app.course.QuizUtils;
import app.course.ThemeManager;
import app.ui.CoursePagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;

import java.util.concurrent.TimeUnit;

import williem.babalola.linformatique.BaseActivity;
import williem.babalola.linformatique.R;

public abstract class BaseCourseActivity extends BaseActivity {
    public static String EXTRA_ENTRY_ID = "courseEntryId";
    public static String EXTRA_COURSE_TITLE = "courseTitle";
    public static String EXTRA_CURRENT_CHAPTER = "courseCurrentChapter";
    int userXpBefore;
    BadgeInfo nextBadgeInfo;
    long startTimeSec;
    long endTimeSec;
    String courseTitle;
    ViewPager viewPager;
    CoursePagerAdapter pagerAdapter;
    SlidingTabLayout tabLayout;
    CharSequence[] chapterTitles;
    int chapterCount;
    /**
     * Base reward; reading time in seconds is added to it on exit.
     */
    int courseXp = 8;
    String adapterTag = CoursePagerAdapter.TAB_COURSE_VIEW;

    /**
     * The position is ignored, so every tab gets the current theme color.
     */
    private static int tabColor(int postion) {
        return ThemeManager.getThemeColor();
    }

    @Override
    public void setupToolbar() {
        setToolbar((toolbar = findViewById(R.id.toolbar)));
        toolbar.setBackgroundColor(QuizUtils.getAppResources().getColor(R.color.course_view_background));
        toolbar.setTitleTextColor(QuizUtils.getAppResources().getColor(R.color.text_color_light));
    }

    @Override
    protected int getLayoutResId() {
        return ThemeManager.isBlackThemeEnabled() ? R.layout.activity_dark_course_view : R.layout.activity_course_view;
    }

    public void onPreCreate() {
    }

    public void onContentReady() {
    }

    @Override
    public void onBackPressed() {
        endTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        long secondsReadingCourse = endTimeSec - startTimeSec;

        // Sessions of 8 seconds or less award nothing, set no result and just finish.
        if (secondsReadingCourse > 8) {
            // Time is capped at 180: 60 seconds gives 8+60=68 XP, and 300 seconds gives 8+180=188.
            if (secondsReadingCourse < 180) {
                courseXp += secondsReadingCourse;
            } else {
                courseXp += 180;
            }
            QuizUtils.addXp(courseXp);
            Intent result = new Intent();
            result.putExtra("courseWonXp", courseXp);
            result.putExtra("userTotalXpBefore", userXpBefore);
            // The badge extras are left out when there is no next badge, so the caller must allow
            // for them being absent.
            if (nextBadgeInfo != null) {
                result.putExtra("userNextBadgeXpBefore", nextBadgeInfo.getMinXp());
                result.putExtra("userNextBadgeNameBefore", nextBadgeInfo.getName());
                result.putExtra("userNextBadgePicBefore", nextBadgeInfo.getPic());
            }
            setResult(101, result);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are captured before any XP is added, so the result can report the state before
        // reading.
        userXpBefore = QuizUtils.getXp();
        nextBadgeInfo = QuizUtils.getNextLevel();
        startTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // A window feature must be requested before any content view is set, so this comes ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.setStatusBarPadding(false);
        super.onCreate(savedInstanceState);
        onPreCreate();
        Intent intent = getIntent();
        // When no entry id is passed, entry 1 is loaded.
        int entryId = intent.getIntExtra(EXTRA_ENTRY_ID, 1);
        // 1-based: the first chapter when none is passed.
        int currentChapter = intent.getIntExtra(EXTRA_CURRENT_CHAPTER, 1);
        courseTitle = intent.getStringExtra(EXTRA_COURSE_TITLE);
        setTitle(courseTitle);
        QuizUtils.logScreenView("Reading Course ~ " + courseTitle);
        chapterTitles = new CourseDatabase(this).getChapterTitles(entryId);
        chapterCount = chapterTitles.length;
        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(),
                chapterTitles,
                chapterCount,
                adapterTag, entryId, getApplicationContext());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        // This converts the 1-based chapter to a 0-based page index, so chapter 3 opens page 2.
        viewPager.setCurrentItem(currentChapter - 1);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setCustomTabColorizer(BaseCourseActivity::tabColor);
        tabLayout.setBackgroundColor(QuizUtils.getAppResources().getColor(R.color.course_view_background));
        tabLayout.setViewPager(viewPager);
        onContentReady();
    }

    @Override
    protected void onDestroy() {
        AppCleanup.release();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // This overwrites the start set in onCreate, so only the span since the latest resume
        // counts toward XP.
        startTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        super.onResume();
    }
}
