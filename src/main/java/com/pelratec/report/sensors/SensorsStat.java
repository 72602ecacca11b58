/*
 * Collects the event names and property keys handed to an analytics tracker: properties common to
 * every event, per-event property keys, user-profile keys, event names and element ids for click
 * events. Each public field is a static final String with no behaviour attached. Per-event keys
 * such as ATTR_ADDBOOK_BOOK_ID are aliases that take their text from a shared key declared further
 * down, here "book_id", so several events report the same property name. Those aliases resolve
 * because every target is a compile-time constant, which also means javac copies the values into
 * calling classes. The private instance strings and accessors at the end are separate from all the
 * constants.
 */
package com.pelratec.report.sensors;

/**
 * The suppressed inspection is the IDE check that proposes narrowing the visibility of members.
 * Suppressing it keeps every key public for callers in other packages without warnings.
 */
@SuppressWarnings("WeakerAccess")
public class SensorsStat {
    /*******************通用属性*********************/
    /*页面加载*/
    public static final String $APPVIEWSCREEN = "$AppViewScreen";
    /*当前 Activity 的页面 url*/
    public static final String $SCREEN_NAME = "$screen_name";
    /*当前 Activity 的 title*/
    public static final String $TITLE = "$title";
    /*所有事件公有参数*/
    /*1是，0否，-1未知*/
    public static final String COMMON_IS_LOGIN = "is_login";
    /*渠道*/
    public static final String COMMON_CHANNEL = "channel";
    /*是否首次安装*/
    public static final String COMMON_IS_FIRST_INSTALL = "is_first_install";
    /*是否异常用户*/
    public static final String COMMON_IS_UNUSUAL = "is_unusual";
    /*1是，0否，-1未知*/
    public static final String COMMON_HAS_AD_FREE = "has_ad_free";
    /*OAID*/
    public static final String COMMON_OAID = "oaid";
    /*被系统禁用*/
    public static final String COMMON_IS_BLOCK = "is_block";
    /*序列号*/
    public static final String COMMON_SERIAL_NUM = "serial_num";
    /*操作系统平台类型*/
    public static final String COMMON_PLATFORM_TYPE = "platform_type";
    /**
     * commend{@link #EVENT_COMMEND}
     */
    /*推荐位置，枚举值*/
    public static final String ATTR_COMMEND_COMMEND_TYPE = "commend_type";
    /*点击后位置，枚举值*/
    public static final String ATTR_COMMEND_POSITION = "position";
    /**
     updateValue{@link #EVENT_COMMEND}
     */
    /*对应的书籍 id*/
    public static final String ATTR_COMMEND_BOOK_ID = "book_id";
    /*推荐位开始展示的序号*/
    public static final String ATTR_COMMEND_SORT_NUM = "sort_num";
    /*站内推荐值(针对Tab样式，Tab标签id)*/
    public static final String ATTR_COMMEND_RECOMMENDVALUE = "recommendValue";
    /*点击内容的来源 id*/
    public static final String ATTR_COMMEND_SOURCE_ID = "source_id";
    /******************************************/
    /**
     * appViewSreen {@link #$APPVIEWSCREEN}
     */
    public final static String ATTR_APPVIEWSCREEN_ENTRANCE = SensorsStat.ENTRANCE;
    /******************************************/
    /**
     * appShare {@link #EVENT_APPSHARE}
     */
    public static final String ATTR_APPSHARE_ENTRANCE = SensorsStat.ENTRANCE;
    /*来源平台*/
    public static final String ATTR_APPSHARES_HARE_PLATFORM = "share_platform";
    /*分享结果*/
    public static final String ATTR_APPSHARE_SHARE_RESULT = "share_result";
    /******************************************/
    /**
     * addBook{@link #EVENT_ADDBOOK}
     */
    public static final String ATTR_ADDBOOK_BOOK_AUTHOR = SensorsStat.BOOK_AUTHOR;
    /**
     * The qualified name SensorsStat.BOOK_ID lets this initializer refer to a field declared
     * later; a forward reference by simple name here would not compile. BOOK_ID is a constant
     * variable, so it is already "book_id" when this alias is initialized and the alias never sees
     * null.
     */
    public static final String ATTR_ADDBOOK_BOOK_ID = SensorsStat.BOOK_ID;
    /**
     * AddBook reuses the shared book keys, so changing a shared value such as BOOK_NAME changes
     * what AddBook, DeleteBook and every other aliasing group sends, all at once.
     */
    public static final String ATTR_ADDBOOK_BOOK_NAME = SensorsStat.BOOK_NAME;
    public static final String ATTR_ADDBOOK_BOOK_TAG = SensorsStat.BOOK_TAG;
    public static final String ATTR_ADDBOOK_IS_COMPLETE = SensorsStat.IS_COMPLETE;
    public static final String ATTR_ADDBOOK_IS_SAVED = SensorsStat.IS_SAVED;
    public static final String ATTR_ADDBOOK_SOURCE_NAME = SensorsStat.SOURCE_NAME;
    /**
     * The AppViewScreen, AppShare, EnterBookContent and PostNote groups alias the same ENTRANCE
     * key, so all five send the single property name "entrance".
     */
    public static final String ATTR_ADDBOOK_ENTRANCE = SensorsStat.ENTRANCE;
    /******************************************/
    /**
     * deleteBook{@link #EVENT_DELETEBOOK}
     */
    public static final String ATTR_DELETEBOOK_BOOK_AUTHOR = SensorsStat.BOOK_AUTHOR;
    /**
     * DeleteBook aliases the same seven shared keys as AddBook but has no entrance alias.
     */
    public static final String ATTR_DELETEBOOK_BOOK_ID = SensorsStat.BOOK_ID;
    public static final String ATTR_DELETEBOOK_BOOK_NAME = SensorsStat.BOOK_NAME;
    public static final String ATTR_DELETEBOOK_BOOK_TAG = SensorsStat.BOOK_TAG;
    public static final String ATTR_DELETEBOOK_IS_COMPLETE = SensorsStat.IS_COMPLETE;
    public static final String ATTR_DELETEBOOK_IS_SAVED = SensorsStat.IS_SAVED;
    public static final String ATTR_DELETEBOOK_SOURCE_NAME = SensorsStat.SOURCE_NAME;
    /******************************************/
    /**
     * enterBookContent{@link #EVENT_ENTERBOOKCONTENT}
     */
    public static final String ATTR_ENTERBOOKCONTENT_BOOK_AUTHOR = SensorsStat.BOOK_AUTHOR;
    /**
     * EnterBookContent mixes aliases with its own literal keys, such as "is_first_load" and
     * "catalog_success". Only the aliases follow edits to the shared section below.
     */
    public static final String ATTR_ENTERBOOKCONTENT_BOOK_ID = SensorsStat.BOOK_ID;
    public static final String ATTR_ENTERBOOKCONTENT_BOOK_NAME = SensorsStat.BOOK_NAME;
    public static final String ATTR_ENTERBOOKCONTENT_BOOK_TAG = SensorsStat.BOOK_TAG;
    public static final String ATTR_ENTERBOOKCONTENT_IS_COMPLETE = SensorsStat.IS_COMPLETE;
    public static final String ATTR_ENTERBOOKCONTENT_IS_SAVED = SensorsStat.IS_SAVED;
    public static final String ATTR_ENTERBOOKCONTENT_IS_FIRST_LOAD = "is_first_load";
    /*目录是否加载成功*/
    public static final String ATTR_ENTERBOOKCONTENT_CATALOG_SUCCESS = "catalog_success";
    /**
     * No other field in the class holds "is_by_proxy", so this literal is the only source of that
     * key.
     */
    public static final String ATTR_ENTERBOOKCONTENT_IS_BY_PROXY = "is_by_proxy";

    /*是否加载成功*/
    public static final String ATTR_ENTERBOOKCONTENT_IS_LOAD_SUCCESS = "is_load_success";
    /*失败原因*/
    public static final String ATTR_ENTERBOOKCONTENT_FAILED_REASON = "failed_reason";
    /*额外失败原因*/
    public static final String ATTR_ENTERBOOKCONTENT_EXTRA_FAILED_REASON = "extra_failed_reason";
    /*备用源*/
    public static final String ATTR_ENTERBOOKCONTENT_RESERVED_SOURCE = "reserved_source";
    /*换源次数*/
    public static final String ATTR_ENTERBOOKCONTENT_CHANGE_TIMES = "change_times";
    public static final String ATTR_ENTERBOOKCONTENT_SOURCE_NAME = SensorsStat.SOURCE_NAME;
    /**
     * Ending the group with the shared source and entrance aliases means EnterBookContent sends
     * "source_name" and "entrance" exactly as AddBook does.
     */
    public static final String ATTR_ENTERBOOKCONTENT_ENTRANCE = SensorsStat.ENTRANCE;
    /******************************************/

    /**
     * exitBookContent{@link #EVENT_EXITBOOKCONTENT}
     */
    public static final String ATTR_EXITBOOKCONTENT_BOOK_AUTHOR = SensorsStat.BOOK_AUTHOR;
    /**
     * ExitBookContent and ExitOtherRead alias the same eleven shared keys, from BOOK_AUTHOR
     * through SOURCE_NAME, so both events send identical names for those properties. ExitOtherRead
     * adds read_method, and this group adds three literal keys of its own.
     */
    public static final String ATTR_EXITBOOKCONTENT_BOOK_ID = SensorsStat.BOOK_ID;
    public static final String ATTR_EXITBOOKCONTENT_BOOK_NAME = SensorsStat.BOOK_NAME;
    public static final String ATTR_EXITBOOKCONTENT_BOOK_TAG = SensorsStat.BOOK_TAG;
    public static final String ATTR_EXITBOOKCONTENT_IS_COMPLETE = SensorsStat.IS_COMPLETE;
    public static final String ATTR_EXITBOOKCONTENT_IS_SAVED = SensorsStat.IS_SAVED;
    /**
     * Only ExitBookContent and ExitOtherRead alias IS_NIGHT_MODE.
     */
    public static final String ATTR_EXITBOOKCONTENT_IS_NIGHT_MODE = SensorsStat.IS_NIGHT_MODE;
    public static final String ATTR_EXITBOOKCONTENT_IS_FROM_BGMODE = "is_from_bgmode";
    /**
     * The chapter count is aliased from the shared section. read_page_num on the next line is a
     * literal with no shared counterpart.
     */
    public static final String ATTR_EXITBOOKCONTENT_READ_CHAPTER_NUM = SensorsStat.READ_CHAPTER_NUM;
    public static final String ATTR_EXITBOOKCONTENT_READ_PAGE_NUM = "read_page_num";
    public static final String ATTR_EXITBOOKCONTENT_EXIT_CHAPTER = SensorsStat.EXIT_CHAPTER;
    public static final String ATTR_EXITBOOKCONTENT_READ_DURATION = SensorsStat.READ_DURATION;
    public static final String ATTR_EXITBOOKCONTENT_SOURCE_NAME = SensorsStat.SOURCE_NAME;
    /**
     * Like is_from_bgmode and read_page_num, exit_type is a literal that appears only in this exit
     * group.
     */
    public static final String ATTR_EXITBOOKCONTENT_EXIT_TYPE = "exit_type";
    /******************************************/
    /**
     * exposeAd{@link #EVENT_EXPOSEAD}
     */
    public final static String ATTR_EXPOSEAD_AD_POSITION = SensorsStat.AD_POSITION;
    /**
     * ExposeAd and ClickAd alias the same four shared ad keys. An exposure and a click on one ad
     * therefore report matching ad_position, ad_name, ad_id and ad_type names.
     */
    public final static String ATTR_EXPOSEAD_AD_NAME = SensorsStat.AD_NAME;
    public final static String ATTR_EXPOSEAD_AD_ID = SensorsStat.AD_ID;
    /**
     * ExposeAd consists only of aliases and has no literal keys of its own.
     */
    public final static String ATTR_EXPOSEAD_AD_TYPE = SensorsStat.AD_TYPE;

    /******************************************/
    /**
     * clickAd{@link #EVENT_CLICKAD}
     */
    public static final String ATTR_CLICKAD_AD_POSITION = SensorsStat.AD_POSITION;
    public static final String ATTR_CLICKAD_AD_NAME = SensorsStat.AD_NAME;
    public static final String ATTR_CLICKAD_AD_ID = SensorsStat.AD_ID;
    public static final String ATTR_CLICKAD_AD_TYPE = SensorsStat.AD_TYPE;
    /**
     * ad_action is a literal that only ClickAd has.
     */
    public static final String ATTR_CLICKAD_AD_ACTION = "ad_action";
    /******************************************/
    /**
     * insiteSearch{@link #EVENT_INSITE_SEARCH}
     */
    public static final String ATTR_CONTENT = "content";
    /*完全匹配*/
    public static final String ATTR_PERFECT_MATCH_COUNT = "perfect_match_count";
    /*包含匹配*/
    public static final String ATTR_COTAIN_MATCH_COUNT = "cotain_match_count";
    /*搜索总结果*/
    public static final String ATTR_RESULT_COUNT = "result_count";

    /*****************************************/
    /**
     * readerSetting{@link #EVENT_READERSETTING}
     */
    public static final String ATTR_READERSETTING_FONT_SIZE = "font_size";
    /**
     * Every ReaderSetting key is a literal; none of them alias the shared section, so each one is
     * defined only here.
     */
    public static final String ATTR_READERSETTING_FONT_SPACING = "font_spacing";
    public static final String ATTR_READERSETTING_BG_MODE = "bg_mode";
    public static final String ATTR_READERSETTING_IDLE_DURATION = "idle_duration";
    public static final String ATTR_READERSETTING_AUTO_PAGING_SPEED = "auto_paging_speed";
    public static final String ATTR_READERSETTING_LISTENING_VOICE = "listening_voice";
    /**
     * auto_paging_speed, listening_speed and node_speed are distinct strings, so the
     * reader-setting and node groups never collide on a speed key.
     */
    public static final String ATTR_READERSETTING_LISTENING_SPEED = "listening_speed";
    /*翻页方式*/
    public static final String ATTR_READERSETTING_PAGING_TYPE = "paging_type";
    /*追更模式*/
    public static final String ATTR_READERSETTING_PURSUE_MODE = "pursue_mode";
    /*******************************************/
    /**
     * clickEvent{@link #EVENT_CLICKEVENT}
     */
    public static final String ATTR_ELEMENT_ID = "element_id";
    /*******************************************/

    /*
     * advertising_Exposure
     */
    public static final String ATTR_ADVERTISING_EXPOSURE_ECPM = "ecpm";
    /**
     * Holds "ad_type", the same text as AD_TYPE, but as a separate literal, so changing AD_TYPE
     * leaves this key unchanged. COMMON_HAS_AD_FREE and PROFILE_HAS_AD_FREE are likewise two
     * literals that both hold "has_ad_free".
     */
    public static final String ATTR_ADVERTISING_EXPOSURE_AD_TYPE = "ad_type";
    public static final String ATTR_ADVERTISING_EXPOSURE_AD_TYPE_NAME = "ad_type_name";

    /********************************************/
    /**
     * nodeTest
     */
    public static final String ATTR_NODE_TEST_NAME = "node_name";
    /**
     * The NodeTest keys node_name, node_id and node_speed are literals that appear only in this
     * group.
     */
    public static final String ATTR_NODE_TEST_ID = "node_id";
    public static final String ATTR_NODE_TEST_SPEED = "node_speed";
    /*********************************************/
    /**
     * saveBook{@link #EVENT_SAVEBOOK}
     */
    public static final String ATTR_SAVEBOOK_BOOK_AUTHOR = SensorsStat.BOOK_AUTHOR;
    /**
     * SaveBook aliases the five shared book keys plus SOURCE_NAME and adds is_whole and is_succeed
     * as literals. Unlike AddBook, it has no IS_SAVED alias.
     */
    public static final String ATTR_SAVEBOOK_BOOK_ID = SensorsStat.BOOK_ID;
    public static final String ATTR_SAVEBOOK_BOOK_NAME = SensorsStat.BOOK_NAME;
    public static final String ATTR_SAVEBOOK_BOOK_TAG = SensorsStat.BOOK_TAG;
    public static final String ATTR_SAVEBOOK_IS_COMPLETE = SensorsStat.IS_COMPLETE;
    public static final String ATTR_SAVEBOOK_IS_WHOLE = "is_whole";
    public static final String ATTR_SAVEBOOK_IS_SUCCEED = "is_succeed";
    public static final String ATTR_SAVEBOOK_SOURCE_NAME = SensorsStat.SOURCE_NAME;
    /*******************************************/
    /**
     * watchCard{@link #EVENT_WATCHCARD}
     */
    public static final String ATTR_WATCHCARD_BOOK_AUTHOR = SensorsStat.BOOK_AUTHOR;
    /**
     * WatchCard aliases only the five shared book keys, with no source or saved alias. card_action
     * is its own literal.
     */
    public static final String ATTR_WATCHCARD_BOOK_ID = SensorsStat.BOOK_ID;
    public static final String ATTR_WATCHCARD_BOOK_NAME = SensorsStat.BOOK_NAME;
    public static final String ATTR_WATCHCARD_BOOK_TAG = SensorsStat.BOOK_TAG;
    public static final String ATTR_WATCHCARD_IS_COMPLETE = SensorsStat.IS_COMPLETE;
    public static final String ATTR_WATCHCARD_CARD_ACTION = "card_action";
    /*******************************************/
    /**
     * useOtherRead{@link #EVENT_USEOTHERREAD}
     */
    public static final String ATTR_USEOTHERREAD_BOOK_AUTHOR = SensorsStat.BOOK_AUTHOR;
    /**
     * UseOtherRead carries DeleteBook's seven aliases plus READ_METHOD.
     */
    public static final String ATTR_USEOTHERREAD_BOOK_ID = SensorsStat.BOOK_ID;
    public static final String ATTR_USEOTHERREAD_BOOK_NAME = SensorsStat.BOOK_NAME;
    public static final String ATTR_USEOTHERREAD_BOOK_TAG = SensorsStat.BOOK_TAG;
    public static final String ATTR_USEOTHERREAD_IS_COMPLETE = SensorsStat.IS_COMPLETE;
    public static final String ATTR_USEOTHERREAD_IS_SAVED = SensorsStat.IS_SAVED;
    public static final String ATTR_USEOTHERREAD_SOURCE_NAME = SensorsStat.SOURCE_NAME;
    /**
     * Only UseOtherRead and ExitOtherRead alias READ_METHOD.
     */
    public static final String ATTR_USEOTHERREAD_READ_METHOD = SensorsStat.READ_METHOD;
    /*******************************************/
    /**
     * exitOtherRead{@link #EVENT_EXITOTHERREAD}
     */
    public static final String ATTR_EXITOTHERREAD_BOOK_AUTHOR = SensorsStat.BOOK_AUTHOR;
    public static final String ATTR_EXITOTHERREAD_BOOK_ID = SensorsStat.BOOK_ID;
    public static final String ATTR_EXITOTHERREAD_BOOK_NAME = SensorsStat.BOOK_NAME;
    public static final String ATTR_EXITOTHERREAD_BOOK_TAG = SensorsStat.BOOK_TAG;
    public static final String ATTR_EXITOTHERREAD_IS_COMPLETE = SensorsStat.IS_COMPLETE;
    public static final String ATTR_EXITOTHERREAD_IS_SAVED = SensorsStat.IS_SAVED;
    public static final String ATTR_EXITOTHERREAD_IS_NIGHT_MODE = SensorsStat.IS_NIGHT_MODE;
    public static final String ATTR_EXITOTHERREAD_READ_CHAPTER_NUM = SensorsStat.READ_CHAPTER_NUM;
    /**
     * This resolves through EXIT_CHAPTER to "exit_chapter", the same text as
     * ATTR_EXITBOOKCONTENT_EXIT_CHAPTER. Compile-time constant strings are interned, so both
     * equals and == hold between the two.
     */
    public static final String ATTR_EXITOTHERREAD_EXIT_CHAPTER = SensorsStat.EXIT_CHAPTER;
    public static final String ATTR_EXITOTHERREAD_READ_DURATION = SensorsStat.READ_DURATION;
    public static final String ATTR_EXITOTHERREAD_READ_METHOD = SensorsStat.READ_METHOD;
    public static final String ATTR_EXITOTHERREAD_SOURCE_NAME = SensorsStat.SOURCE_NAME;
    /*******************************************/
    /**
     * postNote{@link #EVENT_POSTNOTE}
     */
    public static final String ATTR_POSTNOTE_BOOK_AUTHOR = SensorsStat.BOOK_AUTHOR;
    /**
     * PostNote aliases the five shared book keys, SOURCE_NAME and ENTRANCE, and adds post_success
     * and start_count as literals.
     */
    public static final String ATTR_POSTNOTE_BOOK_ID = SensorsStat.BOOK_ID;
    public static final String ATTR_POSTNOTE_BOOK_NAME = SensorsStat.BOOK_NAME;
    public static final String ATTR_POSTNOTE_BOOK_TAG = SensorsStat.BOOK_TAG;
    public static final String ATTR_POSTNOTE_IS_COMPLETE = SensorsStat.IS_COMPLETE;
    public static final String ATTR_POSTNOTE_POST_SUCCESS = "post_success";
    public static final String ATTR_POSTNOTE_START_COUNT = "start_count";
    public static final String ATTR_POSTNOTE_SOURCE_NAME = SensorsStat.SOURCE_NAME;
    public static final String ATTR_POSTNOTE_ENTRANCE = SensorsStat.ENTRANCE;
    /*******************************************/
    /**
     * gender{@link #EVENT_GENDER}
     */
    public static final String ATTR_GENDER_TYPE = "gender_type";
    /**
     * ATTR_FROM and ATTR_IS_AGREE carry no event prefix in their names, unlike the other per-event
     * keys, so only their position ties them to the Gender group.
     */
    public static final String ATTR_FROM = "from";
    public static final String ATTR_IS_AGREE = "is_agree";
    public static final String PARAMS_GENDER_TYPE_JUMP = "\u8df3\u8fc7";
    public static final String PARAMS_GENDER_TYPE_MAN = "\u7537\u9891";
    public static final String PARAMS_GENDER_TYPE_WOMEN = "\u5973\u9891";
    /*******************************************/
    /**
     * im{@link #EVENT_IM}
     */
    public static final String IM_4G_RETRY = "fourg_retry";
    /**
     * IM_4G_RETRY stores "fourg_retry", with the digit spelled out in words, so a search for "4g"
     * among the values won't find it.
     */
    public static final String IM_WIFI_RETRY = "wifi_retry";
    public static final String IM_SEND_COUNT = "send_count";
    public static final String IM_SEND_FAILURE_COUNT = "send_failure_count";
    public static final String IM_RECEIVED_COUNT = "received_count";
    /**
     * The six IM keys are literals, and no shared key or other group holds the same text.
     */
    public static final String IM_PARSED_ERROR_COUNT = "parsed_error_count";
    /**********************************************
     * 个人信息部分
     *******************************************/
    /*用户等级*/
    public static final String PROFILE_USER_LEVEL = "user_level";
    /*金币数量*/
    public static final String PROFILE_COIN_AMOUNT = "coin_amount";
    /*关注数量*/
    public static final String PROFILE_FOCUS_COUNT = "focus_count";
    /*粉丝数量*/
    public static final String PROFILE_FANS_COUNT = "fans_count";
    /*书本数量*/
    public static final String PROFILE_BOOK_COUNT = "book_count";
    /*1是，0否，-1未知*/
    public static final String PROFILE_HAS_AD_FREE = "has_ad_free";
    /*是否异常用户*/
    public static final String PROFILE_IS_UNUSUAL = "is_unusual";
    /*推送的 push_token 值*/
    public static final String PROFILE_PUSH_TOKEN = "push_token";
    /*头像角标*/
    public static final String PROFILE_HEAD_FRAME = "head_frame";

    /****************************************************************
     * 公共属性
     ***********************************************************/
    /*搜索关键词*/
    public static final String ATTR_KEYWORD = "keyword";
    /*书籍ID*/
    public static final String BOOK_ID = "book_id";
    /*书籍名称*/
    public static final String BOOK_NAME = "book_name";
    /*书籍作者*/
    public static final String BOOK_AUTHOR = "book_author";
    /*书本标签*/
    public static final String BOOK_TAG = "book_tag";
    /*是否完结*/
    public static final String IS_COMPLETE = "is_complete";
    /*是否收藏*/
    public static final String IS_SAVED = "is_saved";
    /*书源名称*/
    public static final String SOURCE_NAME = "source_name";
    /*夜间模式状态*/
    public static final String IS_NIGHT_MODE = "is_night_mode";
    /*阅读时长 从进入阅读页面到退出所经过的时间*/
    public static final String READ_DURATION = "read_duration";
    /*阅读章节数*/
    public static final String READ_CHAPTER_NUM = "read_chapter_num";
    /*退出时章节 id*/
    public static final String EXIT_CHAPTER = "exit_chapter";
    /*入口界面*/
    public static final String ENTRANCE = "entrance";
    /*阅读方式：听书、看书*/
    public static final String READ_METHOD = "read_method";
    /*广告位置*/
    public static final String AD_POSITION = "ad_position";
    /*广告名称*/
    public static final String AD_NAME = "ad_name";
    /*广告 id*/
    public static final String AD_ID = "ad_id";
    /*广告类型*/
    public static final String AD_TYPE = "ad_type";
    /*******************************************************
     * 公共埋点事件
     *******************************************************/
    /*添加书籍 事件*/
    public static final String EVENT_ADDBOOK = "AddBook";
    //删除书籍
    public static final String EVENT_DELETEBOOK = "DeleteBook";
    //进入章节
    public static final String EVENT_ENTERBOOKCONTENT = "EnterBookContent";
    //退出章节
    public static final String EVENT_EXITBOOKCONTENT = "ExitBookContent";
    //应用内曝光
    public static final String EVENT_EXPOSEAD = "ExposeAd";
    //应用内点击
    public static final String EVENT_CLICKAD = "ClickAd";
    //客户端安装信息
    public static final String EVENT_APP_INSTALL = "AppInstall";
    //站内搜索
    public static final String EVENT_INSITE_SEARCH = "Insite_Search";
    //广告
    public static final String EVENT_ADVERTISING_EXPOSURE = "Advertising_Exposure";
    //本地推送
    public static final String EVENT_NOTICE = "Notice";
    //推荐
    public static final String EVENT_COMMEND = "Commend";
    //点击
    public static final String EVENT_CLICKEVENT = "ClickEvent";
    //应用分享
    public static final String EVENT_APPSHARE = "AppShare";
    // 性别选择
    public static final String EVENT_GENDER = "Gender";
    // IM服务
    public static final String EVENT_IM = "IMServer";
    // 阅读设置
    public static final String EVENT_READERSETTING = "ReaderSetting";
    // 测试节点
    public static final String EVENT_NODE_TEST = "NodeTest";
    // 保存书籍
    public static final String EVENT_SAVEBOOK = "SaveBook";
    // 观看动态卡片
    public static final String EVENT_WATCHCARD = "WatchCard";
    // 使用拼凑源阅读
    public static final String EVENT_USEOTHERREAD = "UseOtherRead";
    // 退出拼凑源阅读
    public static final String EVENT_EXITOTHERREAD = "ExitOtherRead";
    // 发佈书评
    public static final String EVENT_POSTNOTE = "PostNote";
    /******************************************************************
     * 自定义点击事件
     *****************************************************************/
    /*书架列表书籍点击*/
    public static final String CLICK_BOOKSHELF_LIST = "bookshelf_list";
    /*书架打赏按钮*/
    public static final String CLICK_BOOKSHELF_REWARD = "bookshelf_reward";
    /*书架添加书籍*/
    public static final String CLICK_BOOKSHELF_ADD = "bookshelf_add";
    /*书架编辑模式*/
    public static final String CLICK_BOOKSHELF_EDITMODE = "bookshelf_editmode";
    /*书架拖动排序*/
    public static final String CLICK_BOOKSHELF_EDIT_MOVE = "bookshelf_edit_move";
    /*书架九宫格广告*/
    public static final String CLICK_BOOKSHEILF_SUDOKU = "booksheilf_sudoku";
    /*我的打赏按钮*/
    public static final String CLICK_MINE_REWARD = "mine_reward";
    //点击清除缓存 事件
    public static final String CLICK_MINE_CLEAR_CACHE = "mine_clear_cache";
    // 点击上传作品 事件埋点
    public static final String CLICK_MINE_UPLOAD = "mine_upload";
    /*点击全部记录*/
    public static final String CLICK_MINE_BILL_ALL = "mine_bill_all";
    /*点击收入记录*/
    public static final String CLICK_MINE_BILL_INCOME = "mine_bill_income";
    /*点击支出记录*/
    public static final String CLICK_MINE_BILL_PAY = "mine_bill_pay";
    /*搜索书籍刷新点击事件*/
    public static final String CLICK_SEARCH_BOOK_REFRESH = "search_book_refresh";
    /*搜索标签刷新点击事件*/
    public static final String CLICK_SEARCH_TAG_REFRESH = "search_tag_refresh";
    /*搜索页面，点击书名进入阅读器*/
    public static final String CLICK_SEARCH_ENTER_READER = "search_enter_reader";
    /*搜索页面，点击换源选择直接跳入相应书源*/
    public static final String CLICK_SEARCH_CLICK_SOURCE = "search_click_source";
    /*搜索页面，展开书源*/
    public static final String CLICK_SEARCH_SPREAD_SOURCES = "search_spread_sources";
    /*阅读器书签*/
    public static final String CLICK_READER_BOOK_MARK = "reader_book_mark";
    /*章节加载失败，返回页面*/
    public static final String CLICK_READER_FAILURE_BACK = "reader_failure_back";
    /*章节加载失败，刷新当前页面*/
    public static final String CLICK_READER_FAILURE_REFRESH = "reader_failure_refresh";
    /*章节加载失败，转到换源页面*/
    public static final String CLICK_READER_FAILURE_CHANGE_SOURCE = "reader_failure_change_source";
    /*章节加载失败，自动换源*/
    public static final String CLICK_READER_FAILURE_AUTO_CHANGE_SOURCE = "reader_failure_auto_change_source";
    /*进入书签*/
    public static final String CLICK_READER_BOOK_MARK_ENTER = "reader_book_mark_enter";
    /*更多功能页面添加书签*/
    public static final String CLICK_READER_MORE_ADD_BOOK_MARK = "reader_more_add_book_mark";
    /*终止页面返回*/
    public static final String CLICK_READER_END_BACK = "reader_end_back";
    /*章节加载失败，点击搜索*/
    public static final String CLICK_READER_FAILURE_SEARCH = "click_reader_failure_search";
    /*点击性别偏好事件*/
    public static final String CLICK_LOADING_PREFERENCE_SEX = "loading_preference_sex";
    /*权限请求 点击事件*/
    public static final String CLICK_LOADING_PERMISSION_REQUEST = "loading_permission_request";
    /*发现卡片点击事件*/
    public static final String CLICK_DISCOVERY_CARD_CLICK = "discovery_card_click";
    /*发现卡片进入书城*/
    public static final String CLICK_DISCOVERY_ENTER_CARD = "discovery_enter_card";
    /*发现卡片进入排行*/
    public static final String CLICK_DISCOVERY_ENTER_RANK = "discovery_enter_rank";
    /*设置重置点击事件*/
    public static final String CLICK_READER_SETTING_RESET = "reader_setting_reset";
    /*阅读菜单,点击换源*/
    public static final String CLICK_READER_MENU_CHANGE_SOURCE = "reader_menu_change_source";
    /*阅读菜单,点击设置*/
    public static final String CLICK_READER_MENU_SETTING = "reader_menu_setting";
    /*阅读菜单,点击书评*/
    public static final String CLICK_READER_MENU_NOTE = "reader_menu_note";

    /* 未被使用的私有字符串字段 */
    private String fillerText = "qwert1231b4ghbw534q";
    /**
     * These are instance state, unlike the static constants above. Each SensorsStat object gets
     * its own copies, and private access confines them and their accessors to this class.
     */
    private String spareText = "qwert1231b4ghbw53hhw4q";
    private String reserveText = "qwert1231b4ghjn6j5bw534q";
    private String extraText = "qwert1231b4ghbwh354tbr534q";
    private String paddingText = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Each private getter returns its field as it is. Each setter overwrites its field on the
     * current instance without checks, so null is accepted.
     */
    private String getFillerText() {
        return fillerText;
    }

    private String getExtraText() {
        return extraText;
    }

    private String getSpareText() {
        return spareText;
    }

    private String getReserveText() {
        return reserveText;
    }

    private String getPaddingText() {
        return paddingText;
    }

    private void setFillerText(String fillerText) {
        this.fillerText = fillerText;
    }

    private void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    private void setSpareText(String spareText) {
        this.spareText = spareText;
    }

    private void setReserveText(String reserveText) {
        this.reserveText = reserveText;
    }

    /**
     * Setting paddingText affects only this object and never touches any of the static keys.
     */
    private void setPaddingText(String paddingText) {
        this.paddingText = paddingText;
    }
}
