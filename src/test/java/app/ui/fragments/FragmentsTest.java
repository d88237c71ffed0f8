/*
 * Robolectric tests for the category, wallpaper and download fragments and for the preview
 * activity. Each fragment is added to a plain FragmentActivity, and then the main looper is run.
 * The tests depend on the test assets: categories city and nature with three and two images, five
 * wallpapers and three trending images. Glide loads are awaited by polling the looper until a
 * drawable appears.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fakevideocallbeautygirlscallyou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.core.ui.utils.StoragePaths;
import videocall.simulator.tomholland.PagerPreviewActivity;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
    private FragmentActivity activity;

    /**
     * The system AssetManager holds none of the app's assets, so listing "categories" through it
     * finds nothing.
     */
    public static class NoCategoriesActivity extends FragmentActivity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Before
    public void setUp() {
        // Makes AsyncTask work run synchronously on the calling thread, so background loads finish
        // inside the looper idles below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup takes the activity through create, start and resume, so fragments can be committed
        // to it straight away.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <F extends Fragment> F host(F fragment) {
        // commitNow attaches the fragment synchronously. Idling 100 ms then runs the first layout
        // and any work posted within that time.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return fragment;
    }

    private static void awaitDrawable(ImageView view) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about five seconds in all), idling the main looper
        // each time so that Glide's result callbacks are delivered.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void categoriesShowTheirImageCounts() {
        RecyclerView list = host(new CategoryFragment()).categoryList;
        Map<String, String> counts = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View cell = list.findViewHolderForAdapterPosition(i).itemView;
            counts.put(((TextView) cell.findViewById(R.id.name)).getText().toString(), ((TextView) cell.findViewById(R.id.count)).getText().toString());
            int height = cell.getLayoutParams().height;
            // Accepts heights from 320 up to, but not including, 640.
            assertTrue(height >= 320 && height < 640);
        }
        // Map equality ignores order, so this checks only which count goes with which name.
        assertEquals(Map.of("city", "3", "nature", "2"), counts);
    }

    @Test
    public void noCategoriesGiveEmptyGrids() {
        // Replaces the default activity before host runs, so both fragments see the empty
        // AssetManager.
        activity = Robolectric.buildActivity(NoCategoriesActivity.class).setup().get();
        assertEquals(0, host(new CategoryFragment()).categoryList.getAdapter().getItemCount());
        WallpaperFragment wallpapers = host(new WallpaperFragment());
        // Two seconds of looper time covers the wallpaper fragment's delayed work before the count
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, wallpapers.wallList.getAdapter().getItemCount());
    }

    @Test
    public void downloadsListNewestFirstWithoutTempAndReload() throws Exception {
        // This call must not throw on a fragment that was never attached.
        new DownloadFragment().onActivityResult(10, 10, null);
        File folder = new File(StoragePaths.path);
        DownloadFragment fragment = host(new DownloadFragment());
        // The empty view must show before any file exists.
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        folder.mkdirs();
        File older = new File(folder, "older.png");
        File newer = new File(folder, "newer.png");
        File temp = new File(folder, "temp.png");
        for (File file : new File[]{older, newer, temp}) {
            assertTrue(file.createNewFile());
        }
        // Distinct timestamps fix the expected order, newest first. temp.png must be left out of
        // filePaths.
        older.setLastModified(1000000);
        newer.setLastModified(2000000);
        // Calling onActivityResult again makes the fragment read the folder again.
        fragment.onActivityResult(10, 10, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Example: newer, at 2000000 ms, comes before older, at 1000000 ms.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()), fragment.filePaths);
        assertEquals(View.GONE, fragment.emptyView.getVisibility());
        assertEquals(2, fragment.downloadList.getAdapter().getItemCount());
    }

    @Test
    public void wallpapersShowAfterTheLoaderAndACarouselTapOpensThePreview() throws Exception {
        WallpaperFragment fragment = host(new WallpaperFragment());
        // The loader shows first. After two seconds of looper time it must be gone and the scroll
        // view shown.
        assertEquals(View.VISIBLE, fragment.loader.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, fragment.loader.getVisibility());
        assertEquals(View.VISIBLE, fragment.scrollView.getVisibility());
        assertEquals(5, fragment.wallList.getAdapter().getItemCount());
        awaitDrawable((ImageView) fragment.wallList.findViewHolderForAdapterPosition(0).itemView);
        // The first child of the CarouselView is its ViewPager, whose three pages come from the
        // trending set.
        ViewPager pages = (ViewPager) fragment.carousel.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // Clicking the first page goes through the carousel's click listener with position 0.
        pages.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PagerPreviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fragment.assetNames, intent.getStringArrayListExtra("wallpapers"));
        assertEquals(0, intent.getIntExtra("position", -1));
        // Each preview page is loaded from this prefix plus a name from wallpapers.
        assertEquals("file:///android_asset/trending/", intent.getStringExtra("prefix"));
    }

    @Test
    public void previewOpensAtPosition() throws Exception {
        Intent intent = new Intent(activity, PagerPreviewActivity.class)
                .putStringArrayListExtra("wallpapers", new ArrayList<>(Arrays.asList("red.png", "green.png", "blue.png")))
                .putExtra("position", 2).putExtra("prefix", "file:///android_asset/trending/");
        // Building with the intent makes getIntent return these extras during onCreate.
        PagerPreviewActivity preview = Robolectric.buildActivity(PagerPreviewActivity.class, intent).setup().get();
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        // Waits on the first page view the pager added, which confirms that Glide loaded an image
        // from the prefixed asset path.
        awaitDrawable((ImageView) pager.getChildAt(0));
    }
}
