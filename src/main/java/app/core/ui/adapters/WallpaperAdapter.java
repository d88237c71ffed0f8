/*
 * Reuses DownloadAdapter's image cells, with Glide tied to the activity.
 */
package app.core.ui.adapters;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Image cells of the "category/image" paths of the bundled categories.
 */
public class WallpaperAdapter extends DownloadAdapter {

    public WallpaperAdapter(List<String> paths, FragmentActivity activity) {
        super(paths, Glide.with(activity), "file:///android_asset/categories/");
    }
}
