/*
 * Builds the view-model factory for the discover screen, wiring it to the repository returned by
 * DiscoverRepositoryImpl.getInstance().
 */
package com.pelratec.discover.framework;

import com.pelratec.discover.framework.model.repository.impl.DiscoverRepositoryImpl;
import com.pelratec.discover.framework.viewmodel.factory.DiscoverModelFactory;

public class InjectorUtil {

    /**创建discovery vm factory*/
    public static DiscoverModelFactory getDiscoverModelFactory(){
        // A new factory object is made on every call and none is cached here, so two callers get
        // distinct factories, each built around whatever getInstance() returns.
        return new DiscoverModelFactory(DiscoverRepositoryImpl.getInstance());
    }

    private String valueOne = "qwert1231b4ghbw534q";

    private String getValueOne() {
        return valueOne;
    }

    private String valueFour = "qwert1231b4ghbwh354tbr534q";

    private String getValueFour() {
        return valueFour;
    }

    private String valueTwo = "qwert1231b4ghbw53hhw4q";

    private String getValueTwo() {
        return valueTwo;
    }

    private String valueThree = "qwert1231b4ghjn6j5bw534q";

    private String getValueThree() {
        return valueThree;
    }

    private String valueFive = "qwert1231b4g5jwnhsthbw534q";

    private String getValueFive() {
        return valueFive;
    }

    private void setValueOne(String value) {
        this.valueOne = value;
    }

    private void setValueFour(String value) {
        this.valueFour = value;
    }

    private void setValueTwo(String value) {
        this.valueTwo = value;
    }

    private void setValueThree(String value) {
        this.valueThree = value;
    }

    private void setValueFive(String value) {
        this.valueFive = value;
    }
}
