/*
 * Stores one quiz's last title and score as two preference entries whose keys end with the quiz's
 * entry id, for example quiz_entry_name_7 and quiz_entry_score_7. save overwrites both, and
 * findById builds an immutable QuizEntry from them.
 */
package app.course;

import android.content.SharedPreferences;

/**
 * The result of a played quiz, kept in the default SharedPreferences under the quiz's entry id.
 */
public class QuizEntry {
    private static final String NAME_KEY = "quiz_entry_name_";
    private static final String SCORE_KEY = "quiz_entry_score_";
    private final String name;
    private final int score;

    private QuizEntry(String name, int score) {
        this.name = name;
        this.score = score;
    }

    /**
     * Returns the last result of the quiz, or null when it has never been played.
     */
    public static QuizEntry findById(int quizEntryId) {
        SharedPreferences prefs = QuizUtils.getPrefs();
        // Only the name key is checked. If the score key were missing, the score would read as 0.
        if (!prefs.contains(NAME_KEY + quizEntryId)) {
            return null;
        }
        return new QuizEntry(prefs.getString(NAME_KEY + quizEntryId, ""),
                prefs.getInt(SCORE_KEY + quizEntryId, 0));
    }

    /**
     * Keeps the quiz's title and score, replacing any earlier result of the same quiz.
     */
    public static void save(int quizEntryId, String name, int score) {
        // commit writes synchronously, so a findById right after save sees the new values.
        QuizUtils.getPrefs().edit()
                .putString(NAME_KEY + quizEntryId, name)
                .putInt(SCORE_KEY + quizEntryId, score)
                .commit();
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }
}
