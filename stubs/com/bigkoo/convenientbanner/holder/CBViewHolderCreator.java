// Stand-in for ConvenientBanner 2.0.x's holder factory (com.bigkoo.convenientbanner.holder.CBViewHolderCreator), written from the app's calls.
package com.bigkoo.convenientbanner.holder;

/**
 * 每建一页调用一次 createHolder()。
 */
public interface CBViewHolderCreator<H extends Holder<?>> {
    H createHolder();
}
