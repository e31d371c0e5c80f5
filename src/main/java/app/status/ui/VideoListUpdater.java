package app.status.ui;

import android.view.View;

import app.status.adapter.VideoAdapter;

/**
 * Posted to the fragment's handler after a scan. It builds a fresh adapter over the video items
 * and hides the progress bar.
 */
public final class VideoListUpdater implements Runnable {

    public final VideoFragment fragment;

    public VideoListUpdater(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        VideoFragment videoFragment = fragment;

        videoFragment.adapter = new VideoAdapter(videoFragment.items, videoFragment.container);
        videoFragment.recyclerView.setAdapter(videoFragment.adapter);
        videoFragment.adapter.notifyDataSetChanged();

        videoFragment.progressBar.setVisibility(View.GONE);
    }
}
