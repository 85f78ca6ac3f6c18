/*
 * Puts one MatchTabFragment into the window's content view, and that fragment does all the
 * matching work.
 */
package com.vallavan.hktk.videochat.mvvm.match;

import android.os.Bundle;

import androidx.annotation.Nullable;

import unnamed.BaseActivity2;

/**
 * The match screen on its own: the match tab in a full-screen activity. While it is in front,
 * incoming calls and match offers do not open over it.
 */
public class MatchActivity extends BaseActivity2 {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a first creation: after recreation the fragment manager restores the fragment
        // itself, and replacing it would throw away the restored one and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MatchTabFragment())
                    .commit();
        }
    }
}
