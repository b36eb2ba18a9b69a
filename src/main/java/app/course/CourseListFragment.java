/*
 * Shows every course from CourseDatabase in a vertical RecyclerView through NativeAdAdapter and
 * logs a screen view once the view exists. The layout is inflated in onCreateView, while the list
 * is wired in onViewCreated. onAttach requires the host activity to implement CourseListener.
 */
package app.course;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.NativeAdAdapter;

import williem.babalola.linformatique.R;

public class CourseListFragment extends Fragment {
    private CourseListener listener;
    RecyclerView courseList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        CourseDatabase helper = new CourseDatabase(getActivity());
        // The RecyclerView is looked up in the host activity's view tree, not in the fragment view
        // passed in.
        courseList=getActivity().findViewById(R.id.course_recycler_view);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		courseList.setLayoutManager(linearLayoutManager);
		courseList.setAdapter(new NativeAdAdapter(helper.getAllCourses(), getActivity()));

        QuizUtils.logScreenView("Course List");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Attaching to an activity that does not implement CourseListener fails with a
            // ClassCastException that names the activity.
            listener = (CourseListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_courselist, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    /* Listener is used for Activity */
    public static interface CourseListener {
    }

}
