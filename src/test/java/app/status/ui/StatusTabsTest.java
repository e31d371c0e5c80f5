/*
 * Robolectric tests of the three tab grids on the main screen, run against a status folder inside
 * the app's cache. setUp grants storage permissions and points MediaPaths.statusDirectory at that
 * folder before launch() builds MainActivity, because the fragments read the static field when
 * they load. Scans finish asynchronously, so the tests poll with await, which idles the main
 * looper between sleeps until a condition holds. Helpers find an attached fragment by class, read
 * the names shown in a RecyclerView, and write status files whose bytes are their own names.
 */
package app.status.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.media.scan.MediaPaths;

import com.pelvivia.coders.statussaverwassapp.MainActivity;
import com.pelvivia.coders.statussaverwassapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StatusTabsTest {

    private File statuses;
    private MainActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity exists, so any permission check made during launch already
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        statuses = new File(app.getCacheDir(), "statuses");
        // The static field outlives each test, so every setUp sets it again; savedDirectoryPath is
        // left as the activity sets it.
        MediaPaths.statusDirectory = statuses;
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the final assertTrue fails the
        // test. Idling after each sleep runs whatever work has been posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T> T fragment(Class<T> type) {
        // get() throws NoSuchElementException when no fragment of that type is attached. At launch
        // the pager holds pages 0 and 1, so FileFragment only exists after the pager moves toward
        // page 2.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static List<String> cellNames(RecyclerView recyclerView) {
        List<String> names = new ArrayList<>();
        // Reads only the laid-out children, so cells scrolled off screen would be missed; the
        // tests use at most two files per grid.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            names.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private void writeStatuses(String... names) throws IOException {
        statuses.mkdirs();
        for (String name : names) {
            // Each file's content is its name, so a saved copy can be checked byte for byte:
            // "a.jpg" holds those 5 bytes.
            Files.write(new File(statuses, name).toPath(), name.getBytes());
        }
    }

    @Test
    public void imageAndVideoTabsListTheirFiles() throws Exception {
        // Four files: the image grid should show the two .jpg files in name order, the video grid
        // only c.mp4, and d.jpeg neither.
        writeStatuses("b.jpg", "a.jpg", "c.mp4", "d.jpeg");
        launch();
        ImageFragment images = fragment(ImageFragment.class);
        VideoFragment videos = fragment(VideoFragment.class);
        // The wait covers both adapters and the image grid; the video grid's cell is only checked
        // once the wait has passed.
        await(() -> images.adapter != null && videos.adapter != null && images.recyclerView.getChildCount() == 2);
        assertEquals(List.of("a.jpg", "b.jpg"), cellNames(images.recyclerView));
        assertEquals(List.of("c.mp4"), cellNames(videos.recyclerView));
    }

    @Test
    public void emptyStatusFolderToasts() throws Exception {
        // The folder exists but is empty, so both the image and the video tab should toast.
        statuses.mkdirs();
        launch();
        await(() -> ShadowToast.showedToast("Directory doest not exists") && ShadowToast.showedToast("Dir doest not exists"));
    }

    @Test
    public void missingStatusFolderToasts() throws Exception {
        // The folder is never created, which should give a different pair of toasts.
        launch();
        await(() -> ShadowToast.showedToast("Cant find WhatsApp Directory") && ShadowToast.showedToast("Cant find WhatsApp Dir"));
    }

    @Test
    public void tappingACellOpensItsFile() throws Exception {
        writeStatuses("a.jpg", "c.mp4");
        launch();
        ImageFragment images = fragment(ImageFragment.class);
        VideoFragment videos = fragment(VideoFragment.class);
        await(() -> images.recyclerView.getChildCount() == 1 && videos.recyclerView.getChildCount() == 1);

        // Robolectric records the started intent instead of launching it; getNextStartedActivity
        // returns and removes it.
        images.recyclerView.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(new File(statuses, "a.jpg")), view.getData());
        assertEquals("image/*", view.getType());

        videos.recyclerView.getChildAt(0).findViewById(R.id.thumbnail).performClick();
        assertEquals("video/*", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void savedStatusesAreCopiedAndListed() throws Exception {
        writeStatuses("a.jpg");
        launch();
        ImageFragment images = fragment(ImageFragment.class);
        await(() -> images.recyclerView.getChildCount() == 1);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Idling lets the pager create and attach the third page, so fragment(FileFragment.class)
        // can find it.
        shadowOf(Looper.getMainLooper()).idle();
        FileFragment files = fragment(FileFragment.class);
        assertEquals(View.VISIBLE, files.emptyText.getVisibility());

        // The saved folder is made empty and then reloaded. The wait needs the progress bar gone
        // while the empty text still shows.
        new File(MediaPaths.savedDirectoryPath).mkdirs();
        files.loadFiles();
        await(() -> files.progressBar.getVisibility() == View.GONE && files.emptyText.getVisibility() == View.VISIBLE);

        // The copy happens within the click, so the saved bytes can be read straight after it.
        images.recyclerView.getChildAt(0).findViewById(R.id.save).performClick();
        File copy = new File(MediaPaths.savedDirectoryPath, "a.jpg");
        assertArrayEquals("a.jpg".getBytes(), Files.readAllBytes(copy.toPath()));
        // Idling lets the Snackbar attach its text view, so findViewById can reach it.
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Saved to " + copy.getPath(), snackbar.getText().toString());

        // A second load picks up the new copy and hides the empty text.
        files.loadFiles();
        await(() -> files.recyclerView.getChildCount() == 1);
        assertEquals(List.of("a.jpg"), cellNames(files.recyclerView));
        assertEquals(View.GONE, files.emptyText.getVisibility());
    }

    /**
     * Sets up one image, one video and one saved file x.jpg holding a single byte, with the pager
     * moved to page 2 so all three fragments exist. It waits until each grid shows one cell and
     * returns the saved folder.
     */
    private File showAllThreeGrids() throws Exception {
        writeStatuses("a.jpg", "c.mp4");
        launch();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        File saved = new File(MediaPaths.savedDirectoryPath);
        saved.mkdirs();
        Files.write(new File(saved, "x.jpg").toPath(), new byte[1]);
        fragment(FileFragment.class).loadFiles();
        await(() -> fragment(ImageFragment.class).recyclerView.getChildCount() == 1
                && fragment(VideoFragment.class).recyclerView.getChildCount() == 1
                && fragment(FileFragment.class).recyclerView.getChildCount() == 1);
        return saved;
    }

    @Test
    public void rescansChangeListsAndRefreshOnlyOnTheMainThread() throws Exception {
        File saved = showAllThreeGrids();
        writeStatuses("b.jpg", "d.mp4");
        Files.write(new File(saved, "y.jpg").toPath(), new byte[1]);
        ImageFragment images = fragment(ImageFragment.class);
        VideoFragment videos = fragment(VideoFragment.class);
        FileFragment files = fragment(FileFragment.class);
        // Refreshing is switched on by hand, so the test can show that finished loads switch it
        // off.
        for (SwipeRefreshLayout layout : List.of(images.refreshLayout, videos.refreshLayout, files.refreshLayout)) {
            layout.setRefreshing(true);
        }
        images.loadImages();
        videos.loadVideos();
        files.loadFiles();
        // After 300 ms with the main looper never idled, the lists still hold one entry each and
        // every spinner still spins. Results reach the lists and the layouts only through the main
        // looper.
        Thread.sleep(300);
        assertEquals(List.of(1, 1, 1), List.of(images.items.size(), videos.items.size(), files.items.size()));
        assertTrue(images.refreshLayout.isRefreshing() && videos.refreshLayout.isRefreshing() && files.refreshLayout.isRefreshing());

        // Once the looper is idled, each grid shows its old file plus the new one, and every
        // spinner has stopped.
        await(() -> images.recyclerView.getChildCount() == 2 && videos.recyclerView.getChildCount() == 2 && files.recyclerView.getChildCount() == 2);
        assertFalse(images.refreshLayout.isRefreshing() || videos.refreshLayout.isRefreshing() || files.refreshLayout.isRefreshing());
    }

    @Test
    public void emptiedFoldersEmptyTheGrids() throws Exception {
        File saved = showAllThreeGrids();
        for (File file : List.of(new File(statuses, "a.jpg"), new File(statuses, "c.mp4"), new File(saved, "x.jpg"))) {
            // delete returns false when nothing was removed, so each assertTrue confirms that the
            // file is really gone.
            assertTrue(file.delete());
        }
        ImageFragment images = fragment(ImageFragment.class);
        VideoFragment videos = fragment(VideoFragment.class);
        FileFragment files = fragment(FileFragment.class);
        images.loadImages();
        videos.loadVideos();
        files.loadFiles();
        // The folders still exist but are empty, so the empty-folder toasts and the saved tab's
        // empty text are expected.
        await(() -> ShadowToast.showedToast("Directory doest not exists") && ShadowToast.showedToast("Dir doest not exists")
                && files.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(List.of(0, 0, 0), List.of(images.recyclerView.getChildCount(), videos.recyclerView.getChildCount(), files.recyclerView.getChildCount()));
    }
}
