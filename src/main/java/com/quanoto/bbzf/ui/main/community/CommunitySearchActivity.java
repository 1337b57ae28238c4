/*
 * Lets the user type a community search term and returns it to the calling screen as the activity
 * result. initData sets up two listeners. A text watcher swaps the left search icon for the clear
 * button once the field has text. An editor-action listener rejects blank input, or else puts the
 * trimmed term under the extra "searchStr" with RESULT_OK and closes. The clear and cancel buttons
 * share onViewClicked. drawableSearch is built once in initData, and both the watcher and the
 * clear button reuse it.
 */
package com.quanoto.bbzf.ui.main.community;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.basic.BaseActivity;
import com.common.utils.DeviceUtil;
import com.common.utils.ToastUtil;
import com.common.utils.ViewUtil;
import com.quanoto.bbzf.R;

public class CommunitySearchActivity extends BaseActivity {

    @BindView(R.id.toolbarBg)
    View toolbarBg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.searchDetele)
    ImageView searchDetele;
    @BindView(R.id.searchCancel)
    LinearLayout searchCancel;
    @BindView(R.id.toolbarContent)
    RelativeLayout toolbarContent;

    /**
     * Search icon shown at the left of the field only while the field is empty.
     */
    private Drawable drawableSearch;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_community_search);
    }

    @Override
    protected void initData() {
        initToolbar(toolbarContent, toolbar);

        drawableSearch = getResources().getDrawable(R.drawable.icon_search);
        // setCompoundDrawables draws a drawable using its bounds, so the icon gets its minimum
        // size here once, and every later call reuses this instance.
        drawableSearch.setBounds(0, 0, drawableSearch.getMinimumWidth(), drawableSearch.getMinimumHeight());

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text hides the search icon and shows the clear button. Empty text, for
                // example after the user deletes the last character, restores the icon and hides
                // the button.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    searchEdit.setCompoundDrawables(null, null, null, null);
                    searchDetele.setVisibility(View.VISIBLE);
                } else {
                    searchEdit.setCompoundDrawables(drawableSearch, null, null, null);
                    searchDetele.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id for the Enter key, so both the soft keyboard's search
                // key and Enter submit the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {

                    // Trimming makes input of only spaces count as empty, so it is rejected below.
                    String keytag = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(keytag)) {
                        ToastUtil.show("请输入搜索条件");
                        // Returning false leaves the event unconsumed and keeps the screen open
                        // after the toast.
                        return false;
                    } else {
                        DeviceUtil.hideIme(getContext());

                        Intent intent = new Intent();
                        intent.putExtra("searchStr", keytag);
                        // The caller reads the term from the "searchStr" extra when this activity
                        // finishes with RESULT_OK.
                        setResult(RESULT_OK, intent);

                        onBack();
                        return true;
                    }
                }
                return false;
            }
        });

        toolbarContent.setLayoutTransition(ViewUtil.getLayoutTransition());
        // Starts in the empty state, with the icon visible and the clear button hidden, matching
        // what the watcher shows for empty text.
        searchEdit.setCompoundDrawables(drawableSearch, null, null, null);
        searchEdit.setText("");
        searchDetele.setVisibility(View.GONE);

        // Focuses the field on open so the user can type at once. The focusable flags are set
        // before the later focus requests so that those requests can succeed.
        searchEdit.requestFocus();
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchEdit.requestFocusFromTouch();
    }

    @OnClick({R.id.searchDetele, R.id.searchCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchDetele:

                // Restores the same empty state as initData; setText("") also fires the watcher,
                // which applies the same values.
                searchEdit.setCompoundDrawables(drawableSearch, null, null, null);
                searchEdit.setText("");
                searchDetele.setVisibility(View.GONE);

                break;
            case R.id.searchCancel:

                // Cancel hides the keyboard and closes without calling setResult, so the caller
                // receives no search term.
                DeviceUtil.hideIme(getContext());
                onBack();

                break;
        }
    }
}
