// Small working replacement of the Banner library 1.4.x (com.youth.banner, not served): hears a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
