package app.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import williem.babalola.linformatique.R;

/**
 * The hosting activity must implement CourseListener, or onAttach throws ClassCastException.
 */
public class CourseListFragment extends Fragment {
    private CourseListener listener;
    RecyclerView courseList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        CourseDatabase helper = new CourseDatabase(i());
        courseList=i().findViewById(R.id.course_recycler_view);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(i());
		// A RecyclerView lays out nothing without a layout manager; this one makes a vertical
		// list.
		courseList.setLayoutManager(linearLayoutManager);

        // Logged as the APP_OPEN event with the name under the "screen" parameter.
        QuizUtils.logScreenView("Course List");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            listener = (CourseListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);

        if (o() != null) {
            String mParam1 = o().getString("param1");
            String mParam2 = o().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_courselist, container, false);
    }

    @Override
    public void u0() {
        super.u0();


    }

    /* Listener is used for Activity */
    public static interface CourseListener {
    }

}
