/*
 * Supplies fragments and tab titles to a ViewPager in one of two modes, chosen by the type string.
 * In course-view mode the constructor reads the chapter entry ids for entry_id from CourseDatabase
 * and creates one ChapterFragment per id, keyed by that id; getItem returns the cached fragment,
 * or creates and caches one on a miss. In home mode five fixed fragments are built in tab order,
 * and getItem returns them by index. The tab count and titles come straight from the constructor
 * arguments, whatever number of fragments was built.
 */
package app.ui;

import app.course.AboutFragment;
import app.course.ChapterFragment;
import app.course.CourseDatabase;
import app.course.CourseListFragment;
import app.course.PlusListFragment;
import app.course.ProfileFragment;
import app.course.ProgressFragment;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CoursePagerAdapter extends FragmentPagerAdapter {


    /**
     * getPageTitle indexes this array by tab position.
     */
    CharSequence[] titles;
    /**
     * getCount returns this value, so it sets how many positions the pager asks getItem for.
     */
    int count;
    String type;
    /**
     * Chapter entry ids as strings, in tab order; set only in course-view mode, and each is parsed
     * with Integer.valueOf to build its fragment.
     */
    String[] ids;
    /**
     * Both constants are compared with equals, so a type that matches neither one builds no
     * fragments in the constructor.
     */
    public static String TAB_HOME = "home";
    public static String TAB_COURSE_VIEW = "course_view";
    /**
     * Home-mode fragments in tab order (about, progress, course list, practice, profile), so the
     * list index equals the tab position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Cache of chapter fragments keyed by their id string, shared by the constructor and getItem.
     */
    private Map<String, ChapterFragment> courseFragments = new HashMap<>();


    public CoursePagerAdapter(FragmentManager fm, CharSequence[] titles, int count, String type, int entry_id, Context context) {
        super(fm);
        this.titles = titles;
        this.count = count;
        this.type = type;

        if(type.equals(TAB_COURSE_VIEW)){

            CourseDatabase db  = new CourseDatabase(context);

            ids = db.getChapterEntryIds(entry_id);
            Log.e("chapterEntryIds", Arrays.toString(ids));

            // If an id appears twice, the second put replaces the first fragment, so both tabs
            // with that id get the later instance.
            for (String id : ids) {
                ChapterFragment courseTabFragment = ChapterFragment.newInstance(Integer.valueOf(id));
                courseFragments.put(id, courseTabFragment);
            }

        }else if(type.equals(TAB_HOME)){

            AboutFragment about  = new AboutFragment();
            ProgressFragment stats  = new ProgressFragment();
            CourseListFragment courses  = new CourseListFragment();
            PlusListFragment practice  = new PlusListFragment();
            ProfileFragment me  = new ProfileFragment();

            // The order of these adds fixes which fragment each tab position shows.
            fragments.add(about);
            fragments.add(stats);
            fragments.add(courses);
            fragments.add(practice);
            fragments.add(me);
        }

    }

    // This determines the number of tabs
    @Override
    public int getCount() {
        return count;
    }

    // This determines the title for each tab
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
     return titles[position];
    }

    @Override
    public Fragment getItem(int position) {


        // Example: with ids {"12","15"}, position 1 looks up "15" and returns the fragment made in
        // the constructor; on a miss a new one is created and cached, so later calls reuse it.
        if(type.equals(TAB_COURSE_VIEW)) {
            String idx = ids[position];
            Log.e("Course view Position", String.valueOf(position));
            if ((this.courseFragments.containsKey(idx))) {
                return this.courseFragments.get(idx);
            } else {
                 ChapterFragment course_tab = ChapterFragment.newInstance(Integer.valueOf(ids[position]));
                this.courseFragments.put(idx, course_tab);
                return course_tab;
            }
        }else if(type.equals(TAB_HOME)) {
            Log.e("Home Position", String.valueOf(position));
            return this.fragments.get(position);
        }else{
            Log.e("default", "pager");
            return ChapterFragment.newInstance(Integer.valueOf(ids[position]));
        }
    }
}
