package app.status.adapter;

import app.media.model.MediaFile;

import java.util.List;

/**
 * The saved files tab's cells: ImageAdapter's, without a container and so without Save buttons.
 */
public class FileAdapter extends ImageAdapter {

    public FileAdapter(List<MediaFile> items) {
        super(items, null);
    }
}
