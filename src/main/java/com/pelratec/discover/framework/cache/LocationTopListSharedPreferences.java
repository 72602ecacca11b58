/*
 * Caches a server-supplied top list of books, split into a male and a female section, as JSON
 * strings in a private SharedPreferences file. requestData fetches a GetLocalTopListResult over
 * HTTP, and on success a thread-pool task passes it to setData. setData groups each inner book
 * list under the bookCateGory of its first entry plus a "-m" or "-f" suffix, derives a matching
 * list of ClassifyData entries, writes both, and sets the init flag last. isInit reports whether
 * such a write has happened, and the four getters parse the stored JSON back into fresh objects.
 * One lazily created instance owns the preferences handle.
 */
package com.pelratec.discover.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.discover.framework.network.DiscoverHttpApi;
import com.pelratec.discover.mapping.ClassifyData;
import com.pelratec.discover.mapping.GetLocalTopListResult;
import com.pelratec.discover.mapping.LocationTopListBookDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationTopListSharedPreferences {

    private String valueOne = "qwert1231b4ghbw534q";

    private String getValueOne() {
        return valueOne;
    }

    private String valueFour = "qwert1231b4ghbwh354tbr534q";

    private String getValueFour() {
        return valueFour;
    }

    private String valueTwo = "qwert1231b4ghbw53hhw4q";

    private String getValueTwo() {
        return valueTwo;
    }

    private String valueThree = "qwert1231b4ghjn6j5bw534q";

    private String getValueThree() {
        return valueThree;
    }

    private String valueFive = "qwert1231b4g5jwnhsthbw534q";

    private String getValueFive() {
        return valueFive;
    }

    private void setValueOne(String value) {
        this.valueOne = value;
    }

    private void setValueFour(String value) {
        this.valueFour = value;
    }

    private void setValueTwo(String value) {
        this.valueTwo = value;
    }

    private void setValueThree(String value) {
        this.valueThree = value;
    }

    private void setValueFive(String value) {
        this.valueFive = value;
    }

    /**
     * Every key below lives in this one preferences file.
     */
    private static final String PREFS_NAME = "local_top_list_data";
    private SharedPreferences mSp;

    private static final String KEY_MALE_DATA = "key_male_data";// map<biggesttag, List<booklist>>
    private static final String KEY_FEMALE_DATA = "key_female_data";// map<biggesttag, List<booklist>>
    /**
     * Holds a JSON array of ClassifyData, one entry per inner list with a non-empty category, in
     * the order the server sent them.
     */
    private static final String KEY_MALE_TYPE = "key_male_type";
    private static final String KEY_FEMALE_TYPE = "key_female_type";
    /**
     * Written only at the end of setData. It differs from the "key_init" key the constructor
     * deletes, so a flag stored under that name is never read.
     */
    private static final String KEY_INIT = "key_init_1";

    public static int MALE = 0;
    public static int FEMALE = 1;

    /**
     * Created only by getInstance, because the constructor is private.
     */
    private static LocationTopListSharedPreferences instance;

    private LocationTopListSharedPreferences(){
        mSp = ReaderApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        //删除老数据
        try{
            String oldKey = "key_data";// map<biggesttag, List<booklist>>
            // Runs on every construction, which is once per process since the instance is cached;
            // any exception is swallowed so construction always finishes.
            mSp.edit().remove(oldKey).apply();
            mSp.edit().remove("key_init").apply();
        }catch (Exception e){}
    }

    /**
     * synchronized so that two threads calling at once cannot each create an instance. The worker
     * thread in requestData also goes through here.
     */
    public static synchronized LocationTopListSharedPreferences getInstance() {
        if (instance == null) {
            instance = new LocationTopListSharedPreferences();
        }
        return instance;
    }

    public boolean isIsolateLocation(){
        boolean isIsolate = LocationIsolateUtils.isIsolateLocation();
        return isIsolate;
    }

    public void setData(GetLocalTopListResult result){
        // Returns without writing if either section is null, so one section is never updated
        // without the other.
        if (null == result || null == result.data || null == result.data.femaleBookList || null == result.data.maleBookList){
            return;
        }

        //男频
        List<List<LocationTopListBookDate>> maleDataList = result.data.maleBookList;
        // Example: an inner list whose first entry has bookCateGory "X" is stored under the key
        // "X-m".
        Map<String, List<LocationTopListBookDate>> maleDataMap = parseMapData(maleDataList, "-m");
        setMapData(KEY_MALE_DATA, maleDataMap);
        List<ClassifyData> maleTypeList = parseTypeList(maleDataList, "-m");
        setMaleType(maleTypeList);

        //女频
        List<List<LocationTopListBookDate>> femaleDataList = result.data.femaleBookList;
        Map<String, List<LocationTopListBookDate>> femaleDataMap = parseMapData(femaleDataList, "-f");
        setMapData(KEY_FEMALE_DATA, femaleDataMap);
        List<ClassifyData> femaleTypeList = parseTypeList(femaleDataList, "-f");
        setFemaleType(femaleTypeList);


        // Set regardless of the boolean results of the section writes above. Once true, later
        // calls overwrite the sections but the flag stays true.
        setInit(true);
    }

    /**
     * Skips null or empty inner lists and keys each remaining list by its first entry's category
     * plus pnPre. Because HashMap.put replaces, a later list with the same category displaces an
     * earlier one. A null category yields the key "null-m" through string concatenation.
     */
    private Map<String, List<LocationTopListBookDate>> parseMapData(List<List<LocationTopListBookDate>> dateList, String pnPre) {
        Map<String, List<LocationTopListBookDate>> dataMap = new HashMap<>();
        for (int i = 0; i < dateList.size(); i++) {
            List<LocationTopListBookDate> list = dateList.get(i);
            if (null == list || list.isEmpty()){
                continue;
            }
            String biggestTag = list.get(0).bookCateGory;
            String key = biggestTag + pnPre;
            dataMap.put(key, list);
        }
        return dataMap;
    }

    /**
     * Walks the lists the same way as parseMapData, but also skips an empty or null category, and
     * it keeps duplicates. Example: first categories "A", "A", "" give the type list ["A-m",
     * "A-m"], while the map holds "A-m" (the second list) and "-m".
     */
    private List<ClassifyData> parseTypeList(List<List<LocationTopListBookDate>> dateList, String pnPre) {
        List<ClassifyData> typeList = new ArrayList<>();

        for (int i = 0; i < dateList.size(); i++) {
            List<LocationTopListBookDate> bookList = dateList.get(i);
            if (null == bookList || bookList.isEmpty()){
                continue;
            }

            String biggestTag = bookList.get(0).bookCateGory;
            if (!TextUtils.isEmpty(biggestTag)){
                String key = biggestTag + pnPre;
                // Pairs the suffixed key, which matches the key used in the book-data map, with
                // the bare category.
                typeList.add(new ClassifyData(key, biggestTag));
            }
        }

        return typeList;
    }

    private void setInit(boolean isInit){
        // apply() makes the new value visible in memory at once and writes it to disk
        // asynchronously.
        mSp.edit().putBoolean(KEY_INIT, isInit).apply();
    }

    public boolean isInit(){
        // Defaults to false when setData has never finished in this preferences file.
        return mSp.getBoolean(KEY_INIT, false);
    }

    /**
     * If serialization gives an empty string, the stored value is left as it was and false is
     * returned; setData ignores the result.
     */
    private boolean setFemaleType(List<ClassifyData> typeList){
        String typeJson = JsonUtils.parseObj2Json(typeList);
        if (!TextUtils.isEmpty(typeJson)){
            mSp.edit().putString(KEY_FEMALE_TYPE, typeJson).apply();
            return true;
        }
        return false;
    }

    private boolean setMaleType(List<ClassifyData> typeList){
        String typeJson = JsonUtils.parseObj2Json(typeList);
        if (!TextUtils.isEmpty(typeJson)){
            mSp.edit().putString(KEY_MALE_TYPE, typeJson).apply();
            return true;
        }
        return false;
    }

    public Map<String, List<LocationTopListBookDate>> getFemaleBookData(){
        return getMapData(KEY_FEMALE_DATA);
    }

    public Map<String, List<LocationTopListBookDate>> getMaleBookData(){
        return getMapData(KEY_MALE_DATA);
    }

    /**
     * Same contract as the type setters: an empty JSON string leaves the previous value in place
     * and returns false.
     */
    private boolean setMapData(String key, Map<String, List<LocationTopListBookDate>> dataMap){
        String dataJson = JsonUtils.parseObj2Json(dataMap);
        if (!TextUtils.isEmpty(dataJson)){
            mSp.edit().putString(key, dataJson).apply();
            return true;
        }
        return false;
    }

    /**
     * Rebuilds a new map on every call from the JSON stored under the key, with "" as the default,
     * so changes the caller makes never reach the stored data.
     */
    private Map<String, List<LocationTopListBookDate>> getMapData(String key){
        Map<String, List<LocationTopListBookDate>> map = new HashMap<>();

        JSONObject js = JSON.parseObject(mSp.getString(key, ""));
        for (String kname : js.keySet()) {
            // getString re-serializes the nested array to text, which parseArray then binds to
            // LocationTopListBookDate objects.
            map.put(kname, JSON.parseArray(js.getString(kname), LocationTopListBookDate.class));
        }

        return map;
    }

    public List<ClassifyData> getFemaleType(){
        // Parses a new list from the stored JSON on each call; "" is passed when nothing has been
        // written yet.
        String typeJson = mSp.getString(KEY_FEMALE_TYPE, "");
        List<ClassifyData> dataList = JsonUtils.parseJson2List(typeJson, ClassifyData.class);
        return dataList;
    }

    public List<ClassifyData> getMaleType(){
        String typeJson = mSp.getString(KEY_MALE_TYPE, "");
        List<ClassifyData> dataList = JsonUtils.parseJson2List(typeJson, ClassifyData.class);
        return dataList;
    }

    /**发起请求*/
    public void requestData(){
        // Starts the request and returns at once. Results reach the preferences only through the
        // success callback below.
        DiscoverHttpApi.getLocalTopList(new HttpResponseListener<>(GetLocalTopListResult.class,
                new HttpResponseListener.ResponseListener<GetLocalTopListResult>() {
                    private String valueOne = "qwert1231b4ghbw534q";
                    private String valueTwo = "qwert1231b4ghbw53hhw4q";
                    private String valueThree = "qwert1231b4ghjn6j5bw534q";
                    private String valueFour = "qwert1231b4ghbwh354tbr534q";
                    private String valueFive = "qwert1231b4g5jwnhsthbw534q";

                    @Override
                    public void onSuccessResponse(final GetLocalTopListResult result) {
                        // The parsing and preference writes run on a ThreadPoolManagerQuick worker
                        // instead of the callback's own thread. result is final so the Runnable
                        // can capture it.
                        ThreadPoolManagerQuick.execute(new Runnable() {
                            private String valueOne = "qwert1231b4ghbw534q";
                            private String valueTwo = "qwert1231b4ghbw53hhw4q";
                            private String valueThree = "qwert1231b4ghjn6j5bw534q";
                            private String valueFour = "qwert1231b4ghbwh354tbr534q";
                            private String valueFive = "qwert1231b4g5jwnhsthbw534q";

                            @Override
                            public void run() {
                                // getInstance() returns the same object as the enclosing instance,
                                // because the private constructor is reached only through
                                // getInstance.
                                getInstance().setData(result);
                            }

                            private String getValueOne() {
                                return valueOne;
                            }

                            private String getValueFour() {
                                return valueFour;
                            }

                            private String getValueTwo() {
                                return valueTwo;
                            }

                            private String getValueThree() {
                                return valueThree;
                            }

                            private String getValueFive() {
                                return valueFive;
                            }

                            private void setValueOne(String value) {
                                valueOne = value;
                            }

                            private void setValueFour(String value) {
                                valueFour = value;
                            }

                            private void setValueTwo(String value) {
                                valueTwo = value;
                            }

                            private void setValueThree(String value) {
                                valueThree = value;
                            }

                            private void setValueFive(String value) {
                                valueFive = value;
                            }
                        });
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult failedResult) {
                        // Only logs the failure; there is no retry, and the cached sections and
                        // the init flag keep their earlier values.
                        LogUtils.e("getLocalTopList", "getSeverTopListData onFailedResponse " + failedResult.toString());
                    }

                    private String getValueOne() {
                        return valueOne;
                    }

                    private String getValueFour() {
                        return valueFour;
                    }

                    private String getValueTwo() {
                        return valueTwo;
                    }

                    private String getValueThree() {
                        return valueThree;
                    }

                    private String getValueFive() {
                        return valueFive;
                    }

                    private void setValueOne(String value) {
                        this.valueOne = value;
                    }

                    private void setValueFour(String value) {
                        this.valueFour = value;
                    }

                    private void setValueTwo(String value) {
                        this.valueTwo = value;
                    }

                    private void setValueThree(String value) {
                        this.valueThree = value;
                    }

                    private void setValueFive(String value) {
                        this.valueFive = value;
                    }
                }), ReaderApplication.getContext());
    }
}
