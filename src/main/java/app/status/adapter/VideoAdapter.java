package app.status.adapter;

import android.widget.RelativeLayout;

import app.media.model.MediaFile;

import java.util.List;

/**
 * The video tab's cells: ImageAdapter's, with a frame of each video as its thumbnail.
 */
public class VideoAdapter extends ImageAdapter {

    public VideoAdapter(List<MediaFile> items, RelativeLayout container) {
        super(items, container);
    }
}
