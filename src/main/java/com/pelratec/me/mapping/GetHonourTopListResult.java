/*
 * Describes the payload of a ranking response as a typed model. The outer class binds
 * DataLinker.HttpModelResult to its nested Data type, so the generic base knows which payload
 * class it carries. Data holds the ranked entries as a list of HonourTopListItemData. Neither
 * class has behaviour beyond its field declarations, so reading and filling these objects is left
 * to the DataLinker base types.
 */
package com.pelratec.me.mapping;

import com.pelratec.common.DataLinker;
import com.pelratec.me.bean.HonourTopListItemData;

import java.util.List;

/**
 * The type argument must name the nested Data class, so renaming Data or moving it out of this
 * class means changing this declaration too.
 */
public class GetHonourTopListResult extends DataLinker.HttpModelResult<GetHonourTopListResult.Data> {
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

	
    /**
     * Extends DataLinker.HttpModelResultData, the same payload base that the other
     * DataLinker-based results in this package use for their Data types.
     */
    public static class Data extends DataLinker.HttpModelResultData {
        /**
         * Has no initializer, so it is null rather than an empty list until something assigns it.
         * Callers that iterate it should check for null first.
         */
        public List<HonourTopListItemData> rankList;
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
