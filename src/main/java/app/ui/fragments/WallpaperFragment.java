/*
 * Builds the wallpaper screen: a carousel of images from the "trending" assets folder, a
 * three-column grid of category images below it, a loader shown while loading, and a native ad.
 * WallpaperLoadTask lists and shuffles both sources in the background into assetNames and
 * wallpaperPaths. onPreExecute hides the scroll view behind the loader, and onPostExecute waits
 * two seconds before swapping them and wiring up the carousel and the grid adapter. The carousel's
 * image listener and click handler both index into assetNames, which is why the page count is set
 * from that list after loading.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fakevideocallbeautygirlscallyou.R;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import app.core.AdHelper;
import app.core.ui.adapters.WallpaperAdapter;
import app.core.ui.utils.StorageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import videocall.beautygirls.TemplateView;
import videocall.simulator.tomholland.PagerPreviewActivity;

public class WallpaperFragment extends Fragment {

    public CarouselView carousel;
    public List<String> assetNames;
    public List<String> wallpaperPaths;
    public ScrollView scrollView;
    public RelativeLayout loader;
    public AdHelper adHelper;
    public RecyclerView wallList;
    public WallpaperAdapter adapter;
    public ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getActivity()).load(Uri.parse("file:///android_asset/trending/" + assetNames.get(position))).into(imageView);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_wallpaper, container, false);
        TemplateView admob = v.findViewById(R.id.admob_native);
        LinearLayout nativeadview = v.findViewById(R.id.nativeadview);
        carousel = v.findViewById(R.id.carouselView);
        wallList = v.findViewById(R.id.wallList);
        // Nested scrolling is off so the grid moves with the enclosing ScrollView instead of
        // scrolling on its own.
        wallList.setNestedScrollingEnabled(false);
        scrollView = v.findViewById(R.id.scrollView);
        loader = v.findViewById(R.id.loaderLay);
        WallpaperLoadTask task = new WallpaperLoadTask();
        task.execute();
        adHelper = new AdHelper(getContext());
        LinearLayout adlayout = v.findViewById(R.id.adlayout);
        adHelper.loadNativeAd(admob, nativeadview, adlayout);
        return v;
    }

    public class WallpaperLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        public Void doInBackground(Void... voids) {
            // Names are relative to the trending folder, so the same folder prefix is added
            // wherever they are loaded.
            String[] assetfiles = listAssets(getActivity(), "trending");
            assetNames = new ArrayList<>(
                    Arrays.asList(
                            assetfiles
                    )
            );
            // The list is shuffled once per load. The same shuffled list goes to the preview
            // screen, so a clicked position points to the image that was shown.
            Collections.shuffle(assetNames);

            wallpaperPaths = getWallpaperPaths(getActivity());
            // No categories gives null, which is turned into an empty list so the adapter always
            // gets a list.
            if (wallpaperPaths == null) {
                wallpaperPaths = new ArrayList<>();
            }
            Collections.shuffle(wallpaperPaths);
            return null;
        }

        // File names in the given assets folder, or null when it cannot be read
        private String[] listAssets(Context context, String folder) {
            String[] files;
            try {
                files = context.getAssets().list(folder);
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        // Each asset name is logged, one per line.
                        Log.e("files", files[i]);
                    }
                }
            } catch (IOException e) {
                files = null;
            }
            return files;
        }

        // "category/image" paths of all category images, or null when no categories are found
        private List<String> getWallpaperPaths(FragmentActivity activity) {
            ArrayList<String> list = new ArrayList<>();
            String[] categories = StorageUtils.getCategories(activity);
            if (categories == null) {
                list = null;
            } else {
                for (int i = 0; i < categories.length; i++) {
                    String[] images = StorageUtils.getCategoryImages(activity, categories[i]);
                    for (int j = 0; j < images.length; j++) {
                        // The array is rewritten in place, so category "cats" with image "a.jpg"
                        // becomes "cats/a.jpg".
                        images[j] = categories[i] + "/" + images[j];
                    }
                    // Arrays.asList wraps the rewritten array, and addAll copies its entries into
                    // the combined list.
                    list.addAll(Arrays.asList(images));
                }
            }
            return list;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loader stays visible and the content stays hidden until the delayed showContent
            // runs.
            loader.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            this.showContent();
        }

        private void showContent() {
            // The no-argument Handler uses the current thread's looper, which is the main thread
            // in onPostExecute. The body runs 2000 ms later, so the loader stays up for at least
            // that long after loading ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loader.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    carousel.setImageListener(imageListener);
                    // One carousel page per trending asset.
                    carousel.setPageCount(assetNames.size());
                    carousel.setImageClickListener(i -> {
                        Intent intent = new Intent(getActivity(), PagerPreviewActivity.class);
                        // The cast holds because assetNames was created as an ArrayList in
                        // doInBackground.
                        intent.putStringArrayListExtra("wallpapers", (ArrayList<String>) assetNames);
                        intent.putExtra("position", i);
                        // With this prefix, the preview screen can build the same asset URI that
                        // the carousel used for each name.
                        intent.putExtra("prefix", "file:///android_asset/trending/");
                        getActivity().startActivity(intent);
                    });

                    // The grid adapter gets the shuffled "category/image" paths.
                    adapter = new WallpaperAdapter(wallpaperPaths, getActivity());
                    wallList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    wallList.setNestedScrollingEnabled(false);
                    wallList.setItemAnimator(new DefaultItemAnimator());
                    wallList.setAdapter(adapter);
                }
            }, 2000);
        }
    }
}
