/*
 * Contract for loading a user's comments and talks by user id.
 */
package com.pelratec.me.framework.presenter;

public interface IPersonaCommunityPresenter {
    void getPersonalComments(long userid);

    void getPersonalTalks(long userid);
}
