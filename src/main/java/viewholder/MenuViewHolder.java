/*
 * Fills a Plus-list row's title and description views and sets the click listener passed in.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import williem.babalola.linformatique.R;

/**
 * A row of the Plus list: the group's title and description; a tap runs onClick.
 */
public class MenuViewHolder extends RecyclerView.ViewHolder {

    public MenuViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(String title, String slug, String description, View.OnClickListener onClick) {
        ((TextView) itemView.findViewById(R.id.item_title)).setText(title);
        ((TextView) itemView.findViewById(R.id.item_content)).setText(description);
        // The listener is replaced on every bind, so a recycled row acts for the group it now
        // shows.
        itemView.setOnClickListener(onClick);
    }
}
