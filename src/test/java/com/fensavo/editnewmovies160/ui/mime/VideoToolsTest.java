/*
 * Drives each video tool screen against a real clip made by the ffmpeg binary on the PATH, then
 * checks the exported file with ffprobe and ffmpeg. setUp renders a two-second 160x120 blue clip
 * with a sine tone and registers its duration and size with the metadata shadow, because the
 * screens read those facts only through that shadow. Each test calls a tool's static starter on
 * the current host. launch turns the recorded intent into the real activity and makes it the new
 * host. export taps save, confirms the dialog and polls until the tool starts the record screen,
 * which is then launched from that intent.
 */
package com.fensavo.editnewmovies160.ui.mime;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.dao.VbvDatabaseManager;
import com.fensavo.editnewmovies160.databinding.VbvActivityCropDurationBinding;
import com.fensavo.editnewmovies160.entitys.VbvRecordVideoEntity;
import com.fensavo.editnewmovies160.ui.mime.crop.CropDurationActivity;
import com.fensavo.editnewmovies160.ui.mime.doodle.SubtitleActivity;
import com.fensavo.editnewmovies160.ui.mime.filter.FilterActivity;
import com.fensavo.editnewmovies160.ui.mime.filter.VideoRecordActivity;
import com.fensavo.editnewmovies160.ui.mime.filter.VideoSpeed2Activity;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The speed, filter, subtitle and cropping-time tools export with ffmpeg into the record screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the subtitle is drawn into a real PNG
public class VideoToolsTest {
    /**
     * JUnit deletes this folder after each test, so each test starts with a freshly rendered
     * blue.mp4.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String video;
    /**
     * Holds the activity whose started intents launch reads next. It starts as a bare Activity,
     * and launch replaces it with each screen it opens, so chained screens read their intent from
     * the one before.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        video = new File(tmp.getRoot(), "blue.mp4").getPath();
        // Two lavfi sources give a solid blue picture and a sine tone, each 2 s long. -shortest
        // ends the file with the shorter stream, so the clip lasts 2 s.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=2", "-f", "lavfi",
                "-i", "sine=d=2", "-shortest", "-pix_fmt", "yuv420p", video);
        // The shadow answers only what is registered here, so these values must match the clip
        // ffmpeg just wrote: 2000 ms, 160x120.
        ShadowMediaMetadataRetriever.addMetadata(video, METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(video, METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(video, METADATA_KEY_VIDEO_HEIGHT, "120");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void speedTwiceHalvesTheLengthAndTheRecordScreenSavesIt() throws Exception {
        // The third argument is the tool key; export and the saved entity both check that it is
        // passed on unchanged.
        VideoSpeed2Activity.startActivity(host, video, "shifting");
        VideoSpeed2Activity speed = launch(VideoSpeed2Activity.class);
        View bar = speed.findViewById(R.id.seek_bar);
        // Aims 60% of the way along the bar's track, between its paddings. The assertion below
        // expects that position to give a clip of about 1 s from a 2 s one.
        float x = bar.getPaddingLeft() + 0.6f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // A down and then an up at the same x moves the thumb there, as a finger tap would.
        touch(bar, MotionEvent.ACTION_DOWN, x);
        touch(bar, MotionEvent.ACTION_UP, x);
        String out = export(speed);
        assertEquals(1.0, length(out), 0.15);

        // The speed tool is now the host, so its started intent is the one that opens the record
        // screen.
        VideoRecordActivity record = launch(VideoRecordActivity.class);
        record.binding.etContent.setText("fast");
        save(record);
        // Takes the first row as the one this save wrote.
        VbvRecordVideoEntity saved = VbvDatabaseManager.getInstance(host).getRecordVideoDao().queryAll().get(0);
        assertEquals(out, saved.getPath());
        assertEquals("shifting", saved.getKey());
        assertEquals("fast", saved.getContent());
        // A successful save closes the record screen.
        assertTrue(record.isFinishing());
    }

    @Test
    public void speedOnAVideoWithoutSoundSaysItFailed() throws Exception {
        String mute = new File(tmp.getRoot(), "mute.mp4").getPath();
        // This clip has no sine input, so it has a video stream and no audio.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=2", "-pix_fmt", "yuv420p", mute);
        VideoSpeed2Activity.startActivity(host, mute, "shifting");
        VideoSpeed2Activity speed = launch(VideoSpeed2Activity.class);
        save(speed);
        String failed = speed.getString(R.string.vbv_toast_warn_error_04, speed.getString(R.string.vbv_title_shifting));
        // Polls every 50 ms for at most 60 s, idling the main looper each time. The wait ends when
        // the tool either starts a screen or shows the failure toast, and the asserts below tell
        // which of the two happened.
        for (long end = System.currentTimeMillis() + 60_000; shadowOf(speed).peekNextStartedActivity() == null
                && !failed.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // A failed export must not move on to the record screen and must not close the tool.
        assertNull(shadowOf(speed).peekNextStartedActivity());
        assertFalse(speed.isFinishing());
    }

    @Test
    public void filterInvertsTheColours() throws Exception {
        FilterActivity.startActivity(host, video, "filter");
        FilterActivity filter = launch(FilterActivity.class);
        filter.findViewById(R.id.rb_invert).performClick();
        String out = export(filter);
        assertEquals(2.0, length(out), 0.1);
        // Each frame is raw RGB at 1 s, so bytes 0 and 2 are the red and blue of the top-left
        // pixel.
        byte[] in = frame(video), got = frame(out);
        // Inverting blue (low red, high blue) gives yellow, so red and blue trade places across
        // the 60 and 200 bounds.
        assertTrue((in[0] & 0xff) < 60 && (in[2] & 0xff) > 200); // blue
        assertTrue((got[0] & 0xff) > 200 && (got[2] & 0xff) < 60); // yellow
    }

    @Test
    public void subtitleDrawsTheTextOnTheVideo() throws Exception {
        SubtitleActivity.startActivity(host, video, "subtitle");
        SubtitleActivity subtitle = launch(SubtitleActivity.class);
        subtitle.binding.etSubtitle.setText("HELLO");
        String out = export(subtitle);
        assertEquals(2.0, length(out), 0.1);
        // The source frame has no near-white pixel, so any found in the output come from the drawn
        // caption.
        assertEquals(0, whitePixels(frame(video)));
        assertTrue(whitePixels(frame(out)) > 20);
    }

    @Test
    public void cropCutsTheChosenRangeAndRefusesAnEmptyOne() throws Exception {
        CropDurationActivity.startActivity(host, video, "cropping_time");
        CropDurationActivity crop = launch(CropDurationActivity.class);
        VbvActivityCropDurationBinding binding = crop.binding;
        // sbEnd starts at the registered 2000 ms, which shows the seek bars count milliseconds.
        assertEquals(2000, binding.sbEnd.getProgress());
        binding.sbStart.setProgress(500);
        // An end before the start is an empty range. Tapping save must then show the range toast
        // and open no confirm dialog.
        binding.sbEnd.setProgress(400);
        crop.findViewById(R.id.tv_title_right).performClick();
        assertEquals(crop.getString(R.string.vbv_toast_crop_range), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // 500 to 1500 ms leaves a 1 s cut.
        binding.sbEnd.setProgress(1500);
        assertEquals(1.0, length(export(crop)), 0.1);
    }

    @Test
    public void recordScreenEditsTheTextAndRefusesEmptyText() {
        // Empties the table so the helper's row is the only one, which lets the end of the test
        // expect exactly one row.
        VbvDatabaseManager.getInstance(host).getRecordVideoDao().deleteAll();
        com.fensavo.editnewmovies160.utils.VTBVvbStringUtils.insert(host, "filter", video, "old");
        // This starter takes a stored entity rather than a path, so the screen edits an existing
        // record.
        VideoRecordActivity.startActivity(host, VbvDatabaseManager.getInstance(host).getRecordVideoDao().queryAll().get(0));
        VideoRecordActivity record = launch(VideoRecordActivity.class);
        assertEquals("old", record.binding.etContent.getText().toString());
        record.binding.etContent.setText("");
        record.findViewById(R.id.tv_title_right).performClick();
        // Empty text is refused with a hard-coded toast, and no confirm dialog appears.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        record.binding.etContent.setText("new");
        save(record);
        List<VbvRecordVideoEntity> all = VbvDatabaseManager.getInstance(host).getRecordVideoDao().queryAll();
        // Editing updates the row in place rather than adding a new one, and the path is kept.
        assertEquals(1, all.size());
        assertEquals("new", all.get(0).getContent());
        assertEquals(video, all.get(0).getPath());
    }

    /** Starts the activity with the intent its starter (called on host) sent. */
    private <T extends Activity> T launch(Class<T> type) {
        // Consumes the host's next started intent, so each starter call needs exactly one matching
        // launch.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity becomes the host, so whatever it starts feeds the next launch.
        host = Robolectric.buildActivity(type, intent).setup().get();
        // Lets work posted during creation and resume run before the test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(host);
    }

    /** Taps the title bar's right text and confirms. */
    private static void save(Activity activity) {
        activity.findViewById(R.id.tv_title_right).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Requires the tap to have shown a dialog; otherwise dialog is null and this call throws.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves, waits for ffmpeg and returns the output the tool hands to the record screen. */
    private String export(Activity tool) throws Exception {
        save(tool);
        // The export finishes asynchronously. This loop polls for up to 60 s, idling the main
        // looper so the tool's completion can post its next start.
        long end = System.currentTimeMillis() + 60_000;
        while (shadowOf(tool).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // peek leaves the intent queued, so a later launch of the record screen can still consume
        // it.
        Intent next = shadowOf(tool).peekNextStartedActivity();
        assertNotNull(next);
        assertTrue(tool.isFinishing());
        String out = next.getStringExtra(VideoRecordActivity.EXTRA_VIDEO_FILE_PATH);
        // The key extra must be forwarded from the tool's own intent to the record screen.
        assertEquals(tool.getIntent().getStringExtra("key"), next.getStringExtra("key"));
        assertTrue(new File(out).isFile());
        return out;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // A y at half the view's height and a meta state of 0 keep the touch inside the bar.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    private static double length(String path) throws Exception {
        // csv=p=0 prints only the duration in seconds, such as 2.000000, which is parsed as a
        // double.
        return Double.parseDouble(new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path)).trim());
    }

    /** The frame at 1 s, RGB bytes. */
    private static byte[] frame(String path) throws Exception {
        // -ss before -i seeks to 1 s. The output goes to stdout as raw rgb24, 3 bytes per pixel,
        // so a 160x120 frame is 57600 bytes.
        return run("ffmpeg", "-v", "error", "-ss", "1", "-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    private static int whitePixels(byte[] rgb) {
        int count = 0;
        // The condition i + 2 < length stops at the last full triple, so a trailing partial pixel
        // is ignored.
        for (int i = 0; i + 2 < rgb.length; i += 3) {
            if ((rgb[i] & 0xff) > 200 && (rgb[i + 1] & 0xff) > 200 && (rgb[i + 2] & 0xff) > 200) count++;
        }
        return count;
    }

    private static byte[] run(String... command) throws Exception {
        // stderr goes to the test console so ffmpeg errors show there. stdout is read to the end
        // before waitFor, so a large frame cannot fill the pipe and stall the process.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] out = process.getInputStream().readAllBytes();
        // Any non-zero exit status fails the test.
        assertEquals(0, process.waitFor());
        return out;
    }
}
