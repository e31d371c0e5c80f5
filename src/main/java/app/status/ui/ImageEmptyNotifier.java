/*
 * Runs on ImageFragment's handler when listing the status directory gives null or no entries. It
 * hides the spinner, empties the grid and shows a toast.
 */
package app.status.ui;

import android.view.View;
import android.widget.Toast;

public final class ImageEmptyNotifier implements Runnable {

    public final ImageFragment fragment;

    public ImageEmptyNotifier(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.progressBar.setVisibility(View.GONE);
        // Empties the grid that an earlier scan filled.
        fragment.items.clear();
        // Null until an ImageListUpdater has run once.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        Toast.makeText(fragment.getActivity(), "Directory doest not exists", Toast.LENGTH_SHORT)
                .show();
    }
}
