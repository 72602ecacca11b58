/*
 * Defines string keys for analytics events as compile-time constants on one singleton, grouped by
 * area: app start, ad requests and failures, report errors, shine, page views, clicks, reader
 * settings, bookshelf, task and store, and ad slot checks. There is no logic or shared state; each
 * key is matched as an exact, case-sensitive string. Because every key is a const val, its value
 * is inlined wherever it is used. A changed value therefore only reaches callers once they are
 * recompiled, and it becomes a new key rather than a rename of the old one.
 */
package com.pelratec.report.umeng

/**
 * The const val members of this object can be read from Java as UMengStat.NAME, with no INSTANCE
 * access.
 */
object UMengStat {

    private var slotOne = "qwert1231b4ghbw534q"
    private var slotTwo = "qwert1231b4ghbw53hhw4q"
    private var slotThree = "qwert1231b4ghjn6j5bw534q"
    private var slotFour = "qwert1231b4ghbwh354tbr534q"
    private var slotFive = "qwert1231b4g5jwnhsthbw534q"

    //-----------------  code  -----------------
    const val EVENT_START_APP = "event_start_app"

    /**
     * This key is separate from EVENT_CLICK_REWARDAD, whose value is event_click_rewardad. The two
     * strings never match each other.
     */
    const val EVENT_WATCH_REWARDAD = "event_watch_rewardad"

    /**
     * The night mode toggle has one key per resulting state rather than one key with a parameter.
     * A switch records either the _on or the _off key.
     */
    const val EVENT_MINE_NIGHTMODE_ON = "event_mine_nightmode_on"
    const val EVENT_MINE_NIGHTMODE_OFF = "event_mine_nightmode_off"

    /**
     * The ad request keys follow the pattern event_request_ plus the placement. For example, the
     * bookshelf feeds placement gives event_request_bookshelf_feeds.
     */
    const val EVENT_REQUEST_BOOKSHELF_FEEDS = "event_request_bookshelf_feeds"
    const val EVENT_REQUEST_READER_FEEDS = "event_request_reader_feeds"

    const val EVENT_REQUEST_SPLASH = "event_request_splash"

    const val EVENT_REQUEST_INTERSTITIAL = "event_request_interstitial"

    const val EVENT_REQUEST_BOOK_INTRO_BANNER = "event_request_book_intro_banner"

    const val EVENT_REQUEST_READER_BANNER = "event_request_reader_banner"

    const val EVENT_REQUEST_READER_BOTTOM_BANNER = "event_request_reader_bottom_banner"

    const val EVENT_REQUEST_SEARCH_BANNER = "event_request_search_banner"

    /**
     * The value is split over two lines only for layout; it is a single string literal.
     */
    const val EVENT_REQUEST_BANNER_FREE_AD_ON_LOGOUT =
        "event_request_banner_free_ad_on_logout"

    const val EVENT_REQUEST_WAKE_UP_SPLASH = "event_request_wake_up_splash"

    /**
     * The AD_*_ERROR_REQUEST values have no event_ prefix. They are also distinct from
     * EVENT_AD_ERROR (event_ad_error) and EVENT_CHECK_AD_ERROR_V2.
     */
    const val AD_INSERT_ERROR_REQUEST = "ad_insert_error_request"
    const val AD_REWARD_VIDEO_ERROR_REQUEST = "ad_reward_video_error_request"
    const val AD_FULL_VIDEO_ERROR_REQUEST = "ad_full_video_error_request"
    //banner系列
    const val AD_BANNER_ERROR_REQUEST = "ad_banner_error_request"
    const val AD_FEEDS_ERROR_REQUEST = "ad_feeds_error_request"
    const val AD_SHINE_ERROR_REQUEST = "ad_shine_error_request"

    // report
    const val EVENT_REPORT_ERROR = "ft_report_error"
    /**
     * The failure keys are split by network type, wifi or wap. EVENT_INFO_FAILED below is a
     * separate, generic key.
     */
    const val EVENT_INFO_WIFI_GET_DATA_FAILED = "event_info_wifi_get_data_failed"
    const val EVENT_INFO_WAP_GET_DATA_FAILED = "event_info_wap_get_data_failed"
    const val EVENT_INFO_TRANS_NOT_SUPPORT = "event_info_trans_not_support"
    const val EVENT_INFO_TRANS_FAILED = "event_info_trans_failed"
    const val EVENT_INFO_FAILED = "event_info_failed"

    // shine
    const val EVENT_START_SHINE = "event_start_shine" // 启动推送光耀
    /**
     * This key and EVENT_BACK_SHINE_ADVER carry the same trailing note. Their values still differ
     * in the start/back part, so they are two keys.
     */
    const val EVENT_START_SHINE_ADVER = "event_start_shine_adver" // 通用光耀
    const val EVENT_HELP_SHINE = "event_help_shine"       //   帮助推广
    const val EVENT_HELP_SHINE_ADVER = "event_help_shine_adver" // 广告

    /**
     * The back keys mirror the start and help keys: a plain key plus an _adver variant.
     */
    const val EVENT_BACK_SHINE = "event_back_shine"       // 被推广光耀
    const val EVENT_BACK_SHINE_ADVER = "event_back_shine_adver" // 通用光耀


    const val EVENT_PAGE_SHINE = "event_page_shine"       //  光耀页面

    //-----------------  广告点击  -----------------
    const val EVENT_FTAD_SHOW = "event_ftad_show"   // 广告显示
    /**
     * Ad failures are split in two: the request failing (event_ftad_failed) and the image fetch
     * failing (event_ftad_image_failed).
     */
    const val EVENT_FTAD_FAILED = "event_ftad_failed"   // 请求广告失败
    const val EVENT_FTAD_IMAGE_FAILED = "event_ftad_image_failed"   // 拉取广告图片失败。


    //-----------------  事件  -----------------
    const val BEGIN_EVENT_ID = "event_begin"
    /**
     * The values here join the words of the name without underscores. For example,
     * SELECT_ENDING_BOOK_PUSH becomes event_select_endingbookpush, so a value cannot be built from
     * its name by simple case changes.
     */
    const val SELECT_ENDING_BOOK_PUSH_EVENT_ID = "event_select_endingbookpush"
    const val PAGE_READENDING_EVENT_ID = "event_page_readending"
    const val CLICK_RANK_ROAD_EVENT_ID = "event_click_rankroad"
    const val NEXT_FIND_EVENT_ID = "event_next_find"
    const val SELECT_BOOK_INFO_PUSH_EVENT_ID = "event_select_bookinfopush"
    const val SEND_BOOK_REVIEW_EVENT_ID = "event_send_bookreview"
    const val PAGE_REVIEW_EDIT_EVENT_ID = "event_page_reviewedit"
    const val CLICK_PERSON_EVENT_ID = "event_click_person"
    const val CLICK_MY_RELATION_EVENT_ID = "event_click_myrelation"
    const val PAGE_OTHER_EVENT_ID = "event_page_others"

    /**
     * The two keys differ only by the list suffix: event_pick_book and event_pick_booklist.
     */
    const val EVENT_PICK_BOOK = "event_pick_book"
    const val EVENT_PICK_BOOKLIST = "event_pick_booklist"

    //-----------------  公共参数_跳转地址  -----------------
    const val PARAMS_JUMP_TARGET = "jump_params"

    //-----------------  页面  -----------------
    const val EVENT_PAGE_BOOKINFO = "event_page_bookinfo" // 书本详情
    /**
     * The page view keys use the event_page_ prefix plus a page token. The trailing notes give the
     * page each key belongs to.
     */
    const val EVENT_PAGE_REWARD = "event_page_reward"  // 赏金页面
    const val EVENT_PAGE_SEARCH = "event_page_search" // 搜索页面
    const val EVENT_PAGE_READING = "event_page_reading" // 阅读页面
    const val EVENT_PAGE_READINGEND = "event_page_readingend" // 阅读结束
    const val EVENT_PAGE_INFOREADINGEND = "event_page_inforeadingend" // 信息流阅读结束
    const val EVENT_PAGE_CLASSIFY = "event_page_classify" // 分类榜单
    const val EVENT_PAGE_SEARCHWEBBACK = "event_page_searchwebback" // 未结榜
    const val EVENT_PAGE_COMMUNITY = "event_page_community" // 社区
    const val EVENT_PAGE_CHAT = "event_page_chat" // 聊天
    const val EVENT_PAGE_SEARCHRESULT = "event_page_searchresult" // 搜索结果
    const val EVENT_PAGE_MALL = "event_page_mall" // 商城


    //-----------------  点击 -----------------
    const val EVENT_CLICK_CASH = "event_click_cash" // 提现
    /**
     * The name splits LOGININTER_FACE, but the value is event_click_logininterface with no
     * underscore. Any lookup has to use the value.
     */
    const val EVENT_CLICK_LOGININTER_FACE = "event_click_logininterface" // 登录接口

    /**
     * This key and EVENT_CLICK_MALE carry the same trailing note. Their values, event_click_race
     * and event_click_male, are still two keys.
     */
    const val EVENT_CLICK_RACE = "event_click_race" // 男生_点击赛马
    const val EVENT_CLICK_GETREADING = "event_click_getreading"
    const val EVENT_CLICK_SEARCHFIND = "event_click_searchfind" // 阅读后底部搜索点击找相似

    const val EVENT_CLICK_RANKFIND = "event_click_rankfind" // 排行榜点击找相似
    const val EVENT_CLICK_FEMALE = "event_click_female" // 女生_点击赛马
    const val EVENT_CLICK_MALE = "event_click_male"   // 男生_点击赛马
    const val EVENT_CLICK_RANKSEARCH = "event_click_ranksearch"      //排行搜索框
    const val EVENT_CLICK_CLASSIFYREFRESH =
        "event_click_classifyrefresh" //分类榜单刷新
    const val EVENT_CLICK_INFOREVIEW = "event_click_inforeview"      // 影响流点击未结榜
    const val EVENT_CLICK_INFORANKSEARCH = "event_click_inforanksearch" //影响流点击排行榜搜索框
    /**
     * This key has no note. By its value it pairs with event_click_inforanksearch above, as
     * INFORANKSEARCH pairs with RANKSEARCH.
     */
    const val EVENT_CLICK_INFORANKFIND = "event_click_inforankfind"
    const val EVENT_CLICK_REWARDBOX = "event_click_rewardbox" // 赏金点击奖励
    const val EVENT_CLICK_VIDEOHOURS = "event_click_videohours" // 点击二维码-视频小时
    const val EVENT_CLICK_VIDEOEXPIRE = "event_click_videoexpire" // 点击二维码-视频到期
    const val EVENT_CLICK_INVITEFRIEND = "event_click_invitefriend" // 点击二维码-邀请码
    const val EVENT_CLICK_CLOCKIN = "event_click_clockin" //  点击立即打卡
    const val EVENT_CLICK_TASK_BUTTON = "event_click_taskbutton"

    /**
     * This is a plain ad error key, separate from the AD_*_ERROR_REQUEST keys and from the v2 key
     * at the end.
     */
    const val EVENT_AD_ERROR = "event_ad_error"
    //点击了好友邀请按钮
    const val EVENT_CLICK_SHARE = "event_click_share"

    const val EVENT_CLICK_REWARDAD = "event_click_rewardad"

    const val EVENT_CLICK_INSERT = "event_click_insert"

    /**
     * Exposure and received are two stages with two keys: event_ad_exposure and event_ad_received.
     */
    const val EVENT_AD_EXPOSURE = "event_ad_exposure" //广告曝光
    const val EVENT_AD_RECEIVED = "event_ad_received"

    //我的荣誉-分享一次按钮点击量
    const val EVENT_CLICK_MEMESSAGE = "event_click_memessage"

    /**
     * The value keeps the name's words joined: MYLEVEL gives event_click_mylevel.
     */
    const val EVENT_CLICK_MYLEVEL = "event_click_mylevel"

    /**
     * The value event_click_find is a prefix of keys such as event_click_searchfind, but matching
     * is exact, so they never collide.
     */
    const val EVENT_CLICK_FIND = "event_click_find"

    const val EVENT_CLICK_CATALOG = "event_click_catalog"

    /**
     * Cleanup and clear cache are separate keys: event_click_cleanup and event_click_clear_cache.
     */
    const val EVENT_CLICK_CLEANUP = "event_click_cleanup"
    const val EVENT_CLICK_CLEAR_CACHE = "event_click_clear_cache"

    /**
     * The name says COMMUNITY_BANNER, but the value abbreviates it to combanner.
     */
    const val EVENT_CLICK_COMMUNITY_BANNER = "event_click_combanner"


    //发现页——点击签到红包
    const val EVENT_DISCOVERY_CLICK_REWARD = "event_discovery_click_reward"

    // 点击发现页刷新
    const val EVENT_CLICK_TITLEREFRESH = "event_click_titlerefresh"
    //点击查看聊天内容——聊天室（阅读后底部）
    const val EVENT_CLICK_READINGCHAT = "event_click_readingchat"

    //点击查看聊天内容——赏金
    const val EVENT_CLICK_CHATREWARD = "event_click_chatreward"

    //点击查看聊天内容——聊天室（阅读底部）
    const val EVENT_CLICK_CHATREADING = "event_click_chatreading"

    //点击查看聊天内容——聊天室（阅读结束）
    const val EVENT_CLICK_CHATREADINGEND = "event_click_chatreadingend"

    //点击查看聊天内容——书本简介
    const val EVENT_CLICK_CHATINFOR = "event_click_chatinfor"

    //点击查看聊天内容——聊天室抽屉
    const val EVENT_CLICK_CHATSHEET = "event_click_chatsheet"

    //阅读结束——推荐书籍详情——继续阅读
    const val EVENT_CLICK_BOOKINFOTOMAIN = "event_click_bookinfotomain"

    //阅读结束——推荐书目详情——添加书架
    const val EVENT_CLICK_ADDBOOK = "event_click_addbook"

    //阅读结束——推荐书目详情——余下书目详情列表
    const val EVENT_CLICK_BOOKLISTSEARCH = "event_click_booklistsearch"

    // 阅读结束刷新按钮点击量
    const val EVENT_CLICK_BOOKLISTREADINGEND = "event_click_booklistreadingend"

    //信息流刷新按钮点击量
    const val EVENT_CLICK_BOOKLISTINFO = "event_click_booklistinfo"

    //信息流阅读结束点击添加至书架成功
    const val EVENT_CLICK_ADDTOCLOUD_SUCCESS = "event_click_addtocloud_success"

    //点击添加至书架——阅读结束
    const val EVENT_CLICK_ADDTOCLOUD = "event_click_addtocloud"

    //点击找相似
    const val EVENT_CLICK_BOOKLISTFIND = "event_click_booklistfind"

    /**
     * These three book list keys end in collect, com and shelf. They sit beside
     * EVENT_CLICK_BOOKLISTFIND and share the event_click_booklist prefix.
     */
    const val EVENT_CLICK_BOOKLISTCOLLECT = "event_click_booklistcollect"
    const val EVENT_CLICK_BOOKLISTCOM = "event_click_booklistcom"
    const val EVENT_CLICK_BOOKLISTSHELF = "event_click_booklistshelf"

    // 点击推荐书单书目
    const val EVENT_CLICK_BOOKLIST_ITEM = "event_click_booklist_item"

    // 点击Banner位图片
    const val EVENT_CLICK_BOOKSHELF_BANNER = "event_click_bookbanner"

    //点击赏金任务
    const val EVENT_CLICK_GAMEREWARD = "event_click_gamereward"

    //点击任务币提现
    const val EVENT_CLICK_GAMECASH = "event_click_gamecash"

    //点击任务币阅读
    const val EVENT_CLICK_GAMEREAD = "event_click_gameread"

    //点击任务币挂机听书
    const val EVENT_CLICK_GAMELISTEN = "event_click_gamelisten"

    //点击任务币聊书
    const val EVENT_CLICK_GAMECHAT = "event_click_gamechat"

    //点击看完整书籍
    const val EVENT_CLICK_GAMEBOOK = "event_click_gamebook"

    //点击任务
    const val EVENT_CLICK_GAMETASK = "event_click_gametask"

    //点击个人中心
    const val EVENT_CLICK_GAMEME = "event_click_gameme"

    //点击任务币社区
    const val EVENT_CLICK_GAMECOMMUNITY = "event_click_gamecommunity"

    // 点击榜单书目
    const val EVENT_CLICK_INFOBOOK = "event_click_infobook"

    //点击选择背景图片（autological)
    const val EVENT_SELECT_BGMINE = "event_select_bgmine"

    //点击选择背景图片（正在阅读）
    const val EVENT_SELECT_BGRUNING = "event_select_bgruning"

    //阅读设置正在阅读条目上下滚动背景(中文版)
    const val EVENT_SELECT_BGUPDOWN = "event_select_bgupdown"

    //发现页点击阅读周赛-阅读
    const val EVENT_CLICK_COMREVIEW = "event_click_comreview"

    //发现页点击阅读周赛-阅读讨论
    const val EVENT_CLICK_COMDISCUSS = "event_click_comdiscuss"

    // 阅读设置选择背景图片(个人自定义)
    const val EVENT_SELECT_BGEDITMINE = "event_select_bgeditmine"

    /**
     * 阅读设置选择背景图片(自然封面)
     */
    const val EVENT_SELECT_BGCOVER = "event_select_bgcover"

    /**
     *  阅读设置选择背景图片(真实背景)
     */
    const val EVENT_SELECT_BGREAL = "event_select_bgreal"

    //进入阅读器
    const val EVENT_READER_ENTER = "reader_enter"

    /**
     * Note clicks in the reader use the event_reader_click_ prefix. Publishing has its own key,
     * ending in _publish.
     */
    const val EVENT_READER_CLICK_NOTE = "event_reader_click_note"
    const val EVENT_READER_CLICK_NOTE_PUBLISH = "event_reader_click_note_publish"

    //阅读设置选择说话速度
    const val EVENT_SELECT_SPEEDOFTALKING = "event_select_speedoftalking"

    //阅读设置选择说话男声语速
    const val EVENT_SELECT_MALETALK = "event_select_maletalk"

    //阅读设置选择说话女声语速
    const val EVENT_SELECT_FEMALETALK = "event_select_femaletalk"


    // 点击搜索书籍进入详情页
    const val EVENT_CLICK_SEARCHBOOK = "event_click_searchbook"

    // 信息流不包含搜索框时点击全屏空白处关闭
    const val EVENT_CLICK_SEARCHBLANK = "event_click_searchblank"

    // 点击全屏空白处关闭
    const val EVENT_CLICK_SEARCHOUT = "event_click_searchout"

    // 点击搜索书籍进入阅读页
    const val EVENT_CLICK_SEARCHADD = "event_click_searchadd"

    // 点击搜索不到关注我们
    const val EVENT_CLICK_SEARCHCOM = "event_click_searchcom"

    // 点击信息流文库搜索
    const val EVENT_CLICK_INFOSEARCH = "event_click_infosearch"

    // 点击信息流阅读
    const val EVENT_CLICK_INFOREADING = "event_click_inforeading"

    // 点击信息流评论按钮
    const val EVENT_CLICK_INFOCOMMENT = "event_click_infocomment"

    // MT阅读设置分布切换
    const val EVENT_CLICK_READERSETTING = "event_click_readersetting"

    // MT阅读页中间点击空白阅读
    const val EVENT_CLICK_READINGBOOK = "event_click_readingbook"

    // mt阅读页底部目录
    const val EVENT_CLICK_READINGCATA = "event_click_readingcata"

    // mt更多设置的左右翻页
    const val EVENT_CLICK_READINGFLIP = "event_click_readingflip"

    // MT交流论坛分享
    const val EVENT_CLICK_READERSHARE = "event_click_readershare"

    // MT交流论坛结束阅读
    const val EVENT_CLICK_READERTALK = "event_click_readertalk"

    // MT阅读页底部换源
    const val EVENT_CLICK_READINGSOURCE = "event_click_readingsource"

    // MT阅读页底部换源
    const val EVENT_CLICK_READINGSOURCERE = "event_click_readingsourcere"

    // MT阅读页底部换源
    const val EVENT_CLICK_READINGSOURCESE = "event_click_readingsourcese"

    // MT阅读页底部缓存当前章节
    const val EVENT_CLICK_BUTTON_CACHEHERE = "event_click_button_cachehere"


    // MT阅读页底部缓存全本
    const val EVENT_CLICK_BUTTON_CACHEALL = "event_click_button_cacheall"

    // MT阅读页底部下载
    const val EVENT_CLICK_READINGDOWNLOAD = "event_click_readingdownload"

    // MT阅读页底部跳转阅读web端
    const val EVENT_CLICK_READINGWEB = "event_click_readingweb"

    // MT阅读页底部跳转切换声音
    const val EVENT_CLICK_READERPLAY = "event_click_readerplay"

    /**
     * This key is separate from the three EVENT_CLICK_READINGSOURCE keys above. Those share one
     * note and differ only in the re or se suffix.
     */
    const val EVENT_CLICK_BUTTON_CHANGE_SOURCE = "event_click_button_change_source"

    // MT阅读页底部跳转听书
    const val EVENT_CLICK_READINGLISTEN = "event_click_readinglisten"

    // ----------------  书架--------------
    const val EVENT_BOOKSHELF_PUSH_MAIN_REFRESH = "event_push_main_refresh"
    // -----------  书架编辑------------
    const val EVENT_BOOKSHELF_SELECT_OPEN_BOOK = "event_select_open_book" // 点击编辑-打开
    /**
     * The bookshelf edit keys have the event_select_ prefix, not an event_bookshelf_ prefix.
     */
    const val EVENT_BOOKSHELF_SELECT_EDIT_BOOK = "event_select_edit_book" // 点击编辑-编辑
    //-----------------  bookShelf  -----------------
    const val EVENT_BOOKSHELF_CLICK_ADDBOOK = "event_click_addBook"
    /**
     * This value is event_click_banner, while EVENT_CLICK_BOOKSHELF_BANNER uses
     * event_click_bookbanner. Likewise, event_click_addBook just above differs from
     * event_click_addbook in EVENT_CLICK_ADDBOOK only by case, which still makes them two keys.
     */
    const val EVENT_BOOKSHELF_CLICK_BANNER = "event_click_banner"
    /**
     * The value drops the BOOKSHELF part of the name: event_click_deletebook.
     */
    const val EVENT_BOOKSHELF_CLICK_DELETEBOOK = "event_click_deletebook"

    /**
     * Unlike the bookshelf keys above, this value keeps the event_bookshelf_ prefix.
     */
    const val EVENT_BOOKSHELF_CLICK_REWARD = "event_bookshelf_click_reward"
    /**
     * The mine entry for task and store has its own key, apart from the EVENT_TASKANDSTORE_* keys
     * below.
     */
    const val EVENT_MINE_CLICK_TASKANDSTORE = "event_mine_click_taskandstore"

    /**
     * Its value event_actionbar_imagebutton_search does not follow the bookshelf naming. Per its
     * note, the same key covers both the bookshelf and the search result page.
     */
    const val EVENT_BOOKSHELF_CLICK_BOOK_SHELF_SEARCH =
        "event_actionbar_imagebutton_search" // 点击搜索(书架 & 搜索结果页) 导航栏右侧搜索按钮

    // ----------------- task and store 任务商城 -----------
    const val EVENT_TASKANDSTORE_PAGE_MAIN = "event_taskandstore_page_main" // tab.任务和商城
    /**
     * The second-level pages each have their own _page_ key. Task completion and store detail use
     * _click_ keys instead.
     */
    const val EVENT_TASKANDSTORE_PAGE_TASK = "event_taskandstore_page_task" // 任务二级页面
    const val EVENT_TASKANDSTORE_PAGE_STORE = "event_taskandstore_page_store" // 积分商城二级页面
    const val EVENT_TASKANDSTORE_CLICK_TASK_COMPLETION =
        "event_taskandstore_click_task_completion" //  任务类型 xxx 完成
    const val EVENT_TASKANDSTORE_CLICK_STORE_DETAIL =
        "event_taskandstore_click_store_detail" //  积分商城 点击商品查看详情


    //-------------- AD show and click--------------
    const val EVENT_CHECK_BOOKSHELF_LOAD = "event_check_bookshelf_load" // 书架banner广告景位请求
    /**
     * Each ad slot check key follows one pattern: load for a request, received for a fill, error
     * for no fill. Bookshelf adds free_ad for a skipped request and render_error for a failed
     * render.
     */
    const val EVENT_CHECK_BOOKSHELF_RECEIVED =
        "event_check_bookshelf_received" // 书架banner广告景位填充
    const val EVENT_CHECK_BOOKSHELF_ERROR = "event_check_bookshelf_error" // 书架banner广告景位未填充
    const val EVENT_CHECK_BOOKSHELF_FREE_AD = "event_check_bookshelf_free_ad"  // 进入免广告时间段不请求

    /**
     * Render errors are reported apart from event_check_bookshelf_error, so no fill and failed
     * render stay separate.
     */
    const val EVENT_CHECK_BOOKSHELF_RENDER_ERROR = "event_check_bookshelf_render_error"   // 书架banner 广告渲染失败

    /**
     * The trailing semicolons in this block are optional in Kotlin and change nothing.
     */
    const val EVENT_CHECK_READER_BOTTOM_BANNER_LOAD = "event_check_reader_bottom_banner_load";     // 阅读页底部banner广告景位请求
    const val EVENT_CHECK_READER_BOTTOM_BANNER_RECEIVED =
        "event_check_reader_bottom_banner_received";    // 阅读页底部Banner广告景位填充
    const val EVENT_CHECK_READER_BOTTOM_BANNER_ERROR =
        "event_check_reader_bottom_banner_error";  // 阅读页底部Banner广告景位未填充
    const val EVENT_CHECK_READER_BOTTOM_BANNER_FREE_AD =
        "event_check_reader_bottom_banner_free_ad"; // 进入免广告时间段不请求
    const val EVENT_CHECK_READER_BOTTOM_BANNER_SHIELD =
        "event_check_reader_bottom_banner_shield";// 阅读页banner广告的屏蔽请求
    const val EVENT_CHECK_READER_BOTTOM_BANNER_NOT_PORTRAIT =
        "event_check_reader_bottom_banner_not_portrait"; // 由于屏幕方向问题没曝光阅读页底部Banner

    /**
     * Exposure has a plain key and a high ECPM key. The received stage likewise has a separate
     * _high_ecpm key, so both stages can be counted per buying level.
     */
    const val EVENT_CHECK_READER_BOTTOM_BANNER_EXPOSURE =
        "event_check_reader_bottom_banner_exposure"; // 阅读页底部Banner广告景位曝光
    const val EVENT_CHECK_READER_BOTTOM_BANNER_HIGH_ECPM =
        "event_check_reader_bottom_banner_high_ecpm"; // 购买高ECPM量级后阅读页底部Banner广告景位填充
    const val EVENT_CHECK_READER_BOTTOM_BANNER_EXPOSURE_HIGH_ECPM =
        "event_check_reader_bottom_banner_exposure_high_ecpm"; //  购买高ECPM量级后阅读页底部Banner广告景位曝光
    /**
     * This key and the LEVEL50 key below share one note but have two values, _formal and _level50.
     */
    const val EVENT_CHECK_READER_BOTTOM_BANNER_FORMAL =
        "event_check_reader_bottom_banner_formal"; // 请求非高ECPM请求
    const val EVENT_CHECK_READER_BOTTOM_BANNER_PAUSE =
        "event_check_reader_bottom_banner_pause"; // 由于正在请求或是渲染banner，未请求广告
    const val EVENT_CHECK_READER_BOTTOM_BANNER_LEVEL50 =
        "event_check_reader_bottom_banner_level50"; // 请求非高ECPM请求
    /**
     * Per its note, this key stands for a request limit being reached. It differs from the _error
     * key, which stands for no fill.
     */
    const val EVENT_CHECK_READER_BOTTOM_BANNER_LOAD_ERROR =
        "event_check_reader_bottom_banner_load_error";  // 触达请求次数不再请求广告

    /**
     * The loading slot reuses the bookshelf pattern of load, received, error, free_ad and
     * render_error, with event_check_loading_ as its prefix.
     */
    const val EVENT_CHECK_LOADING_LOAD = "event_check_loading_load"; // 开屏banner广告景位请求
    const val EVENT_CHECK_LOADING_RECEIVED = "event_check_loading_received"; // 开屏banner广告景位填充
    const val EVENT_CHECK_LOADING_ERROR = "event_check_loading_error"; // 开屏banner广告景位未填充
    const val EVENT_CHECK_LOADING_FREE_AD = "event_check_loading_free_ad"; // 进入免广告时间段不请求
    const val EVENT_CHECK_LOADING_RENDER_ERROR = "event_check_loading_render_error"; // 开屏banner广告渲染失败
    /**
     * Per its note, this key counts SDK init calls rather than ad results.
     */
    const val EVENT_CHECK_AD_SDK_INIT = "event_check_ad_sdk_init"; // 广告sdk initXXXsdk调用次数
    /**
     * The value ends in _v2, which keeps it apart from event_ad_error above.
     */
    const val EVENT_CHECK_AD_ERROR_V2 =
        "event_check_ad_error_v2" // 根据埋点规范规定的AdError,上报对应错误码，SDK错误要细化至各自接入，比如InitError则细化至对应InitError,其他错误省略，全部计到AD_ERROR用来区分广告位

}
