/*
 * Groups two view contracts, one for talk lists and one for book comment lists, each with an add
 * call, a Gone call and a message-carrying error call.
 */
package com.pelratec.me.framework.view;

import com.pelratec.bookshelf.mapping.BookCommentData;
import com.pelratec.community.bean.CommunityAnyTalk;

import java.util.List;

public class PersonalCommunityContract {

    public interface ITalksView {
        void addTalks(List<CommunityAnyTalk> gameDataLists);
        void talkGone();
        void addTalksError(String message);
    }

    public interface ICommentsView {
        void addComments(List<BookCommentData> bookCommentDataList);
        void commentGone();
        void addCommentsError(String message);
    }

}
