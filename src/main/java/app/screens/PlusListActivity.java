/*
 * Shows a vertical list for one entry. The launching intent supplies an entry id and a title; the
 * title becomes the screen title, and the id is handed to a TextItemAdapter that fills the
 * RecyclerView.
 */
package app.screens;

import app.course.ThemeManager;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.TextItemAdapter;

import williem.babalola.linformatique.BaseActivity;
import williem.babalola.linformatique.R;

public abstract class PlusListActivity extends BaseActivity {
    public static String EXTRA_ENTRY_ID = "plusEntryId";
    public static String EXTRA_TITLE = "plusTitle";

    @Override
    protected int getLayoutResId() {
        return R.layout.plus_list_activity;
    }

    @Override
    protected void onCreate(Bundle bundle){
        // Set before super.onCreate runs, so it is already in place when the base class creates
        // the screen.
        super.setStatusBarPadding(false);
        super.onCreate(bundle);
        ThemeManager.setDefaultStatusBarColor(this);

        Intent intent = getIntent();
        // Both extras are null when the caller omits them, and those nulls are passed on unchanged
        // to setTitle and the adapter.
        String entryIdStr = intent.getStringExtra(EXTRA_ENTRY_ID);
        String title = intent.getStringExtra(EXTRA_TITLE);

        this.setTitle(title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        TextItemAdapter adapter = new TextItemAdapter(entryIdStr);

        recyclerView.setAdapter(adapter);
    }
}
