package com.pelratec.mimc.view.fragment;

/**
 * 精华页中的“本书相关”标签页
 */
public class IMEssenceBookPageTabFragment extends BaseIMEssencePageTabFragment {

    /**
     * Type code passed to the shared essence tab base; the recommend tab returns 2.
     */
    @Override
    protected int getType() {
        return 1;
    }
}
