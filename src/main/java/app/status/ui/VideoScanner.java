package app.status.ui;

import app.media.model.MediaFile;
import app.media.scan.MediaPaths;

import java.io.File;
import java.util.Arrays;

/**
 * Runs on a worker thread started by loadVideos. It rebuilds the shared item list from the status
 * directory and posts the display step to the handler.
 */
public final class VideoScanner implements Runnable {

    public final VideoFragment fragment;

    public VideoScanner(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        VideoFragment videoFragment = fragment;
        // listFiles returns null for an unlistable path, which takes the empty branch.
        File[] statusFiles = MediaPaths.statusDirectory.listFiles();
        videoFragment.items.clear();
        if (statusFiles != null && statusFiles.length > 0) {
            Arrays.sort(statusFiles);
            for (File statusFile : statusFiles) {
                MediaFile model = new MediaFile(statusFile, statusFile.getName(), statusFile.getAbsolutePath());
                // Selection depends only on MediaFile's isVideo flag, with no extension check
                // here. A directory without videos still posts an empty list.
                if (model.isVideo) {
                    videoFragment.items.add(model);
                }
            }
            videoFragment.handler.post(new VideoListUpdater(videoFragment));
        } else {
            videoFragment.handler.post(new VideoEmptyNotifier(videoFragment));
        }
        videoFragment.refreshLayout.setRefreshing(false);
    }
}
