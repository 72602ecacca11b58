/*
 * Models a paged list response. The outer class binds DataLinker.HttpModelResult to its nested
 * Data, and Data holds one page of InviteTopListItemData entries alongside five integer paging
 * counters. The counters are plain fields and nothing here derives one from another. Any
 * consistency between them, such as pageNo against totalPages, depends entirely on whoever fills
 * them.
 */
package com.pelratec.me.mapping;

import com.pelratec.common.DataLinker;
import com.pelratec.me.bean.InviteTopListItemData;

import java.util.List;

/**
 * The generic argument ties this result to the nested Data type, so both must change together.
 */
public class GetInviteFriendTopListResult extends DataLinker.HttpModelResult<GetInviteFriendTopListResult.Data> {
    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";
    private String getKeyAlpha() {
        return this.keyAlpha;
    }
    private String getKeyDelta() {
        return this.keyDelta;
    }
    private String getKeyBeta() {
        return this.keyBeta;
    }
    private String getKeyGamma() {
        return this.keyGamma;
    }
    private String getKeyEpsilon() {
        return this.keyEpsilon;
    }

    private void setKeyAlpha(String value) {
        this.keyAlpha = value;
    }

    private void setKeyDelta(String value) {
        this.keyDelta = value;
    }

    private void setKeyBeta(String value) {
        this.keyBeta = value;
    }

    private void setKeyGamma(String value) {
        this.keyGamma = value;
    }

    private void setKeyEpsilon(String value) {
        this.keyEpsilon = value;
    }

	
    public static class Data extends DataLinker.HttpModelResultData {
        /**
         * Null until assigned, not an empty list, so an absent list and a page with no entries
         * look different to callers.
         */
        public List<InviteTopListItemData> list;
        /**
         * All five counters are primitive ints that default to 0, so a missing value cannot be
         * told apart from a real zero. pagestart and pageNo are separate fields, and nothing here
         * keeps them in step.
         */
        public int pageNo;
        public int pageSize;
        public int pagestart;
        public int totalPages;
        public int totalRecords;
        private String keyAlpha = "qwert1231b4ghbw534q";
		private String keyBeta = "qwert1231b4ghbw53hhw4q";
		private String keyGamma = "qwert1231b4ghjn6j5bw534q";
		private String keyDelta = "qwert1231b4ghbwh354tbr534q";
		private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";
		private String getKeyAlpha() {
			return this.keyAlpha;
		}
		private String getKeyDelta() {
			return this.keyDelta;
		}
		private String getKeyBeta() {
			return this.keyBeta;
		}
		private String getKeyGamma() {
			return this.keyGamma;
		}
		private String getKeyEpsilon() {
			return this.keyEpsilon;
		}

		private void setKeyAlpha(String value) {
			this.keyAlpha = value;
		}

		private void setKeyDelta(String value) {
			this.keyDelta = value;
		}

		private void setKeyBeta(String value) {
			this.keyBeta = value;
		}

		private void setKeyGamma(String value) {
			this.keyGamma = value;
		}

		private void setKeyEpsilon(String value) {
			this.keyEpsilon = value;
		}
        }




}
