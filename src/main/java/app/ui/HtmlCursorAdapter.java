/*
 * A SimpleCursorAdapter that shows each mapped text column as HTML with tappable links instead of
 * plain text.
 */
package app.ui;

import app.course.QuizUtils;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class HtmlCursorAdapter extends SimpleCursorAdapter {
    public HtmlCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
    }

    /**
     * The column text is parsed as HTML and its URL spans are passed through
     * QuizUtils.replaceUrlSpans; LinkMovementMethod lets taps on the links work.
     */
    @Override
    public void setViewText(TextView v, String text) {
        Spanned html = Html.fromHtml(text);
        v.setText(QuizUtils.replaceUrlSpans(new SpannableString(html)));
        v.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
