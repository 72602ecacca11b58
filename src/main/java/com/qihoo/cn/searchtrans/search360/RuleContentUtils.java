package com.qihoo.cn.searchtrans.search360;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RuleContentUtils {
    private static final String TAG = "RuleContentUtils";
    /**
     * 用正则表达式获得组名对应的内容
     * @param srcContent 源文档内容
     * @param ruleCondition 查询正则表达式规则
     * @return 对应组名的内容，如果没有的话，则为null
     */
    public static String getRuleContent(String srcContent, String ruleCondition) {
        String ruleContent = null;//规则内容
        // Only the first match is used, so the pattern needs at least one capture group. Group 1
        // may still be null if it did not take part.
        Pattern pattern = Pattern.compile(ruleCondition);
        Matcher ms = pattern.matcher(srcContent);
        if (ms.find()) {
            ruleContent = ms.group(1);
        }
        return ruleContent;
    }

    /**
     * 批量取出规则，遍历
     * @param srcContent 源文档内容
     * @param ruleCondition 查询正则表达式规则
     * @param groupIndexes 对应的域在规则匹配中的序号，逗号分隔
     * @param keyNames 域的名字，逗号分隔
     * @return 返回对应关系列表
     */
    public static List<Map<String, String>> getRuleContent(String srcContent, String ruleCondition, String groupIndexes, String keyNames) {
        // Every entry of groupIndexes must parse as a group number, and keyNames needs at least as
        // many names. Each match yields one map.
        Pattern pattern = Pattern.compile(ruleCondition);
        String[] indexs = groupIndexes.split(",");
        String[] keys = keyNames.split(",");
        List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        int len = indexs.length;
        Matcher ms = pattern.matcher(srcContent);
        while (ms.find()) {
            Map<String, String> singleMap = new HashMap<String, String>();
            for (int i = 0; i < len; i++) {
                singleMap.put(keys[i], ms.group(Integer.valueOf(indexs[i])));
            }
            mapList.add(singleMap);

        }
        return mapList;
    }


}
