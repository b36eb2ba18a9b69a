package app.course;

import android.os.Bundle;

public class InfoFragment extends androidx.fragment.app.d_2 {

    public static InfoFragment newInstance(QuizItem quizItem) {
        InfoFragment fragment = new InfoFragment();
        return fragment;
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        // The superclass call has to run first, before any of this fragment's own setup.
        super.m0(savedInstanceState);

        if (o() != null) {

        }
    }
}
