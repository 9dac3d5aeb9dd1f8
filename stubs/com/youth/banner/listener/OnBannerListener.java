// Stand-in for the Banner library's OnBannerListener (com.youth.banner 1.4 API), written for this app.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
