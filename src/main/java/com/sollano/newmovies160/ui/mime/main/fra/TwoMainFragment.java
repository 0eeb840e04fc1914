/*
 * Shows a horizontal card gallery of up to twenty randomly chosen movies of one fixed type, and
 * each card opens MovieShowActivity for its movie id. initView shows a banner ad and starts
 * getData, which queries the movie DAO on an IO thread and passes the shuffled list to
 * initPictureGalleryAdapter on the main thread. That method sets up the adapter, layout, spacing
 * decoration and snapping, then scrolls toward the fifth card. A full-screen ad is requested on
 * every resume.
 */
package com.sollano.newmovies160.ui.mime.main.fra;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jylx.lggys.R;
import com.sollano.newmovies160.dao.DatabaseManager;
import com.sollano.newmovies160.databinding.FraMainTwoBinding;
import com.sollano.newmovies160.entitys.MovieEntity;
import com.sollano.newmovies160.ui.gallery.BaseGalleryAdapter;
import com.sollano.newmovies160.ui.gallery.GalleryRecyclerView;
import com.sollano.newmovies160.ui.gallery.PictureGalleryAdapter;
import com.sollano.newmovies160.ui.movie.MovieShowActivity;
import com.viterbi.basecore.AdScene;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {
    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void initView() {
        AdManager.getInstance().showBannerAd(getActivity(), binding.container);
        getData();
    }

    @Override
    public void onClickCallback(View view) {
        view.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().showFullScreenAd(getActivity(), AdScene.TAB_TWO);
    }

    public void getData() {
        Observable.create(new ObservableOnSubscribe<List<MovieEntity>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<MovieEntity>> emitter) throws Throwable {
                // The emitter sends one list and never completes, so onComplete is never reached.
                emitter.onNext(DatabaseManager.getInstance(mContext.getApplicationContext()).getMovieEntityDao().findByType("短剧"));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MovieEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<MovieEntity> movies) {
                        // Shuffling the whole list before cutting it gives a random pick: with 35
                        // movies the first 20 after shuffling are shown, while with 12 all 12 are
                        // shown in random order.
                        Collections.shuffle(movies);
                        if (movies.size() >= 20) {
                            // subList is a view over the shuffled list, not a copy, and the click
                            // handler later reads positions from whatever list is passed on.
                            List<MovieEntity> randomSelection = movies.subList(0, 20);
                            initPictureGalleryAdapter(randomSelection);
                        } else {
                            initPictureGalleryAdapter(movies);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initPictureGalleryAdapter(List<MovieEntity> movies) {
        GalleryRecyclerView galleryRecyclerView = binding.recyclerViewGallery;
        BaseGalleryAdapter<MovieEntity> pictureGalleryAdapter = new PictureGalleryAdapter();

        galleryRecyclerView.setAdapter(pictureGalleryAdapter);
        galleryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        GalleryRecyclerView.HorizontalDecoration decoration = new GalleryRecyclerView.HorizontalDecoration();
        decoration.setSpace(-160);
        decoration.setTerminalSpace(378);
        double marginTopRatio = 0.08;  // 设置为卡片高度的 8%
        // The top margin is 8% of the gallery's measured height at the time this runs, e.g. a
        // height of 1000 px gives 80 px; a gallery not yet measured reports 0, which gives 0.
        int marginTop = (int) (galleryRecyclerView.getMeasuredHeight() * marginTopRatio);
        decoration.setMarginTop(marginTop);
        galleryRecyclerView.addItemDecoration(decoration);

        // LinearSnapHelper settles scrolling with one item centred; the same helper is also handed
        // to the gallery view itself.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(galleryRecyclerView);
        galleryRecyclerView.setSnapHelper(snapHelper);

        galleryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        pictureGalleryAdapter.setOnItemClickListener(new BaseGalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list given to setDataList, so the id comes from the
                // card that was tapped.
                MovieShowActivity.start(mContext, movies.get(position).getId());
            }
        });

        // The adapter also receives the gallery's measured width and height, read at this moment,
        // alongside the list.
        pictureGalleryAdapter.setDataList(movies, galleryRecyclerView.getMeasuredWidth(), galleryRecyclerView.getMeasuredHeight());

        //将开始显示位置改为中间
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            // Runs on the main thread 200 ms after setup and smooth-scrolls toward index 4, the
            // fifth card of the shuffled list.
            galleryRecyclerView.smoothScrollToPosition(4);
        }, 200, TimeUnit.MILLISECONDS);
    }
}
