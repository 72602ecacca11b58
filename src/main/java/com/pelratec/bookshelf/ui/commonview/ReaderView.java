/*
 * Contract for a reading view: chapter and page navigation, the counts it reports, listener and
 * controller hookups, and reactions to font, screen and chapter changes. The nested types define
 * the page-turn event codes, the callback a view uses to ask its host to turn or jump pages, a
 * hook that may consume clicks on page content, and the menu request callback with its panel
 * kinds.
 */
package com.pelratec.bookshelf.ui.commonview;

import android.view.animation.Animation;

import com.pelratec.bookshelf.bean.readerview.ParsedChapter;
import com.pelratec.bookshelf.listener.OnPageChangedListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ReaderView {

    void goChapter(ParsedChapter mChapter, int chapterTotal);

    void goPage(int pageIndex,@EVENT_TYPE int eventType);
    //下一页
    boolean nextPage();
    //上一页
    boolean prePage();
    //当前页索引
    int getPageIndex();
    //当前章节
    ParsedChapter getCurChapter();

    int getPageCount();

    void setChapterTotal(int mChapterNum);

    int getChapterTotal();

    //结束界面
    void destroy();

    void setOnPageChangedListener(OnPageChangedListener listener);

    void setMenuRequestListener(MenuRequestListener listener);

    void setContentClickListener(ContentClickListener contentClickListener);

    void setPageController(PageController pageController);

    void refresh();

    void onFontSizeChange();

    void startAnimation(Animation animation);
    void onScreenChange();

    void preChapterChange();

    /**
     * Source-only int annotation: it marks goPage's eventType so tools can check that one of these
     * constants is passed, and it leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface EVENT_TYPE{
        //跳页动作
        int JUMP_PAGE = 0;
        //下一页
        int NEXT_PAGE = 3001;
        //上一页
        int PRE_PAGE = 3002;
    }
    /**
     * 翻页控制接口
     */
    interface PageController{

        void nextPage();

        void prePage();

        //跳转页面
        void goPage(int pageIndex);

    }

    /**
     * 内容点击事件拦截
     * */
    interface ContentClickListener{

        /**
         * Returning true consumes the click, and NoneReaderViewEventHandler then skips its
         * page-turn and menu handling.
         */
        boolean onContentClick(String clickContentType);

    }

    /**
     * 提供交互回调函数
     */
    interface MenuRequestListener{

        boolean onClick(MenuPanelType type);


        enum MenuPanelType {
            Menu, AUTO_REFRESH, AUTO_SPEAK, EXIT_AUTO_SPEAK
        }
    }
}
