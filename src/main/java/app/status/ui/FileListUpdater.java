package app.status.ui;

import android.view.View;

import app.status.adapter.FileAdapter;

/**
 * Posted to the fragment's handler after a scan of the saved folder. It installs a new adapter
 * over the items and hides the progress bar.
 */
public final class FileListUpdater implements Runnable {

    public final FileFragment fragment;

    public FileListUpdater(FileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FileFragment fileFragment = fragment;

        fileFragment.adapter = new FileAdapter(fileFragment.items);
        fileFragment.recyclerView.setAdapter(fileFragment.adapter);
        fileFragment.adapter.notifyDataSetChanged();

        fileFragment.progressBar.setVisibility(View.GONE);
    }
}
