package com.qihoo.cn.searchtrans.search360;

public class Search360BookResult {
    //以下参数为用户使用
    public String author; //	作者
    /**
     * Not filled by transIntro; the caller must set it, or isValid stays false.
     */
    public String bookId;//	bid  图书id
    public String classify;//	小说类别
    public String cover;//	图书封面
    public String description;//	内容摘要
    public int status;//	0表示连载 1表示完结
    public String name;//	bookName
    public String url;//	图书url
    //以下参数为内部调用
    protected boolean isExtractIntroSucc;//是否成功提取介绍
    protected String transText;//需要转码的串

    public boolean isValid() {
        return isExtractIntroSucc;
    }
}
