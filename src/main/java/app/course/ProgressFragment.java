/*
 * Inflates the progress layout, sets up its course list once in onViewCreated and fills the level
 * header again on every resume. The header reads the level name, icon, total XP and next level
 * from QuizUtils, so it shows whatever is stored when the tab comes back. A null next level means
 * the user is at the last level, and the last_level text replaces the next-level line.
 */
package app.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.BadgeInfo;
import app.ui.CourseSectionAdapter;

import williem.babalola.linformatique.R;

/**
 * The stats tab: the user's level with its icon, the XP and the next level to reach, and below
 * them the courses by category.
 */
public class ProgressFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView courses = view.findViewById(R.id.progress_course_list);
        courses.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built once per view. Only the header above it is refreshed in onResume.
        courses.setAdapter(new CourseSectionAdapter(getActivity()));
    }

    /**
     * Filled on every resume, so the tab shows the XP won in a quiz or a course just left.
     */
    @Override
    public void onResume() {
        super.onResume();
        View view = requireView();
        ((TextView) view.findViewById(R.id.level_name)).setText(QuizUtils.getLevelName(true));
        ((ImageView) view.findViewById(R.id.level_icon)).setImageDrawable(QuizUtils.getLevelIcon());
        ((TextView) view.findViewById(R.id.level_xp)).setText(getString(R.string.xp_value, QuizUtils.getXp()));
        // Read once and used for both the null check and the two format arguments.
        BadgeInfo next = QuizUtils.getNextLevel();
        ((TextView) view.findViewById(R.id.next_level)).setText(next == null
                ? getString(R.string.last_level)
                : getString(R.string.next_level, next.getName(), next.getMinXp()));
        QuizUtils.logScreenView("Progress");
    }
}
