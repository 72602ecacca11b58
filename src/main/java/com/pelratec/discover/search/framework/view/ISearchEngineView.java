/*
 * View contract for a search engine page that loads a URL and resets the query shown.
 */
package com.pelratec.discover.search.framework.view;

public interface ISearchEngineView {
    public void loadUrl(String url);

    public void resetQuery(String query);
}
