/*
 * Holds one ranking tab's fields with plain getters and setters.
 */
package com.pelratec.discover.mapping;

/**
 * One category tab of the hot ranking: its id, title, the site its books come from, and whether
 * it is the selected one.
 */
public class TabData {
    private String id;
    private String title;
    private String webSite;
    private boolean selected;

    public TabData() {
    }

    /**
     * Leaves webSite null and selected false until set.
     */
    public TabData(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
