/*
 * The end bar starts at the full length, so the default range is the whole video. Moving either
 * bar refreshes both labels. The command is built only when next is pressed, from the bars'
 * positions at that moment.
 */
package com.fensavo.editnewmovies160.ui.mime.crop;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.widget.SeekBar;

import com.viterbi.common.utils.ToastUtil;
import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.databinding.VbvActivityCropDurationBinding;
import com.fensavo.editnewmovies160.ui.mime.VideoToolActivity;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;

import java.io.IOException;
import java.util.Locale;

/**
 * 时长裁剪: cuts the video to the range between the start and end bars (milliseconds of the
 * video), then hands the result on to the record screen.
 */
public class CropDurationActivity extends VideoToolActivity<VbvActivityCropDurationBinding> {
    public CropDurationActivity() {
        // The title string also names the output file and fills the failure toast in the base
        // class.
        super(R.layout.vbv_activity_crop_duration, R.string.vbv_title_cropping);
    }

    public static void startActivity(Context context, String videoFilePath, String key) {
        start(context, CropDurationActivity.class, videoFilePath, key);
    }

    @Override
    public void initView() {
        super.initView();
        // The length in milliseconds comes from the file's metadata and sets the maximum of both
        // bars.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoFilePath);
        int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        binding.sbStart.setMax(duration);
        binding.sbEnd.setMax(duration);
        binding.sbEnd.setProgress(duration);
        // Fills the labels before the user moves anything.
        showRange();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // One listener serves both bars, and changes made by code also trigger it.
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        binding.sbStart.setOnSeekBarChangeListener(listener);
        binding.sbEnd.setOnSeekBarChangeListener(listener);
    }

    private void showRange() {
        binding.tvStart.setText(getString(R.string.vbv_crop_start, seconds(binding.sbStart.getProgress())));
        binding.tvEnd.setText(getString(R.string.vbv_crop_end, seconds(binding.sbEnd.getProgress())));
    }

    private static String seconds(int ms) {
        // Locale.US keeps a dot as the decimal mark; e.g. 1234 ms shows as 1.2s.
        return String.format(Locale.US, "%.1fs", ms / 1000f);
    }

    @Override
    protected Command command() {
        int start = binding.sbStart.getProgress();
        int end = binding.sbEnd.getProgress();
        // Equal or reversed positions are refused, e.g. start 3000 and end 3000.
        if (end <= start) {
            ToastUtil.show(getString(R.string.vbv_toast_crop_range));
            return null;
        }
        // Start and length go in as seconds. For example, start 2000 ms and end 5500 ms give a
        // start of 2.0 s and a length of 3.5 s for the two %.3f places.
        return out -> VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -ss %.3f -i %s -t %.3f -preset superfast %s",
                start / 1000f, videoFilePath, (end - start) / 1000f, out);
    }
}
