/*
 * Turns category names and image counts into RecyclerView cells whose heights vary by position.
 * The adapter only reads the caller's two lists and height array and keeps no copies, so the
 * caller must keep all three the same length and in step.
 */
package app.core.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fakevideocallbeautygirlscallyou.R;

import java.util.List;

/**
 * A cell per category with its name and image count; index i of names, counts and heights is
 * the same category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final List<String> names;
    private final List<Integer> counts;
    private final FragmentActivity activity;
    private final int[] heights;

    public CategoryAdapter(List<String> names, List<Integer> counts, FragmentActivity activity, int[] heights) {
        this.names = names;
        this.counts = counts;
        this.activity = activity;
        this.heights = heights;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the cell RecyclerView layout
        // params without adding it to the parent twice.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Changing the height on the existing layout params before layout overrides the height
        // from item_category. heights needs at least names.size() entries, or binding throws
        // ArrayIndexOutOfBoundsException.
        holder.itemView.getLayoutParams().height = heights[position];
        holder.name.setText(names.get(position));
        // String.valueOf is needed: passing the Integer straight to setText would choose the int
        // overload and treat the count as a string resource id.
        holder.count.setText(String.valueOf(counts.get(position)));
    }

    @Override
    public int getItemCount() {
        // The count comes from names alone, so a shorter counts list fails only when its missing
        // positions are bound.
        return names.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            count = itemView.findViewById(R.id.count);
        }
    }
}
