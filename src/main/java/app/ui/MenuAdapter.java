/*
 * Lists PlusGroup entries in a RecyclerView behind a fixed first row, binding a title, slug,
 * description and click handler into each MenuViewHolder. Tapping a group row sends its
 * description to the owning PlusListFragment through notifyGroupSelected, while the first row only
 * shows a toast. The row layout depends on whether the black theme is on.
 */
package app.ui;

import app.course.PlusGroup;
import app.course.PlusListFragment;
import app.course.QuizUtils;
import app.course.ThemeManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import viewholder.MenuViewHolder;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {


    List<PlusGroup> items;
    /**
     * Receives the description of the tapped group.
     */
    PlusListFragment listener;
    /**
     * This is added to items.size() for the count; position 0 is always bound as the fixed
     * Dictionary row, and row n shows group n - 1.
     */
    private int extraItems = 1;

    public MenuAdapter(List<PlusGroup> items, PlusListFragment listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount()  {

        return items.size() + extraItems;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, int position) {
        // These defaults are used unchanged for the first row, so its title, slug and description
        // are all the same literal text.
        String title = "Dictionary";
        String slug = "Dictionary";
        String selectedDescription;
        View.OnClickListener selectHandler;

        if (position == 0) {
            selectHandler = view -> QuizUtils.showShortToast("Dictionary coming very very soon...");
             selectedDescription = title;
        } else {
             // Example: position 3 reads items.get(2), and the last position, items.size(), maps
             // to the last group.
             title = items.get(position - extraItems).getTitle();
             slug = items.get(position - extraItems).getSlug();
             selectedDescription = items.get(position - extraItems).getDescription();
             // selectedDescription is assigned exactly once on each branch, so the lambda can
             // capture it as effectively final.
             selectHandler = view -> {
                          listener.notifyGroupSelected(selectedDescription);
            };
        }

        holder.bind(title, slug, selectedDescription, selectHandler);

    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The black theme selects its own row layout; otherwise the default one is inflated.
        int res = ThemeManager.isBlackThemeEnabled() ? 2131558551 : 2131558550;

        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(res, viewGroup, false);

        return new MenuViewHolder(rowView);
    }


}
