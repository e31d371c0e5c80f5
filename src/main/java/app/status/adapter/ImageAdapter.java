/*
 * Binds a list of MediaFile entries to grid cells and handles the two actions a cell offers.
 * onCreateViewHolder inflates item_media, ViewHolder finds its three views once, and
 * onBindViewHolder fills them from the entry at that position, wiring the thumbnail to open and
 * the button to save. The container field is shared state: it decides whether Save shows, and save
 * takes both its Context and the Snackbar's parent from it. Nothing here changes items, so whoever
 * owns the list must call the adapter's notify methods after changing it.
 */
package app.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.model.MediaFile;
import app.media.scan.MediaPaths;
import app.media.scan.MediaScanner;

import com.google.android.material.snackbar.Snackbar;
import com.pelvivia.coders.statussaverwassapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Grid cells over a list of files: thumbnail, name and a Save button. Tapping the thumbnail opens
 * the file; Save copies it into the saved folder and tells so on the container.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    public final List<MediaFile> items;
    /**
     * Where the save Snackbar shows. Without one the cells have no Save button.
     */
    public final RelativeLayout container;

    public ImageAdapter(List<MediaFile> items, RelativeLayout container) {
        this.items = items;
        this.container = container;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MediaFile item = items.get(position);
        holder.name.setText(item.name);
        String path = item.file.getPath();
        // The thumbnail is decoded again at every bind. For a video ThumbnailUtils takes one
        // frame; for anything else the whole file is decoded. A null bitmap, as for an unreadable
        // file, clears the view.
        holder.thumbnail.setImageBitmap(item.isVideo
                ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                : BitmapFactory.decodeFile(path));
        holder.thumbnail.setOnClickListener(v -> open(v.getContext(), item));
        // Set on every bind because holders are reused across positions. Hiding the button when
        // container is null keeps save() from ever calling container.getContext() on null.
        holder.save.setVisibility(container == null ? View.GONE : View.VISIBLE);
        holder.save.setOnClickListener(v -> save(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void open(Context context, MediaFile item) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type depends on isVideo alone, so any entry with isVideo false is offered to
        // viewers as an image.
        intent.setDataAndType(Uri.fromFile(item.file), item.isVideo ? "video/*" : "image/*");
        context.startActivity(intent);
    }

    public final void save(MediaFile item) {
        File directory = new File(MediaPaths.savedDirectoryPath);
        // The copy keeps the source's name, so saving the same status twice overwrites the earlier
        // copy; FileOutputStream truncates it first.
        File copy = new File(directory, item.name);
        String message;
        // The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
        // constructor throws and the catch reports the failure.
        directory.mkdirs();
        try (InputStream in = new FileInputStream(item.file); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1. Writing only count bytes keeps a
            // short last chunk clean: an 8292-byte file ends with a 100-byte write, not with the
            // buffer's stale tail.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            // Reached only when the whole copy finished without an IOException, so the success
            // message names the full path of the copy.
            new MediaScanner(container.getContext(), copy);
            message = "Saved to " + copy.getPath();
        } catch (IOException e) {
            message = "Could not save " + item.name;
        }
        // Both outcomes are reported the same way, as a short Snackbar anchored to the container.
        Snackbar.make(container, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Views are looked up once per inflated cell, so rebinding a reused holder does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final TextView name;
        public final Button save;

        public ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            name = view.findViewById(R.id.name);
            save = view.findViewById(R.id.save);
        }
    }
}
