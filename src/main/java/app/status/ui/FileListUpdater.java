/*
 * Runs on FileFragment's handler with a non-empty scan result. It copies the result into the
 * fragment's shared item list and attaches a fresh adapter over that list.
 */
package app.status.ui;

import android.view.View;

import app.media.model.MediaFile;
import app.status.adapter.FileAdapter;

import java.util.List;

public final class FileListUpdater implements Runnable {

    public final FileFragment fragment;
    public final List<MediaFile> found;

    public FileListUpdater(FileFragment fragment, List<MediaFile> found) {
        this.fragment = fragment;
        this.found = found;
    }

    @Override
    public final void run() {
        fragment.items.clear();
        fragment.items.addAll(found);

        // A new adapter per scan; it wraps the shared list, not found.
        fragment.adapter = new FileAdapter(fragment.items);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();

        fragment.progressBar.setVisibility(View.GONE);
    }
}
