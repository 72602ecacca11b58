/*
 * Checks UrlUtils' host parsing: getDomain keeps the last two host labels and getWebsiteName keeps
 * the label before the suffix, with or without scheme, www or path.
 */
package com.jalvabex.baselib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void domainAndSiteNameComeFromTheHostOfAFullUrl() {
        assertEquals("example.com", UrlUtils.getDomain("https://www.sub.example.com/book/12.html"));
        assertEquals("example.com", UrlUtils.getDomain("www.sub.example.com"));
        assertEquals("example", UrlUtils.getWebsiteName("https://www.example.com/book/12.html"));
        assertEquals("example", UrlUtils.getWebsiteName("www.example.com"));
    }

    @Test
    public void hostOfTwoLabelsIsItsOwnDomain() {
        // A host of only two labels comes back whole from getDomain, and from getHost plus
        // getWebsiteName as its first label.
        assertEquals("abc.com", UrlUtils.getDomain("abc.com"));
        assertEquals("abc", UrlUtils.getWebsiteName(UrlUtils.getHost("http://abc.com/book/1")));
    }
}
