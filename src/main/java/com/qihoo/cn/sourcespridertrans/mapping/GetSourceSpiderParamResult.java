/*
 * Parsed form of the rule file: its version and rule list.
 */
package com.qihoo.cn.sourcespridertrans.mapping;

import java.util.List;

public class GetSourceSpiderParamResult {
    public long version;
    public List<SourceSpiderParam> data;
}
