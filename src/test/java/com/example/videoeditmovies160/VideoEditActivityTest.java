/*
 * Robolectric tests for VideoEditActivity that use real media files and need ffmpeg and ffprobe on
 * the path. makeMedia builds the sample video, the sample audio and its raw samples once per
 * class. Each test then calls start, which registers those files' facts with the media shadows and
 * launches the editor with the path and maximum-duration extras. The tests drive the screen
 * through its binding, through drag and through performClick. Because the editor works on other
 * threads, await polls by idling the main looper. Saving runs the real ffmpeg chain, and ffprobe
 * checks the output file that the result intent names.
 */
package com.example.videoeditmovies160;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.videoeditmovies160.databinding.VeActivityVideoEditingBinding;
import com.marvhong.videoeffectmovies160.helper.MagicFilterType;
import com.viterbi.common.baseUi.AudioListBaseActivity;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The editor on a sample video made with ffmpeg; saving runs the real ffmpeg chain. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoEditActivityTest.HostMediaPlayer.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditActivityTest {
    /**
     * A class rule, so the files made once in makeMedia stay for every test and are deleted after
     * the last one.
     */
    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();
    /**
     * Set once by makeMedia: an 8 s 160x120 clip with a sine track, a 3 s sine tone at 8000 Hz,
     * and that tone again as headerless signed 16-bit little-endian samples.
     */
    private static String video, audio, pcm;

    /** The host's player: the sample video's size, and playback params kept as set. */
    @Implements(MediaPlayer.class)
    public static class HostMediaPlayer extends ShadowMediaPlayer {
        /**
         * Static so a test can read what the activity set through setPlaybackParams; it is shared
         * by all tests, which is why start replaces it first.
         */
        static PlaybackParams params = new PlaybackParams();

        @Implementation
        protected int getVideoWidth() {
            // Matches the 160x120 size the sample video is encoded at.
            return 160;
        }

        @Implementation
        protected int getVideoHeight() {
            return 120;
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            // Returns the last object given to setPlaybackParams, so a speed set by the editor can
            // be read back.
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            HostMediaPlayer.params = params;
        }
    }

    /** The device's media store, as far as the audio list asks it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Each provider instance gets its own in-memory table, created in onCreate, so it starts
         * empty.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database; the table has only the title, _data and
            // duration columns that the audio list is expected to read.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (title TEXT, _data TEXT, duration INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The uri is ignored: the projection, selection, arguments and order pass straight to
            // the one table, with no grouping.
            return db.query("audio", columns, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the uri it was given rather than a row uri.
            db.insert("audio", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * delete and update change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void makeMedia() throws Exception {
        video = new File(TMP.getRoot(), "video.mp4").getPath();
        audio = new File(TMP.getRoot(), "audio.wav").getPath();
        pcm = new File(TMP.getRoot(), "audio.pcm").getPath();
        // The test pattern and an 8 s sine are muxed, and -shortest keeps both streams at 8 s.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=8", "-f", "lavfi",
                "-i", "sine=duration=8", "-pix_fmt", "yuv420p", "-shortest", video);
        // The 3 s tone is resampled to 8000 Hz to match the extractor format registered in start.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=660:duration=3", "-ar", "8000", audio);
        // s16le writes bare samples, with no WAV header, so the bytes can serve directly as the
        // extractor's track data.
        run("ffmpeg", "-v", "error", "-i", audio, "-f", "s16le", pcm);
    }

    private static String run(String... command) throws Exception {
        // Stderr is merged so a failing command's messages become the assertion message; with -v
        // error a successful ffprobe prints only the requested value.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        // The output is passed as the message argument, so it shows only when the exit code is not
        // 0.
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    private static double seconds(String path) throws Exception {
        // csv=p=0 prints the bare duration, such as 8.000000 for the sample clip, which parses to
        // 8.0.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path));
    }

    /** Registers the sample files' facts with the host, then starts the editor as startActivity does. */
    private VideoEditActivity start(String path, long maxDuration) throws Exception {
        // Clears any speed left by an earlier test, because the shadow's params are static.
        HostMediaPlayer.params = new PlaybackParams();
        // The probed length rounded to milliseconds; for the 8 s clip this is 8000.
        int ms = (int) Math.round(seconds(video) * 1000);
        // These facts are always registered for the sample video, whatever path is launched; a
        // test that uses another file registers that file's facts itself.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        // Registers one small bitmap every 100 ms from 0 to ms inclusive, keyed in microseconds;
        // for 8000 ms that is 81 frames.
        for (int t = 0; t <= ms; t += 100) {
            ShadowMediaMetadataRetriever.addFrame(video, t * 1000L, Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888));
        }
        // MediaInfo takes a duration and a preparation delay; 0 lets the player prepare at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(ms, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Raw mono audio at 8000 Hz, matching how the pcm file was resampled.
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 8000, 1);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio), format, Files.readAllBytes(new File(pcm).toPath()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("duration", maxDuration);
        // setup runs the activity through create, start and resume; the idle afterwards runs the
        // main-thread work the activity posted.
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every task queued on the main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Checks the condition about every 50 ms, idling the looper between checks so that
        // callbacks posted from worker threads run; the test fails with "timed out" once timeoutMs
        // has passed.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    private static void drag(View view, float fromX, float toX) {
        // All four events share one down time and are 10 ms apart, at the view's vertical middle;
        // the midpoint move makes the view see motion before the final move and the up.
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void opensWithStripAndRangeAndEditsInEachTab() throws Exception {
        // A maximum of 10 s, longer than the 8 s clip, so the whole clip is in range.
        VideoEditActivity activity = start(video, 10000);
        VeActivityVideoEditingBinding b = activity.binding;
        // The strip fills in asynchronously, so the test waits for its 10 items.
        await(() -> b.videoThumbListview.getAdapter().getItemCount() == 10, 10000);
        // The hint is formatted with the clip's 8 seconds, and the end label shows 00:08.
        assertEquals(activity.getString(R.string.vd_hint_01, 8), b.videoShootTip.getText().toString());
        assertEquals("00:08", b.end.getText().toString());

        b.rb2.performClick();
        // The fourth entry of the effects tab is expected to set the black-and-white filter on the
        // preview.
        b.llEffectContainer.getChildAt(3).performClick();
        assertEquals(MagicFilterType.BLACKANDWHITE, b.glsurfaceview.getFilter().type);

        b.rb5.performClick();
        b.rlExpression.getChildAt(2).performClick();
        assertEquals(1, b.stickersLayout.getChildCount());

        b.rb7.performClick();
        // In the drawing tab, one drag should add one path, and the back control should remove it.
        drag(b.tvVideo, 10, 60);
        assertEquals(1, b.tvVideo.getPathSum());
        b.rlBack.performClick();
        assertEquals(0, b.tvVideo.getPathSum());
    }

    @Test
    public void aSeekWhilePlayingLeavesOneProgressTimer() throws Exception {
        VideoEditActivity activity = start(video, 10000);
        Set<String> before = timers();
        drag(activity.binding.progress, 10, 60); // the seek's end starts playback again
        // The test passes when the set of Timer- thread names has changed but its size has not: a
        // timer was replaced, and none was added.
        await(() -> !timers().equals(before) && timers().size() == before.size(), 5000);
    }

    private static Set<String> timers() {
        // java.util.Timer names its threads Timer-N, so this collects the names of the live timer
        // threads.
        return Thread.getAllStackTraces().keySet().stream().map(Thread::getName).filter(n -> n.startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void saveOfAVideoWithoutSoundReturnsNoResult() throws Exception {
        String mute = new File(TMP.getRoot(), "mute.mp4").getPath();
        // -an drops the audio stream and -c copy keeps the video as it is, giving a silent 8 s
        // copy.
        run("ffmpeg", "-v", "error", "-y", "-i", video, "-an", "-c", "copy", mute);
        // start registers facts only for the sample video, so the silent copy's duration and
        // player info are registered here.
        ShadowMediaMetadataRetriever.addMetadata(mute, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mute), new ShadowMediaPlayer.MediaInfo(8000, 0));
        VideoEditActivity activity = start(mute, 10000);
        activity.findViewById(R.id.save).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits until either the editor finishes or its progress dialog closes; the editor must
        // not finish, so no result is returned.
        await(() -> activity.isFinishing() || !progress.isShowing(), 120000);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void missingVideoShowsToast() throws Exception {
        // The file does not exist; start still registers the sample's facts, and the editor should
        // show its missing-video toast.
        VideoEditActivity activity = start(new File(TMP.getRoot(), "none.mp4").getPath(), 10000);
        assertEquals(activity.getString(R.string.vd_toast_01), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void musicTabListsShortAudioAndDrawsItsWaveform() throws Exception {
        // The provider is registered under the "media" authority, which MediaStore uses, so the
        // audio list's queries of the external audio uri reach this table.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ContentValues values = new ContentValues();
        values.put("title", "sine");
        values.put("_data", audio);
        values.put("duration", 3000);
        insertAudio(values);
        // A second row, 600000 ms long (ten minutes); the list is expected to show only the 3000
        // ms row.
        values.put("title", "long");
        values.put("_data", "/music/long.mp3");
        values.put("duration", 600000);
        insertAudio(values);

        VideoEditActivity activity = start(video, 10000);
        activity.binding.rb6.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AudioListBaseActivity.class.getName(), request.getComponent().getClassName());

        AudioListBaseActivity list = Robolectric.buildActivity(AudioListBaseActivity.class, request).setup().get();
        // The list view is taken as the first child of the list screen's content frame.
        ListView listView = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, listView.getCount());
        listView.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // Returns the list's result intent to the editor as the answer to its request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The waveform has loaded once the time counter has three children; its duration must be
        // within 150 ms of the tone's 3000 ms.
        await(() -> activity.binding.llTimeCounter1.getChildCount() == 3, 10000);
        assertEquals(3000, activity.binding.waveview.getDuration(), 150);

        String result = save(activity);
        // The output keeps the video's 8 s length and gains an audio stream.
        assertEquals(8, seconds(result), 0.15);
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", result).contains("audio"));
    }

    private static void insertAudio(ContentValues values) {
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Saves and returns the result path once the editor has finished. */
    private static String save(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.save).performClick();
        // The editor only finishes after saving, so finishing is the signal; the result code and
        // the videoPath extra are read afterwards.
        await(activity::isFinishing, 120000);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("videoPath");
    }

    @Test
    public void saveTrimsToTheRangeAndAppliesTheRulerSpeed() throws Exception {
        // A 4 s maximum limits the range to 4 s of the clip.
        VideoEditActivity activity = start(video, 4000);
        activity.binding.rb4.performClick();
        // A 300 px leftward drag on the speed ruler should set the player's speed to 3.
        drag(activity.binding.rulerView, 300, 0);
        assertEquals(3f, HostMediaPlayer.params.getSpeed(), 0.01);

        String result = save(activity);
        // 4 s of clip played at 3x gives 4/3, about 1.33 s.
        assertEquals(4 / 3.0, seconds(result), 0.15);
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", result).contains("video"));
    }
}
