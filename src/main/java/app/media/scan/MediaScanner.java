/*
 * Has the system media scanner index one file: construction connects, the connected callback scans
 * its absolute path, and completion disconnects.
 */
package app.media.scan;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public final MediaScannerConnection connection;
    public final File file;

    public MediaScanner(Context context, File file) {
        super();
        this.file = file;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        connection.scanFile(file.getAbsolutePath(), null);        
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();        
    }
}
