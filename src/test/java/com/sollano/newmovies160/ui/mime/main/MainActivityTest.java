/*
 * Starts MainActivity and walks its four tabs and the screens they open, comparing what each list
 * shows with queries on the movie DAO. The public static helpers are shared. await idles until a
 * condition holds. layOut gives a view a fixed 720-wide size so a RecyclerView binds rows, and
 * names reads the titles of those rows. open and next click a view and build the screen named by
 * its started intent. The home rows and cards are checked against thirds of the non-short-drama
 * list, the second tab against the short-drama type, and the mine tab against the cache, the
 * policy pages and feedback.
 */
package com.sollano.newmovies160.ui.mime.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jylx.lggys.R;
import com.sollano.newmovies160.common.App;
import com.sollano.newmovies160.dao.DatabaseManager;
import com.sollano.newmovies160.dao.MovieDao;
import com.sollano.newmovies160.entitys.MovieEntity;
import com.sollano.newmovies160.ui.gallery.PictureGalleryAdapter;
import com.sollano.newmovies160.ui.mime.main.fra.MyMainFragment;
import com.sollano.newmovies160.ui.mime.main.fra.OneMainFragment;
import com.sollano.newmovies160.ui.mime.main.fra.ThreeMainFragment;
import com.sollano.newmovies160.ui.mime.main.fra.TwoMainFragment;
import com.sollano.newmovies160.ui.movie.MovieListActivity;
import com.sollano.newmovies160.ui.movie.MovieSearchActivity;
import com.sollano.newmovies160.ui.movie.MovieShowActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app from its start: the four tabs and the screens home, short dramas and mine open. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private MovieDao dao;

    /** Idles the main looper until done holds (the tabs load on io threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 250 rounds of idle and a 20 ms sleep, about 5 s; the final check fails the
        // test if the condition never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The tv_name texts of the list's rows, laid out tall enough to hold them all. */
    public static List<String> names(RecyclerView rv) {
        // A 6000 px tall layout makes rows that would fall below a phone screen bound as children
        // too, and children are all that names reads.
        layOut(rv, 6000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Clicks the view and starts the screen it asked for, which must be of the type. */
    public static <A extends Activity> A open(View view, Class<A> type) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent must name the requested class, or next fails before the screen is
        // built.
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    /** The next screen asked for, which must be of the type. */
    public static Intent next(Class<?> type) {
        // Reads from the application's shadow, so it finds the start whichever activity or
        // fragment made it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void layOut(View view, int height) {
        view.measure(makeMeasureSpec(720, EXACTLY), makeMeasureSpec(height, EXACTLY));
        view.layout(0, 0, 720, height);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> titles(List<MovieEntity> movies) {
        return movies.stream().map(MovieEntity::getTitle).collect(Collectors.toList());
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dao = DatabaseManager.getInstance(activity).getMovieEntityDao();
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F tab(int id, int index) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (F) activity.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    @Test
    public void tabsShowTheirFragmentsOneAtATime() {
        int[] ids = {R.id.tv_tab_one, R.id.tv_tab_two, R.id.tv_tab_three, R.id.tv_tab_my};
        Class<?>[] types = {OneMainFragment.class, TwoMainFragment.class, ThreeMainFragment.class, MyMainFragment.class};
        // Going from the last tab back to the first means every click changes the selected tab.
        for (int i = 3; i >= 0; i--) {
            Fragment shown = tab(ids[i], i);
            assertTrue(types[i].isInstance(shown));
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Only the clicked fragment is visible; every other added fragment is hidden.
                assertEquals(fragment == shown, fragment.isVisible());
            }
            assertTrue(activity.findViewById(ids[i]).isSelected());
        }
    }

    @Test
    public void homeShowsMoviesAndTheirDetails() throws Exception {
        OneMainFragment home = tab(R.id.tv_tab_one, 0);
        await(() -> home.binding.rv.getAdapter().getItemCount() > 0);
        List<MovieEntity> movies = dao.findNotOfType("短剧");
        // Home shows the last third of the non-short-drama list. Integer division means 9 movies
        // give indexes 6 to 9, and 10 movies do too.
        List<String> kind = titles(movies.subList(movies.size() / 3 * 2, movies.size()));
        List<String> shown = names(home.binding.rv);
        // Compared as sets, so the order of the rows is not checked.
        assertEquals(new HashSet<>(kind), new HashSet<>(shown));
        assertEquals(shown.get(1), text(open(home.binding.rv.getChildAt(1), MovieShowActivity.class), R.id.tv_name));

        String first = text(open(home.binding.bannerView, MovieShowActivity.class), R.id.tv_name);
        // Advances the main looper clock by 3 s so the banner moves on before the second click;
        // assertNotEquals then requires that it showed a different movie.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String next = text(open(home.binding.bannerView, MovieShowActivity.class), R.id.tv_name);
        assertTrue(kind.contains(first) && kind.contains(next));
        assertNotEquals(first, next);
    }

    @Test
    public void homeWithoutMoviesOfItsKindStaysEmpty() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // The trampoline runs io work on the calling thread, so loading ends before idle returns.
        // The error handler collects any RxJava error that has nowhere to go, so the test can
        // assert the list stays empty.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            // Keeps only the short dramas, so the home tab has no movies of its kind.
            DatabaseManager.getInstance(activity).getOpenHelper().getWritableDatabase()
                    .execSQL("DELETE FROM s_content WHERE type != ?", new Object[]{"短剧"});
            MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            OneMainFragment home = (OneMainFragment) empty.getSupportFragmentManager().findFragmentByTag("tab0");
            assertEquals(0, home.binding.rv.getAdapter().getItemCount());
            assertEquals(List.of(), errors);
        } finally {
            // Restores RxJava's global hooks so later tests use real io threads again.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void searchListsTitlesHoldingTheWord() {
        MovieSearchActivity search = open(activity.findViewById(R.id.ll_search), MovieSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView rv = search.findViewById(R.id.rv);
        box.setText("钥匙");
        // The query runs on the keyboard's search action.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("消失的钥匙"), names(rv));
        box.setText("火星");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void genreButtonsAndCardsListTheirMovies() {
        MovieListActivity genre = open(activity.findViewById(R.id.tv_classes_01), MovieListActivity.class);
        List<MovieEntity> drama = dao.findByType("剧情");
        // Genre lists are expected in descending score order, comparing the score strings.
        drama.sort((a, b) -> b.getScore().compareTo(a.getScore()));
        assertEquals("剧情", text(genre, R.id.tv_title));
        assertEquals(titles(drama), names(genre.findViewById(R.id.rv)));

        MovieListActivity card = open(activity.findViewById(R.id.cv_02), MovieListActivity.class);
        List<MovieEntity> movies = dao.findNotOfType("短剧");
        // A card shows the middle third of the non-short-drama list; with 9 movies that is indexes
        // 3 to 6.
        assertEquals(titles(movies.subList(movies.size() / 3, movies.size() / 3 * 2)), names(card.findViewById(R.id.rv)));
    }

    @Test
    public void shortDramaGalleryShowsShortDramasAndTheirDetails() throws Exception {
        TwoMainFragment two = tab(R.id.tv_tab_two, 1);
        RecyclerView gallery = two.binding.recyclerViewGallery;
        await(() -> gallery.getAdapter() != null && gallery.getAdapter().getItemCount() > 0);
        List<MovieEntity> shown = ((PictureGalleryAdapter) gallery.getAdapter()).getDataList();
        // The gallery shows at most 20 short dramas.
        assertEquals(Math.min(20, dao.findByType("短剧").size()), shown.size());
        assertEquals(List.of("短剧"), shown.stream().map(MovieEntity::getType).distinct().collect(Collectors.toList()));
        layOut(gallery, 1000);
        View card = gallery.getChildAt(0);
        // The first laid-out child need not be adapter item 0, so its position is looked up.
        String title = shown.get(gallery.getChildAdapterPosition(card)).getTitle();
        assertEquals(title, text(open(card, MovieShowActivity.class), R.id.tv_name));
    }

    @Test
    public void mineClearsTheCacheOpensThePolicyPagesAndSendsFeedback() throws Exception {
        File cached = new File(activity.getCacheDir(), "cached");
        // 4096 bytes in the cache directory, so the size shown is not 0KB.
        Files.write(cached.toPath(), new byte[4096]);
        MyMainFragment mine = tab(R.id.tv_tab_my, 3);
        assertNotEquals("0KB", mine.binding.tvCache.getText().toString());
        activity.findViewById(R.id.ll_mine_clear).performClick();
        // Clearing asks for confirmation first. Only after the positive button is pressed is the
        // file gone and the label reads 0KB.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("0KB", mine.binding.tvCache.getText().toString());

        for (int row : new int[]{R.id.ll_mine_tiaokuan, R.id.ll_mine_yinsi}) {
            UserPrivacyOrAgreementActivity page = open(activity.findViewById(row), UserPrivacyOrAgreementActivity.class);
            ShadowWebView.LoadDataWithBaseURL shown = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
            // Each row's page loads its HTML with the matching URL as the base.
            assertEquals(row == R.id.ll_mine_tiaokuan ? App.TERMS_URL : App.PRIVACY_URL, shown.baseUrl);
            assertTrue(shown.data.contains("落攻阁影视") && shown.data.contains("示例工作室"));
        }

        FeedbackActivity feedback = open(activity.findViewById(R.id.ll_mine_message), FeedbackActivity.class);
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        // Submitting with empty text starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("多一些纪录片");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Non-empty feedback is sent through a chooser wrapping an intent that carries the typed
        // text as EXTRA_TEXT, after which the screen closes.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("多一些纪录片", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }
}
