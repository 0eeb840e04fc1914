/*
 * onCreate queries MediaStore for the file path of every external video, newest added first, and
 * collects the paths before building the list. An anonymous BaseRecylerAdapter shows each path's
 * file name. Tapping a row makes the VideoView visible and plays that file, with a MediaController
 * attached. The empty label is shown only when the query found nothing.
 */
package com.sollano.newmovies160.ui.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jylx.lggys.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Local player: lists the device's videos (newest first) and plays the tapped one. */
public class MediaListActivity extends AppCompatActivity {

    public static void start(Context context, String title) {
        context.startActivity(new Intent(context, MediaListActivity.class).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_list);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        List<String> paths = new ArrayList<>();
        // try-with-resources closes the cursor. A null cursor is handled by the loop guard and
        // leaves the list empty. The query runs synchronously in onCreate.
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Index 0 is the DATA column, the only column in the projection.
                paths.add(cursor.getString(0));
            }
        }
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        BaseRecylerAdapter<String> adapter = new BaseRecylerAdapter<String>(this, paths, R.layout.item_media) {
            @Override
            public void convert(MyRecylerViewHolder holder, int position) {
                // Only the last path segment is shown, so two videos with the same name in
                // different folders look alike in the list.
                holder.setText(R.id.tv_name, new File(mDatas.get(position)).getName());
            }
        };
        adapter.setOnItemClickLitener((view, position, path) -> {
            videoView.setVisibility(View.VISIBLE);
            // Setting a new path replaces whatever was playing, so tapping another row switches
            // videos.
            videoView.setVideoPath(path);
            videoView.start();
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Computed once after loading, because the path list is not changed afterwards.
        findViewById(R.id.tv_data_empty).setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
