/*
 * Presenter contract for loading tag tabs and switching which gender's tag group is shown.
 */
package com.pelratec.discover.framework.presenter;

public interface ITagTopListPresenter {
    public void requestTagData();
    public void changeGenderType(int genderType);
}
