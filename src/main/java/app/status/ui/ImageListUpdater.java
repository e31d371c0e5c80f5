/*
 * Runs on ImageFragment's handler with the filtered scan result. It copies the result into the
 * shared item list and attaches a new ImageAdapter over that list and the container.
 */
package app.status.ui;

import android.view.View;

import app.media.model.MediaFile;
import app.status.adapter.ImageAdapter;

import java.util.List;

public final class ImageListUpdater implements Runnable {

    public final ImageFragment fragment;
    public final List<MediaFile> found;

    public ImageListUpdater(ImageFragment fragment, List<MediaFile> found) {
        this.fragment = fragment;
        this.found = found;
    }

    @Override
    public final void run() {
        fragment.items.clear();
        // found is empty when entries exist but none is a .jpg image; the grid then shows nothing
        // and no toast appears.
        fragment.items.addAll(found);

        fragment.adapter = new ImageAdapter(fragment.items, fragment.container);
        fragment.recyclerView.setAdapter(fragment.adapter);
        fragment.adapter.notifyDataSetChanged();

        fragment.progressBar.setVisibility(View.GONE);
    }
}
