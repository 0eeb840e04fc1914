/*
 * Checks row adapters by binding rows directly, with no RecyclerView, using a bare Activity as
 * context. The bind helper creates a holder under a FrameLayout, binds one position and returns
 * the row view; text and image read what the row shows. The swatch, template and colour adapters
 * are checked by background, image resource and drawn pixels. LocalMediaAdapter is checked for
 * file facts, reset of reused rows and select-all toggling. MediaAdapter is checked for deleting
 * the row, the database entry and the file once the confirm dialog is accepted.
 */
package com.fensavo.editnewmovies160.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensavo.editnewmovies160.R;
import com.fensavo.editnewmovies160.dao.VbvDatabaseManager;
import com.fensavo.editnewmovies160.entitys.CameraBgBean;
import com.fensavo.editnewmovies160.entitys.VbvAlbumEntity;
import com.kathline.library.content.ZFileBean;
import com.viterbi.common.base.MyRecylerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The row adapters no screen uses yet bind their rows; MediaAdapter deletes, LocalMediaAdapter selects. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // ColorView is drawn
public class RowAdaptersTest {
    /**
     * A plain activity that serves as context and dialog host for every adapter.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void swatchAndTemplateRowsShowTheirItems() {
        View bg = bind(new BgAdapter(activity, Arrays.asList(0xFF112233), R.layout.vbv_item_bg), 0);
        assertEquals(0xFF112233, ((ColorDrawable) bg.findViewById(R.id.avater).getBackground()).getColor());
        View tem = bind(new CameraTemplateAdapter(activity, Arrays.asList(new CameraBgBean(R.mipmap.ic_selected, 0)), R.layout.vbv_item_camera_template), 0);
        assertEquals(R.mipmap.ic_selected, image(tem, R.id.iv_tem));

        ColorAdapter colors = new ColorAdapter(activity, Arrays.asList(0xFFFF0000, 0xFF0000FF), R.layout.vbv_item_color);
        // Index 1 is selected, so the two drawn swatches differ only by the selection.
        colors.setSelectedIndex(1);
        Bitmap plain = draw(bind(colors, 0).findViewById(R.id.color_view));
        Bitmap ringed = draw(bind(colors, 1).findViewById(R.id.color_view));
        // At (50, 50), the middle of the 100x100 view, each swatch shows its own colour; at (50,
        // 2), near the top edge, the unselected swatch is still red while the selected one shows
        // the 0xFF222222 ring.
        assertEquals(0xFFFF0000, plain.getPixel(50, 50));
        assertEquals(0xFFFF0000, plain.getPixel(50, 2));
        assertEquals(0xFF0000FF, ringed.getPixel(50, 50));
        assertEquals(0xFF222222, ringed.getPixel(50, 2));
    }

    @Test
    public void localMediaRowsShowFileFactsAndSelectAllToggles() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        // 2048 bytes should show as 2.0KB, and the registered 65000 ms as 01:05.
        Files.write(file.toPath(), new byte[2048]);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // The second path does not exist and has no metadata.
        List<ZFileBean> files = Arrays.asList(new ZFileBean(file.getPath()), new ZFileBean(file.getPath() + "x"));
        LocalMediaAdapter adapter = new LocalMediaAdapter(activity, files, R.layout.vbv_item_local_media, 1);
        View row = bind(adapter, 0);
        assertEquals(file.getName() + " 2.0KB 01:05", text(row, R.id.name) + " " + text(row, R.id.size) + " " + text(row, R.id.tv_media_length));
        // Outside edit mode, the selection icon is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.iv_select).getVisibility());
        MyRecylerViewHolder recycled = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Binding the missing file into a holder already bound to the real one must show 00:00, so
        // the length text is reset instead of kept from the earlier row.
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(recycled, 1);
        assertEquals("00:00", text(recycled.itemView, R.id.tv_media_length));

        adapter.changeEditStatus(true);
        // selectAll toggles: the first call selects every file in list order, and the second
        // clears the selection.
        adapter.selectAll();
        assertEquals(files, adapter.getSelectedData());
        row = bind(adapter, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_select).getVisibility());
        assertEquals(R.mipmap.ic_selected, image(row, R.id.iv_select));
        adapter.selectAll();
        assertTrue(adapter.getSelectedData().isEmpty());
        assertEquals(R.mipmap.ic_unchecked, image(bind(adapter, 1), R.id.iv_select));
    }

    @Test
    public void mediaRowDeletesItsAlbumRowAndFileAfterConfirming() throws Exception {
        File file = File.createTempFile("album", ".mp4");
        VbvDatabaseManager db = VbvDatabaseManager.getInstance(activity);
        // Row 3 is put into the table with raw SQL, so the delete can be checked against both the
        // table and the file.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO VbvAlbumEntity (id, path) VALUES (?, ?)", new Object[]{3, file.getPath()});
        VbvAlbumEntity album = new VbvAlbumEntity();
        album.setId(3);
        album.setPath(file.getPath());
        // A mutable list, because the adapter removes the item on delete.
        MediaAdapter adapter = new MediaAdapter(activity, new ArrayList<>(Arrays.asList(album)), R.layout.vbv_item_media);
        bind(adapter, 0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.vbv_hint_01), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button posts before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter.getItemCount());
        assertEquals(0, db.query("SELECT * FROM VbvAlbumEntity", null).getCount());
        assertFalse(file.exists());
    }

    private View bind(RecyclerView.Adapter<MyRecylerViewHolder> adapter, int position) {
        // View type 0; the parent is only used to inflate the row.
        MyRecylerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int image(View row, int id) {
        // Gives the resource id the drawable was created from, which Robolectric tracks.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Bitmap draw(View view) {
        // The view is measured and laid out at exactly 100x100 before drawing, so the pixel
        // coordinates the tests check refer to a known size.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
