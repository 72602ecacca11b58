/*
 * Collects the app's HTTP endpoint addresses as static string constants, all fixed when the class
 * is first loaded. One host, BASE_URL_HOST, is chosen from the debug flag captured in
 * SERVER_DEBUG. It is joined with a service prefix to form private base URLs, and each public
 * endpoint appends its own path to one of those bases. A few endpoints use fixed router, report or
 * third-party hosts that ignore the debug flag. Entries containing %d or %s are String.format
 * templates, while the others are complete addresses. The class also holds five per-instance
 * string fields that only its private accessors reach.
 */
package com.pelratec.common.constants;

import com.example.urlconfig.UrlConfigManager;
import com.jalvabex.baselib.utils.DebugUtils;

/**
 * http请求地址
 */
public class HttpRequestConstants {
    /**
     * Read once, when the class initializes. BASE_URL_HOST and every base built from it capture
     * this value, so changing DebugUtils.isUrlDebug afterwards moves no endpoint for the rest of
     * the process.
     */
    private static boolean SERVER_DEBUG = DebugUtils.isUrlDebug;// 测试地址

    /**
     * Used only when SERVER_DEBUG is true. BASE_URL_ONLINE below is still evaluated at class load
     * in both modes, so UrlConfigManager.getInstance() is always called here. If that lookup
     * yields null in online mode, Java string concatenation makes every host-based URL start with
     * the text null.
     */
    private static final String BASE_URL_DEBUG = "http://192.168.31.246";// DEBUG
    // 地址
    private static final String BASE_URL_ONLINE = UrlConfigManager.getInstance().getHostUrlByName("jalvabex");//线上
    /**
     * Fixed host with no debug alternative. Unlike BASE_URL_HOST, it stays the same in debug and
     * online builds.
     */
    private static final String BASE_URL_ROUTER_ONLINE = "http://relay.example";// 路由服务器的地址
    /**
     * Fixed report host, likewise independent of SERVER_DEBUG; only API_REPORT_EVENT_REPORT uses
     * it.
     */
    private static final String BASE_URL_REPORT_ONLINE = "http://stats.example"; //上报服务器地址

    // QINIU_HOST
    public static String QINIU_HOST_ONLINE = "https://cdn.example";
    // 服务器地址
    public static final String BASE_URL_HOST = SERVER_DEBUG ? BASE_URL_DEBUG
            : BASE_URL_ONLINE;
    /**
     * Every prefix starts with "/" and has no trailing slash, so each endpoint path appended below
     * must start with "/". For example JALVABEX + "/config/getConfig" gives BASE_URL_HOST +
     * "/jalvabex/config/getConfig". Several endpoint strings are String.format templates. A %d slot
     * needs an Integer or Long argument, otherwise String.format throws
     * IllegalFormatConversionException, and too few arguments throws
     * MissingFormatArgumentException. The ranking list template near the top takes nine arguments
     * in order: String, int, int, String, int, int, int, then two numbers for the timestamps.
     */
    private static final String JALVABEX = "/jalvabex";
    /**
     * The group-chat endpoints below repeat this segment in their own paths. For example,
     * API_MIMC_SDK_TOKEN resolves to BASE_URL_HOST + "/bookgroup/bookgroup/getMimcToken".
     */
    private static final String BOOK_GROUP = "/bookgroup";
    private static final String FANTUANBBS = "/fantuanbbs";
    private static final String MALL_SYS = "/mallsys";
    private static final String BOUNTY_SYS = "/bountysys";
    /**
     * Endpoints on USER_URL also start their paths with "/user", so API_LOGIN_URL resolves to
     * BASE_URL_HOST + "/user/user/login". Some "/user/..." paths, such as API_USER_MODIFY, are
     * attached to JALVABEX_URL or JALVABEX_BBS_URL instead, so check the base before moving an
     * endpoint.
     */
    private static final String USER = "/user";
    private static final String WEB = "/web";
    /**
     * Static fields initialize top to bottom, so each of these bases must stay declared above
     * every constant that reads it. A constant that reads a base by simple name before that base's
     * declaration is rejected by the compiler as an illegal forward reference.
     */
    private static String JALVABEX_URL = BASE_URL_HOST
            + JALVABEX;
    /**
     * Base for the bbs service, the most widely used prefix in this class. It covers both the WEB_
     * pages meant for in-app web views and many API_ calls.
     */
    private static String JALVABEX_BBS_URL = BASE_URL_HOST
            + FANTUANBBS;
    private static String BOUNTY_SYS_URL = BASE_URL_HOST
            + BOUNTY_SYS;
    private static String MALL_SYS_URL = BASE_URL_HOST
            + MALL_SYS;
    private static String USER_URL = BASE_URL_HOST
            + USER;
    private static String BOOK_GROUP_URL = BASE_URL_HOST
            + BOOK_GROUP;
    /**
     * Built on the router host with no service prefix: BASE_URL_ROUTER_ONLINE +
     * "/chat/connect/activeserver". It therefore does not follow the debug switch.
     */
    public static final String API_IM_GET_SERVER_ADDRESS = BASE_URL_ROUTER_ONLINE + "/chat/connect/activeserver";
    /**
     * Resolves to BASE_URL_REPORT_ONLINE + "/report/event/report". Like the router endpoint, it
     * ignores SERVER_DEBUG.
     */
    public static final String API_REPORT_EVENT_REPORT = BASE_URL_REPORT_ONLINE + "/report/event/report";

    // 神马排行榜书籍列表
    public static final String API_SHENMA_TOP_LIST_BOOK = "http://api.xiaoshuo1-sm.com/sc/1/channel/channel/?format=json&q=%s&page=%d&size=%d&__key=%s-%d-%d&__t=%d&_=%d";

    /**
     * Declared here, after some endpoints but before WEB_WITHDRAWAL, which is the only constant
     * that reads it. That order keeps it initialized before use.
     */
    private static String WEB_URL = BASE_URL_HOST
            + WEB;

    /**
     * Resolves to BASE_URL_HOST + "/jalvabex/config/getConfig". In debug mode the host part is
     * BASE_URL_DEBUG, so the config request goes to the debug server as well.
     */
    public static final String API_GET_CONFIG = JALVABEX_URL
            + "/config/getConfig";
    /**
     * Plain address with no format slots. It resolves to BASE_URL_HOST +
     * "/fantuanbbs/nodeTest/getAmazonNode".
     */
    public static final String API_GET_AMAZON_NODE_TEST = JALVABEX_BBS_URL
            + "/nodeTest/getAmazonNode";
    // 等级说明
    public static final String WEB_LEVEL_EXPLAIN = JALVABEX_BBS_URL
            + "/level/levelExplain";
    // 推荐列表h5
    public static final String WEB_BBS_INDEX = JALVABEX_BBS_URL
            + "/bbs/index";
    // 书单列表
    public static final String WEB_PERSONAL_BOOK_LIST = JALVABEX_BBS_URL + "/booklist/index/sd_8";
    // 书评列表
    public static final String WEB_PERSONAL_BOOK_REVIEW = JALVABEX_BBS_URL
            + "/comment/userCommentIndex?backAction=androidBackAction&isHideTitle=1";
    // 随便说
    public static final String WEB_PERSONAL_ANY_TALK = JALVABEX_BBS_URL +
            "/anytalk/userAnyTalkIndex?backAction=androidBackAction";

    // 推荐书评H5
    public static final String WEB_BOOK_REVIEW_HOME = JALVABEX_BBS_URL + "/bbs/comment?sh=0";

    // 推荐书单
    public static final String WEB_BOOK_LIST_HOME = JALVABEX_BBS_URL + "/bbs/booklist?sh=0";

    // 随便说
    public static final String WEB_ANT_TALK_HOME = JALVABEX_BBS_URL + "/bbs/anytalk?sh=0";

    // 反馈问题
    public static final String WEB_QUESTION_FEEDBACK = JALVABEX_BBS_URL + "/anytalk/anyTalkIndex?anyTalkid=698&backAction=index&sh=0&banner=true&backAction=androidBackAction";

    // 活动福利
    public static final String WEB_WELFARE = JALVABEX_BBS_URL + "/activity/index";

    // 全部活动
    public static final String WEB_ALL_ACTIVITY = JALVABEX_BBS_URL + "/activity/appIndex";

    // 书单详情
    public static final String WEB_BOOK_LIST_DETAILS = JALVABEX_BBS_URL + "/booklist/detail/%d?sh=0";

    // 书评详情
    public static final String WEB_BOOK_REVIEW_DETAILS = JALVABEX_BBS_URL + "/comment/commentInfoIndex?bookid=%d&commentid=%d&backAction=androidBackAction&sh=0";

    // 贴子详情
    public static final String WEB_TALK_DETAILS = JALVABEX_BBS_URL + "/anytalk/anyTalkIndex?anyTalkid=%d&backAction=androidBackAction&sh=0";

    // 创建书单
    public static final String WEB_CREATE_BOOKLIST = JALVABEX_BBS_URL + "/booklist/index/sd_2";

    // 发布帖子
    public static final String WEB_NEW_ANY_TALK = JALVABEX_BBS_URL + "/anytalk/editAnyTalkIndex?backAction=androidBackAction";

    // 查看他人随便说
    public static final String WEB_OTHER_USER_ANY_TALK = JALVABEX_BBS_URL + "/anytalk/otherAnyTalkList";

    // 发现页书单详情
    public static final String WEB_DISCOVER_BOOK_LIST_DETAIL = JALVABEX_BBS_URL + "/push/gotoBookListInfo?bookListid=%s&sh=%s";

    //参与活动
    public static final String WEB_NEW_ACTIVITY = JALVABEX_BBS_URL + "/activity/newActivity";

    // 社区书单列表
    public static final String API_COMMUNITY_BOOK_LIST = JALVABEX_BBS_URL
            + "/booklist/getList";

    // 个人页书单（已发布）列表
    public static final String API_PERSONAL_BOOK_LIST_PUBLISHED = JALVABEX_BBS_URL
            + "/booklist/getUserBookList";

    // 个人页书单（收藏的）列表
    public static final String API_PERSONAL_BOOK_LIST_COLLECTED = JALVABEX_BBS_URL
            + "/booklist/getUserCollectBookList";

    // 他人主页书单列表
    public static final String API_OTHER_PERSONAL_BOOK_LIST_PUBLISHED = JALVABEX_BBS_URL
            + "/booklist/getOtherUserBookList";

    // 书单编辑
    public static final String API_BOOK_LIST_EDIT = JALVABEX_BBS_URL
            + "/booklist/edit/%d";

    /**
     * Goes to the user service rather than the bbs service used by its neighbours. It resolves to
     * BASE_URL_HOST + "/user/user/getInfoList".
     */
    public static final String API_GET_USER_INFO_LIST = USER_URL + "/user/getInfoList";

    // 社区推荐列表
    public static final String API_COMMUNITY_RECOMMEND_FOR_APP_V2 = JALVABEX_BBS_URL
            + "/bbs/recommendforappV2";

    // 社区随便说列表
    public static final String API_COMMUNITY_ANY_TALK = JALVABEX_BBS_URL
            + "/anytalk/getList";

    // 社区热门话题列表
    public static final String API_COMMUNITY_HOT_TOPIC = JALVABEX_BBS_URL
            + "/anytalkTopic/getHotTopicList";

    /**
     * Plain bbs address with no format slots. It resolves to BASE_URL_HOST +
     * "/fantuanbbs/stackopolisActivity/getOngoingActivityData".
     */
    public static final String GET_ONGOING_ACTIVITY_DATA = JALVABEX_BBS_URL
            + "/stackopolisActivity/getOngoingActivityData";

    // 大奖活动主任务列表
    public static final String API_AWARD_ACTIVITY_REWARD_LIST = JALVABEX_BBS_URL
            + "/activity/rewardList";

    // 大奖活动子任务列表
    public static final String API_AWARD_ACTIVITY_TASK_LIST = JALVABEX_BBS_URL
            + "/activity/taskList";

    // 大奖活动激励广告
    public static final String API_INCENTIVE_VIDEO = JALVABEX_BBS_URL
            + "/level/incentiveVideo";

    // 大奖活动预告
    public static final String API_AWARD_ACTIVITY_NOTICELIST = JALVABEX_BBS_URL
            + "/activity/noticeList";

    // 大奖活动激励广告任务列表
    public static final String API_AWARD_ACTIVITY_INCENTIVE_VIDEO_TASK_LIST = JALVABEX_BBS_URL
            + "/activity/incentiveVideoTaskList";

    // 大奖活动领取任务奖励
    public static final String API_AWARD_ACTIVITY_TASKREWARD = JALVABEX_BBS_URL
            + "/activity/taskReward";

    // 大奖活动 获取自己已领取大奖列表
    public static final String API_AWARD_ACTIVITY_GET_USER_REWARD_LIST = JALVABEX_BBS_URL
            + "/activity/getUserRewardList";

    // 大奖活动 激励广告页面
    public static final String WEB_AWARD_ACTIVITY_INCENTIVE_VIDEO_INDEX = JALVABEX_BBS_URL
            + "/activity/incentiveVideoIndex";

    // 大奖活动 奖励挫折
    public static final String API_AWARD_ACTIVITY_GET_REWARD_SETBACKS = JALVABEX_BBS_URL
            + "/activity/getRewardSetbacks";

    // 大奖活动 游戏列表
    public static final String API_AWARD_ACTION_GET_GAME_LIST = JALVABEX_BBS_URL
            + "/activity/getActivityGameList";

    // 书评详情页面
    public static final String WEB_COMMENT_INFO_INDEX = JALVABEX_BBS_URL
            + "/comment/commentInfoIndex?commentid=%d&bookid=%s&backAction=androidBackAction";

    // 点赞接口
    public static final String API_COMMENT_IS_LIKE = JALVABEX_BBS_URL
            + "/comment/commentIslike";

    // 评论接口
    public static final String API_COMMENT_UPLOAD_URL = JALVABEX_BBS_URL
            + "/comment/saveComment";

    // 获取全部书籍
    public static final String API_GET_BOOKSHELF_ALL = JALVABEX_URL
            + "/bookrack/getAll";

    // 书架推荐接口
    public static final String API_GET_BOOKSHELF_RECOMMEND = JALVABEX_URL
            + "/bookrack/getBookrackWithNologin";

    // 从书架上删除书籍
    public static final String API_DELETE_BOOK_FROM_BOOKSHELF_URL = JALVABEX_URL
            + "/bookrack/del";

    // 无登录状态下上传书架书籍
    public static final String API_ADD_BOOKS_TO_BOOKSHELF_WITH_NO_LOGIN_URL = JALVABEX_URL
            + "/bookrack/simplerecord";

    // 书籍详情
    public static final String API_GET_BOOK_DETAILS = JALVABEX_URL
            + "/book/bookDetailsV2";

    /**
     * Served under the bbs prefix even though the surrounding book endpoints use JALVABEX_URL. The
     * result is BASE_URL_HOST + "/fantuanbbs/book/bookCommentAndPushBook".
     */
    public static final String API_BOOK_RECOMMEND = JALVABEX_BBS_URL
            + "/book/bookCommentAndPushBook";

    // 书籍换源
    public static final String API_BOOK_SOURCE_LIST = JALVABEX_URL
            + "/book/sourceV2";
    /**
     * Template with one %s slot, which accepts any argument type.
     * String.format(WEB_BOOK_COMMENT_BY_BOOKID, 42) ends in
     * "bookid=42&backAction=androidBackAction". WEB_COMMENT_INFO_INDEX above takes commentid as %d
     * first and bookid as %s second. That is the reverse of WEB_BOOK_REVIEW_DETAILS, whose two %d
     * slots take bookid first, so argument order must match the template.
     */
    public static final String WEB_BOOK_COMMENT_BY_BOOKID = JALVABEX_BBS_URL
            + "/comment/bookCommentIndex?bookid=%s&backAction=androidBackAction";

    // 上传新书源
    public static final String API_BOOK_UPLOAD_NEW_BOOK_SOURCE = JALVABEX_URL
            + "/newbook/upload";
    // 获取黑名单
    public static final String API_BOOK_SOURCE_BLACKLIST = JALVABEX_URL
            + "/domain/getDomainShield";
    //根据url获取书籍
    public static final String API_GET_BOOK_SOURCE_WITH_URL = JALVABEX_URL
            + "/book/fetchbook";

    // 上传书籍标签
    public static final String API_BOOK_UPLOAD_BOOKTAG = JALVABEX_URL
            + "/booktag/add";
    // 书籍评论列表
    public static final String API_BOOK_COMMENT = JALVABEX_BBS_URL
            + "/comment/serchCommentByBookid";

    // 榜单列表
    public static final String API_BILLBOARD_GET_BILL_BOAR_LIST = JALVABEX_BBS_URL
            + "/billboard/getBillboardList";

    // 获取可用源列表
    public static final String API_GET_SHOW_DOMAIN = JALVABEX_URL
            + "/bookSource/getShowDomain";

    // 书架
    public static final String API_GET_ALL_BOOK = JALVABEX_URL
            + "/bookcase/getAllBook";
    // 书架
    public static final String API_UPLOAD_ALL = JALVABEX_URL
            + "/bookcase/uploadAll";
    // 书架
    public static final String API_DEL_BOOK = JALVABEX_URL
            + "/bookcase/delBook";


    // 用户获取使用头像框接口
    public static final String API_USER_GET_PENDANT_STATE_URL = JALVABEX_BBS_URL
            + "/user/getHeadFramesByUser";

    // 用户领取头像框接口
    public static final String API_USER_UNLOCK_PENDANT_URL = JALVABEX_BBS_URL
            + "/user/unlockedFramesByUser";

    // 获取主题
    public static final String API_USER_THEMES = JALVABEX_URL
            + "/user/getThemes";

    // 获取头像挂件Url
    public static final String API_USER_GET_PENDANT_URL = JALVABEX_BBS_URL
            + "/user/getAllHeadFrames";

    // 登录接口
    public static final String API_LOGIN_URL = USER_URL
            + "/user/login";

    // 个人修改接口
    public static final String API_USER_MODIFY = JALVABEX_URL
            + "/user/modify";

    // 获取登录信息接口
    public static final String API_USER_INIT_LOGIN_INFO = USER_URL
            + "/user/initLoginInfo";

    // 注销接口
    public static final String API_USER_LOGOFF = USER_URL
            + "/user/logoff";

    // 登出接口
    public static final String API_USER_LOGOUT = USER_URL
            + "/user/logout";

    // 修改密码接口
    public static final String API_UPDATE_PASSWORD = USER_URL
            + "/user/updatePassword";

    // 更新验证密码接口
    public static final String API_UPDATE_PASSWORD_VERIFY = USER_URL
            + "/user/updatePasswordVerify";

    // 获取用户等级信息接口
    public static final String API_LEVEL_INFO_URL = JALVABEX_URL
            + "/level/mylevelinfo";

    // 根据邀请码添加引导接口
    public static final String API_ADD_GUIDE_BY_INVITE_CODE = JALVABEX_BBS_URL
            + "/invite/addGuideByInviteCode";

    // 新版客服列表
    public static final String API_CUSTOMER_SERVICE = JALVABEX_URL
            + "/customerservice/customerservicelist";

    // 用户书评
    public static final String API_ATTENTION_BOOK_COMMENT = JALVABEX_BBS_URL
            + "/user/bookComment";

    // 获取用户多项计数
    public static final String API_GET_MANY_COUNT = JALVABEX_BBS_URL
            + "/user/getManyCount";

    // 我邀请的用户列表
    public static final String API_INVITE_PERSON_PERSON_LIST_BY_ME = JALVABEX_BBS_URL
            + "/invite/myinviteuser";

    // 寻径页面搜索
    public static final String API_INVITE_GUIDE_PERSON_SELECT = JALVABEX_BBS_URL
            + "/invite/myfindpath";

    // 邀请排行榜
    public static final String API_INVITE_CORONATION_TOP_LIST_SELECT = JALVABEX_BBS_URL
            + "/invite/List";

    // 启动请求接口
    public static final String API_APP_START = JALVABEX_URL
            + "/user/behaviorupload";

    // 行为上报接口
    public static final String API_BEHAVIOR_REPORT = USER_URL
            + "/level/behaviorReport";

    // 个人中心消息列表
    public static final String API_USER_MESSAGE = JALVABEX_BBS_URL
            + "/user/myMessage";

    // 个人中心消息数量
    public static final String API_USER_MESSAGE_COUNT = JALVABEX_BBS_URL
            + "/user/messageCount";

    // 个人中心消息详情
    public static final String WEB_PERSONAL_MSG_SELECT_URL = JALVABEX_BBS_URL
            + "/user/selectMessageInfo?typeid=%s&type=%s";

    // 个人中心消息阅读
    public static final String API_PERSONAL_MSG_IS_READ_URL = JALVABEX_BBS_URL
            + "/user/messageIsRead";

    // 个人中心消息删除（单条）
    public static final String API_PERSONAL_MSG_DEL_SINGLE_URL = JALVABEX_BBS_URL
            + "/user/clearMessage";

    // 个人中心消息删除（所有）
    public static final String API_PERSONAL_MSG_DEL_ALL_URL = JALVABEX_BBS_URL
            + "/user/clearAllMessage";

    // 分享接口
    public static final String API_LEVEL_SHARE_URL = JALVABEX_URL
            + "/level/share";

    // 获取用户推广链接地址
    public static final String API_INVITE_GET_CURRENT_USER_INVITE_ADDRESS = JALVABEX_BBS_URL
            + "/invite/page";

    // 更新用户信息接口
    public static final String API_UPDATE_USER_INFO = USER_URL
            + "/user/updateUserInfo";

    // 获取改名卡数量
    public static final String API_GET_RENAME_CARD_NUM = USER_URL
            + "/user/getRenameCardNum";

    // 群组相关接口
    // 获得群组数量
    public static final String API_GROUP_GET_GROUP_NUM = JALVABEX_BBS_URL
            + "/userGroup/getCreateGroupNum";
    // 用户标签
    public static final String API_GROUP_GET_USER_TAG = JALVABEX_BBS_URL
            + "/userGroup/getLabelList";
    // 群组投诉
    public static final String API_GROUP_COMPLAINT = JALVABEX_BBS_URL
            + "/complaint/usergroup";
    // 获得群组
    public static final String API_GROUP_GET_GROUP = JALVABEX_BBS_URL
            + "/userGroup/getGroup";
    // 获得群组下用户列表
    public static final String API_GROUP_USER_GROUP = JALVABEX_BBS_URL
            + "/userGroup/getUserInGroupList";

    // 设备注册接口
    public static final String API_DEVICE_REGISTRATION = JALVABEX_URL
            + "/device/registration";
    // 用户网速上传接口
    public static final String API_NET_SPEED_UPLOAD = JALVABEX_URL
            + "/netspeed/upload";

    // 设备token上传接口
    public static final String API_UPDATE_PUSH_TOKEN = JALVABEX_URL
            + "/device/updatePushToken";

    // 书籍搜索接口
    public static final String API_SEARCH_BOOKS = JALVABEX_URL
            + "/book/searchBooks";

    // 分区列表
    public static final String API_CLASSIFICATION_LIST = JALVABEX_URL
            + "/classification/classificationlist";

    // 分区书籍列表
    public static final String API_CLASSIFICATION_BOOK_LIST = JALVABEX_URL
            + "/classification/booklist";

    // 用户推送书单列表
    public static final String API_PUSH_BOOK_LIST_BY_USER = JALVABEX_BBS_URL
            + "/push/pushBooklistByUser";

    // 书籍排行榜
    public static final String API_JALVABEX_BOOK_TOPLIST = JALVABEX_URL
            + "/book/getrank";

    //获取搜索联想词
    public static final String API_SEARCH_GET_ASSOCIATIONAL_WORD = JALVABEX_URL
            + "/search/getAssociationalWord";
    // 获取所有商品
    public static final String API_STORE_ALL_GOODS = MALL_SYS_URL
            + "/goods/allGoods";
    // 获取所有任务
    public static final String API_BOUNTY_MALL_ALL_TASK = BOUNTY_SYS_URL
            + "/task/allTask";
    // 获取所有任务账务信息接口
    public static final String API_BOUNTY_MALL_GET_BOUNTY_MSG = BOUNTY_SYS_URL
            + "/task/getBountyMsg";
    //获取账户信息+货币排行榜
    public static final String API_STORE_GET_JALVABEX_COININFO_AND_RANKLIST = JALVABEX_BBS_URL
            + "/jalvabexCoin/getJalvabexCoinInfoAndRankList";
    //获取用户账户信息
    public static final String API_STORE_GET_ACCOUNT_INFO = MALL_SYS_URL
            + "/user/getAccountInfo";
    //获取财富排行榜
    public static final String API_STORE_GET_RICHES_RANK_LIST = JALVABEX_BBS_URL
            + "/jalvabexCoin/getRichesRankList";

    // 获取荣誉排行榜接口
    public static final String API_FT_TOP_LIST_HONOUR = JALVABEX_BBS_URL
            + "/jalvabexCoin/getInviteRoyaltyRankList";

    // 获取昨日奖励排行榜
    public static final String API_RANK_GET_REWARD_RANK_BY_YESTERDAY_LIST = JALVABEX_BBS_URL
            + "/jalvabexCoin/getRewardRankByYesterdayList";

    // 大奖活动 飞刀游戏
    public static final String WEB_AWARD_ACTIVITY_FLY_CUTTER_GAME = JALVABEX_BBS_URL
            + "/activity/flyCutterGame";

    // 任务中心
    public static final String WEB_AWARD_ACTIVITY_JALVABEX_COINGO = JALVABEX_BBS_URL
            + "/activity/jalvabexCoinGo";

    // 打赏首页
    public static final String API_GRATUITY_GRATUITY_V2 = JALVABEX_BBS_URL
            + "/gratuity/gratuityV2";

    // 获得兑换列表
    public static final String API_GRATUITY_GETEXCHANGELIST = JALVABEX_BBS_URL
            + "/gratuity/getExchangeList";

    // 获得兑换列表
    public static final String API_GRATUITY_GETEXCHANGELIST_BY_WAY = JALVABEX_BBS_URL
            + "/gratuity/getExchangeListByWay";

    // 获得打赏总值榜
    public static final String API_GRATUITY_GET_NUM_RANK = JALVABEX_BBS_URL
            + "/gratuity/getGratuityNumRank";

    // 获得打赏总值榜
    public static final String API_GRATUITY_GET_NUM_RANK_BY_WAY = JALVABEX_BBS_URL
            + "/gratuity/getGratuityNumRankByWay";

    // 获得打赏累计榜
    public static final String API_GRATUITY_TOTAL_NUM_RANK = JALVABEX_BBS_URL
            + "/gratuity/getGratuityTotalNumRank";

    // 清除新增打赏数
    public static final String API_GRATUITY_CLEAN_ADD = JALVABEX_BBS_URL
            + "/gratuity/cleanAddGratuityNum";

    //提现页面
    public static final String WEB_WITHDRAWAL = WEB_URL
            + "/withdrawal";

    // 获取用户在该平台的邀请信息
    public static final String API_USER_INVITE_GET_USER_INVITE_REWARD_INFO = USER_URL
            + "/invite/getUserInviteRewardInfo";
    // 获取邀请奖励公告
    public static final String API_USER_INVITE_GET_INVITE_REWARD_NOTICE = USER_URL
            + "/invite/getInviteRewardNotice";
    // 领取邀请奖励
    public static final String API_USER_INVITE_RECEIVE_INVITE_REWARD = USER_URL
            + "/invite/receiveInviteReward";
    // 添加支付宝账号
    public static final String API_USER_INVITE_UPDATE_ALI_PAY_ACCOUNT = USER_URL
            + "/invite/updateAlipayAccount";
    // 获取邀请奖励记录
    public static final String API_USER_INVITE_GET_USER_INVITE_REWARD_RECORD = USER_URL
            + "/invite/getUserInviteRewardRecord";

    // 获取屏蔽区域列表
    public static final String API_SHIELD_GET_SHIELD_AREA_LIST = JALVABEX_BBS_URL
            + "/shield/getShieldAreaList";

    // 获取mimc token
    public static final String API_MIMC_SDK_TOKEN = BOOK_GROUP_URL
            + "/bookgroup/getMimcToken";

    //获取精华消息
    public static final String API_MIMC_GET_GOOD_CONTENT = BOOK_GROUP_URL
            + "/bookgroup/getGoodContent";

    //精华消息标记接口
    public static final String API_MIMC_MARK_GOOD_CONTENT = BOOK_GROUP_URL
            + "/bookgroup/markGoodContent";

    //设置群聊免打扰
    public static final String API_MIMC_SET_GROUP_BLACK = BOOK_GROUP_URL
            + "/bookgroup/setGroupBlack";

    //mimc请求签名接口
    public static final String API_MIMC_REQUEST_SIGN = BOOK_GROUP_URL
            + "/bookgroup/requestSign";

    //mimc群聊天成员
    public static final String API_MIMC_GET_GROUP_MEMBER = BOOK_GROUP_URL
            + "/bookgroup/getGroupMember";

    //mimc群聊list接口
    public static final String API_MIMC_GET_GROUP_LIST = BOOK_GROUP_URL
            + "/bookgroup/getGroupList";

    //mimc退出群聊
    public static final String API_MIMC_REQUEST_EXIT_GROUP = BOOK_GROUP_URL
            + "/bookgroup/requestExitGroup";

    //mimc加入群聊
    public static final String API_MIMC_REQUEST_JOIN_GROUP = BOOK_GROUP_URL
            + "/bookgroup/requestJoinGroup";

    //mimc申请建群
    public static final String API_MIMC_REQUEST_BUILD_GROUP = BOOK_GROUP_URL
            + "/bookgroup/requestBuildGroup";

    //mimc获取用户配置
    public static final String API_MIMC_GET_USER_CONFIGURATION = BOOK_GROUP_URL
            + "/bookgroup/getUserConfiguration";

    //mimc获取用户信息
    public static final String API_MIMC_GET_GROUP_USER_INFO = BOOK_GROUP_URL
            + "/bookgroup/getGroupUserInfo";

    //获取群建群条数及状态
    public static final String API_MIMC_GET_GROUP_BUILD_STATE = BOOK_GROUP_URL
            + "/bookgroup/getGroupBuildState";

    //取消精华消息
    public static final String API_MIMC_DELETE_GOOD_CONTENT = BOOK_GROUP_URL
            + "/bookgroup/deleteGoodContent";

    //申请群管理接口
    public static final String API_MIMC_BECOME_MANAGER = BOOK_GROUP_URL
            + "/bookgroup/becomeManager";

    //删除群客户端消息
    public static final String API_MIMC_DELETE_GROUP_MSG = BOOK_GROUP_URL
            + "/bookgroup/deleteGroupMsg";

    //分类书籍列表接口
    public static final String API_iREADER_DISCOVER_CATALOG_BOOK_LIST = JALVABEX_URL + "/bookCategory/getBookList";

    // 多游查询最新提现记录接口
    public static final String API_DUOYOU_QUERY_DRAW_MONEY_NEWEST_RECORD = BOUNTY_SYS_URL
            + "/duoyou/getWithdrawalMsg";

    //获取广告配置接口
    public static final String API_GET_AD_CONFIG_V2 = JALVABEX_URL + "/advertisement/getAdConfigV2";

    //获取横幅列表
    public static final String API_BANNER_LIST = JALVABEX_URL + "/banner/bannerlist";

    // 获取横幅插屏列表
    public static final String API_BANNER_TABLE_PLAQUE_LIST = JALVABEX_URL + "/banner/bannertableplaquelist";

    /**
     * These instance fields are separate from the static URL constants and start as null on each
     * new instance. They are private and read or written only through the private accessors below,
     * so code outside this class cannot reach them.
     */
    private String secretKeyOne;
    private String secretKeyTwo;
    private String secretKeyThree;
    private String secretKeyFour;
    private String secretKeyFive;

    /**
     * Returns the current reference, which is null until setSecretKeyOne has run on the same
     * instance. The other four getters follow the same pattern.
     */
    private String getSecretKeyOne() {
        return secretKeyOne;
    }

    private String getSecretKeyFour() {
        return secretKeyFour;
    }

    private String getSecretKeyTwo() {
        return secretKeyTwo;
    }

    private String getSecretKeyThree() {
        return secretKeyThree;
    }

    private String getSecretKeyFive() {
        return secretKeyFive;
    }

    /**
     * Stores the given reference as is, with no validation, so null or an empty string is
     * accepted. Each setter only affects the instance it is called on.
     */
    private void setSecretKeyOne(String secretKeyOne) {
        this.secretKeyOne = secretKeyOne;
    }

    private void setSecretKeyFour(String secretKeyFour) {
        this.secretKeyFour = secretKeyFour;
    }

    private void setSecretKeyTwo(String secretKeyTwo) {
        this.secretKeyTwo = secretKeyTwo;
    }

    private void setSecretKeyThree(String secretKeyThree) {
        this.secretKeyThree = secretKeyThree;
    }

    private void setSecretKeyFive(String secretKeyFive) {
        this.secretKeyFive = secretKeyFive;
    }

}
