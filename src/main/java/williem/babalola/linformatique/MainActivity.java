/*
 * Hosts the home tabs, a CoursePagerAdapter on one ViewPager under a SlidingTabLayout. It also
 * receives the fragments' callbacks: opening a Plus group, the login button, and logging quiz
 * starts. It is the target of the results of request 200 (quiz) and request 201 (course), which
 * the row holders start, and it toasts the XP won from either.
 */
package williem.babalola.linformatique;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.samples.apps.iosched.ui.widget.SlidingTabLayout;

import app.course.AboutFragment;
import app.course.CourseListFragment;
import app.course.PlusGroup;
import app.course.PlusListFragment;
import app.course.ProfileFragment;
import app.course.QuizUtils;
import app.course.ThemeManager;
import app.screens.PlusListActivity;
import app.ui.CoursePagerAdapter;

/**
 * The launcher: five tabs (About, Progress, Courses, Plus, Profile) over one pager.
 */
public class MainActivity extends BaseActivity implements CourseListFragment.CourseListener,
        AboutFragment.AboutListener, PlusListFragment.OnGroupSelectedListener,
        ProfileFragment.OnProfileInteractionListener, ProfileFragment.OnLoginButtonListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.setDefaultStatusBarColor(this);
        CharSequence[] titles = getResources().getTextArray(R.array.home_tabs);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The page count is the number of entries in the home_tabs array, so that array fixes how
        // many tabs there are.
        viewPager.setAdapter(new CoursePagerAdapter(getSupportFragmentManager(), titles, titles.length,
                CoursePagerAdapter.TAB_HOME, 0, this));
        SlidingTabLayout tabs = findViewById(R.id.tabs);
        // Every tab indicator gets the theme colour, whatever its position.
        tabs.setCustomTabColorizer(position -> ThemeManager.getThemeColor());
        tabs.setViewPager(viewPager);
    }

    /**
     * Receives the description of the tapped group and opens that group's screen.
     */
    @Override
    public void onGroupSelected(String description) {
        // Groups are matched by description, so the first group with an equal description wins,
        // and a description with no match opens nothing.
        for (PlusGroup group : PlusGroup.groups) {
            if (group.getDescription().equals(description)) {
                Intent intent = new Intent(this, PlusActivity.class);
                intent.putExtra(PlusListActivity.EXTRA_ENTRY_ID, group.getSlug());
                intent.putExtra(PlusListActivity.EXTRA_TITLE, group.getTitle());
                startActivity(intent);
                return;
            }
        }
    }

    public void onQuizStarted() {
        QuizUtils.logScreenView("Quiz Started");
    }

    /**
     * Sign-in is a service this app does not carry.
     */
    @Override
    public void onLoginButtonClicked() {
        QuizUtils.showShortToast(getString(R.string.login_unavailable));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A quiz (request 200) ends with RESULT_OK, a course read long enough (request 201) with 101.
        if (data != null && (requestCode == 200 && resultCode == RESULT_OK || requestCode == 201 && resultCode == 101)) {
            // Both requests read the same extra, and the toast shows 0 XP when it is missing.
            QuizUtils.showLongToast(getString(R.string.xp_won, data.getIntExtra("courseWonXp", 0)));
        }
    }
}
