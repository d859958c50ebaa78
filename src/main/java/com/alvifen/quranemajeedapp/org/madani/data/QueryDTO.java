/*
 * Carries a search's query text, source and match mode as one Serializable object, which
 * TabsPagerAdapter hands unchanged to every PageFragment it creates. Every field stays null until
 * its setter is called.
 */
package com.alvifen.quranemajeedapp.org.madani.data;

import java.io.Serializable;

public class QueryDTO implements Serializable {

    private String searchQuery;
    private String searchSource;
    private String searchMatch;

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public String getSearchSource() {
        return searchSource;
    }

    public void setSearchSource(String searchSource) {
        this.searchSource = searchSource;
    }

    public String getSearchMatch() {
        return searchMatch;
    }

    public void setSearchMatch(String searchMatch) {
        this.searchMatch = searchMatch;
    }
}
