/*
 * Tests the level picker and its level screen across the quiz modes. open starts the picker
 * through its static starter and waits for the grid. tap clicks a row and builds the level screen,
 * or returns null when the level is locked. answer types and submits an answer. back takes the
 * picker through stop and resume and waits for it to reload. A right answer must move the picker's
 * counters on, and a wrong one must leave them as they were.
 */
package com.sollano.newmovies160.ui.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jylx.lggys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomeActivityTest {
    /**
     * A bare activity used only to call the starters; open builds the picker from the intent it
     * records.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Starts the picker as goCustomeActivity does and waits for the presenter to fill the grid. */
    private ActivityController<CustomeActivity> open(int type) throws InterruptedException {
        CustomeActivity.goCustomeActivity(host, type);
        ActivityController<CustomeActivity> c = Robolectric.buildActivity(CustomeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        awaitLoaded(c.get());
        return c;
    }

    private static void awaitLoaded(CustomeActivity a) throws InterruptedException {
        // Waits until the gq label has text, which the presenter sets once loading ends. It tries
        // 200 times, 20 ms apart (about 4 s), idling the main looper each time; a timeout just
        // ends the wait and leaves the later asserts to fail.
        for (int i = 0; i < 200 && a.binding.gq.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A manual measure and a 1080x1500 layout make the RecyclerView create the view holders
        // that tap needs.
        a.binding.ry.measure(0, 0);
        a.binding.ry.layout(0, 0, 1080, 1500);
    }

    /** Taps level (position) and gives the level screen it opened, or null. */
    private static DianYinActivity tap(CustomeActivity a, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // row must fit within the layout from awaitLoaded.
        a.binding.ry.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        // A locked level starts nothing, so null comes back.
        return next == null ? null : Robolectric.buildActivity(DianYinActivity.class, next).setup().get();
    }

    private static void answer(DianYinActivity level, String text) {
        ((EditText) level.findViewById(R.id.et_answer)).setText(text);
        level.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Back from a level: blanks the label so the wait sees the presenter's reload on resume. */
    private static void back(ActivityController<CustomeActivity> c) throws InterruptedException {
        // The reload sets the label again, so clearing it first keeps awaitLoaded from returning
        // on the old text.
        c.get().binding.gq.setText("");
        // Runs the lifecycle that returning from another screen drives, so that resume reloads the
        // progress.
        c.pause().stop().restart().start().resume();
        awaitLoaded(c.get());
    }

    /** The text of the latest toast (blankj's ToastUtils shows it in its own view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void listsLevelsAndLocksThosePastProgress() throws Exception {
        CustomeActivity a = open(CustomeActivity.CUSTOMS_TYPE_GAPFILLING).get();
        assertEquals("选择关卡", a.binding.include.tvTitle.getText().toString());
        assertEquals(3, a.binding.ry.getAdapter().getItemCount());
        assertEquals("关卡：1/3", a.binding.gq.getText().toString());
        assertEquals("完成率：0.0%", a.binding.tvWc.getText().toString());
        assertEquals(3, a.binding.progressBar.getMax());

        // Level 2 stays locked until level 1 is solved.
        assertNull(tap(a, 1));
        assertEquals("请先解锁前面的关卡", toast());
    }

    @Test
    public void rightAnswerUnlocksNextLevel() throws Exception {
        ActivityController<CustomeActivity> c = open(CustomeActivity.CUSTOMS_TYPE_GAPFILLING);
        DianYinActivity level = tap(c.get(), 0);
        assertEquals("填空：《霸王别__》（一个字）",
                ((TextView) level.findViewById(R.id.tv_question)).getText().toString());
        // Spaces around the answer are accepted, which shows the screen trims the input.
        answer(level, " 姬 ");
        assertTrue(level.isFinishing());

        back(c);
        assertEquals("关卡：2/3", c.get().binding.gq.getText().toString());
        // One of three levels done shows as 33.3%, with one decimal.
        assertEquals("完成率：33.3%", c.get().binding.tvWc.getText().toString());
        assertEquals(1, c.get().binding.progressBar.getProgress());
        assertEquals("第2关", ((TextView) tap(c.get(), 1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void wrongAnswerKeepsNextLevelLockedInListeningMode() throws Exception {
        // Registers a 1000 ms length for the raw resource URI this level plays, so the shadow
        // player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jylx.lggys/"
                + R.raw.guess_sound_1), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects each MediaPlayer as it is created, so the test can check that the first one is
        // playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<CustomeActivity> c = open(CustomeActivity.CUSTOMS_TYPE_SOUNDMARK);
        DianYinActivity level = tap(c.get(), 0);
        assertTrue(players.get(0).isPlaying());

        answer(level, "英雄");
        assertEquals("回答错误，再想想", toast());
        assertFalse(level.isFinishing());

        back(c);
        assertEquals("关卡：1/3", c.get().binding.gq.getText().toString());
        assertNull(tap(c.get(), 1));
        assertEquals("请先解锁前面的关卡", toast());
    }

    @Test
    public void eachModeListsItsOwnLevels() throws Exception {
        CustomeActivity a = open(CustomeActivity.CUSTOMS_TYPE_GUESS).get();
        // This mode has four levels, where the other modes tested here have three.
        assertEquals("关卡：1/4", a.binding.gq.getText().toString());
        assertEquals("猜电影：巨轮首航撞上冰山沉没，一段爱情留在了海上。",
                ((TextView) tap(a, 0).findViewById(R.id.tv_question)).getText().toString());
    }
}
