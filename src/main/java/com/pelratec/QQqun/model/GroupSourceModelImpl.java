/*
 * Provides the group-resource model used through Contract.IGroupSourceModel. Four methods
 * serialize their params object to JSON, post it with the user's cookie store to a URL looked up
 * by key, and parse the reply into a result bean. A fifth method builds name and author pairs from
 * the titles of local books. Every method does its work in an AsyncTask's doInBackground and
 * passes the outcome to the optional callback from onPostExecute.
 */
package com.pelratec.QQqun.model;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelratec.QQqun.bean.GroupAddSourceResult;
import com.pelratec.QQqun.bean.GroupComplaintReportParams;
import com.pelratec.QQqun.bean.GroupDelResourceParams;
import com.pelratec.QQqun.bean.GroupLocalBookListResult;
import com.pelratec.QQqun.bean.GroupResourceParams;
import com.pelratec.QQqun.bean.GroupSource;
import com.pelratec.QQqun.bean.GroupSourceParams;
import com.pelratec.QQqun.bean.GroupSourceResult;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.bookshelf.localreader.LocalBookController;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.me.manager.UCManager;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no fields; each call creates and starts a fresh task, so calls do not share state through
 * this object.
 */
public class GroupSourceModelImpl implements Contract.IGroupSourceModel {
    @Override
    public void asyncGetGroupSources(final GroupSourceParams params,
                                     final Contract.CommonCallBack<GroupSourceResult> callBack) {
        // The whole params object becomes the request body through fastjson, and the endpoint URL
        // is resolved inside the background task at run time.
        Utils.startAsyncTask(new AsyncTask<Object, Object, GroupSourceResult>() {
            @Override
            protected GroupSourceResult doInBackground(Object[] params1) {
                GroupSourceResult result = null;
                try {
                    String response = HttpUtils.postJsonData(
                            UrlConfigManager.getInstance().getUrl("API_GROUP_GET_SOURCE_LIST"),
                            JSON.toJSONString(params),
                            UCManager.ins().getCookieStore());
                    result = JSONObject.parseObject(response, GroupSourceResult.class);
                } catch (Exception e) {
                    // If the post or the parse throws, the exception is printed and result stays
                    // null, so the callback receives null rather than an error object.
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(GroupSourceResult result) {
                super.onPostExecute(result);
                // AsyncTask runs onPostExecute on the main thread, so the callback can update UI
                // directly; passing a null callback makes the request fire-and-forget.
                if (null != callBack) {
                    callBack.onResult(result);
                }
            }
        });
    }

    @Override
    public void asyncAddGroupSources(final GroupResourceParams params,
                                     final Contract.CommonCallBack<GroupAddSourceResult> callBack) {
        // Same flow as asyncGetGroupSources, but posted to the add-book endpoint and parsed as
        // GroupAddSourceResult.
        Utils.startAsyncTask(new AsyncTask<Object, Object, GroupAddSourceResult>() {
            @Override
            protected GroupAddSourceResult doInBackground(Object[] params1) {
                GroupAddSourceResult result = null;
                try {
                    String response = HttpUtils.postJsonData(
                            UrlConfigManager.getInstance().getUrl("API_GROUP_ADD_GROUP_BOOK"),
                            JSON.toJSONString(params),
                            UCManager.ins().getCookieStore());
                    result = JSONObject.parseObject(response, GroupAddSourceResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(GroupAddSourceResult result) {
                super.onPostExecute(result);
                if (null != callBack) {
                    callBack.onResult(result);
                }
            }
        });
    }

    @Override
    public void asyncDelGroupSources(final GroupDelResourceParams params, final Contract.CommonCallBack callBack) {
        // The callback is a raw CommonCallBack, and the reply is parsed only as the base
        // BaseHttpResult type.
        Utils.startAsyncTask(new AsyncTask<Object, Object, BaseHttpResult>() {
            @Override
            protected BaseHttpResult doInBackground(Object[] params1) {
                BaseHttpResult result = null;
                try {
                    String response = HttpUtils.postJsonData(
                            UrlConfigManager.getInstance().getUrl("API_GROUP_DEL_GROUP_BOOK"),
                            JSON.toJSONString(params),
                            UCManager.ins().getCookieStore());
                    result = JSONObject.parseObject(response, BaseHttpResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(BaseHttpResult result) {
                super.onPostExecute(result);
                if (null != callBack) {
                    callBack.onResult(result);
                }
            }
        });
    }

    @Override
    public void asyncGroupSourcesComplaint(final GroupComplaintReportParams params,
                                           final Contract.CommonCallBack callBack) {
        Utils.startAsyncTask(new AsyncTask<Object, Object, BaseHttpResult>() {
            @Override
            protected BaseHttpResult doInBackground(Object[] params1) {
                BaseHttpResult result = null;
                // Unlike the other methods, the URL lookup sits outside the try block, so an
                // exception from it is not caught by the handler below.
                String requestUrl = UrlConfigManager.getInstance().getUrl("API_GROUP_COMPLAINT");
                try {
                    String response = HttpUtils.postJsonData(requestUrl,
                            JSON.toJSONString(params),
                            UCManager.ins().getCookieStore());
                    result = JSONObject.parseObject(response, BaseHttpResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(BaseHttpResult result) {
                super.onPostExecute(result);
                if (null != callBack) {
                    callBack.onResult(result);
                }
            }
        });
    }

    @Override
    public void asyncGetLocalBookList(final Contract.CommonCallBack<GroupLocalBookListResult> callBack) {
        Utils.startAsyncTask(new AsyncTask<Object, Object, GroupLocalBookListResult>() {
            @Override
            protected GroupLocalBookListResult doInBackground(Object[] params1) {
                // The result and its list are created before any lookup, so the callback always
                // gets a non-null result, with an empty list when there are no usable books.
                GroupLocalBookListResult result = new GroupLocalBookListResult();
                List<GroupSource> bookList = new ArrayList<>();
                result.bookList = bookList;
                List<LocalBook> localBooks = LocalBookController.getInstance().getAllLocalBook(false);
                // A null book list from the controller is treated like an empty one.
                if (null == localBooks) {
                    return result;
                }
                for (LocalBook book : localBooks) {
                    GroupSource groupSource = new GroupSource();
                    String findBookName = book.getBname();
                    // Books with a null or empty name are skipped.
                    if (findBookName == null || "".equals(findBookName)) {
                        continue;
                    }
                    Pattern p = Pattern.compile("[\\+|＋]", Pattern.CASE_INSENSITIVE);//匹配 半角加号、竖线 和 全角加号，统计个数
                    Matcher m = p.matcher(findBookName);
                    // Counts every separator character in the name, because only names with
                    // exactly one separator are used.
                    int count = 0;

                    while (m.find()) {
                        count++;
                    }

                    // The match also needs at least one character on each side of the single
                    // separator, so "+Author" or "Title+" are rejected even though their count is
                    // 1; "A+B|C" already failed the count with 2.
                    if (count == 1 &&
                            findBookName.matches(".+[\\+|＋]{1}.+")) {
                        // Example: "Title＋Author" has count 1, matches, and splits into "Title"
                        // and "Author".
                        String[] split = findBookName.split("[\\+|＋]");//匹配 半角加号、竖线 和 全角加号，进行split
                        // Given the count and match above, the split already yields two non-empty
                        // parts; these checks only guard that result.
                        if (split == null || split.length != 2) {
                            continue;
                        }
                        if (split[0] == null || split[0].length() == 0) {
                            continue;
                        }
                        if (split[1] == null || split[1].length() == 0) {
                            continue;
                        }
                        // The text before the separator becomes gname and the text after it
                        // becomes gauthor; other GroupSource fields keep their defaults.
                        groupSource.gname = split[0];
                        groupSource.gauthor = split[1];
                        bookList.add(groupSource);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(GroupLocalBookListResult result) {
                super.onPostExecute(result);
                if (null != callBack) {
                    callBack.onResult(result);
                }
            }
        });
    }
}
