// Stand-in for EasyFloat's float lifecycle listener; this app only creates it and overrides nothing.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public class OnFloatCallbacks {
    public void createdResult(boolean isCreated, String msg, View view) {
    }
}
