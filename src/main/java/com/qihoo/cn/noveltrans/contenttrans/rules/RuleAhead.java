/*
 * Runs a list of rule entries over a chapter's text before any other step. The constructor reads
 * each JSON object into a ContentRuleParam. trans() then applies every entry's regex rewrites in
 * list order and records the outcome in the result's transState.
 */
package com.qihoo.cn.noveltrans.contenttrans.rules;

import android.text.TextUtils;

import com.qihoo.cn.noveltrans.ITransRule;
import com.qihoo.cn.noveltrans.TransStatus;
import com.qihoo.cn.noveltrans.bean.ChangeRegular;
import com.qihoo.cn.noveltrans.bean.ReplaceRegular;
import com.qihoo.cn.noveltrans.contenttrans.ContentTransResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RuleAhead implements ITransRule<ContentTransResult> {

	public static final String RULE_NAME = "ahead";

	private List<ContentRuleParam> ruleParams;

	/**
	 * Becomes true once at least one entry parses, so an absent, empty or entirely malformed array
	 * gives a rule that trans() leaves inert.
	 */
	boolean mIsValid = false;

	public RuleAhead(JSONArray aheadObj) {
		ruleParams = new ArrayList<>();

		if(aheadObj != null && aheadObj.length() > 0) {
			for(int i = 0; i < aheadObj.length(); i++){
				// A non-object element or a JSONException from ContentRuleParam skips only that
				// element; the entries parsed so far are kept.
				try {
					JSONObject object = aheadObj.getJSONObject(i);
					if(object != null){
						ruleParams.add(new ContentRuleParam(object));
						mIsValid = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	public ContentTransResult trans(ContentTransResult transResult) {
		// Only a result still in START with non-empty text is processed; anything else is returned
		// untouched.
		if (isValid() && transResult != null && transResult.transState == TransStatus.START
				&& !TextUtils.isEmpty(transResult.transText)) {
			String text = transResult.transText;
			// Entries run in array order and each works on the output of the one before, so
			// reordering the JSON can change the result.
			for(int index = 0; index < ruleParams.size(); index++){
				ContentRuleParam param = ruleParams.get(index);
				if(param != null && param.regular != null ){
					if(param.regular instanceof ReplaceRegular){
						List<String> ruleContents = ((ReplaceRegular) param.regular).getMatch();
						for(int matchRule = 0; matchRule < ruleContents.size(); matchRule++){
							// Each match string is a regex, and every occurrence of it is deleted;
							// for example, a match of "b" turns "abc" into "ac".
							text = text.replaceAll(ruleContents.get(matchRule), "");
						}
					}else if(param.regular instanceof ChangeRegular){
						List<ChangeRegular.ChangeMatch> lists = ((ChangeRegular) param.regular).getRegular();
						for(int changeIndex = 0; changeIndex < lists.size(); changeIndex++){
							ChangeRegular.ChangeMatch changeMatch = lists.get(changeIndex);
							for(String ruleContent : changeMatch.getMatch()){
								// The target is a replaceAll replacement string, so "$" and "\" in
								// it act as group references and escapes rather than literal
								// characters.
								text = text.replaceAll(ruleContent, changeMatch.getTarget());
							}
						}
					}
				}
			}

			// If the rewrites remove everything, transText keeps its original value and only the
			// state reports AHEAD_FAILED.
			if (!TextUtils.isEmpty(text)) {
				transResult.transText = text;
				transResult.transState = TransStatus.AHEAD_OK;
			} else {
				transResult.transState = TransStatus.AHEAD_FAILED;
			}
		}
		return transResult;
	}

	@Override
	public boolean isValid() {
		return mIsValid;
	}

	@Override
	public String getName() {
		return RULE_NAME;
	}

}
