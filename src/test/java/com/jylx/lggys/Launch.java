/*
 * Runs as a single Robolectric test that opens one activity with an intent built from system
 * properties and renders it off-screen. Each extra whose value names an existing file goes to
 * register before the activity is built. register probes the file with ffprobe and ffmpeg and
 * loads the results into the metadata retriever, media player and extractor shadows. The decor
 * view is then measured and laid out at a fixed 720x1280, printed as an indented tree and drawn
 * into a PNG.
 */
package com.jylx.lggys;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the manifest's launcher activity, or -Dlaunch.activity with
 * string extras from -Dlaunch.extras=k=v,k2=v2 (a video that an extra names is registered with the
 * host's media shadows first), prints the visible views and writes a screenshot
 * to target/launch/. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        Intent intent = new Intent();
        // An empty property means no activity was named, so the first launcher activity the
        // package manager returns for this package is used.
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // get(0) requires the manifest to declare at least one launcher activity for the
            // package.
            name = found.get(0).activityInfo.name;
        }
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        // Pairs are split on commas and each pair on its first '=', so a value may contain '=' but
        // not ','. A pair with no key, such as '=x' or the single empty string an unset property
        // gives, is skipped.
        for (String pair : System.getProperty("launch.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String value = pair.substring(eq + 1);
            intent.putExtra(pair.substring(0, eq), value);
            // Registration runs before the activity is built, so its onCreate already finds the
            // shadow data.
            if (new File(value).isFile()) register(value);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Explicit measure and layout at 720x1280 give every view a size, since no real window
        // lays them out.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("Started " + name);
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the activity's simple class name, so relaunching the same screen
        // overwrites its image.
        File out = new File("target/launch/" + type.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot " + out.getAbsolutePath());
    }

    /**
     * Registers a video's facts with the host's media shadows, as a phone reads them from the
     * file: ffprobe's duration, size, rotation, bit rate and frame rate, and ffmpeg's frames each
     * 100 ms. A file that ffprobe cannot read as a video is left unregistered.
     */
    private static void register(String path) throws Exception {
        // With default=nw=1, ffprobe writes one key=value line per entry, such as width=160. A
        // repeated key keeps its last value.
        Map<String, String> facts = new HashMap<>();
        for (String line : run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "format=duration,bit_rate:stream=codec_name,width,height,r_frame_rate:stream_side_data=rotation",
                "-of", "default=nw=1", path).split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) facts.put(line.substring(0, eq), line.substring(eq + 1).trim());
        }
        // Without a width or a duration the file is not read as a video, and nothing is
        // registered.
        if (!facts.containsKey("width") || !facts.containsKey("duration")) return;
        long ms = Math.round(Double.parseDouble(facts.get("duration")) * 1000);
        // ffprobe gives the display matrix's turn counterclockwise; the phone reports it clockwise.
        long rotation = (360 - Math.round(Double.parseDouble(facts.getOrDefault("rotation", "0")))) % 360;
        String[] rate = facts.get("r_frame_rate").split("/");
        // h264 maps to the video/avc MIME type. Any other codec name is appended to video/ as it
        // stands.
        MediaFormat format = MediaFormat.createVideoFormat("h264".equals(facts.get("codec_name")) ? "video/avc"
                : "video/" + facts.get("codec_name"), Integer.parseInt(facts.get("width")), Integer.parseInt(facts.get("height")));
        // r_frame_rate is a fraction; 30000/1001 is 29.97, which rounds to 30.
        format.setInteger(MediaFormat.KEY_FRAME_RATE, (int) Math.round(Double.parseDouble(rate[0]) / Double.parseDouble(rate[1])));
        File frames = Files.createTempDirectory("launch").toFile();
        // Extracts ten frames a second, scaled to 96 wide with an even height. ffmpeg numbers them
        // from 00001, so sorting by name gives playback order.
        run("ffmpeg", "-v", "error", "-i", path, "-vf", "fps=10,scale=96:-2", frames + "/%05d.png");
        File[] pngs = frames.listFiles();
        Arrays.sort(pngs);
        Bitmap[] bitmaps = new Bitmap[pngs.length];
        for (int i = 0; i < pngs.length; i++) {
            byte[] png = Files.readAllBytes(pngs[i].toPath());
            bitmaps[i] = BitmapFactory.decodeByteArray(png, 0, png.length);
        }
        // Registers under both the given path and the absolute path, so the app finds the data in
        // either form. The set registers once when the two are equal.
        for (String name : new LinkedHashSet<>(Arrays.asList(path, new File(path).getAbsolutePath()))) {
            ShadowMediaMetadataRetriever.addMetadata(name, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            ShadowMediaMetadataRetriever.addMetadata(name, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, facts.get("width"));
            ShadowMediaMetadataRetriever.addMetadata(name, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, facts.get("height"));
            ShadowMediaMetadataRetriever.addMetadata(name, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(rotation));
            ShadowMediaMetadataRetriever.addMetadata(name, MediaMetadataRetriever.METADATA_KEY_BITRATE, facts.get("bit_rate"));
            // Frame i is registered at i * 100000 microseconds, matching the fps=10 extraction;
            // frame 3 sits at 300000, which is 300 ms.
            for (int i = 0; i < bitmaps.length; i++) {
                ShadowMediaMetadataRetriever.addFrame(name, i * 100_000L, bitmaps[i]);
            }
            // MediaInfo takes the duration in milliseconds and a preparation delay, here 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(name), new ShadowMediaPlayer.MediaInfo((int) ms, 0));
            // The extractor gets the format with an empty sample array, so readers see one video
            // track and no sample data.
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(name), format, new byte[0]);
        }
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The exit status is not checked. When a probe fails, its empty output leaves register
        // without a width, so nothing is registered.
        process.waitFor();
        return out;
    }

    private static void print(View view, String indent) {
        // A view that is not visible is left out together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only views with a positive id get a name. safeName returns an empty string when the id
        // has no resource entry.
        String id = view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
