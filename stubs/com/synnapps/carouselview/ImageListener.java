package com.synnapps.carouselview;

import android.widget.ImageView;

/**
 * Part of the small replacement for the carousel library, which is not served.
 */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
