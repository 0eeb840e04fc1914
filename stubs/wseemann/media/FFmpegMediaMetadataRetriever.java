package wseemann.media;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for FFmpegMediaMetadataRetriever (a bundled native ffmpeg): reads the first video
 * stream's "video_width" and "video_height" with the host's ffprobe program.
 */
public class FFmpegMediaMetadataRetriever {
    private final Map<String, String> metadata = new HashMap<>();

    public void setDataSource(String path) {
        metadata.clear();
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height", "-of", "default=noprint_wrappers=1", path).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0) metadata.put("video_" + line.substring(0, eq), line.substring(eq + 1).trim());
            }
            if (process.waitFor() != 0) throw new IllegalArgumentException("ffprobe cannot read " + path);
        } catch (java.io.IOException | InterruptedException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Only the two video_ size keys are filled; the real retriever fills many more.
     */
    public String extractMetadata(String key) {
        return metadata.get(key);
    }

    /** The stand-in holds no native state: drops what it read. */
    public void release() {
        metadata.clear();
    }
}
