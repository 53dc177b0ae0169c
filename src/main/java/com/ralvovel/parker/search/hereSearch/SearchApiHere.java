/*
 * Implements the search contract on top of HereHttp. searchFor cancels any earlier request, opens
 * a new PublishSubject and subscribes to the autocomplete stream. Each response becomes
 * SearchResultModel entries of type 2, one per place entry with at least two position values, with
 * a cleaned vicinity text as the detail. getObservable hands out the current subject, creating one
 * if none exists yet. A later searchFor replaces that subject, so holders of the old stream get no
 * more results. Errors from HereHttp pass to the subject unchanged.
 */
package com.ralvovel.parker.search.hereSearch;

import android.text.Html;

import com.google.android.gms.maps.model.LatLng;
import com.ralvovel.parker.search.SearchApiInterface;
import com.ralvovel.parker.search.SearchResultModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchApiHere implements SearchApiInterface {

    private   HereHttp hereHttp;
    private Disposable hereDisposable;
    private PublishSubject<List<SearchResultModel>> searchSubject;

    @Inject
    public SearchApiHere(HereHttp hereHttp) {
        this.hereHttp = hereHttp;
    }

    @Override
    public Observable<List<SearchResultModel>> searchFor(String searchTerm, LatLng coords) {

        // Cancelling the earlier subscription keeps an older reply from being emitted into the new
        // subject.
        if (hereDisposable != null && !hereDisposable.isDisposed()) hereDisposable.dispose();

        searchSubject = PublishSubject.create();
        hereDisposable = hereHttp.autocomplete(coords, searchTerm).subscribe(hereResults -> {

            List<HereResult> results = hereResults.getResults();
            List<SearchResultModel> searchResultModels = new ArrayList<>();
            List<SearchResultModel> addresses = new ArrayList<>();

            for (HereResult h : results) {

                // Only entries typed as places are kept; the autosuggest and autocomplete branches
                // add nothing.
                if (h.getType().equals("urn:nlp-types:place")) {
                    if (h.getPosition() != null && h.getPosition().size() > 1) {
                        // Index 0 of position is read as latitude and index 1 as longitude.
                        LatLng latLag = new LatLng(h.getPosition().get(0), h.getPosition().get(1));

                        String rawSubtitle = (h.getVicinity() != null ? h.getVicinity() : "").trim();
                        //Removing leading <br/> tags
                        while (rawSubtitle != null && rawSubtitle.indexOf("<br/>") == 0) {

                            rawSubtitle = rawSubtitle.length() > 4 ? rawSubtitle.substring(5) : "";
                            rawSubtitle = rawSubtitle.trim();
                        }

                        // Tags left inside the text become ", " separators, and Html.fromHtml
                        // decodes any entities. So "12 Main St<br/>Springfield" shows as "12 Main
                        // St, Springfield".
                        String subtitle = Html.fromHtml(rawSubtitle.replace("<br/>", ", ")).toString();
                        addresses.add(new SearchResultModel(h.getHref(), h.getTitle(), subtitle, latLag, 2));
                    }
                } else if (h.getType().equals("urn:nlp-types:autosuggest")) {
                    // autosuggest entries are ignored
                } else if (h.getType().equals("urn:nlp-types:autocomplete")) {
                    // autocomplete entries are ignored
                }
            }

            // Only the place entries are emitted, in the order they came back.
            searchResultModels.addAll(addresses);

            // When no places match, the empty list is emitted, so the list and its spinner clear.
            searchSubject.onNext(searchResultModels);


        }, error -> {
            searchSubject.onError(error);
        });
        return searchSubject.hide();

    }

    @Override
    public Observable<List<SearchResultModel>> getObservable() {
        // A subject is created here only when none exists yet, so callers never receive null even
        // before the first search.
        if (searchSubject == null) {
            searchSubject = PublishSubject.create();
        }
        return searchSubject.hide();
    }
}
