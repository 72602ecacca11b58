package com.jalvabex.baselib.utils.network;

/**
 * Implementations turn a response body into a result object. Returning null marks parsing as
 * failed, and the response is then not cached.
 */
public interface IDataParser {

    /**
     * 解析网络数据
     *
     * @param originalData 返回的源数据
     * @return 返回解析后的数据，如果解析失败，返回null
     */
    public Object parseData(String originalData);

    /**
     * 解析网络数据
     *
     * @param originalData    返回的源数据
     * @param originalHeaders Header信息
     * @return 返回解析后的数据，如果解析失败，返回null
     */
    public Object parseData(String originalData, String originalHeaders);
}
