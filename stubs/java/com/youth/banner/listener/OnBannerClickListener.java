// Stand-in for the Banner library (com.youth.banner): click on a page; position counts from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
