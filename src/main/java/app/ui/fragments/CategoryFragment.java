/*
 * Inflates the category screen, starts a background load of category names and per-category image
 * counts from StorageUtils, and loads a native ad into the layout. When the load finishes on the
 * main thread, it makes one random height per category and hands names, counts and heights to a
 * CategoryAdapter shown in a two-column vertical staggered grid. The task writes the fragment's
 * categoryNames and categoryCounts fields in the background and onPostExecute reads them, so those
 * fields hold data only after the task completes.
 */
package app.ui.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fakevideocallbeautygirlscallyou.R;

import app.core.AdHelper;
import app.core.ui.adapters.CategoryAdapter;
import app.core.ui.adapters.SpaceItemDecoration;
import app.core.ui.utils.StorageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import videocall.beautygirls.TemplateView;

public class CategoryFragment extends Fragment {

    public RecyclerView categoryList;
    public List<String> categoryNames;
    public List<Integer> categoryCounts;

    public int[] heights = null;
    public Random random = new Random();
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public AdHelper adHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_category, container, false);
        TemplateView admob = v.findViewById(R.id.admob_native);
        LinearLayout nativeadview = v.findViewById(R.id.nativeadview);

        categoryList = v.findViewById(R.id.categoryList);
        // The task's results come back through onPostExecute, which uses categoryList, so
        // categoryList must be assigned before the task starts.
        CategoryLoadTask task = new CategoryLoadTask();
        task.execute();
        adHelper = new AdHelper(getContext());
        LinearLayout adlayout = v.findViewById(R.id.adlayout);
        adHelper.loadNativeAd(admob, nativeadview, adlayout);
        return v;
    }

    public class CategoryLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        public Void doInBackground(Void... voids) {
            // getCounts walks the categories in array order, one count per category, so index i of
            // categoryNames and categoryCounts refers to the same category. No categories give an
            // empty list.
            String[] categories = StorageUtils.getCategories(getActivity());
            // A null array becomes an empty list, so onPostExecute can size the heights array
            // without checking for null.
            categoryNames = categories == null ? new ArrayList<>() : new ArrayList<>(
                    Arrays.asList(
                            categories
                    )
            );
            // When no categories are found, categoryCounts stays null while categoryNames is
            // empty, and both are passed to the adapter as they are.
            categoryCounts = getCounts();

            return null;
        }

        // Number of images in each category, or null when no categories are found
        public List<Integer> getCounts() {
            FragmentActivity activity = getActivity();
            List<Integer> countlist = null;
            String[] categories = StorageUtils.getCategories(activity);
            if (categories == null) {
                countlist = null;
            } else {
                countlist = new ArrayList<>();
                for (int i = 0; i < categories.length; i++) {
                    // Each entry is the length of that category's image array, added in the same
                    // order as the categories array.
                    countlist.add(
                            StorageUtils.getCategoryImages(activity, categories[i]).length
                    );
                }
            }
            return countlist;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // One height per category, for example 5 categories give 5 heights. Because heights is
            // no longer null, generateHeightlist fills this same array in place.
            heights = new int[categoryNames.size()];
            heights = generateHeightlist(heights.length);

            // Two columns that grow vertically; each item's height comes from the heights array.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            categoryList.setLayoutManager(layoutManager);
            adapter = new CategoryAdapter(categoryNames, categoryCounts, getActivity(), heights);
            categoryList.setAdapter(adapter);
            categoryList.addItemDecoration(new SpaceItemDecoration(1));
            categoryList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {

                }
            });
            super.onPostExecute(aVoid);
        }

        // Random item heights between 320 and 639 for the staggered grid
        public int[] generateHeightlist(int length) {
            // A heights array that already exists is reused and the length argument is ignored, so
            // its size is whatever onPostExecute allocated.
            if (heights == null) {
                heights = new int[length];
            }

            for (int i = 0; i < heights.length; i++) {
                // nextInt(320) returns 0 to 319, so a draw of 0 gives 320 and a draw of 319 gives
                // 639.
                heights[i] = random.nextInt(320) + 320;
            }

            return heights;
        }
    }
}
