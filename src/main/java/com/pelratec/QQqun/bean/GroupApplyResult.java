package com.pelratec.QQqun.bean;

import com.pelratec.common.bean.BaseHttpResult;

/**
 * 创建群组返回，data 为新建的群
 */
public class GroupApplyResult extends BaseHttpResult<GroupData> {
}
