/*
 * Shows the files of the saved directory in a two-column grid that swipe-to-refresh reloads.
 * loadFiles starts a FileScanner thread, which posts FileListUpdater or FileEmptyNotifier to
 * handler, then a step that stops the refresh indicator. Those runnables read and write this
 * fragment's public fields directly, so onViewCreated must bind the views before any scan runs.
 */
package app.status.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.status.adapter.FileAdapter;
import app.media.model.MediaFile;
import app.media.scan.MediaPaths;

import com.pelvivia.coders.statussaverwassapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileFragment extends Fragment {

    /**
     * Shared backing list: FileListUpdater hands it to each new adapter and FileEmptyNotifier
     * clears it, both only on the handler's thread.
     */
    public final List<MediaFile> items = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the fragment, so the scanner's posts run
     * there rather than on the worker.
     */
    public final Handler handler = new Handler();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FileAdapter adapter;
    public TextView emptyText;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_files, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerViewFiles);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayoutFiles);
        progressBar = view.findViewById(R.id.progressBar);
        emptyText = view.findViewById(R.id.no_files_found);
        // Replaces the process-wide VM policy with one that enables no checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        refreshLayout.setColorSchemeColors(
                requireContext().getColor(android.R.color.holo_orange_dark),
                requireContext().getColor(android.R.color.holo_green_dark),
                requireContext().getColor(R.color.colorPrimary),
                requireContext().getColor(android.R.color.holo_blue_dark));
        refreshLayout.setOnRefreshListener(this::loadFiles);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // First load; later loads come from the refresh listener.
        loadFiles();
    }

    public final void loadFiles() {
        File directory = new File(MediaPaths.savedDirectoryPath);
        if (directory.exists()) {
            emptyText.setVisibility(View.GONE);
            // Listing runs off this thread, and the scanner's last post stops the refresh
            // indicator.
            new Thread(new FileScanner(this, directory)).start();
        } else {
            emptyText.setVisibility(View.VISIBLE);
            // Nothing is scanned on this path, so the spinner and the refresh indicator are
            // stopped here directly.
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }
    }
}
