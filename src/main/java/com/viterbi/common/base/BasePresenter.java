package com.viterbi.common.base;

/** Presenter of a screen; a screen keeps the one it is given through createPresenter. */
public interface BasePresenter {
}
