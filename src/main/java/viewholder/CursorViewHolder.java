/*
 * Binds one quiz row: the title, plus a locked label and half opacity when the user's XP is below
 * the quiz's minimum. The click listener is built on each bind. It either toasts the lock, opens
 * QuizEntryDialogFragment for a quiz that has a saved entry, or starts QuizActivity for request
 * 200 and logs the start through MainActivity. The context passed to bind must be a MainActivity.
 */
package viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.course.QuizEntry;
import app.course.QuizEntryDialogFragment;
import app.course.QuizUtils;
import app.screens.BaseQuizActivity;

import williem.babalola.linformatique.MainActivity;
import williem.babalola.linformatique.QuizActivity;
import williem.babalola.linformatique.R;

/**
 * A quiz row: locked below its minimum XP; otherwise a tap replays a played quiz through its
 * result dialog, or starts a quiz never played.
 */
public class CursorViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView statusView;

    public CursorViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.quiz_row_title);
        statusView = itemView.findViewById(R.id.quiz_row_status);
    }

    public void bind(String title, int quizId, int userXp, int minXp, Context context) {
        // Equal XP unlocks. For example, userXp 99 with minXp 100 is locked and shows the locked
        // string followed by "(100 XP)".
        boolean locked = userXp < minXp;
        String lockedText = context.getString(R.string.locked) + "(" + minXp + " XP)";
        titleView.setText(title);
        // Both branches set the status text and alpha, because a recycled row may still carry a
        // previous quiz's lock.
        statusView.setText(locked ? lockedText : "");
        itemView.setAlpha(locked ? 0.5f : 1f);
        // locked is fixed at bind time, so XP gained later has no effect until the row is bound
        // again.
        itemView.setOnClickListener(view -> {
            if (locked) {
                QuizUtils.showShortToast(lockedText);
                return;
            }
            MainActivity mainActivity = (MainActivity) context;
            // Looked up at the tap, so a quiz played since this row was bound opens its result.
            if (QuizEntry.findById(quizId) != null) {
                QuizEntryDialogFragment dialog = QuizEntryDialogFragment.newInstance(title, quizId);
                dialog.setContext(context);
                dialog.show(mainActivity.getSupportFragmentManager(), "quiz entry");
            } else {
                Intent intent = new Intent(context, QuizActivity.class);
                intent.putExtra(BaseQuizActivity.EXTRA_ENTRY_ID, quizId);
                // The result comes back to MainActivity.onActivityResult under request 200.
                mainActivity.startActivityForResult(intent, 200);
                mainActivity.onQuizStarted();
            }
        });
    }
}
