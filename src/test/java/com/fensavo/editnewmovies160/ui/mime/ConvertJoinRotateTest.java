/*
 * Drives the format, montage and rotate screens end to end with real ffmpeg clips. Each test
 * launches a screen through its static startActivity on the host, and launch builds whatever
 * intent the host started last. The sample helper makes the clips and registers their metadata.
 * confirm presses a button and then the dialog's positive button. awaitRecord polls until the
 * screen finishes and then reads the newest record row and the success toast. probe checks the
 * output's first video stream with ffprobe. The temporary folder is a per-test rule, so each test
 * gets fresh files.
 */
package com.fensavo.editnewmovies160.ui.mime;

import static android.media.MediaMetadataRetriever.METADATA_KEY_BITRATE;
import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.dao.VbvDatabaseManager;
import com.fensavo.editnewmovies160.entitys.VbvRecordVideoEntity;
import com.fensavo.editnewmovies160.ui.mime.filter.VideoMontage2Activity;
import com.fensavo.editnewmovies160.ui.mime.filter.VideoRotateActivity;
import com.fensavo.editnewmovies160.ui.mime.format.FormatActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

/** Format conversion, montage and rotate/flip run ffmpeg for real and record their outputs. */
@RunWith(RobolectricTestRunner.class)
public class ConvertJoinRotateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The activity that starts every screen; launch reads the intents it started.
     */
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void formatShowsTheFactsAndConvertsToThePickedFormatAndSize() throws Exception {
        String video = sample("a.mp4", 2, "blue");
        // An 800000 bit/s rate is expected to show as 800kbs, and the 320x240 25 fps track as the
        // size and frame-rate text.
        ShadowMediaMetadataRetriever.addMetadata(video, METADATA_KEY_BITRATE, "800000");
        MediaFormat track = MediaFormat.createVideoFormat("video/avc", 320, 240);
        track.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video), track, new byte[16]);
        FormatActivity.startActivity(host, video, "format");
        FormatActivity format = launch(FormatActivity.class);
        assertEquals(video, format.binding.tv01.getText().toString());
        assertEquals("320x240", format.binding.tv02.getText().toString());
        assertEquals("25", format.binding.tv03.getText().toString());
        assertEquals("800kbs", format.binding.tv04.getText().toString());
        assertEquals("mp4", format.binding.tv05.getText().toString());

        ViewGroup formats = pick(format, R.id.con_05);
        // The current format (mp4) is expected to use shape_bg_btn, and the other formats the
        // single-item shape.
        assertEquals(R.drawable.shape_bg_btn, shadowOf(row(formats, "mp4").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.vbv_shape_bg_single_item, shadowOf(row(formats, "avi").getBackground()).getCreatedFromResId());
        row(formats, "mkv").performClick();
        // Choosing 640x480 from the size list should update the size text at once.
        row(pick(format, R.id.con_02), "640x480").performClick();
        assertEquals("640x480", format.binding.tv02.getText().toString());
        format.binding.etName.setText("out");
        confirm(format, R.id.tv_confirm);
        String out = awaitRecord(format, "format");
        // The output is named from the name field plus the chosen extension, and ffprobe confirms
        // the 640x480 size and the matroska container.
        assertTrue(out.endsWith("out.mkv"));
        assertEquals("640,480", probe(out, "stream=width,height"));
        assertEquals("matroska,webm", probe(out, "format=format_name"));

        // No bit rate is registered for this clip, so the screen is expected to show 500kbs.
        FormatActivity.startActivity(host, sample("b.mp4", 1, "red"), "format"); // no bit rate known
        assertEquals("500kbs", launch(FormatActivity.class).binding.tv04.getText().toString());
    }

    @Test
    public void montageNeedsTwoClipsJoinsThemAndTakesAtMostSix() throws Exception {
        String a = sample("a.mp4", 2, "blue"), b = sample("b.mp4", 3, "red");
        VideoMontage2Activity.startActivity(host, a, "montage");
        VideoMontage2Activity montage = launch(VideoMontage2Activity.class);
        // With only the starting clip, confirming should give the two-clip toast and open no
        // dialog.
        montage.findViewById(R.id.tv_title_right).performClick();
        assertEquals(montage.getString(R.string.vbv_toast_15), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        pickVideo(montage, b);
        RecyclerView clips = montage.binding.recycler;
        assertEquals(2, clips.getAdapter().getItemCount());
        // The added 3 s clip's row should show 3s.
        assertEquals("3s", ((TextView) clips.getChildAt(1).findViewById(R.id.duration)).getText().toString());
        confirm(montage, R.id.tv_title_right);
        // The joined 2 s and 3 s clips should last 5 s, within 0.2 s.
        assertEquals(5.0, Double.parseDouble(probe(awaitRecord(montage, "montage"), "format=duration")), 0.2);

        VideoMontage2Activity.startActivity(host, a, "montage");
        montage = launch(VideoMontage2Activity.class);
        // The starting clip plus five picks makes six; a seventh add should give the limit toast
        // and leave the count at 6.
        for (int i = 0; i < 5; i++) pickVideo(montage, a);
        montage.binding.icAdd.performClick();
        assertEquals(montage.getString(R.string.vbv_toast_14), ShadowToast.getTextOfLatestToast());
        assertEquals(6, montage.binding.recycler.getAdapter().getItemCount());
    }

    @Test
    public void montageWithAClipThatIsNotH264SaysItFailed() throws Exception {
        String a = sample("a.mp4", 2, "blue"), b = new File(tmp.getRoot(), "b.mp4").getPath();
        // Encoded as mpeg4, not libx264, and with no audio input.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=320x240:r=25:d=2", "-c:v", "mpeg4", b);
        ShadowMediaMetadataRetriever.addMetadata(b, METADATA_KEY_DURATION, "2000");
        VideoMontage2Activity.startActivity(host, a, "montage");
        VideoMontage2Activity montage = launch(VideoMontage2Activity.class);
        pickVideo(montage, b);
        confirm(montage, R.id.tv_title_right);
        String failed = montage.getString(R.string.vbv_toast_09);
        // Polls for up to 60 s until the screen finishes or the failure toast appears; then it
        // must not have finished, and no record may exist.
        for (long end = System.currentTimeMillis() + 60_000; !montage.isFinishing() && !failed.equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end; idle()) {
            Thread.sleep(50);
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(montage.isFinishing());
        assertTrue(VbvDatabaseManager.getInstance(host).getRecordVideoDao().queryAll().isEmpty());
    }

    @Test
    public void rotateRefusesNoChangeAndExportsWhatThePreviewShows() throws Exception {
        String video = sample("a.mp4", 1, "blue");
        VideoRotateActivity.startActivity(host, video, "rotate");
        VideoRotateActivity rotate = launch(VideoRotateActivity.class);
        // Confirming with no rotation or flip should be refused with this toast.
        confirm(rotate, R.id.tv_title_right);
        assertEquals("视频未做改动", ShadowToast.getTextOfLatestToast());
        rotate.findViewById(R.id.iv_rotate_right).performClick();
        rotate.findViewById(R.id.iv_hflip).performClick();
        confirm(rotate, R.id.tv_title_right);
        String out = awaitRecord(rotate, "rotate");
        // A 90-degree turn swaps the sides, giving 240 wide and 320 high.
        assertEquals("240,320", probe(out, "stream=width,height"));
        byte[] rgb = run("ffmpeg", "-v", "error", "-i", out, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // the preview (a View flips, then turns) shows the red top-left quarter at the bottom right
        int at = (240 * 240 + 180) * 3;
        assertTrue((rgb[at] & 0xff) > 200 && (rgb[at + 2] & 0xff) < 60);
    }

    /** A 320x240 clip of the colour with a red top-left quarter, with sound; its facts go to the media shadows. */
    private String sample(String name, int seconds, String color) throws Exception {
        String path = new File(tmp.getRoot(), name).getPath();
        // drawbox places its 160x120 box at the origin by default, so the top-left quarter is red;
        // -shortest matches the sine to the video length.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=" + color + ":s=320x240:r=25:d=" + seconds, "-f", "lavfi",
                "-i", "sine=d=" + seconds, "-vf", "drawbox=w=160:h=120:c=red:t=fill", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                "-c:a", "aac", "-shortest", path);
        // The media shadows get the clip's duration in ms and its 320x240 size.
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, seconds * 1000 + "");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "240");
        return path;
    }

    private <T extends Activity> T launch(Class<T> type) {
        // Takes the next intent the host started, so each launch must follow exactly one
        // startActivity, in order.
        T activity = Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /** Opens an option list; returns its rows. */
    private static ViewGroup pick(Activity activity, int optionId) {
        activity.findViewById(optionId).performClick();
        idle();
        // Option lists open as a popup window, and the rows are children of its content view.
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View row(ViewGroup rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows are matched by the text of their tv_name child.
            if (text.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** Answers the picker the montage opens with a file. */
    private static void pickVideo(Activity activity, String path) {
        activity.findViewById(R.id.ic_add).performClick();
        // The add button must ask for any video via GET_CONTENT, and the test answers with a file
        // uri for the path.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("video/*", request.getType());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        idle();
    }

    private static void confirm(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Assumes the button opened an alert dialog; its positive button starts the work.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Waits for the screen to finish; returns the path it recorded under the key. */
    private String awaitRecord(Activity activity, String key) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        // Polls every 50 ms for up to 60 s, idling so the finish and the toast posted from worker
        // threads run.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(activity.isFinishing());
        List<VbvRecordVideoEntity> records = VbvDatabaseManager.getInstance(host).getRecordVideoDao().queryAll();
        // queryAll returns rows newest first, so index 0 is the output this screen just recorded.
        assertEquals(key, records.get(0).getKey());
        assertEquals(activity.getString(R.string.vbv_toast_warn_success_save), ShadowToast.getTextOfLatestToast());
        return records.get(0).getPath();
    }

    private static String probe(String path, String entries) throws Exception {
        // Only the first video stream is read, and default=nw=1:nk=1 prints the bare values one
        // per line; these are joined with commas, as in 640,480.
        return new String(run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries, "-of", "default=nw=1:nk=1", path)).trim().replace('\n', ',');
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] run(String... command) throws Exception {
        // Stderr goes to the test's own output, and stdout is kept as raw bytes so that the
        // decoded frame data reaches the rotate test intact.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] out = process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
        return out;
    }
}
