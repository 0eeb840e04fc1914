/*
 * Builds a home tab that loads one slice of movies from the local database off the main thread and
 * spreads it over two header images, two horizontal lists, a banner and a vertical list. initView
 * reads the "kind" argument, creates the three adapters and their RecyclerViews, shows a banner ad
 * and then calls getData. getData queries on the io scheduler, and onNext fills every view on the
 * main thread. bindEvent registers item clicks on the three adapters, so they must already exist
 * when it runs; every item and banner click opens MovieShowActivity with the movie id.
 */
package com.sollano.newmovies160.ui.mime.main.fra;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.jylx.lggys.R;
import com.sollano.newmovies160.dao.DatabaseManager;
import com.sollano.newmovies160.dao.MovieDao;
import com.sollano.newmovies160.databinding.FraMainOneBinding;
import com.sollano.newmovies160.entitys.MovieEntity;
import com.sollano.newmovies160.ui.movie.MovieListActivity;
import com.sollano.newmovies160.ui.movie.MovieSearchActivity;
import com.sollano.newmovies160.ui.movie.MovieShowActivity;
import com.sollano.newmovies160.ui.movie.adapter.MovieAdapter;
import com.sollano.newmovies160.widget.banner.BannerView;
import com.sollano.newmovies160.widget.banner.BannerViewFactory;
import com.viterbi.basecore.AdConfig;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.BaseViewModel;
import com.viterbi.common.widget.view.SimplePaddingDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BaseViewModel> {

    /**
     * Selects the slice getData loads: "短剧" loads only that type, "0" and "1" take the first and
     * second thirds of all other rows, and any other value takes the last third. That includes
     * this default and the null a Bundle returns when it has no such key.
     */
    private String kind = "推荐";

    public static OneMainFragment newInstance() {
        OneMainFragment fragment = new OneMainFragment();
        return fragment;
    }

    // 定义 Adapter 对象
    private MovieAdapter movieAdapter, movieAdapter2, movieAdapter3;

    private void initBannerView(List<MovieEntity> entities) {
        // The banner draws items from and resolves clicks against this same shuffled list, so the
        // position in the click listener matches the item shown. When entities is a subList, the
        // shuffle also reorders those leading elements of the backing list.
        Collections.shuffle(entities);
        binding.bannerView.setViewFactory(new BannerViewFactory(entities));
        binding.bannerView.setDataList(entities);

        binding.bannerView.setItemClickListener(new BannerView.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MovieShowActivity.start(mContext, entities.get(position).getId());
            }
        });
        // Starts only after the factory, the data and the click listener are all set.
        binding.bannerView.start();
    }

    public void getData() {
        Observable
                .create(new ObservableOnSubscribe<List<MovieEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<MovieEntity>> emitter) throws Throwable {
                        // Runs on an io thread because of subscribeOn below, so the query stays
                        // off the main thread.
                        MovieDao movieEntityDao = DatabaseManager.getInstance(mContext.getApplicationContext()).getMovieEntityDao();
                        List<MovieEntity> repos = null;
                        if (TextUtils.equals("短剧", kind)) {
                            repos = movieEntityDao.findByType(kind);
                        } else {
                            // Thirds use integer division. With 10 rows, size / 3 is 3, so "0"
                            // gets indexes 0-2, "1" gets 3-5 and the last branch gets 6-9, which
                            // takes the remainder.
                            List<MovieEntity> allRepos = movieEntityDao.findNotOfType("短剧");
                            if (TextUtils.equals("0", kind)) {
                                repos = allRepos.subList(0, allRepos.size() / 3);
                            } else if (TextUtils.equals("1", kind)) {
                                repos = allRepos.subList(allRepos.size() / 3, (allRepos.size() / 3) * 2);
                            } else {
                                repos = allRepos.subList((allRepos.size() / 3) * 2, allRepos.size());
                            }
                        }
                        // Emits a single list; for the thirds this is a subList view over
                        // allRepos, not a copy.
                        emitter.onNext(repos);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MovieEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<MovieEntity> movieEntities) {
                        // An empty slice (fewer than three non-"短剧" rows for kinds "0" or "1", or
                        // no rows at all) leaves the tab empty, as nextInt cannot take 0.
                        if (movieEntities.isEmpty()) {
                            return;
                        }
                        // The two random picks may land on the same movie. Each pick uses
                        // cover_img and falls back to imgUrl when the cover is null or empty.
                        int i1 = new Random().nextInt(movieEntities.size());
                        boolean empty = TextUtils.isEmpty(movieEntities.get(i1).getCover_img());
                        String cover_img = empty ? movieEntities.get(i1).getImgUrl() : movieEntities.get(i1).getCover_img();
                        Glide.with(mContext).load(cover_img).into(binding.iv01);

                        int i2 = new Random().nextInt(movieEntities.size());
                        boolean empty2 = TextUtils.isEmpty(movieEntities.get(i2).getCover_img());
                        String cover_img2 = empty2 ? movieEntities.get(i2).getImgUrl() : movieEntities.get(i2).getCover_img();
                        Glide.with(mContext).load(cover_img2).into(binding.iv02);

                        // 切数据
                        if (movieEntities.size() > 20) {
                            movieAdapter.addAllAndClear(movieEntities.subList(0, 10));
                            movieAdapter2.addAllAndClear(movieEntities.subList(10, 20));
                        } else {
                            movieAdapter.addAllAndClear(movieEntities);
                            movieAdapter2.addAllAndClear(movieEntities);
                        }

                        // The banner takes at most the first 6 movies. Because initBannerView
                        // shuffles that sublist in place, the new order carries into movieEntities
                        // before the copy below is made.
                        if (movieEntities.size() > 6) {
                            initBannerView(movieEntities.subList(0, 6));
                        } else {
                            initBannerView(movieEntities);
                        }
                        // Reverses a copy, so the vertical list shows the slice in the opposite
                        // order and movieEntities itself is left as it is.
                        List<MovieEntity> list = new ArrayList<>(movieEntities);
                        Collections.reverse(list);
                        movieAdapter3.addAllAndClear(list);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Query errors are only printed, and the views stay as they were.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // All three adapters open the detail screen for the tapped movie's id.
        movieAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<MovieEntity>() {
            @Override
            public void onItemClick(View view, int position, MovieEntity item) {
                MovieShowActivity.start(mContext, item.getId());
            }
        });
        movieAdapter2.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<MovieEntity>() {
            @Override
            public void onItemClick(View view, int position, MovieEntity item) {
                MovieShowActivity.start(mContext, item.getId());
            }
        });
        movieAdapter3.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<MovieEntity>() {
            @Override
            public void onItemClick(View view, int position, MovieEntity item) {
                MovieShowActivity.start(mContext, item.getId());
            }
        });

    }

    @Override
    public void initView() {
        // kind has to be set here, before getData runs at the end of this method.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            kind = bundle.getString("kind");
        }
        // 初始化 Adapter 对象
        movieAdapter2 = new MovieAdapter(requireContext(), null, R.layout.item_movie);
        binding.rv01.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The first item gets 16dp on the left and each item gets 12dp on the right, which gives a
        // leading margin and even gaps along the horizontal row.
        binding.rv01.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = SizeUtils.dp2px(16);
                }
                outRect.right = SizeUtils.dp2px(12);
            }
        });
        binding.rv01.setAdapter(movieAdapter2);
        // 初始化 Adapter 对象
        movieAdapter = new MovieAdapter(requireContext(), null, R.layout.item_movie2);
        binding.rvMovie.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Uses the same spacing rule as rv01.
        binding.rvMovie.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = SizeUtils.dp2px(16);
                }
                outRect.right = SizeUtils.dp2px(12);
            }
        });
        binding.rvMovie.setAdapter(movieAdapter);
        // 初始化 Adapter 对象
        movieAdapter3 = new MovieAdapter(mContext, null, R.layout.item_movie4);
        binding.rv.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rv.addItemDecoration(new SimplePaddingDecoration(mContext, SizeUtils.dp2px(12)));
        binding.rv.setAdapter(movieAdapter3);

        // The banner ad goes into container5 before the data loads, and getData is called last so
        // the adapters it fills already exist.
        AdManager.getInstance().showBannerAd(getActivity(), binding.container5);
        getData();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }


    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                skipAct(MovieSearchActivity.class);
                break;
            // cv_01 opens the list with 0 as the second argument. All the other cases pass 1, with
            // either an empty string or a genre label as the first argument.
            case R.id.cv_01:
                MovieListActivity.start(mContext, "", 0);
                break;
            case R.id.cv_02:
            case R.id.tv_more_02:
                MovieListActivity.start(mContext, "", 1);
                break;
            case R.id.tv_classes_01:
                MovieListActivity.start(mContext, "剧情", 1);
                break;
            case R.id.tv_classes_02:
                MovieListActivity.start(mContext, "动作", 1);
                break;
            case R.id.tv_classes_03:
                MovieListActivity.start(mContext, "爱情", 1);
                break;
            case R.id.tv_classes_04:
                MovieListActivity.start(mContext, "悬疑", 1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the ad at AdConfig.DEFAULT_POSITION each time the fragment resumes.
        AdManager.getInstance().resumeAd(getActivity(), AdConfig.DEFAULT_POSITION);
    }
}
