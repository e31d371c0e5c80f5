/*
 * Runs on FileFragment's handler when listing the saved directory gives nothing. It hides the
 * spinner, empties the shown grid and reveals the empty-state text.
 */
package app.status.ui;

import android.view.View;

public final class FileEmptyNotifier implements Runnable {

    public final FileFragment fragment;

    public FileEmptyNotifier(FileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.progressBar.setVisibility(View.GONE);
        // Empties the grid that an earlier scan filled.
        fragment.items.clear();
        // The adapter exists only once a FileListUpdater has run, so it stays null if no scan has
        // found files yet.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.emptyText.setVisibility(View.VISIBLE);
    }
}
