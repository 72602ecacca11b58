/*
 * Lets a wrapper take over an AdapterView's empty view, with a separate internal path that still
 * sets it directly.
 */
package com.pelratec.common.ui.widget.pull.internal;

import android.view.View;

/**
 * 让包装控件接管 AdapterView 的空视图，同时保留直接设置到 AdapterView 上的途径
 */
public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
