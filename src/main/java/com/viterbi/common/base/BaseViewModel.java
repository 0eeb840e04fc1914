package com.viterbi.common.base;

import androidx.lifecycle.ViewModel;

/** View model of a fragment that needs no presenter. */
public class BaseViewModel extends ViewModel {
}
