/*
 * Adapts a list of GirlsList profiles into RecyclerView rows and passes taps on to an
 * ItemClickInterface, which gets the row position and the tapped view. The list is the caller's
 * own and is read on every bind, so changes show only after a notify call on the adapter.
 */
package videocall.beautygirls.callyou.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fakevideocallbeautygirlscallyou.R;

import java.util.ArrayList;

import videocall.beautygirls.callyou.helper.ItemClickInterface;
import videocall.beautygirls.callyou.model.GirlsList;

/**
 * A row per profile: avatar, name and number. A tap hands the row's position on.
 */
public class MensAdaptatom extends RecyclerView.Adapter<MensAdaptatom.ViewHolder> {
    private final ArrayList<GirlsList> girlsList;
    private final Context context;
    /**
     * Gets every tap, so it must not be null: the click lambda calls it without a check.
     */
    private final ItemClickInterface itemClickInterface;

    public MensAdaptatom(ArrayList<GirlsList> girlsList, Context context, ItemClickInterface itemClickInterface) {
        this.girlsList = girlsList;
        this.context = context;
        this.itemClickInterface = itemClickInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_girl, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GirlsList girl = girlsList.get(position);
        // getAvatar holds a drawable resource id, and setImageResource decodes it on the UI
        // thread.
        holder.avatar.setImageResource(girl.getAvatar());
        holder.name.setText(girl.getName());
        // Numbers are strings, so setText shows them exactly as stored, including any leading
        // space.
        holder.number.setText(girl.getContact());
        // The position is read from getAdapterPosition at tap time rather than captured, so it
        // stays correct after rows move. While the holder is being removed it is NO_POSITION (-1),
        // and the listener receives that value unchanged.
        holder.itemView.setOnClickListener(v -> itemClickInterface.passData(holder.getAdapterPosition(), v));
    }

    @Override
    public int getItemCount() {
        return girlsList.size();
    }

    /**
     * Caches the three child views once, so binding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView number;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
        }
    }
}
