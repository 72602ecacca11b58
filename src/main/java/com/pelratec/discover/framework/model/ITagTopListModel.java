/*
 * Declares asynchronous fetches of tag groups and of one tag's paged book list, each reporting
 * through a success-or-failure listener.
 */
package com.pelratec.discover.framework.model;

import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.discover.mapping.TagBookData;
import com.pelratec.discover.mapping.TagDatesWithGender;

import java.util.List;

public interface ITagTopListModel {
    void getTagData(IGetCommonListener<List<TagDatesWithGender>> listener);
    void getTagBookListData(String classificationId, int pageNum, int pageSize, IGetCommonListener<List<TagBookData>> listener);
}
