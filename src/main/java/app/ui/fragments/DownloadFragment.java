/*
 * Shows the files in the StoragePaths.path folder in a three-column grid, newest first, with an
 * empty-state view when there are none, plus a native ad. onCreateView starts a DownloadLoadTask
 * that lists the folder in the background into filePaths and files; onPostExecute then builds a
 * new DownloadAdapter over filePaths, passing it this fragment, and attaches it. onActivityResult
 * runs the same task again when both the request code and the result code are 10, so the list is
 * rebuilt with a fresh adapter.
 */
package app.ui.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fakevideocallbeautygirlscallyou.R;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import app.core.AdHelper;
import app.core.ui.adapters.DownloadAdapter;
import app.core.ui.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import videocall.beautygirls.TemplateView;

public class DownloadFragment extends Fragment {

    public RecyclerView downloadList;
    public LinearLayout emptyView;


    public ArrayList<String> filePaths;
    public DownloadAdapter adapter;
    public File[] files;
    public AdHelper adHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The adapter exists only after the first load has finished. A result arriving earlier
        // is ignored, as that load still lists the current files.
        if (adapter == null) {
            return;
        }
        Log.d("MyAdapter", "onActivityResult");
        // Only this exact pair of codes triggers a reload; any other result leaves the list
        // unchanged.
        if (requestCode == 10 && resultCode == 10) {
            // The current adapter is refreshed at once, then the reload replaces it with a new
            // adapter in onPostExecute.
            adapter.notifyDataSetChanged();
            DownloadLoadTask task = new DownloadLoadTask();
            task.execute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_download, container, false);
        TemplateView admob = v.findViewById(R.id.admob_native);
        LinearLayout nativeadview = v.findViewById(R.id.nativeadview);
        emptyView = v.findViewById(R.id.emptyStatus);
        downloadList = v.findViewById(R.id.downloadList);
        adHelper = new AdHelper(getContext());
        LinearLayout adlayout = v.findViewById(R.id.adlayout);
        adHelper.loadNativeAd(admob, nativeadview, adlayout);
        DownloadLoadTask task = new DownloadLoadTask();
        task.execute();
        return v;
    }


    public class DownloadLoadTask extends AsyncTask<Void, Void, Void> {


        @Override
        public Void doInBackground(Void... voids) {
            filePaths = listDownloads();
            return null;
        }

        // Sorted paths of the downloaded files, skipping temporary ones
        private ArrayList<String> listDownloads() {
            ArrayList<String> list = new ArrayList<>();
            // listFiles returns null when the path is not a readable directory; that case and an
            // empty folder both give an empty list.
            files = new File(StoragePaths.path).listFiles();
            if (files == null || files.length == 0) {
                return list;
            }
            try {
                // Most recently modified first: files modified at times 100, 300 and 200 come out
                // as 300, 200, 100.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // The check is on the whole absolute path, so a file is skipped if "temp"
                    // appears in its folder path or its name.
                    if (!file.getAbsolutePath().contains("temp")) {
                        list.add(file.getAbsolutePath());
                    }

                }
            } catch (Exception e) {
                // After any exception, the paths collected so far are still returned.
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // listDownloads never returns null, so in practice the list's size alone decides which
            // view shows.
            if (filePaths == null || filePaths.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);

            }

            // The adapter is created even for an empty list, which lets onActivityResult reload
            // later instead of returning early.
            adapter = new DownloadAdapter(filePaths, DownloadFragment.this);
            downloadList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            downloadList.setItemAnimator(new DefaultItemAnimator());
            downloadList.setAdapter(adapter);
        }
    }
}
