// Stand-in for the Banner library (com.youth.banner): click listener, given the 0-based image index.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
