/*
 * Lists the paragraphs of one chapter, read from CourseDatabase as a cursor, through an
 * HtmlCursorAdapter that maps the title, text and pic columns to row views. A custom binder
 * prefixes each title with a letter for its position. It also turns the pic column into a drawable
 * loaded by BitmapLoadTask, hiding the image when the column is empty. The chapter id travels in
 * the fragment arguments: newInstance stores it, onCreateView reads it and onActivityCreated,
 * which runs later, queries with it. onDestroy closes the cursor and cancels the latest image
 * task.
 */
package app.course;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import app.ui.HtmlCursorAdapter;

import williem.babalola.linformatique.R;

public class ChapterFragment extends ListFragment {
    private static String chapterIdKey = "currentChapterEntryId";
    int chapterId;
    Cursor cursor;
    HtmlCursorAdapter cursorAdapter;
    private BitmapLoadTask imageTask;
	
	/**
	 * Returns true when it has bound the view itself (picture or title). Returns false for other
	 * columns such as the text, and when the image lookup throws.
	 */
	private boolean bindChapterView(View view, Cursor cursor, int columnIndex) {
			String value = cursor.getString(columnIndex);
			if (view.getId() == R.id.chapter_paragraph_img) {
				// An empty pic value means the paragraph has no picture, so the view is collapsed.
				if(value.isEmpty()){
					ImageView imageView = (ImageView) view;
					imageView.setVisibility(View.GONE);
					return true;
				}
				try {
					// Resolves the pic string as a drawable name in this app's package.
					final int imageResId = QuizUtils.getAppResources().getIdentifier(value, "drawable", QuizApp.getAppContext().getPackageName());
					ImageView imageView = (ImageView) view;
					// A recycled row may come from a paragraph whose picture was hidden.
					imageView.setVisibility(View.VISIBLE);
					loadImage(imageResId, imageView);
					return true;
				} catch (Exception e) {
					Log.e("pic loading error", e.toString());
					return false;
				}
			}
			else
			if (view.getId() == R.id.chapter_paragraph_title) {
					TextView textView = (TextView) view;
					// Cursor position 0 gives "a) " before the title; indexToLetter covers
					// positions 0 to 25 only.
					textView.setText(QuizUtils.indexToLetter(cursor.getPosition()) + ") " + cursor.getString(columnIndex));
					return true;
			}

			return false;
	}
	
	
    public static ChapterFragment newInstance(int chapterId) {
        ChapterFragment fragment = new ChapterFragment();

        Bundle args = new Bundle();
        args.putInt(chapterIdKey, chapterId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * imageTask keeps only the most recently started task, so that is the one onDestroy cancels.
     */
    public void loadImage(int imageResId, ImageView imageView) {
        imageTask = new BitmapLoadTask(imageView);
        imageTask.execute(imageResId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context c = getActivity();
        CourseDatabase helper = new CourseDatabase(c);
        // chapterId was set in onCreateView, which the fragment lifecycle runs before this method.
        cursor = helper.getParagraphs(chapterId);

        int chapterItemViewResource = ThemeManager.isBlackThemeEnabled() ? R.layout.lecon_item_black : R.layout.lecon_item;
        cursorAdapter = new HtmlCursorAdapter(c, chapterItemViewResource, cursor,
                new String[]{"title", "text", "pic"},
                new int[]{R.id.chapter_paragraph_title, R.id.chapter_paragraph_text, R.id.chapter_paragraph_img});
		cursorAdapter.setViewBinder(this::bindChapterView);
		setListAdapter(cursorAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // The arguments must be set, as newInstance does; a fragment created without them fails
        // here.
        chapterId=getArguments().getInt(chapterIdKey);
        return inflater.inflate(ThemeManager.isBlackThemeEnabled() ? R.layout.fragment_chapter_black : R.layout.fragment_chapter, container, false);
    }

    @Override
    public void onDestroy() {
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (imageTask != null) {
            imageTask.cancel(true);
            imageTask = null;
        }

        super.onDestroy();
    }


}
