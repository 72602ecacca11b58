/*
 * Result-page presenter contract, exposing only the associational-word request built from
 * GetAssociationalWordParams.
 */
package com.pelratec.discover.search.framework.presenter;

import com.pelratec.discover.search.mapping.GetAssociationalWordParams;

public interface ISearchResultPresenter {

    void getAssociationalWord(GetAssociationalWordParams getAssociationalWordParams);
}
