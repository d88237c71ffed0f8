/*
 * Holds one path under the public Pictures folder, computed once when the class loads.
 */
package app.core.ui.utils;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    // The folder where the downloaded wallpapers lie
    public static final String path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpapers").getPath();
}
