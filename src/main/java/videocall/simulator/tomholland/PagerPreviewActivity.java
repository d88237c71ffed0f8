/*
 * Shows a swipeable set of images from intent extras, loading each page with Glide only when the
 * ViewPager creates it. The list, the prefix and the start index all come from the launching
 * intent. Pages are plain ImageViews, added and removed as the pager scrolls.
 */
package videocall.simulator.tomholland;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fakevideocallbeautygirlscallyou.R;

import java.util.ArrayList;

/**
 * Pages through the images prefix + each name of "wallpapers", opened at "position".
 */
public class PagerPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_preview);
        // A missing "wallpapers" extra gives null, and getCount then throws a
        // NullPointerException.
        ArrayList<String> wallpapers = getIntent().getStringArrayListExtra("wallpapers");
        String prefix = getIntent().getStringExtra("prefix");
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return wallpapers.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is keyed by its own ImageView, because instantiateItem returns the
                // view itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PagerPreviewActivity.this);
                Glide.with(PagerPreviewActivity.this).load(prefix + wallpapers.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view lets the pager keep only the pages near the current one.
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter because the pager needs the page count to accept an index.
        // Values past the end go to the last page, and a missing extra opens page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
