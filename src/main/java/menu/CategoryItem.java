/*
 * Builds the category menu from a fixed table of string ids, turning each id into its text through
 * the app resources every time getItems is called.
 */
package menu;

import app.course.QuizUtils;

import java.util.ArrayList;
import java.util.List;

import williem.babalola.linformatique.R;

/**
 * One entry of the category menu, titled by one of the seven category strings.
 */
public class CategoryItem {
    /**
     * Menu entries come out in the order of this array.
     */
    private static final int[] TITLES = {R.string.menu_about, R.string.menu_courses,
            R.string.menu_dictionary, R.string.menu_premium, R.string.menu_profile,
            R.string.menu_quizzes, R.string.menu_settings};
    private final String title;

    private CategoryItem(String title) {
        this.title = title;
    }

    public static List<CategoryItem> getItems() {
        List<CategoryItem> items = new ArrayList<>();
        for (int titleId : TITLES) {
            // Titles are looked up on each call, so a new list picks up the current locale's
            // strings.
            items.add(new CategoryItem(QuizUtils.getAppResources().getString(titleId)));
        }
        return items;
    }

    public String getTitle() {
        return title;
    }
}
