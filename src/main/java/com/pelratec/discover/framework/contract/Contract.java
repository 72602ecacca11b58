/*
 * Groups the discover screen's view interface, whose implementer receives the category list to
 * display.
 */
package com.pelratec.discover.framework.contract;

import androidx.annotation.NonNull;

import com.pelratec.common.contract.IView;

import java.util.List;

public class Contract {

    public interface IDiscoverView extends IView {
        /**
         * 显示分类列表
         */
        void setCategoryList(@NonNull List<Object> sortTypeList);
    }

}
