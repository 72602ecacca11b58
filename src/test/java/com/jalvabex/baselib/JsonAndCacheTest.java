/*
 * Exercises three parts of the base library: JSON conversion through JsonUtils and JsonParser,
 * expiry in the disk cache behind CacheCtl, and the in-memory TimeLimitedLruCache. Each test
 * starts from BaseTestEnv.attach, so library code that reads the context gets the Robolectric
 * application.
 */
package com.jalvabex.baselib;

import com.jalvabex.baselib.collection.TimeLimitedLruCache;
import com.jalvabex.baselib.data.CacheCtl;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class JsonAndCacheTest {

    /**
     * A plain type with public fields, used to round-trip values through JSON.
     */
    public static class Item {
        public String name;
        public int count;
    }

    @Before
    public void setUp() {
        BaseTestEnv.attach();
    }

    @Test
    public void jsonRoundTripsAndBadTextGivesNull() {
        Item item = new Item();
        item.name = "a";
        item.count = 2;
        String json = JsonUtils.parseObj2Json(item);
        assertEquals(2, JsonUtils.parseJson2Obj(json, Item.class).count);
        List<Item> list = JsonUtils.parseJson2List(JsonUtils.parseList2Json(Arrays.asList(item, item)), Item.class);
        assertEquals(2, list.size());
        // Malformed text gives null instead of throwing.
        assertNull(JsonUtils.parseJson2Obj("{not json", Item.class));
        assertNull(JsonUtils.parseJson2JSONObject("[1,"));
        // the parser of the HTTP layer hands a list body on as a list
        assertEquals(1, ((List<?>) new JsonParser(Item.class, true).parseData("[{\"name\":\"b\"}]")).size());
    }

    @Test
    public void diskCacheKeepsValuesUntilTheyExpire() throws Exception {
        // Clearing first keeps entries left by other runs out of the result.
        CacheCtl.use().clear();
        CacheCtl.use().disk().set("long", "kept".getBytes(), 60000L);
        CacheCtl.use().disk().set("short", "gone".getBytes(), 1L);
        // 20 ms is well past the 1 ms lifetime of "short" and far inside the 60 s lifetime of
        // "long".
        Thread.sleep(20);
        CacheCtl.use().clearExpires();
        assertArrayEquals("kept".getBytes(), CacheCtl.use().disk().get("long"));
        assertNull(CacheCtl.use().disk().get("short"));
    }

    @Test
    public void timeLimitedLruCacheDropsExpiredAndLeastRecentlyUsed() throws Exception {
        // The capacity is 2. A time limit of 0 expires the entry at once, so the get of "a"
        // already finds nothing.
        TimeLimitedLruCache<String, String> cache = new TimeLimitedLruCache<>(2);
        cache.putWithTimeLimited("a", "1", 0);
        assertNull(cache.get("a"));
        cache.put("b", "2");
        cache.put("c", "3");
        cache.get("b");
        // Reading b made c the least recently used entry, so adding d evicts c and keeps b.
        cache.put("d", "4");
        assertNull(cache.get("c"));
        assertEquals("2", cache.get("b"));
    }
}
