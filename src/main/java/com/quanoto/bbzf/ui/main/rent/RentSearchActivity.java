/*
 * Lets the user type a rental search keyword and hands it back to the calling screen. A text
 * watcher switches the field between showing a search icon and showing a clear button, depending
 * on whether it has text. Pressing the keyboard's search action or Enter trims the text and, if it
 * is non-empty, returns it as the "searchStr" extra with RESULT_OK and closes. The cancel button
 * closes without setting a result, and the clear button empties the field.
 */
package com.quanoto.bbzf.ui.main.rent;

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

public class RentSearchActivity extends BaseActivity {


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
   * Its bounds are set once in initData, because setCompoundDrawables draws a drawable using
   * whatever bounds it already has.
   */
  private Drawable drawableSearch;

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_rent_search);
  }
  @Override
  protected void initData() {
    initToolbar(toolbarContent, toolbar);
    drawableSearch = getResources().getDrawable(R.drawable.icon_search);
    drawableSearch.setBounds(0, 0, drawableSearch.getMinimumWidth(), drawableSearch.getMinimumHeight());
    searchEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Any text hides the inline search icon and shows the clear button; an empty field
        // restores the icon and hides the button.
        if (!TextUtils.isEmpty(s.toString())) {
          searchEdit.setCompoundDrawables(null, null, null, null);
          searchDetele.setVisibility(View.VISIBLE);
        } else {
          searchEdit.setCompoundDrawables(drawableSearch, null, null, null);
          searchDetele.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers a hardware Enter key, so both that key and the soft keyboard's search
        // action submit.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
          String keytag = searchEdit.getText().toString().trim();
          boolean isenter = false;
          // Input made only of spaces trims to empty. This shows a toast and returns false, so the
          // editor action is not consumed.
          if (TextUtils.isEmpty(keytag)) {
            ToastUtil.show("请输入搜索条件");
            return isenter;
          }
          // The keyboard is hidden before the screen closes so it does not stay open over the
          // previous screen.
          DeviceUtil.hideIme(getContext());
          Intent intent = new Intent();
          intent.putExtra("searchStr", keytag);
          // The result is set before onBack so the caller receives the keyword when this screen
          // finishes.
          setResult(RESULT_OK, intent);
          onBack();
          isenter = true;
          return isenter;
        }
        return false;
      }
    });
    // Sets the same starting state as an empty field. setText("") also triggers the watcher, which
    // applies that state again.
    searchEdit.setCompoundDrawables(drawableSearch, null, null, null);
    searchEdit.setText("");
    searchDetele.setVisibility(View.GONE);
    toolbarContent.setLayoutTransition(ViewUtil.getLayoutTransition());
  }

  /**
   * searchCancel hides the keyboard and closes without calling setResult here.
   */
  @OnClick({R.id.searchCancel, R.id.searchDetele})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.searchCancel:
        DeviceUtil.hideIme(getContext());
        onBack();
        break;
      case R.id.searchDetele:
        // Resets the icon, text and clear button to the empty-field state. The setText call also
        // makes the watcher apply the same state.
        searchEdit.setCompoundDrawables(drawableSearch, null, null, null);
        searchEdit.setText("");
        searchDetele.setVisibility(View.GONE);
        break;
    }
  }
}
