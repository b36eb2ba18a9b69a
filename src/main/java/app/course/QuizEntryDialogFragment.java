package app.course;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.screens.BaseQuizActivity;

import williem.babalola.linformatique.MainActivity;
import williem.babalola.linformatique.QuizActivity;
import williem.babalola.linformatique.R;

public class QuizEntryDialogFragment extends androidx.fragment.app.DialogFragment {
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
        // The values are stored under ARG_TITLE and ARG_QUIZ_ENTRY_ID, and onCreate reads them back with
        // the same keys.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A null parent is passed, so the root layout params from the XML are not applied.
        LinearLayout completedQuizEntryLayout =
                (LinearLayout) inflater.inflate(R.layout.completed_quiz_entry, null);
        TextView quizTitleView = completedQuizEntryLayout.findViewById(R.id.quiz_title_view);
        TextView quizDescriptionView = completedQuizEntryLayout.findViewById(R.id.quiz_description_view);
        // This needs onCreate to have already loaded quizEntry. A null entry makes this call throw.
        int quizScore = quizEntry.getScore();
        String quizDuration = QuizUtils.formatDuration(
                QuizUtils.scaleByFive(quizScore)
        );

        quizTitleView.setText(title);
        quizTitleView.setTextColor(ThemeManager.getThemeColor());
        // The argument order is name, score, duration, and it has to match the placeholders in
        // quiz_description.
        quizDescriptionView.setText(
                String.format(
                        getResources().getString(R.string.quiz_description),
                        quizEntry.getName(),
                        quizScore,
                        quizDuration
                )
        );

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(completedQuizEntryLayout)
                .setPositiveButton(getResources().getString(R.string.start_quiz), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The host activity, which a dialog recreated after a rotation or a
                        // restore also has.
                        MainActivity mainActivity = (MainActivity) getActivity();
                        Intent intent = new Intent(getActivity(), QuizActivity.class);

                        intent.putExtra(BaseQuizActivity.EXTRA_ENTRY_ID, quizEntryId);

                        dialog.dismiss();

                        // Request code 200 is how MainActivity tells this launch apart when it
                        // receives the result.
                        mainActivity.startActivityForResult(intent, 200);
                        mainActivity.onQuizStarted();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        return builder.create();
    }


    /**
     * The context the dialog is opened from. The start button starts the quiz from the host
     * activity, so a recreated dialog, which this is not called for again, starts it too.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If getArguments() is null, title, quizEntryId and quizEntry keep their defaults of null, 0 and
        // null.
        if (getArguments() != null) {

                title = getArguments().getString(ARG_TITLE);
                quizEntryId = getArguments().getInt(ARG_QUIZ_ENTRY_ID);
                // The entry is looked up once here, and the dialog built later uses this result
                // instead of looking it up again.
                quizEntry = QuizEntry.findById(quizEntryId);
        }
    }
}
