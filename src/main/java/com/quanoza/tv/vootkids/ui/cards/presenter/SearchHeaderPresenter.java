/*
 * Leanback presenter that builds SearchHeaderCardView headers and binds each one to the
 * SearchHeaderItem captured at construction.
 */
package com.quanoza.tv.vootkids.ui.cards.presenter;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.quanoza.tv.vootkids.data.responseModel.search.SearchHeaderItem;
import com.quanoza.tv.vootkids.ui.cards.SearchHeaderCardView;

/**
 * The class is public but its constructor is package-private, so instances can only be made from
 * within this package.
 */
public class SearchHeaderPresenter extends Presenter {
    private SearchHeaderItem searchHeader;

    /**
     * Constructor to create searchHeaderPresenter presenter
     * to show the search header
     *
     * @param searchHeader sends entire object
     */
    SearchHeaderPresenter(SearchHeaderItem searchHeader) {
        this.searchHeader = searchHeader;

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Any bound item, BaseItem or not, is ignored and the card always shows searchHeader. The
        // cast needs a holder made by onCreateViewHolder.
        SearchHeaderCardView cardView = (SearchHeaderCardView) viewHolder.view;
        cardView.setData(searchHeader);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        SearchHeaderCardView cardView = new SearchHeaderCardView(parent.getContext());
        return new ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
