/*
 * Shows the non-video entries of the status directory whose names end in .jpg, in a two-column
 * grid reloaded by swipe-to-refresh. loadImages starts an ImageScanner thread, which posts
 * ImageListUpdater or ImageEmptyNotifier to handler, then a step that stops the refresh indicator.
 * Those runnables read and write this fragment's public fields, so onViewCreated must bind the
 * views before the first scan.
 */
package app.status.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.status.adapter.ImageAdapter;
import app.media.model.MediaFile;
import app.media.scan.MediaPaths;

import com.pelvivia.coders.statussaverwassapp.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends Fragment {

    /**
     * Backing list for each adapter built here; it is cleared and refilled only on the handler's
     * thread.
     */
    public final List<MediaFile> items = new ArrayList<>();
    public final Handler handler = new Handler();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ImageAdapter adapter;
    /**
     * Passed to each ImageAdapter along with the items.
     */
    public RelativeLayout container;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerViewImage);
        progressBar = view.findViewById(R.id.prgressBarImage);
        this.container = view.findViewById(R.id.image_container);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // Replaces the process-wide VM policy with one that enables no checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        refreshLayout.setColorSchemeColors(
                requireContext().getColor(android.R.color.holo_orange_dark),
                requireContext().getColor(android.R.color.holo_green_dark),
                requireContext().getColor(R.color.colorPrimary),
                requireContext().getColor(android.R.color.holo_blue_dark));
        refreshLayout.setOnRefreshListener(this::loadImages);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        loadImages();
    }

    public final void loadImages() {
        // Only existence is checked here, so an existing but empty directory goes on to
        // ImageEmptyNotifier.
        if (MediaPaths.statusDirectory.exists()) {
            new Thread(new ImageScanner(this)).start();
        } else {
            // This path stops only the refresh indicator and leaves the progress bar's visibility
            // unchanged.
            Toast.makeText(getActivity(), "Cant find WhatsApp Directory", Toast.LENGTH_SHORT).show();
            refreshLayout.setRefreshing(false);
        }
    }
}
