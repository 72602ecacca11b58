/*
 * Works out, from the channel string, package name, sell channel number, first-launch time and
 * boolean resources, which company texts fill the about page and which screens or entries the app
 * hides. Most public checks combine three private channel tests. isBusiness20210714 needs the
 * package, a sell channel of 316–320 and a time window measured from first launch.
 * isBusiness20210928 and isBusiness20211115 are exact channel matches. getAboutContent resolves
 * three company texts through the ByChannel lookups and substitutes them into a template. Nothing
 * is cached: each call reads the context, preferences and resources again, so isBusiness20210714
 * can turn from true to false while the app runs.
 */
package com.pelratec.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.GRes;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;

public class MultipleAppCompatUtils {
    private String spareString1 = "qwert1231b4ghbw534q";
    private String spareString2 = "qwert1231b4ghbw53hhw4q";
    private String spareString3 = "qwert1231b4ghjn6j5bw534q";
    private String spareString4 = "qwert1231b4ghbwh354tbr534q";
    private String spareString5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Returns an empty string for null input; for any other input it returns the template with
     * escaped newlines turned into real ones and, when a channel exists, the placeholders
     * replaced.
     */
    public static String getAboutContent(String content) {
        if (content == null) {
            return "";
        }
        // Turns the two-character sequence backslash plus n into a real newline, so text stored
        // with escaped line breaks shows on separate lines.
        content = content.replace("\\n", "\n");
        String channel = AppUtils.getChannel(ReaderApplication.getContext());
        // With no channel, no placeholder is replaced and the template keeps its default texts.
        if (TextUtils.isEmpty(channel)) {
            return content;
        }
        String txtAppName = GRes.str(R.string.app_name);
        String txtCompanyName = getCompanyNameByChannel(channel);
        String txtCompanyShortName = getCompanyShortNameByChannel(channel);
        String txtCompanyEmail = getCompanyEmailByChannel(channel);
        // replaceAll reads its first argument as a regex and its second as a replacement pattern,
        // so a resolved text containing $ or a backslash is interpreted, not inserted literally.
        content = content.replaceAll("饭团探书", txtAppName);
        content = content.replaceAll("蓝海豚文化传媒集团", txtCompanyName);
        // The short name is replaced after the full name because the longer placeholder contains
        // the shorter one; in the other order the full-name placeholder would be only partly
        // matched.
        content = content.replaceAll("蓝海豚", txtCompanyShortName);
        content = content.replaceAll("contact@mail.example", txtCompanyEmail);
        return content;
    }

    /**
     * Three explicit channel groups get their own resource; any other channel, including null,
     * falls back to company_name because equals is called on the literal.
     */
    public static String getCompanyNameByChannel(String channel) {
        String value = "";
        if ("napp_vivo".equals(channel)) {
            value = GRes.str(R.string.company_juqian);
        } else if ("qwmfxs_xiaomi".equals(channel)) {
            value = GRes.str(R.string.company_daoyuan);
        } else if ("ftks_huawei".equals(channel) || "ftks_adhw_test".equals(channel)
        ) {
            value = GRes.str(R.string.company_sw);
        } else {
            value = GRes.str(R.string.company_name);
        }

        return value;
    }

    /**
     * Only one channel has its own email resource; all others, including null, get the default
     * one.
     */
    public static String getCompanyEmailByChannel(String channel) {
        String value = "";
        if ("napp_vivo".equals(channel)) {
            value = GRes.str(R.string.company_email_juqian);
        } else {
            value = GRes.str(R.string.company_emial);
        }

        return value;
    }

    /**
     * Uses the same channel groups as getCompanyNameByChannel; keep the two in step so the full
     * and short names come from the same company.
     */
    public static String getCompanyShortNameByChannel(String channel) {
        String value = "";
        if ("napp_vivo".equals(channel)) {
            value = GRes.str(R.string.company_short_juqian);
        } else if ("qwmfxs_xiaomi".equals(channel)) {
            value = GRes.str(R.string.company_short_daoyuan);
        }  else if ("ftks_huawei".equals(channel) || "ftks_adhw_test".equals(channel)) {
            value = GRes.str(R.string.company_short_sw);
        } else {
            value = GRes.str(R.string.company_short_name);
        }

        return value;
    }

    /**
     * 书籍列表过量广告
     */
    public static boolean isShieldBannerListWithoutActivityBooks() {
        return isBusiness20210714();
    }

    /**
     * 首页书架顶部广告 背景色
     */
    public static boolean isBannerBackgroundWithBusiness20211115() {
        return isBusiness20211115();
    }

    /**
     * 隐藏阅读任务
     */

    public static boolean isHideRewardTaskFragment() {
        // The resource flag is checked first; after it, any one of the three channel tests is
        // enough on its own to hide the tab.
        if (ReaderApplication.GRes().getBoolean(R.bool.removeTaskTab)) {
            return true;
        }
        if (isBusiness20210714()) {
            return true;
        }
        if (isBusiness20210928()) {
            return true;
        }
        if (isBusiness20211115()) {
            return true;
        }
        return false;
    }

    public static boolean isHideCommunityFragment() {
        if (isBusiness20210714()) {
            return true;
        }

        return false;
    }


    /**
     * 隐藏底部五个ICON
     */
    public static boolean isHideCommunityOf5Icon() {
        if (isBusiness20210928()) {
            return true;
        }
        if (isBusiness20211115()) {
            return true;
        }
        return false;
    }

    public static boolean isHideBookshelfAwardBar(){
        return isBusiness20210714();
    }

    //隐藏发现频道下的分组按钮
    public static boolean isHideDiscoverOfGroup(){
       return isBusiness20210714();
    }

    public static boolean isSearchShieldEnable() {
         // Enabled unconditionally; no channel or resource is consulted.
         return true;
    }

    /***隐藏发现频道下方四个icon**/
    public static boolean isHideDiscoverOf4Icon() {
        if (isBusiness20210928()) {
            return true;
        }
        if (isBusiness20211115()) {
            return true;
        }
        return false;
    }


    /***隐藏个人中心下方四个icon**/

    public static boolean isHidePersonalOf4IconAndTopList() {
        if (isBusiness20210928()) {
            return true;
        }
        if (isBusiness20211115()) {
            return true;
        }
        return false;
    }

    /***个人页邀请好友功能**/
    public static boolean isHidePersonalOfInviteFriend() {
        if (isBusiness20211115()) {
            return true;
        }
        return false;
    }


    public static boolean isDefaultBookshelfEmptyTips(){
        if (isBusiness20210714()) {
            return true;
        }

        if (isBusiness20211115()) {
            return true;
        }
        return false;
    }



    public static  boolean isHideBookShelfAwardEnter() {
        try {
            boolean isEnable = false;
            // getIdentifier returns 0 when the package has no bool of this name. Any Throwable
            // raised during the lookup or read is printed, and the method falls through to the
            // channel checks.
            String resName = "remove_bookshelf_award_enter";
            String packageName = ReaderApplication.getContext().getPackageName();
            @SuppressLint("ResourceReferenceWayError") int resourceId = GRes.res()
                    .getIdentifier(resName, "bool", packageName);
            isEnable = GRes.bool(resourceId);
            // When the flag is on, only the clock decides: true before the cutoff, false after,
            // and in both cases the channel checks are skipped.
            if (isEnable) {
                // 开关只在截止时间之前生效
                return System.currentTimeMillis() < 1617267204000L;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Reached only when the flag is off or the lookup threw.
        if (isBusiness20210714()) {
           return true;
        }
        if (isBusiness20210928()) {
            return true;
        }
        if (isBusiness20211115()) {
            return true;
        }

        return false;
    }

    /**
     * Reads the hide_check_update_view bool by name; any failure in the lookup or read yields
     * false.
     */
    public static boolean getHideCheckUpdateView(){
        try {
            boolean isEnable;
            String resName = "hide_check_update_view";
            String packageName = ReaderApplication.getContext().getPackageName();
            @SuppressLint("ResourceReferenceWayError") int resourceId = GRes.res()
                    .getIdentifier(resName, "bool", packageName);
            isEnable = GRes.bool(resourceId);
            return isEnable;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * 华为 vivo 隐藏检查更新
     */
    public static boolean isHideSettingCheckUpdate() {
        // Order of checks: a vivo or huawei suffix always hides. Any package other than the two
        // listed hides. For com.pelratec, sell channels 227 and 330 hide. Otherwise the
        // resource flag decides.
        String channelSuffix = AppUtils.getChannelSuffix(ReaderApplication.getContext());
        if ("vivo".equals(channelSuffix) || "huawei".equals(channelSuffix)) {
            return true;
        } else {
            String packageName = ReaderApplication.getContext().getPackageName();
            if (!"com.pelratec".equals(packageName) && !"com.fantuankanshujbk".equals(packageName)) {
                return true;
            }
            if ("com.pelratec".equals(packageName)) {
                Integer sellChannelNum = AppUtils.getSellChannelNum(ReaderApplication.getContext());
                if (sellChannelNum == 227 || sellChannelNum == 330 ) {
                    return true;
                }
            }
            //隐藏检查更新控制
            return getHideCheckUpdateView();
        }
    }

    /**
     * 是否显示搜索入口
     */
    public static boolean isSearchEnter() {
        // True only for one specific channel suffix, and only when AggregateAD reports the game
        // space id as shielded; for other suffixes the && stops before AggregateAD is called.
        String channel = AppUtils.getChannelSuffix(ReaderApplication.getContext());

        if ("qq".equals(channel) && AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
            return true;
        }
        return false;
    }

    /**
     * 商务20210714渠道
     */
    private static boolean isBusiness20210714() {
        // The package is checked first, so other packages never read the preferences or the sell
        // channel.
        boolean isBusiness20210714Package = "com.pelratec".equals(ReaderApplication.getContext().getPackageName());
        if (isBusiness20210714Package != true) {
            return false;
        }
       long  appFirstLoadTimestamp = ConfigSharedPreferences.getInstance().getAppFirstLoadTimestamp();
        // 自首次启动起的有效时长：调试模式 1 分钟，否则 10 天
        int lossTime = DebugUtils.isDebugMode?1*60*1000:864000*1000;
       // Example in release mode: lossTime is 864,000,000 ms. An app first loaded 11 days ago
       // exceeds it and gets false; at 9 days the sell channel decides. The comparison is strict,
       // so exactly reaching the limit still counts as inside.
       if (System.currentTimeMillis()-appFirstLoadTimestamp>lossTime) {
            //到截止时间
            return  false;
        }
        int sellChannelNum = AppUtils.getSellChannelNum(BaseApplication.getContext());
        boolean returnValue = false;
        // Inclusive range, so sell channels 316, 317, 318, 319 and 320 all qualify.
        if (sellChannelNum>=316&&sellChannelNum<=320 ) {
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * 商务20210928渠道-  仅针对 napp_xiaomi 渠道
     */
    private static boolean isBusiness20210928() {
        String channel = AppUtils.getChannel(ReaderApplication.getContext());
        // Exact, case-sensitive match on the full channel string.
        if (channel.equals("napp_xiaomi")){
            return true;
        }
        return false;
    }



    /**
     * 商务20211115渠道-  仅针对 napp_sell331 渠道
     */
    private static boolean isBusiness20211115() {
        String channel = AppUtils.getChannel(ReaderApplication.getContext());
        // Exact, case-sensitive match on the full channel string.
        if (channel.equals("napp_sell331")){
            return true;
        }
        return false;
    }

    private String getSpareString1() {
        return spareString1;
    }

    private void setSpareString1(String spareString1) {
        this.spareString1 = spareString1;
    }

    private String getSpareString2() {
        return spareString2;
    }

    private void setSpareString2(String spareString2) {
        this.spareString2 = spareString2;
    }

    private String getSpareString3() {
        return spareString3;
    }

    private void setSpareString3(String spareString3) {
        this.spareString3 = spareString3;
    }

    private String getSpareString4() {
        return spareString4;
    }

    private void setSpareString4(String spareString4) {
        this.spareString4 = spareString4;
    }

    private String getSpareString5() {
        return spareString5;
    }

    private void setSpareString5(String spareString5) {
        this.spareString5 = spareString5;
    }

}
