/*
 * Keeps main screen state in an AndroidViewModel: a LiveData holding the current search result,
 * plus DataApi and Navigator, which the app's main component injects into fields while the
 * constructor runs.
 */
package com.ralvovel.parker.ui.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.ralvovel.parker.App;
import com.ralvovel.parker.data.DataApi;
import com.ralvovel.parker.logger.Logger;
import com.ralvovel.parker.search.SearchResultModel;
import com.ralvovel.parker.search.SearchResultModelLiveData;
import com.ralvovel.parker.ui.main.navigator.Navigator;

import javax.inject.Inject;

public class MainViewModel extends AndroidViewModel {

    @Inject
    DataApi dataApi;
    @Inject
    Navigator navigator;

    /**
     * Public so views can observe it directly; setSearchResultModel replaces its value with
     * setValue.
     */
    public SearchResultModelLiveData searchResultModelLiveData = new SearchResultModelLiveData();
    public void setSearchResultModel(SearchResultModel searchResultModel){
        searchResultModelLiveData.setValue(searchResultModel);
    }


    /**
     * Injection happens inside the constructor, so the fields are set before any getter runs. The
     * application must be an App, or the cast throws ClassCastException.
     */
    public MainViewModel(Application application) {
        super(application);
        ((App)application).getMainComponent(null).inject(this);
    }

    public Navigator getNavigator(){
        return navigator;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger.v("dev","MainViewModel - onCleared");
    }
}
