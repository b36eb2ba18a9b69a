/*
 * Shows the course categories as sections and each category's courses as rows, on top of
 * SectionedAdapter, which turns flat list positions into a section and a row. Every count, title
 * and course is read from a new CourseDatabase, built on the app context at the moment of the
 * call, so the adapter caches nothing between binds. Header rows reuse the section header layout,
 * coloured like the quiz list. Item rows use the quiz row layout, and a tap starts CourseActivity
 * for request 201 through the hosting MainActivity, whose onActivityResult shows the XP won.
 */
package app.ui;

import app.course.CourseDatabase;
import app.course.QuizApp;
import app.course.QuizUtils;
import app.course.ThemeManager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CourseItem;
import app.screens.BaseCourseActivity;
import sectioned.SectionedAdapter;
import viewholder.AdViewHolder;

import williem.babalola.linformatique.CourseActivity;
import williem.babalola.linformatique.MainActivity;
import williem.babalola.linformatique.R;

/**
 * Each section is a course category from CourseDatabase, and its rows are the courses in that
 * category. A tap on a row has MainActivity open the course for request 201.
 */
public class CourseSectionAdapter extends SectionedAdapter<RecyclerView.ViewHolder> {

    /**
     * Used both to build the course intent and, cast to MainActivity, to start it, so it must be a
     * MainActivity or the tap fails with a ClassCastException.
     */
    protected Context context;

    public CourseSectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getSectionItemCount(int position) {
        // SectionedAdapter calls this for every section on each getItemCount, getItemViewType and
        // bind, so every such call makes a new database object.
        return new CourseDatabase(QuizApp.getAppContext()).getCourseCount(position);
    }

    @Override
    protected int getSectionCount() {
        return new CourseDatabase(QuizApp.getAppContext()).getCategoryCount();
    }

    /**
     * Nothing extra goes here: SectionedAdapter calls onBindAdViewHolder first, and that already
     * sets the header's title and colour.
     */
    @Override
    protected void onBindSectionViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected int getAdLayoutId() {
        // SectionedAdapter inflates this layout for each header row, and the layout must contain
        // the section_title view that AdViewHolder looks up.
        return R.layout.item_section_header;
    }

    @Override
    protected String getSectionTitle(int position) {
        return new CourseDatabase(QuizApp.getAppContext()).getCategoryTitle(position);
    }

    @Override
    protected int getAdViewId() {
        // SectionedAdapter passes this id to AdViewHolder to find the container that hideAd and
        // bindNativeAd act on.
        return R.id.ad_container;
    }

    @Override
    protected void onBindAdViewHolder(AdViewHolder holder, int position) {
        // The same header colour as the quiz list's.
        holder.setSecondaryColor(ThemeManager.isBlackThemeEnabled() ?
                QuizUtils.getAppResources().getColor(R.color.secondary_text) : ThemeManager.getThemeColor());
        // The superclass sets the title text from getSectionTitle, so a header gets both its
        // colour and its title on every bind.
        super.onBindAdViewHolder(holder, position);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int rowPosition, int categoryPosition) {
        // rowPosition is the course's index inside its category, since SectionedAdapter has
        // already removed the header. The listener below captures the course, so a tap sends the
        // id and title of the course bound to this row.
        CourseItem course = new CourseDatabase(QuizApp.getAppContext()).getCourse(rowPosition, categoryPosition);
        ((TextView) holder.itemView.findViewById(R.id.quiz_row_title)).setText(course.getTitle());
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, CourseActivity.class);
            intent.putExtra(BaseCourseActivity.EXTRA_ENTRY_ID, course.getEntryId());
            intent.putExtra(BaseCourseActivity.EXTRA_COURSE_TITLE, course.getTitle());
            ((MainActivity) context).startActivityForResult(intent, 201);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The quiz list's row layouts, light or dark by theme.
        int layoutResource = ThemeManager.isBlackThemeEnabled() ? R.layout.item_quiz_dark : R.layout.item_quiz;
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the row view.
        return new RecyclerView.ViewHolder(rowView) {
        };
    }
}
