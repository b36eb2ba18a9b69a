/*
 * Shows the extra-content groups in a vertical RecyclerView and passes a chosen group's
 * description to the host activity. onAttach requires the activity to implement
 * OnGroupSelectedListener. onViewCreated fills the list from PlusGroup.getGroups through a
 * MenuAdapter that is given this fragment. notifyGroupSelected forwards to the listener until
 * onDetach clears it.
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

import app.ui.MenuAdapter;

import williem.babalola.linformatique.R;

public class PlusListFragment extends Fragment {
    RecyclerView recyclerView;
    private OnGroupSelectedListener listener;

    /**
     * Does nothing once detached, because onDetach sets the listener to null.
     */
    public void notifyGroupSelected(String description)
    {
        if(listener != null)
            listener.onGroupSelected(description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_plus_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list is looked up in the host activity's view hierarchy through getActivity(), not
        // in the view returned by onCreateView.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recyclerview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        MenuAdapter adapter = new MenuAdapter(PlusGroup.getGroups(), this);

        recyclerView.setAdapter(adapter);

        QuizUtils.logScreenView("Plus List");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here with a new
            // ClassCastException naming the host.
            listener = (OnGroupSelectedListener) activity;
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
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface OnGroupSelectedListener {
        void onGroupSelected(String description);
    }
}
