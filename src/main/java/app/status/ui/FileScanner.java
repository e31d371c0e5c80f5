package app.status.ui;

import app.media.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs on a worker thread started by loadFiles. It fills a new item list from the given
 * directory and posts the result to the handler.
 */
public final class FileScanner implements Runnable {

    public final FileFragment fragment;
    public final File directory;

    public FileScanner(FileFragment fragment, File directory) {
        this.fragment = fragment;
        this.directory = directory;
    }

    @Override
    public final void run() {
        // A null result, from an unlistable path, is treated the same as an empty folder.
        File[] files = directory.listFiles();
        // Filled here and handed to the posted updater, which swaps it into the list the adapter
        // shows on the handler's thread.
        List<MediaFile> found = new ArrayList<>();
        if (files != null && files.length > 0) {
            Arrays.sort(files);
            for (File file : files) {
                MediaFile fileInfo = new MediaFile(file, file.getName(), file.getAbsolutePath());
                // Every entry is added, subdirectories included, with no type filter.
                found.add(fileInfo);
            }
            fragment.handler.post(new FileListUpdater(fragment, found));
        } else {
            fragment.handler.post(new FileEmptyNotifier(fragment));
        }
        fragment.handler.post(() -> fragment.refreshLayout.setRefreshing(false));
    }
}
