/*
 * Shows one Glide-loaded image per path in a RecyclerView, building each load string as a fixed
 * prefix plus the path. The public constructor uses an empty prefix, so its paths must already be
 * loadable by Glide as they are. Subclasses pass their own prefix through the package-private
 * constructor.
 */
package app.core.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fakevideocallbeautygirlscallyou.R;

import java.util.List;

/**
 * Image cells of the given paths, each loaded from prefix + path.
 */
public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> paths;
    private final RequestManager glide;
    private final String prefix;

    public DownloadAdapter(List<String> paths, Fragment fragment) {
        // Glide.with(fragment) ties the requests to the fragment's lifecycle, so loads pause and
        // are cleared along with it.
        this(paths, Glide.with(fragment), "");
    }

    DownloadAdapter(List<String> paths, RequestManager glide, String prefix) {
        this.paths = paths;
        this.glide = glide;
        this.prefix = prefix;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The root
        // of item_image must be an ImageView, since binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Example: prefix "" and path "/x/a.png" load "/x/a.png". Loading into a recycled view
        // replaces that view's earlier request.
        glide.load(prefix + paths.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
