/*
 * Robolectric tests drive the app's third main tab inside a real MainActivity, using the await,
 * names, next and open helpers imported from MainActivityTest. setUp builds and starts the
 * activity, clicks the tab, runs the main looper and keeps the fragment registered under tag
 * "tab2" in the shared field tools. The tests cover the saved-record list, the edit menu through
 * the permission prompt and picker to the subtitle screen, and the local player fed by a fake
 * MediaStore provider. Tests that call sampleVideo need an ffmpeg program on the host's PATH.
 */
package com.sollano.newmovies160.ui.mime.main.fra;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensavo.editnewmovies160.dao.VbvDatabaseManager;
import com.fensavo.editnewmovies160.ui.mime.doodle.SubtitleActivity;
import com.fensavo.editnewmovies160.ui.mime.filter.VideoRecordActivity;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;
import com.jylx.lggys.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.sollano.newmovies160.ui.mime.main.MainActivity;
import com.sollano.newmovies160.ui.video.MediaListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.sollano.newmovies160.ui.mime.main.MainActivityTest.await;
import static com.sollano.newmovies160.ui.mime.main.MainActivityTest.names;
import static com.sollano.newmovies160.ui.mime.main.MainActivityTest.next;
import static com.sollano.newmovies160.ui.mime.main.MainActivityTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The tools tab as the app starts it: saved records, the edit menu and the local player. */
@RunWith(RobolectricTestRunner.class)
public class ThreeMainFragmentTest {
    /**
     * Gives each test a fresh directory for its generated video; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ActivityController<MainActivity> controller;
    private ThreeMainFragment tools;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tv_tab_three).performClick();
        // The tab click only queues the fragment transaction on the paused main looper, so without
        // this idle findFragmentByTag may not see the fragment yet.
        shadowOf(Looper.getMainLooper()).idle();
        tools = (ThreeMainFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab2");
    }

    /**
     * Writes a one-second 160x120 test pattern at 10 frames per second (10 frames in all) with the
     * host's ffmpeg and returns its path.
     */
    private String sampleVideo() throws Exception {
        File video = new File(folder.getRoot(), "sample.mp4");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120:rate=10",
                "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
        // A non-zero exit code from ffmpeg fails the test here, before any screen sees a missing
        // or broken file.
        assertEquals(0, ffmpeg.waitFor());
        return video.getPath();
    }

    /**
     * Presses OK on the most recently shown AlertDialog, so call it only after the action that
     * opens the dialog.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void recordsAreListedOpenedDeletedAndCleared() throws Exception {
        // Waiting for the empty view first lets the tab's first load finish before records are
        // inserted.
        await(() -> tools.binding.tvDataEmpty.getVisibility() == View.VISIBLE);
        VTBVvbStringUtils.insert(controller.get(), "filter", "/sdcard/a.mp4", "first");
        VTBVvbStringUtils.insert(controller.get(), "filter", "/sdcard/b.mp4", "second");
        // Pausing and resuming makes the tab load the list again, so the two inserts become
        // visible.
        controller.pause().resume();
        RecyclerView rv = tools.binding.rv;
        await(() -> rv.getAdapter().getItemCount() == 2 && tools.binding.tvDataEmpty.getVisibility() != View.VISIBLE);
        // Newest first: "second" was inserted last and is listed at the top.
        assertEquals(List.of("second", "first"), names(rv));

        rv.getChildAt(0).performClick();
        next(VideoRecordActivity.class);

        // Row 0 is "second", so deleting it and confirming leaves only "first".
        rv.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        confirm();
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(List.of("first"), names(rv));

        tools.getView().findViewById(R.id.tv_clear).performClick();
        confirm();
        await(() -> rv.getAdapter().getItemCount() == 0 && tools.binding.tvDataEmpty.getVisibility() == View.VISIBLE);
        // The clear action must empty the stored table as well as the list.
        assertTrue(VbvDatabaseManager.getInstance(controller.get()).getRecordVideoDao().queryAll().isEmpty());
    }

    @Test
    public void editMenuOpensTheToolWithThePickedVideo() throws Exception {
        String path = sampleVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores calls in its first 600 ms
        tools.getView().findViewById(R.id.iv_01).performClick();
        assertTrue(tools.pop.isShowing());
        // The popup item is found by its tag, and picking it must close the popup before the
        // confirm dialog is answered.
        tools.pop.getContentView().findViewWithTag("tv_02").performClick();
        assertFalse(tools.pop.isShowing());
        confirm();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one permission, READ_MEDIA_VIDEO, must have been requested.
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_VIDEO}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric records permission requests but does not answer them, so the grant is passed
        // to the activity by hand.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        next(PictureSelectorSupporterActivity.class);

        LocalMedia media = new LocalMedia();
        media.setRealPath(path);
        // Stands in for the user's choice: the picker's result listener is called directly with
        // one LocalMedia whose real path is the generated video.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        assertEquals(path, next(SubtitleActivity.class).getStringExtra(SubtitleActivity.EXTRA_VIDEO_FILE_PATH));
    }

    @Test
    public void localPlayerListsTheVideosAndPlaysOne() throws Exception {
        // Granting the permission up front means the player shows no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        // The path is stored before the provider exists, because its query reads the static field.
        String path = MediaIndex.path = sampleVideo();
        // Registers MediaIndex under MediaStore's authority, so the player's media queries reach
        // it.
        Robolectric.buildContentProvider(MediaIndex.class).create(MediaStore.AUTHORITY);
        MediaListActivity player = open(tools.getView().findViewById(R.id.iv_03), MediaListActivity.class);
        RecyclerView rv = player.findViewById(R.id.rv);
        // The row shows only the file name taken from the path.
        assertEquals(List.of("sample.mp4"), names(rv));
        rv.getChildAt(0).performClick();
        assertEquals(path, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    /** The device's media index (the host's part): the one video at path. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself; the test sets this
         * before opening the player.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, selection and order, and answers every query with one row holding path.
         * The row has a single value, so MatrixCursor.addRow throws unless the projection names
         * exactly one column.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        /**
         * The remaining methods do nothing: no type, no inserts, and zero rows deleted or updated.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
