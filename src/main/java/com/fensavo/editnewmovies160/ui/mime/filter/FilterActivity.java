package com.fensavo.editnewmovies160.ui.mime.filter;

import android.content.Context;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.databinding.VbvActivityFilterBinding;
import com.fensavo.editnewmovies160.ui.mime.VideoToolActivity;
import com.fensavo.editnewmovies160.utils.VTBVvbStringUtils;

/**
 * 滤镜: exports the video through the chosen colour filter, then hands the result on to the
 * record screen.
 */
public class FilterActivity extends VideoToolActivity<VbvActivityFilterBinding> {
    /** ffmpeg filters of the radio buttons, in their order: black-and-white, sepia, invert. */
    private static final String[] FILTERS = {"hue=s=0",
            "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131", "negate"};

    public FilterActivity() {
        super(R.layout.vbv_activity_filter, R.string.vbv_title_filter);
    }

    public static void startActivity(Context context, String videoFilePath, String key) {
        start(context, FilterActivity.class, videoFilePath, key);
    }

    @Override
    protected Command command() {
        // The checked button's position in the group picks the filter. The buttons must keep the
        // order of FILTERS, and one must be checked.
        String filter = FILTERS[binding.rgFilter.indexOfChild(findViewById(binding.rgFilter.getCheckedRadioButtonId()))];
        // Each filter is a single token with no blanks, so it stays one argument of the command.
        return out -> VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -i %s -vf %s -preset superfast %s", videoFilePath, filter, out);
    }
}
