package app.media.scan;

import android.os.Environment;

import java.io.File;

/**
 * Folders the tabs read and the save action writes to. Not final: MainActivity sets the saved
 * folder again on resume.
 */
public class MediaPaths {

    // The messenger's status folder, scanned by the image and video tabs.
    public static File statusDirectory = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");

    // Where saved statuses go, listed by the saved files tab.
    public static String savedDirectoryPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "StatusDownloader";
}
