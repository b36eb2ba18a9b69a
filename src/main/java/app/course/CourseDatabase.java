/*
 * Reads courses, chapters, paragraphs and quizzes from the SQLite database opened under the name
 * linfod with version 1, through the inherited getReadableDatabase. Every query is built with
 * SQLiteQueryBuilder and selects the literal 0 as _id in column 0, so real columns start at index
 * 1. Lists are addressed by position: a category or quiz-category position is first turned into
 * its entryid by getCategoryEntryId or getQuizCategoryEntryId, and that id is spliced into the
 * where clause of the course or quiz query. Scalars and arrays are copied out before the cursor
 * closes, while getAllCourses, getParagraphs and getQuizChoices hand back a live cursor.
 */
package app.course;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import app.database.DatabaseHelper;

import app.model.CourseItem;

import app.model.LessonRow;

import java.util.Arrays;

/**
 * No method here writes; the class only reads the category, chapter, cours, paragraph, quiz,
 * quiz_category, quiz_question and quiz_choice tables.
 */
public class CourseDatabase extends DatabaseHelper {
    public CourseDatabase(Context context) {
        // Fixes the database name and the version argument 1 for every instance, with null as the
        // third argument.
        super(context,"linfod", null, 1);
    }

    /**
     * Counts category rows with the same unfiltered query that getCategoryEntryId and
     * getCategoryTitle use, so it bounds the positions they accept.
     */
    public int getCategoryCount()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // Selecting the literal 0 as _id yields a column named _id, which Android's CursorAdapter
        // requires, and keeps real data at index 1 and up.
        String[] sqlSelect = {"0 _id"};
        String sqlTables = "category";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, null, null, null, null, null);

        int count = tmpc.getCount();

        if(!tmpc.isClosed())
            tmpc.close();

        if(db != null && db.isOpen())
            db.close();

        return count;
    }

    /**
     * Returns the entryid of the p-th category row in the order this query returns them (no ORDER
     * BY); p must lie in 0..getCategoryCount()-1, otherwise no row is current and getString
     * throws.
     */
    public String getCategoryEntryId(int p)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "entryid"};
        String sqlTables = "category";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, null, null, null, null, null);

        tmpc.moveToPosition(p);
        // Only the cursor is closed here; the count and title methods also close the database.
        String entryid = tmpc.getString(1);
        tmpc.close();

        return entryid;

    }

    /**
     * entryId is inserted verbatim into the where clause, so "7" gives entryid = 7; with no
     * matching row, moveToFirst finds nothing and getString throws.
     */
    public String getCategoryTitleByEntryId(String entryId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "title"};
        String sqlTables = "category";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, "entryid = " + entryId, null, null, null, null);

        tmpc.moveToFirst();
        String title = tmpc.getString(1);

        if(!tmpc.isClosed())
            tmpc.close();

        if(db != null && db.isOpen())
            db.close();

        return title;
    }

    /**
     * Same positional rule and unordered query as getCategoryEntryId, returning the title column
     * instead.
     */
    public String getCategoryTitle(int p)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "title"};
        String sqlTables = "category";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, null, null, null, null, null);

        tmpc.moveToPosition(p);
        String title = tmpc.getString(1);

        if(!tmpc.isClosed())
            tmpc.close();

        if(db != null && db.isOpen())
            db.close();

        return title;
    }

    /**
     * Lists chapter titles of course id, each prefixed with its 1-based position: the second row
     * titled Loops becomes "2 | Loops". An id with no chapters yields an empty array because the
     * loop never runs.
     */
    public String[] getChapterTitles(int id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "title"};
        String sqlTables = "chapter";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, "cours_id = " + id, null, null, null, null);

        tmpc.moveToFirst();
        String[] titles = new String[tmpc.getCount()];

        for (int i = 0;i < tmpc.getCount();i++)
        {
            tmpc.moveToPosition(i);
            titles[i] = (i + 1) + " | " + tmpc.getString(1);
        }

        if(!tmpc.isClosed())
            tmpc.close();

        if(db != null && db.isOpen())
            db.close();

        return titles;
    }

    /**
     * Same table, filter and lack of ORDER BY as getChapterTitles, returning entryid strings
     * without a number prefix.
     */
    public String[] getChapterEntryIds(int courseId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "entryid"};
        String sqlTables = "chapter";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, "cours_id = " + courseId, null, null, null, null);

        tmpc.moveToFirst();
        String[] entryids = new String[tmpc.getCount()];

        for (int i = 0;i < tmpc.getCount();i++)
        {
            tmpc.moveToPosition(i);
            entryids[i] = tmpc.getString(1);
        }

        if(!tmpc.isClosed())
            tmpc.close();

        if(db != null && db.isOpen())
            db.close();

        return entryids;
    }

    /**
     * cp is a category position, not an id: it is resolved to that category's entryid, then cours
     * rows with that category_id are counted. If position 0 holds entryid 4, cp 0 counts rows
     * matching category_id=4.
     */
    public int getCourseCount(int cp)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // Resolved before the count query runs, so a cp out of range throws from inside
        // getCategoryEntryId.
        String catid = getCategoryEntryId(cp);
        String[] sqlSelect = {"0 _id"};
        String sqlTables = "cours";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, "category_id=" + catid, null, null, null, null);

        int count = tmpc.getCount();

        if(!tmpc.isClosed())
            tmpc.close();

        if(db != null && db.isOpen())
            db.close();

        return count;
    }

    /**
     * Returns the p-th course of the category at position cp, with p in 0..getCourseCount(cp)-1;
     * category_id and entryid are read as ints into the CourseItem.
     */
    public CourseItem getCourse(int p, int cp)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String catid = getCategoryEntryId(cp);
        String[] sqlSelect = {"0 _id", "title", "category_id", "entryid"};
        String sqlTables = "cours";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, "category_id=" + catid, null, null, null, null);

        tmpc.moveToPosition(p);

        CourseItem item = new CourseItem();

        item.setTitle(tmpc.getString(1));
        item.setCategoryId(tmpc.getInt(2));
        item.setEntryId(tmpc.getInt(3));

        if(!tmpc.isClosed())
            tmpc.close();

        if(db != null && db.isOpen())
            db.close();

        return item;
    }

    /**
     * Returns every cours row, pic included, moved to the first row; the cursor and the database
     * stay open, so the caller must close the cursor.
     */
    public Cursor getAllCourses()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "title", "pic", "category_id", "entryid"};
        String sqlTables = "cours";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, null, null, null, null, null);

        tmpc.moveToFirst();

        return tmpc;
    }

    /**
     * Paragraphs of chapter cId as an open cursor on the first row, with title, text and pic in
     * columns 1 to 3; for a chapter with none, moveToFirst returns false and no row is current.
     */
    public Cursor getParagraphs(int cId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "title", "text", "pic"};
        String sqlTables = "paragraph";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, "chapter_id = " + cId, null, null, null, null);

        c.moveToFirst();

        return c;
    }

    /**
     * Returns {title, min_xp, quiz_category_entryId, entryid} of the quiz with this entryid, all
     * as strings from columns 1 to 4; a missing quiz makes getString throw.
     */
    public String[] getQuizInfo(int entryid)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "title", "min_xp", "quiz_category_entryId", "entryid", };
        String sqlTables = "quiz";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, "entryid = " + entryid, null, null, null, null);

        c.moveToFirst();

        String[] result = new String[] {c.getString(1),
        c.getString(2), c.getString(3), c.getString(4)};

        c.close();

        return result;
    }

    /**
     * Titles of all quiz categories, taken from the same unordered query that
     * getQuizCategoryEntryId uses; the array and its length are also written to the error log.
     */
    public String[] getQuizCategoryTitles()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "title", "entryid"};
        String sqlTables = "quiz_category";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);

        c.moveToFirst();

        int count = c.getCount();
        String[] titles = new String[count];

        for (int i = 0;i < count;i++)
        {
            c.moveToPosition(i);
            titles[i] = c.getString(1);
        }

        Log.e("categories", Arrays.toString(titles));
        Log.e("categoriescount", String.valueOf(count));

        if(!c.isClosed())
            c.close();

        if(db != null && db.isOpen())
            db.close();

        return titles;
    }

    /**
     * Bounds the cp accepted by getQuizCount, getQuiz and getQuizCategoryEntryId.
     */
    public int getQuizCategoryCount()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id"};
        String sqlTables = "quiz_category";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, null, null, null, null, null);

        int count = tmpc.getCount();

        if(!tmpc.isClosed())
            tmpc.close();

        if(db != null && db.isOpen())
            db.close();

        return count;
    }

    /**
     * Maps a quiz-category position to its entryid string under the same rules as
     * getCategoryEntryId; only the cursor is closed.
     */
    public String getQuizCategoryEntryId(int p)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "entryid"};
        String sqlTables = "quiz_category";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, null, null, null, null, null);

        tmpc.moveToPosition(p);
        String entryid = tmpc.getString(1);
        tmpc.close();

        return entryid;

    }

    /**
     * Looks a quiz category up by entryid rather than by position; no matching row makes getString
     * throw.
     */
    public String getQuizCategoryTitle(String entryId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "title"};
        String sqlTables = "quiz_category";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, "entryid = " + entryId, null, null, null, null);

        c.moveToFirst();

        String result = c.getString(1);

        c.close();

        return result;
    }


    /**
     * cp is resolved to a quiz-category entryid first, then quiz rows whose quiz_category_entryId
     * equals it are counted.
     */
    public int getQuizCount(int cp)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String catid = getQuizCategoryEntryId(cp);
        String[] sqlSelect = {"0 _id"};
        String sqlTables = "quiz";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, "quiz_category_entryId=" + catid, null, null, null, null);

        int count = tmpc.getCount();

        if(!tmpc.isClosed())
            tmpc.close();

        if(db != null && db.isOpen())
            db.close();

        return count;
    }

    /**
     * Copies the p-th quiz of the quiz category at position cp into a LessonRow, reading min_xp,
     * quiz_category_entryId and entryid as ints.
     */
    public LessonRow getQuiz(int p, int cp)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String catid = getQuizCategoryEntryId(cp);
        String[] sqlSelect = {"0 _id", "title", "min_xp", "quiz_category_entryId", "entryid"};
        String sqlTables = "quiz";

        qb.setTables(sqlTables);
        Cursor tmpc = qb.query(db, sqlSelect, "quiz_category_entryId=" + catid, null, null, null, null);

        tmpc.moveToPosition(p);

        LessonRow item = new LessonRow();

        item.setTitle(tmpc.getString(1));
        item.setMinXp(tmpc.getInt(2));
        item.setCategoryId(tmpc.getInt(3));
        item.setEntryId(tmpc.getInt(4));

        if(!tmpc.isClosed())
            tmpc.close();

        if(db != null && db.isOpen())
            db.close();

        return item;
    }

    /**
     * Choices of one question as an open cursor on the first row; getQuizQuestions reads column 2
     * as text and column 3 as is_good_answer, and closes it.
     */
    public Cursor getQuizChoices(int questionId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "entryid", "text", "is_good_answer"};
        String sqlTables = "quiz_choice";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, "question_entryId = " + questionId, null, null, null, null);

        c.moveToFirst();

        return c;
    }

    /**
     * Builds one five-slot array per question of quiz id, with slot 0 the question text; each
     * question opens its own choice cursor through getQuizChoices.
     */
    public String[][] getQuizQuestions(int id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "entryid", "question"};
        String sqlTables = "quiz_question";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, "quiz_entryId = " + id, null, null, null, null);

        c.moveToFirst();

        String[][] questions = new String[c.getCount()][5];
        for(int i= 0; i < c.getCount(); i++)
        {
            c.moveToPosition(i);

            int questionEntryId = c.getInt(1);
            String question = c.getString(2);

            String[] question_details = new String[5];

            Cursor choices = getQuizChoices(questionEntryId);

            question_details[0] = question;

            int correct = -1;
            boolean cursorRead = false;

            // slots 1..3 hold the choices, slot 4 the position of the first correct one (or -1)
            for(int i1 = 0; i1 < 3; i1++) {
                // Exactly three choices are read: a question with fewer choice rows makes
                // getString throw, and rows past the third are ignored.
                choices.moveToPosition(i1);
                question_details[i1 + 1] = choices.getString(2);
                // is_good_answer is compared as the string "1", and cursorRead keeps the first
                // match only, so flags 0,1,1 give correct = 2.
                if (choices.getString(3).equals("1") && cursorRead == false) {
                    correct = i1 + 1;
                    cursorRead = true;
                }
            }

            choices.close();

            question_details[4] = String.valueOf(correct);

            questions[i] = question_details;
        }

        c.close();

        return questions;
    }

    /**
     * Counts the questions of one quiz.
     */
    public int getQuizQuestionCount(int quizId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id"};
        String sqlTables = "quiz_question";

        qb.setTables(sqlTables);
        // Uses the same quiz_entryId filter as getQuizQuestions, so the count equals the length of
        // that array.
        Cursor c = qb.query(db, sqlSelect, "quiz_entryId=" + quizId, null, null, null, null);

        int count = c.getCount();
        c.close();

        return count;

    }

    /**
     * quizEntryId is spliced unquoted into the where clause, the same form as slot 3 of
     * getQuizInfo; a missing quiz makes getString throw.
     */
    public String getQuizTitle(String quizEntryId)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String[] sqlSelect = {"0 _id", "title"};
        String sqlTables = "quiz";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, "entryid = " + quizEntryId, null, null, null, null);

        c.moveToFirst();

        String title = c.getString(1);
        c.close();

        return title;
    }
}
