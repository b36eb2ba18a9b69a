package app.course;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.a_2;

import app.screens.QuizActivity2;

import williem.babalola.linformatique.MainActivity;
import williem.babalola.linformatique.QuizActivity;
import williem.babalola.linformatique.R;

public class QuizEntryDialogFragment extends androidx.fragment.app.d_2 {
    String title;
    int quizEntryId;
    QuizEntry quizEntry;
    private static String ARG_TITLE = "title";
    private static String ARG_QUIZ_ENTRY_ID = "quiz_entry_id";
    private Context context;

    public static QuizEntryDialogFragment newInstance(String title, int quizEntryId) {
        QuizEntryDialogFragment fragment = new QuizEntryDialogFragment();
        Bundle args = new Bundle();

        args.putString(ARG_TITLE, title);
        args.putInt(ARG_QUIZ_ENTRY_ID, quizEntryId);
        // The values are stored under ARG_TITLE and ARG_QUIZ_ENTRY_ID, and m0 reads them back with
        // the same keys.
        fragment.u1(args);
        return fragment;
    }

    @Override
    public Dialog P1(Bundle savedInstanceState) {
        LayoutInflater inflater = i().getLayoutInflater();
        // A null parent is passed, so the root layout params from the XML are not applied.
        LinearLayout completedQuizEntryLayout =
                (LinearLayout) inflater.inflate(R.layout.completed_quiz_entry, null);
        TextView quizTitleView = completedQuizEntryLayout.findViewById(R.id.quiz_title_view);
        TextView quizDescriptionView = completedQuizEntryLayout.findViewById(R.id.quiz_description_view);
        // This needs m0 to have already loaded quizEntry. A null entry makes this call throw.
        int quizScore = quizEntry.getScore();
        String quizDuration = QuizUtils.formatDuration(
                QuizUtils.toDuration(quizScore)
        );

        quizTitleView.setText(title);
        quizTitleView.setTextColor(ThemeManager.getThemeColor());
        // The argument order is name, score, duration, and it has to match the placeholders in
        // quiz_description.
        quizDescriptionView.setText(
                String.format(
                        J().getString(R.string.quiz_description),
                        quizEntry.getName(),
                        quizScore,
                        quizDuration
                )
        );

        a_2.a_3 builder = new a_2.a_3(i());
        builder.l(completedQuizEntryLayout)
                .i(J().getString(R.string.start_quiz), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // setContext must have been given a MainActivity before the button is
                        // tapped, or this cast fails.
                        MainActivity mainActivity = (MainActivity) context;
                        Intent intent = new Intent(i(), QuizActivity.class);

                        intent.putExtra(QuizActivity2.EXTRA_ENTRY_ID, quizEntryId);

                        dialog.dismiss();

                        // Request code 200 is how MainActivity tells this launch apart when it
                        // receives the result.
                        mainActivity.startActivityForResult(intent, 200);
                        mainActivity.onQuizStarted();
                    }
                })
                .g(J().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        return builder.a();
    }


    /**
     * The reference is kept for the start-button click handler and must be set before the dialog
     * is shown.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);

        // If o() is null, title, quizEntryId and quizEntry keep their defaults of null, 0 and
        // null.
        if (o() != null) {

                title = o().getString(ARG_TITLE);
                quizEntryId = o().getInt(ARG_QUIZ_ENTRY_ID);
                // The entry is looked up once here, and the dialog built later uses this result
                // instead of looking it up again.
                quizEntry = QuizEntry.findById(quizEntryId);
        }
    }
}
