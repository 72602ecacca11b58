/*
 * Activity base that, for MultiTheme subclasses, applies the current theme before inflating the
 * layout when that theme is a sport theme.
 */
package com.pelratec.common.base;

import com.pelratec.common.manager.ThemeManager;
import com.pelratec.common.ui.mutiltheme.MultiTheme;

public abstract class BaseMultiThemeActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResId, boolean isUseImmerseStatusBar) {

        if (this instanceof MultiTheme) {
            int curThemeResId = ThemeManager.getInstance().getCurThemeResId();
            //体育主题的状态栏不同，需要在SetContentView之前调用
            if (((MultiTheme) this).isSportTheme(curThemeResId)) {
                // The theme must be set before super.setContentView inflates the layout; other
                // themes are left as they are.
                setTheme(curThemeResId);
            }
        }
        super.setContentView(layoutResId, isUseImmerseStatusBar);
    }
}
