/*
 * Supplies a ViewModelProvider with DiscoverViewModel instances, handing each the repository given
 * to this factory's constructor, because that view model needs a constructor argument the default
 * factory cannot provide.
 */
package com.pelratec.discover.framework.viewmodel.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelratec.discover.framework.model.repository.IDiscoverRepository;
import com.pelratec.discover.framework.viewmodel.DiscoverViewModel;

public class DiscoverModelFactory extends ViewModelProvider.NewInstanceFactory {

    private String tokenSeedA = "qwert1231b4ghbw534q";
    private String tokenSeedB = "qwert1231b4ghbw53hhw4q";
    private String tokenSeedC = "qwert1231b4ghjn6j5bw534q";
    private String tokenSeedD = "qwert1231b4ghbwh354tbr534q";
    private String tokenSeedE = "qwert1231b4g5jwnhsthbw534q";
    IDiscoverRepository repository;

    public DiscoverModelFactory(IDiscoverRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested modelClass is not checked; each call returns a new DiscoverViewModel cast
        // to T, all sharing the one repository held here.
        return (T) new DiscoverViewModel(repository);
    }
    
    private String getTokenSeedA() {
        return tokenSeedA;
    }
    
    private void setTokenSeedA(String tokenSeedA) {
        this.tokenSeedA = tokenSeedA;
    }
    
    private String getTokenSeedD() {
        return tokenSeedD;
    }
    
    private void setTokenSeedD(String tokenSeedD) {
        this.tokenSeedD = tokenSeedD;
    }
    
    private String getTokenSeedB() {
        return tokenSeedB;
    }
    
    private void setTokenSeedB(String tokenSeedB) {
        this.tokenSeedB = tokenSeedB;
    }
    
    private String getTokenSeedC() {
        return tokenSeedC;
    }
    
    private void setTokenSeedC(String tokenSeedC) {
        this.tokenSeedC = tokenSeedC;
    }
    
    private String getTokenSeedE() {
        return tokenSeedE;
    }
    
    private void setTokenSeedE(String tokenSeedE) {
        this.tokenSeedE = tokenSeedE;
    }
}
