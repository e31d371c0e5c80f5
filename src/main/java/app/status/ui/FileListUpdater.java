package app.status.ui;

import android.view.View;

import app.media.model.MediaFile;
import app.status.adapter.FileAdapter;

import java.util.List;

/**
 * Posted to the fragment's handler after a scan of the saved folder. It installs a new adapter
 * over the items and hides the progress bar.
 */
public final class FileListUpdater implements Runnable {

    public final FileFragment fragment;
    public final List<MediaFile> found;

    public FileListUpdater(FileFragment fragment, List<MediaFile> found) {
        this.fragment = fragment;
        this.found = found;
    }

    @Override
    public final void run() {
        FileFragment fileFragment = fragment;
        fileFragment.items.clear();
        fileFragment.items.addAll(found);

        fileFragment.adapter = new FileAdapter(fileFragment.items);
        fileFragment.recyclerView.setAdapter(fileFragment.adapter);
        fileFragment.adapter.notifyDataSetChanged();

        fileFragment.progressBar.setVisibility(View.GONE);
    }
}
