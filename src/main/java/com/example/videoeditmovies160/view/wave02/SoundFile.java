/*
 * create makes one pass over the file: it selects the first audio track and feeds its compressed
 * samples to a decoder. Each decoded buffer is read as little-endian 16-bit values, whose squares
 * are summed until a frame is full; the integer root of their mean is then appended to frameGains.
 * After create returns, the getters only read the gains and sample rate.
 */
package com.example.videoeditmovies160.view.wave02;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * An audio file decoded with the platform's MediaExtractor and MediaCodec into 16-bit samples,
 * kept as one loudness value (root mean square) per frame of SAMPLES_PER_FRAME samples.
 */
public class SoundFile {
    /**
     * Called with elapsed time over duration, e.g. 5,000,000 µs of 10,000,000 gives 0.5; returning
     * false ends decoding, and the frames read so far are kept.
     */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    public static final int SAMPLES_PER_FRAME = 1024;
    /**
     * One root-mean-square value per frame, in decode order; the last entry may cover a shorter,
     * partial frame.
     */
    private final List<Integer> frameGains = new ArrayList<>();
    private int sampleRate;

    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        MediaFormat format = null;
        // Stops at the first track whose MIME type begins with audio/, because format is then no
        // longer null.
        for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                extractor.selectTrack(i);
                format = extractor.getTrackFormat(i);
            }
        }
        if (format == null) {
            throw new IOException("No audio track in " + path);
        }
        SoundFile file = new SoundFile();
        file.sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // With no known duration this stays 0, which turns off progress reports below.
        long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
        MediaCodec codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        codec.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        long sum = 0;
        int count = 0;
        while (true) {
            if (!inputDone) {
                // Waits up to 10 ms for a free input buffer; on a timeout the loop goes on to
                // drain output instead.
                int in = codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                    if (size < 0) {
                        codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        long time = extractor.getSampleTime();
                        codec.queueInputBuffer(in, 0, size, time, 0);
                        extractor.advance();
                        if (listener != null && durationUs > 0 && !listener.reportProgress((double) time / durationUs)) {
                            break;
                        }
                    }
                }
            }
            // Other negative codes, such as a timeout, fall through and the loop tries again.
            int out = codec.dequeueOutputBuffer(info, 10000);
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                file.sampleRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            } else if (out >= 0) {
                ByteBuffer buffer = codec.getOutputBuffer(out);
                buffer.position(info.offset);
                buffer.limit(info.offset + info.size);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                while (buffer.remaining() >= 2) {
                    int sample = buffer.getShort();
                    sum += (long) sample * sample;
                    // count spans all channels, so a stereo frame takes 2048 values; for the mean,
                    // values 3 and -4 would give sqrt(25 / 2) = sqrt(12), kept as 3.
                    if (++count == SAMPLES_PER_FRAME * channels) {
                        file.frameGains.add((int) Math.sqrt(sum / count));
                        sum = 0;
                        count = 0;
                    }
                }
                codec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        // A trailing partial frame still gets a gain, so a short file yields at least one frame if
        // any sample was decoded.
        if (count > 0) {
            file.frameGains.add((int) Math.sqrt(sum / count));
        }
        codec.stop();
        codec.release();
        extractor.release();
        return file;
    }

    public int getNumFrames() {
        return frameGains.size();
    }

    /** The loudness of a frame, 0 to 32767. */
    public int getFrameGain(int frame) {
        return frameGains.get(frame);
    }

    public int getDurationMs() {
        // Counts the last partial frame as full; e.g. 100 frames at 44100 Hz give 102,400,000 /
        // 44,100 = 2321 ms.
        return (int) ((long) frameGains.size() * SAMPLES_PER_FRAME * 1000 / sampleRate);
    }
}
