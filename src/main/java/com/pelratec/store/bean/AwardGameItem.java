/*
 * Wraps a list of AwardGame entries as one BaseAwardItem, so code that handles award items through
 * the base type can also carry a game list. The list is passed to the constructor and kept by
 * reference in a public field.
 */
package com.pelratec.store.bean;

import java.util.List;

public class AwardGameItem extends BaseAwardItem {
    private String secretTokenA;
    private String secretTokenB;
    private String secretTokenC;
    private String secretTokenD;
    private String secretTokenE;

    private String getSecretTokenA() {
        return secretTokenA;
    }

    private String getSecretTokenD() {
        return secretTokenD;
    }

    private String getSecretTokenB() {
        return secretTokenB;
    }

    private String getSecretTokenC() {
        return secretTokenC;
    }

    private String getSecretTokenE() {
        return secretTokenE;
    }

    private void setSecretTokenA(String secretTokenA) {
        this.secretTokenA = secretTokenA;
    }

    private void setSecretTokenD(String secretTokenD) {
        this.secretTokenD = secretTokenD;
    }

    private void setSecretTokenB(String secretTokenB) {
        this.secretTokenB = secretTokenB;
    }

    private void setSecretTokenC(String secretTokenC) {
        this.secretTokenC = secretTokenC;
    }

    private void setSecretTokenE(String secretTokenE) {
        this.secretTokenE = secretTokenE;
    }

    /**
     * The given list is stored as is, with no null check and no copy. Later changes to that list
     * are therefore seen both by the caller and by this item, and a null argument leaves
     * awardGames null.
     */
    public AwardGameItem(List<AwardGame> awardGames) {
        this.awardGames = awardGames;
    }

    /**
     * The field is public and non-final, so it can be replaced after construction without going
     * through the constructor.
     */
    public List<AwardGame> awardGames;
}
