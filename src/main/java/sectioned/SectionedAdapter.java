/*
 * Lays out the sections in one RecyclerView: each section takes one header position, followed by
 * its item positions. Subclasses supply the counts, titles, header layout and item binding. locate
 * walks the sections to turn a position into a section and a row, and getItemViewType and
 * onBindViewHolder both rely on it. Counts are asked for again on every call, so they must agree
 * with what RecyclerView was last told.
 */
package sectioned;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import viewholder.AdViewHolder;

/**
 * A list of sections: each section is a header row, an AdViewHolder showing its title, followed
 * by its item rows.
 */
public abstract class SectionedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    protected abstract int getSectionCount();

    protected abstract int getSectionItemCount(int section);

    protected abstract String getSectionTitle(int section);

    protected abstract int getAdLayoutId();

    protected abstract int getAdViewId();

    /**
     * A header row from getAdLayoutId, with its ad container at getAdViewId.
     */
    protected AdViewHolder onCreateAdViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(getAdLayoutId(), parent, false);
        return new AdViewHolder(rowView, getAdViewId());
    }

    protected abstract void onBindSectionViewHolder(RecyclerView.ViewHolder holder, int section);

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int rowPosition, int categoryPosition);

    protected void onBindAdViewHolder(AdViewHolder holder, int section) {
        holder.bindTitle(getSectionTitle(section));
    }

    /**
     * Every section's header row and item rows.
     */
    public int getTotalItemCount() {
        int total = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            // An empty section still counts 1 for its header, so sections of 0 and 3 items give 1
            // + 4 = 5 positions.
            total += 1 + getSectionItemCount(section);
        }
        return total;
    }

    /**
     * Returns { section, row } of an adapter position; row is -1 for the section's header.
     */
    private int[] locate(int position) {
        // For example, with sections of 2 and 3 items, the sizes are 3 and 4. Position 4 is not
        // inside section 0 (4 ≥ 3) and drops to 1. Inside section 1, it gives {1, 0}, the first
        // item. Position 0 gives {0, -1}, the first header.
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            int size = 1 + getSectionItemCount(section);
            if (position < size) {
                return new int[]{section, position - 1};
            }
            position -= size;
        }
        // Reached when the position is at or past getTotalItemCount.
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public int getItemCount() {
        return getTotalItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_HEADER gets a header holder; every other view type is handed to the subclass's
        // item factory.
        return viewType == TYPE_HEADER ? onCreateAdViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            // The cast holds because getItemViewType marks this position as a header, so
            // onCreateViewHolder built an AdViewHolder for it.
            onBindAdViewHolder((AdViewHolder) holder, at[0]);
            onBindSectionViewHolder(holder, at[0]);
        } else {
            // Unchecked cast: it relies on onCreateItemViewHolder having produced a VH for every
            // item position. The row is passed before the section.
            onBindItemViewHolder((VH) holder, at[1], at[0]);
        }
    }
}
