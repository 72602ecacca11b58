// Stand-in for banner 1.x (com.youth.banner, not served; the served 2.x is another API): a page click.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
