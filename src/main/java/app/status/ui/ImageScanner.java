package app.status.ui;

import app.media.model.MediaFile;
import app.media.scan.MediaPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs on a worker thread started by loadImages. It builds a new item list from the status
 * directory, then posts the display step to the handler.
 */
public final class ImageScanner implements Runnable {

    public final ImageFragment fragment;

    public ImageScanner(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // listFiles returns null when the path cannot be listed, which takes the empty branch.
        File[] statusFiles = MediaPaths.statusDirectory.listFiles();
        // Filled here and handed to the posted updater, which swaps it into the list the adapter
        // shows on the handler's thread.
        List<MediaFile> found = new ArrayList<>();
        if (statusFiles != null && statusFiles.length > 0) {
            // File sorts by abstract pathname, so items appear in path order.
            Arrays.sort(statusFiles);
            for (File statusFile : statusFiles) {
                MediaFile model = new MediaFile(statusFile, statusFile.getName(), statusFile.getAbsolutePath());
                // Keeps only non-video entries ending in lowercase ".jpg"; ".jpeg" and ".JPG" are
                // skipped. A directory with no matches still posts the updater, giving an empty
                // grid.
                if (!model.isVideo && statusFile.getName().endsWith(".jpg")) {
                    found.add(model);
                }
            }
            fragment.handler.post(new ImageListUpdater(fragment, found));
        } else {
            fragment.handler.post(new ImageEmptyNotifier(fragment));
        }
        fragment.handler.post(() -> fragment.refreshLayout.setRefreshing(false));
    }
}
