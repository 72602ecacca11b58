package com.pelratec.me.ui.fragment;

/**
 * The store's virtual-goods tab: the same two-column goods grid as the physical-goods tab, filled
 * through setGoodsData with the virtual goods.
 */
public class VirtualCommodityFragment extends PhysicalChangeFragment {
}
