package com.synnapps.carouselview;

/**
 * Part of the small replacement for the carousel library, which is not served.
 */
public interface ImageClickListener {
    void onClick(int position);
}
