package app.status.ui;

import app.media.model.MediaFile;
import app.media.scan.MediaPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs on a worker thread started by loadVideos. It builds a new item list from the status
 * directory and posts the display step to the handler.
 */
public final class VideoScanner implements Runnable {

    public final VideoFragment fragment;

    public VideoScanner(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // listFiles returns null for an unlistable path, which takes the empty branch.
        File[] statusFiles = MediaPaths.statusDirectory.listFiles();
        // Filled here and handed to the posted updater, which swaps it into the list the adapter
        // shows on the handler's thread.
        List<MediaFile> found = new ArrayList<>();
        if (statusFiles != null && statusFiles.length > 0) {
            Arrays.sort(statusFiles);
            for (File statusFile : statusFiles) {
                MediaFile model = new MediaFile(statusFile, statusFile.getName(), statusFile.getAbsolutePath());
                // Selection depends only on MediaFile's isVideo flag, with no extension check
                // here. A directory without videos still posts an empty list.
                if (model.isVideo) {
                    found.add(model);
                }
            }
            fragment.handler.post(new VideoListUpdater(fragment, found));
        } else {
            fragment.handler.post(new VideoEmptyNotifier(fragment));
        }
        fragment.handler.post(() -> fragment.refreshLayout.setRefreshing(false));
    }
}
