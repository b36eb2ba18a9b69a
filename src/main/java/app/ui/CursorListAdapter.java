/*
 * Feeds a sectioned RecyclerView of quizzes grouped by category, taking section counts, item
 * counts per section, titles and each quiz row from CourseDatabase. SectionedAdapter lays out the
 * list by calling getSectionCount and getSectionItemCount, then asks this class to create and bind
 * item and ad holders. Category titles are read once at construction, while counts and quiz rows
 * are queried again on each call from a new CourseDatabase. Both item rows and ad rows take their
 * layout or accent color from ThemeManager's black-theme flag.
 */
package app.ui;

import app.course.CourseDatabase;
import app.course.QuizApp;
import app.course.QuizUtils;
import app.course.ThemeManager;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.LessonRow;
import sectioned.SectionedAdapter;
import viewholder.AdViewHolder;
import viewholder.CursorViewHolder;

public class CursorListAdapter extends SectionedAdapter<CursorViewHolder> {

    Cursor cursor;
    protected Context context;
    /**
     * Read once in the constructor; getSectionTitle indexes it by section position.
     */
    String[] categoryTitles;

    public CursorListAdapter(Cursor cursor, Context context) {
        CourseDatabase courseDB = new CourseDatabase(context);
        this.cursor = cursor;
        this.context = context;
        categoryTitles = courseDB.getQuizCategoryTitles();
    }

    /**
     * For a given section index, the number of quizzes in that category decides how many item rows
     * the section gets.
     */
    @Override
    protected int  getSectionItemCount(int position) {
        CourseDatabase courseDB = new CourseDatabase(QuizApp.getAppContext());
        return courseDB.getQuizCount(position);
    }

    @Override
    protected int getSectionCount() {
        CourseDatabase courseDB = new CourseDatabase(QuizApp.getAppContext());
        return courseDB.getQuizCategoryCount();
    }

    /**
     * Left empty, so this class binds nothing to section holders.
     */
    @Override
    protected void onBindSectionViewHolder(RecyclerView.ViewHolder holder, int position){

    }

    @Override
    protected int getAdLayoutId(){
        return 2131558556;
    }

    @Override
    protected String getSectionTitle(int position){
        return categoryTitles[position];
    }

    @Override
    protected int getAdViewId(){
        return 2131362382;
    }

    @Override
    protected void onBindAdViewHolder(AdViewHolder holder, int position){
        // Ad accent: a fixed resource color under the black theme, otherwise the current theme
        // color. It is set before the base binding runs.
        int secondaryColor = ThemeManager.isBlackThemeEnabled() ?
                QuizUtils.getAppResources().getColor(2131099801) : ThemeManager.getThemeColor();

        holder.setSecondaryColor(secondaryColor);
        super.onBindAdViewHolder(holder,position);
    }

    @Override
    protected AdViewHolder onCreateAdViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself; the
        // holder gets getAdViewId to locate its ad view.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(getAdLayoutId(), parent, false);
        return new AdViewHolder(rowView, getAdViewId());
    }

    @Override
    protected void onBindItemViewHolder(CursorViewHolder holder, int rowPosition, int categoryPosition){

        CourseDatabase courseDB = new CourseDatabase(QuizApp.getAppContext());
       //  select a lesson from the selected category
        cursor.moveToPosition(categoryPosition);

        // The quiz is read from the database by row and category, not from the cursor moved above.
        LessonRow quiz = courseDB.getQuiz(rowPosition, categoryPosition);
        int quiz_id = quiz.getEntryId();
        String title = quiz.getTitle();
        int minXp = quiz.getMinXp();

        // Passes the user's current XP from QuizUtils alongside the quiz's minimum XP and its
        // entry id.
        holder.bind(title, quiz_id, QuizUtils.getXp(), minXp, context);
    }

    @Override
    public CursorViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // The black theme selects its own row layout; otherwise the default layout is used.
        int layoutResource = ThemeManager.isBlackThemeEnabled() ? 2131558555 : 2131558554;
        View rowView = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);

        CursorViewHolder cvh = new CursorViewHolder(rowView);
        return cvh;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
