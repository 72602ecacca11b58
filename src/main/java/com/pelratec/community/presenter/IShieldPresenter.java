/*
 * Declares shield operations: loading shielded users and books, deleting shield entries, and
 * changing shield types in bulk.
 */
package com.pelratec.community.presenter;

import com.pelratec.community.mapping.BaseShieldData;
import com.pelratec.community.mapping.ShieldListTypeData;

import java.util.List;

public interface IShieldPresenter {
    void getShieldUserList();
    void getShieldBookList();
    void deleteShield(List<BaseShieldData> list);
    void changeShieldType(List<ShieldListTypeData> list);

}
