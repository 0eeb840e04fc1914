package com.fensavo.editnewmovies160.formats;

import com.viterbi.common.entity.KeyValueEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The containers the format tool converts to; the key is the file suffix ffmpeg picks the muxer by. */
public class VideoFormats {
    public static Collection<KeyValueEntity> getFormats() {
        List<KeyValueEntity> formats = new ArrayList<>();
        // Key and value are the same suffix, and the list keeps this order.
        for (String format : new String[]{"mp4", "mov", "mkv", "avi", "flv"}) {
            formats.add(new KeyValueEntity(format, format));
        }
        return formats;
    }
}
