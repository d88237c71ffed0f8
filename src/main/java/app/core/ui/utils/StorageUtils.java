/*
 * Reads category folder names and their file names from the APK assets through AssetManager.list,
 * turning read failures into null.
 */
package app.core.ui.utils;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.TreeSet;

/**
 * The categories are the sub-folders of the bundled assets folder "categories", each holding its
 * images.
 */
public class StorageUtils {

    // Category names, or null when there is none
    public static String[] getCategories(FragmentActivity activity) {
        // Some hosts list the files below with their sub-paths: a category is the first part
        TreeSet<String> categories = new TreeSet<>();
        String[] entries = list(activity, "categories");
        if (entries != null) {
            for (String entry : entries) {
                // Example: the entries "city/a.jpg" and "city" both give "city". The TreeSet drops
                // duplicates and sorts the names alphabetically.
                categories.add(entry.split("/")[0]);
            }
        }
        // Callers must check for null, since an empty result is never returned as an empty array.
        return categories.isEmpty() ? null : categories.toArray(new String[0]);
    }

    /**
     * Gives bare file names inside one category, not full paths, or null when listing throws.
     */
    public static String[] getCategoryImages(FragmentActivity activity, String category) {
        return list(activity, "categories/" + category);
    }

    private static String[] list(FragmentActivity activity, String folder) {
        try {
            return activity.getAssets().list(folder);
        } catch (IOException e) {
            return null;
        }
    }
}
