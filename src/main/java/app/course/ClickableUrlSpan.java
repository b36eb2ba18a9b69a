/*
 * Opens the span's URL with an ACTION_VIEW intent started from the clicked view's context. When no
 * installed app can handle the URL, the ActivityNotFoundException is caught and a short toast is
 * shown instead of a crash.
 */
package app.course;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

import williem.babalola.linformatique.R;

/**
 * A link in course text: a click opens it, and a toast says so when no app can.
 */
public class ClickableUrlSpan extends URLSpan {

    public ClickableUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        try {
            widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getURL())));
        } catch (ActivityNotFoundException e) {
            QuizUtils.showShortToast(QuizUtils.getAppResources().getString(R.string.no_app_for_link));
        }
    }
}
