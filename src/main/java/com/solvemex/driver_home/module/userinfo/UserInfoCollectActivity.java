package com.solvemex.driver_home.module.userinfo;

import android.os.Bundle;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvemex.driver_common.DTO.UseCarTypeItemBean;
import com.solvemex.driver_common.adapter.CommonAdapter;
import com.solvemex.driver_common.adapter.ItemDelegateAdapter;
import com.solvemex.driver_common.adapter.ItemViewDelegates;
import com.solvemex.driver_common.base.BaseActivity;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.views.LinkSpan;
import com.solvemex.driver_common.views.widget.GridSpacingItemDecoration;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.solvemex.driver_common.views.widget.TopBar;

import app.base.lifecycle.TaggedView;
import app.driver.home.ArrayIds;
import app.driver.home.ColorIds;
import app.driver.home.LayoutIds;
import app.res.StringRes;
import app.driver.home.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the driver's answers for one order: a single-choice list, where at most one item can be
 * selected, and a three-column multi-choice grid. Both lists are built from string-array
 * resources.
 */
@Route(path = "/driver_home/userInfoCollect")
public class UserInfoCollectActivity extends BaseActivity implements TaggedView {

  private List<UseCarTypeItemBean> singleChoiceItems;
  private List<UseCarTypeItemBean> multiChoiceItems;
  private TextView agreementTv;
  private TextView submitBtn;
  private RecyclerView singleRecyclerView;
  private RecyclerView multiRecyclerView;
  private CommonAdapter singleAdapter;
  private DividerItemDecoration dividerDecoration;
  private CommonAdapter multiAdapter;
  private UserInfoCollectPresenter presenter;
  private long orderNo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initData must run before initView, because the adapters are built over the lists that
    // initData creates.
    setContentView(LayoutIds.activityUserInfo);
    StatusBarUtils.setStatusBarColor(this, 0, true);
    initActionBarWithTopBar();
    initData();
    initView();
  }

  private void initData() {
    // Falls back to 0 when the intent carries no order number, and 0 is then submitted as is.
    orderNo = getIntent().getLongExtra("order_no_key", 0L);
    singleChoiceItems = new ArrayList<>();
    multiChoiceItems = new ArrayList<>();
    String[] stringSingleArray = getResources().getStringArray(ArrayIds.singleChoiceOptions);
    for (String carSource : stringSingleArray) {
      singleChoiceItems.add(new UseCarTypeItemBean(carSource, false));
    }
    String[] stringSingleArray2 = getResources().getStringArray(ArrayIds.multiChoiceOptions);
    for (String carSource : stringSingleArray2) {
      multiChoiceItems.add(new UseCarTypeItemBean(carSource, false));
    }
  }

  private void initView() {
    presenter = new UserInfoCollectPresenter(this);
    agreementTv = findViewById(ViewIds.agreementText);
    submitBtn = findViewById(ViewIds.submitButton);
    submitBtn.setOnClickListener(new DebouncedClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submit();
      }
    }));
    makeLinksClickable(agreementTv);
    singleRecyclerView =findViewById(ViewIds.singleChoiceList);
    singleAdapter = new CommonAdapter<UseCarTypeItemBean>(this, LayoutIds.itemSingleChoice, singleChoiceItems) {
      @Override
      protected void convert(ItemViewDelegates.ViewHolder holder, UseCarTypeItemBean userInfoBean, int position) {
        holder.getView(ViewIds.itemCheck).setSelected(userInfoBean.isSelected());
        holder.setText(ViewIds.itemName, userInfoBean.getItemName());
      }
    };
    dividerDecoration = new DividerItemDecoration(this, 1);
    singleRecyclerView.addItemDecoration(dividerDecoration);
    singleRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    singleRecyclerView.setAdapter(singleAdapter);
    singleAdapter.setOnItemClickListener(new ItemDelegateAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Ignores positions outside the list, so a stale click from a shrunk list cannot index
        // past the end.
        if (singleChoiceItems != null && position < singleChoiceItems.size()) {
          selectSingleItem(position);
        }
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
    multiRecyclerView = (RecyclerView) findViewById(ViewIds.multiChoiceList);
    multiAdapter = new CommonAdapter<UseCarTypeItemBean>(this, LayoutIds.itemMultiChoice, multiChoiceItems) {
      @Override
      protected void convert(ItemViewDelegates.ViewHolder holder, UseCarTypeItemBean userInfoBean, int position) {
        holder.setText(ViewIds.itemName, userInfoBean.getItemName());
        holder.getView(ViewIds.itemName).setSelected(userInfoBean.isSelected());
      }
    };
    // The spacing decoration's span count below must stay equal to this grid's 3 columns, or the
    // spacing will not line up.
    multiRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    int spanCount = 3; // 3 columns
    // The decoration gets two spacings, 20dp and 8dp, converted to pixels for this screen's
    // density.
    int spacing = AppUtils.dpToPx(this, 20.0F);
    int spacing2 = AppUtils.dpToPx(this, 8.0F);
    boolean includeEdge = false;
    multiRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, spacing2, includeEdge));
    multiRecyclerView.setAdapter(multiAdapter);
    multiAdapter.setOnItemClickListener(new ItemDelegateAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (multiChoiceItems != null && position < multiChoiceItems.size()) {
          // Toggles only the clicked item; other selections in the grid are kept.
          multiChoiceItems.get(position).setSelected(!multiChoiceItems.get(position).isSelected());
          multiAdapter.notifyDataSetChanged();
          updateSubmitEnabled();
        }
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
      }
    });
  }

  /**
   * Keeps at most one single-choice item selected. Clicking the selected item again deselects it
   * and leaves none selected.
   */
  private void selectSingleItem(int position) {
    for (int i = 0; i < singleChoiceItems.size(); i++) {
      UseCarTypeItemBean item = singleChoiceItems.get(i);
      if (i == position) {
        item.setSelected(!singleChoiceItems.get(i).isSelected()); // 切换选中状态
      } else {
        item.setSelected(false);
      }
    }
    singleAdapter.notifyDataSetChanged();
    updateSubmitEnabled();
  }

  /**
   * Submit is enabled when at least one item is selected in either list; the single list is
   * checked only if the grid has none.
   */
  private void updateSubmitEnabled() {
    boolean anySelected = false;
    for (UseCarTypeItemBean item : multiChoiceItems) {
      if (item.isSelected()) {
        anySelected = true;
        break;
      }
    }
    if (!anySelected) {
      for (UseCarTypeItemBean item : singleChoiceItems) {
        if (item.isSelected()) {
          anySelected = true;
          break;
        }
      }
    }
    submitBtn.setEnabled(anySelected);
  }

  // Restyles the URL spans of the text with link-colored spans whose clicks do nothing.
  private void makeLinksClickable(TextView textView) {
    CharSequence text = textView.getText();
    if (text instanceof Spannable) {
      Spannable spannable = (Spannable) text;
      URLSpan[] urlSpans = spannable.getSpans(0, text.length() - 1, URLSpan.class);

      for (URLSpan urlSpan : urlSpans) {
        urlSpan.getURL();
        int start = spannable.getSpanStart(urlSpan);
        int end = spannable.getSpanEnd(urlSpan);

        LinkSpan linkSpan = new LinkSpan(ContextCompat.getColor(this, ColorIds.linkColor), false, new LinkSpan.Callback() {
          @Override
          public void onClick(View widget) {
          }
        });

        spannable.setSpan(linkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  /**
   * Builds the payload. multi joins the selected grid names in list order with commas, and the
   * trailing comma is cut. For example, selecting A and C gives "A,C". multi is null when nothing
   * is selected. singele is the selected single-choice name, or null.
   */
  private void submit() {
    String multi = null;
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = 0; i < multiChoiceItems.size(); i++) {
      if (multiChoiceItems.get(i).isSelected()) {
        stringBuilder.append(multiChoiceItems.get(i).getItemName());
        stringBuilder.append(",");
      }
    }
    if (stringBuilder.length() > 0) {
      multi = stringBuilder.substring(0, stringBuilder.length() - 1);
    }
    String singele = null;
    for (int i = 0; i < singleChoiceItems.size(); i++) {
      if (singleChoiceItems.get(i).isSelected()) {
        singele = singleChoiceItems.get(i).getItemName();
      }
    }
    // The loading dialog stays up until onSubmitResult dismisses it.
    showLoadingDialog(getString(StringRes.submitting), false);
    presenter.collectUserInfo(multi, DriverPrefs.getDriver().getDriverNo(), orderNo, singele);
  }

  /**
   * The screen closes only on success; on failure it stays open so the driver can submit again.
   */
  public void onSubmitResult(boolean succ, String no) {
    dismissLoadingDialogs();
    if (succ) {
      ToastUtil.showToast(1, getString(StringRes.submitSuccess));
      finish();
    } else {
      ToastUtil.showToast(2, getString(StringRes.submitFailed));
    }
  }

  protected void initActionBarWithTopBar() {
    // Without a top bar, no menu handling is installed.
    if (mTopBar == null) {
      return;
    }
    mTopBar.adjustTopMargin();
    mTopBar.setOnTopBarMenuClickListener(new TopBar.OnTopBarMenuClickListener() {

      @Override
      public void onMenuClick(View view, int menuType) {
        // Menu type 0 closes the screen.
        if (menuType == 0) {
          finish();
        }
      }
    });
  }
}
