/*
 * Audio picker built in code: it queries the media store once in onCreate, keeps an AudioInfo and
 * a title for each row, and shows the titles in a ListView, or a centered hint when nothing
 * matches. A tap returns RESULT_OK with the matching AudioInfo and finishes.
 */
package com.viterbi.common.baseUi;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.viterbi.common.R;
import com.viterbi.common.entity.AudioInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's audio files (media store) not longer than the "maxtime" extra (ms); the
 * tapped one is returned as an AudioInfo under "audio".
 */
public class AudioListBaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<AudioInfo> audios = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        // Without the extra the bound is Integer.MAX_VALUE, which in effect sets no limit.
        String[] maxTime = {String.valueOf(getIntent().getIntExtra("maxtime", Integer.MAX_VALUE))};
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.DURATION + " <= ?", maxTime, MediaStore.Audio.Media.TITLE)) {
            // query may return null; the loop then adds nothing and the hint is shown.
            while (cursor != null && cursor.moveToNext()) {
                // Indexes follow columns: 0 title, 1 path, 2 duration.
                audios.add(new AudioInfo(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
                names.add(cursor.getString(0));
            }
        }
        if (audios.isEmpty()) {
            TextView hint = new TextView(this);
            hint.setGravity(Gravity.CENTER);
            hint.setText(R.string.audio_list_empty);
            setContentView(hint);
            return;
        }
        ListView list = new ListView(this);
        // names and audios are filled together, so a list position picks the same entry in both.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("audio", audios.get(position)));
            finish();
        });
        setContentView(list);
    }
}
