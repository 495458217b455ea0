package com.obralix.cleaner.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.util.AppUtils;

/**
 * The search bar of the ignore list, made from views already in the screen's layout: the bar
 * (layout_search), its input (edt_search) and the clear button (img_dimmis).
 */
public class SearchView {

    /**
     * onSearch runs on every change of the text, onClear after the query was cleared.
     */
    public interface OnSearchListener {
        void onSearch(String query);

        void onClear();
    }

    private final Context context;
    private final View searchBar;
    private final EditText edtSearch;
    private OnSearchListener listener;

    public SearchView(Context context, View root) {
        this.context = context;
        searchBar = root.findViewById(R.id.layout_search);
        edtSearch = root.findViewById(R.id.edt_search);
        View imgClear = root.findViewById(R.id.img_dimmis);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onSearch(s.toString());
                }
            }
        });
        imgClear.setOnClickListener(v -> clearQuery());
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public String getQuery() {
        return edtSearch.getText().toString();
    }

    /**
     * Empties the input, which reports onSearch with "", then reports onClear.
     */
    public void clearQuery() {
        edtSearch.setText("");
        if (listener != null) {
            listener.onClear();
        }
    }

    /**
     * Leaves the input: hides the keyboard and drops the focus. The query is kept.
     */
    public void close() {
        AppUtils.hideKeyboard(context, edtSearch);
    }

    public EditText getInputView() {
        return edtSearch;
    }

    public void setVisibility(int visibility) {
        searchBar.setVisibility(visibility);
    }
}
