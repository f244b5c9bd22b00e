/*
 * Lets the user pick a new order destination by typing a keyword, choosing a city or opening a map
 * picker. Typed text drives search(), which either shows the origin plus history at once or
 * schedules a debounced POI search. Its results arrive in onPoiSearched and refill the addresses
 * list behind AddressAdapter. Picking a row or sub-address goes through submitAddress, which
 * records selectedAddress and asks the presenter to update the order. The presenter answers with
 * updateOrderDestinationSuccess, which posts a sticky event and finishes the activity, or with
 * showError. Whenever the list has entries, the origin address is its first row.
 */
package app.address.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver_common.DTO.AddressInfo;
import com.solvemex.driver_common.DTO.CityModel;
import com.solvemex.driver_common.base.BaseFragment;
import com.solvemex.driver_common.base.BaseRecyclerAdapter;
import com.solvemex.driver_common.base.BaseRecyclerAdapter.BaseViewHolder;
import com.solvemex.driver_common.base.DriverSharedPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusReviseEndAddress;
import com.solvemex.driver_common.utils.AddressInfoConverter;
import com.solvemex.driver_common.utils.AppUtils;
import com.solvemex.driver_common.utils.ClickThrottle;
import com.solvemex.driver_common.utils.CollectionUtils;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.views.widget.ColorDividerDecoration;
import com.solvemex.map.api.DTO.DaimlerSearchAddressInfo;
import com.solvemex.map.api.search.DaimlerSearchManager;
import com.solvemex.map.api.search.listener.SearchListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.base.lifecycle.TaggedView;
import app.order.OrderState;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class AddressSearchFragment extends BaseFragment<DestinationPresenterBase> implements
        View.OnClickListener,
        SearchListener,
        TaggedView,
        BaseRecyclerAdapter.OnItemChildClickListener, AddressAdapter.OnAddressClickListener {

    private int bizType;
    private long orderNo;
    private EditText searchInput;
    private AddressInfo originAddress;
    private RecyclerView resultList;
    private AddressAdapter adapter;
    private TextView cityView, hintView;
    private ImageView searchButton;
    private CityModel city;
    /**
     * The same list instance backs AddressAdapter, so each change here has to be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<AddressInfo> addresses = new ArrayList<>();
    /**
     * Appended after the origin row when the keyword is empty.
     */
    private ArrayList<AddressInfo> historyAddresses = new ArrayList<>();
    /**
     * Used only to delay searchRunnable and to cancel a pending run.
     */
    private Handler handler = new Handler();
    /**
     * Latest input text. searchRunnable and onPoiSearched read it when they run, not when they
     * were scheduled.
     */
    private String keyword;
    private Runnable searchRunnable;
    /**
     * Lets the success path and the retry button in showError reuse the last submitted address.
     */
    private AddressInfo selectedAddress;

    /**
     * The address is recorded before the request so that both outcomes can see it. The server's
     * answer comes back later through the presenter.
     */
    private void submitAddress(AddressInfo addressInfo) {
        selectedAddress = addressInfo;
        AppUtils.hideKeyboard(searchInput);
        mPresenter.updateOrderDestination(orderNo,
                OrderState.elapsedTime,
                addressInfo.getLat(),
                addressInfo.getLng(),
                addressInfo.getName(),
                addressInfo.getPoiId(),
                bizType,
                addressInfo.getCityCode(),
                addressInfo.getCityName());
    }

    @Override
    protected DestinationPresenter initPresenter() {
        return new DestinationPresenter(this);
    }

    /**
     * Example: typing "ai" and then "air" within 400 ms cancels the first pending run, so a single
     * search for "air" starts 400 ms after the last change. Because the list is cleared first, it
     * stays empty under the searching hint while a search is pending.
     */
    public void search(String key, CityModel cityModel) {
        this.city = cityModel;
        addresses.clear();
        this.keyword = key;
        if (TextUtils.isEmpty(keyword)) {
            addresses.add(originAddress);
            addresses.addAll(historyAddresses);
            showHint("");
            adapter.notifyDataSetChanged();
        } else {
            showHint(getString(R.string.general_searching));
            adapter.notifyDataSetChanged();

            handler.removeCallbacks(searchRunnable);
            handler.postDelayed(searchRunnable, 400);
        }
    }

    /**
     * A null or empty message hides the hint. Only the exact searching text gets the loading
     * drawable on its left; any other message clears the drawable. Bounds are set by hand because
     * setCompoundDrawables uses the drawable's own bounds.
     */
    public void showHint(String message) {
        if (TextUtils.isEmpty(message)) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(message);
        }
        if (getString(R.string.general_searching).equals(message)) {
            Drawable drawable = ContextCompat.getDrawable(_mActivity, R.drawable.search_hint_loading);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            hintView.setCompoundDrawables(drawable, null, null, null);
        } else {
            hintView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void showError(int code, String message) {
        // 20003 时可在确认后重新提交所选地址
        if (code == 20003) {
            DialogUtils.showTitledDialog(getActivity(), "账户余额不足", message,
                    "放弃修改", "已充值,继续修改",
                    new DialogUtils.ButtonClickListener() {
                        @Override
                        public void onRightClicked() {
                            // Resubmits selectedAddress, which is the address of the request that
                            // failed.
                            submitAddress(selectedAddress);
                        }
                    });
        } else {
            // Any other code shows a dialog whose only button has no action of its own.
            DialogUtils.showTitledDialog(getActivity(), "修改失败", message, null,
                    "放弃修改", new DialogUtils.ButtonClickListener() {
                        @Override
                        public void onRightClicked() {
                        }
                    });
        }
    }

    @Override
    public void onAddressSelected(AddressInfo addressInfo) {
        submitAddress(addressInfo);
    }

    @Override
    public void onClick(View v) {
        // Each branch hides the keyboard before leaving the screen.
        if (v.getId() == R.id.m_ib_back) {
            AppUtils.hideKeyboard(searchInput);
            _mActivity.finish();
        } else if (v.getId() == R.id.m_ib_map_select) {
            AppUtils.hideKeyboard(searchInput);
            AddressEditFragment addressFragment = AddressEditFragment.newInstance(originAddress, orderNo, bizType);
            addressFragment.setFragmentAnimator(new FragmentAnimator(R.anim.push_left_in, R.anim.push_left_out));
            // Request code 101 lets onFragmentResult tell the map picker's result apart from the
            // city picker's.
            startForResult(addressFragment, 101);
        } else if (v.getId() == R.id.m_tv_city) {
            AppUtils.hideKeyboard(searchInput);
            CitySelectFragment cityFragment = CitySelectFragment.newInstance();
            cityFragment.setFragmentAnimator(new FragmentAnimator(R.anim.push_left_in, R.anim.push_left_out));
            startForResult(cityFragment, 100);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(_mActivity, 0, true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_address_search, null);
        searchInput = view.findViewById(R.id.edit_text_search);
        resultList = view.findViewById(R.id.m_rv_search_list);
        cityView = view.findViewById(R.id.m_tv_city);
        hintView = view.findViewById(R.id.m_tv_address_loading_hint);
        searchButton = view.findViewById(R.id.m_ib_map_select);

        showSoftInput(searchInput);
        searchInput.setFocusable(true);
        searchInput.requestFocus();

        view.findViewById(R.id.m_ib_back).setOnClickListener(this);
        searchButton.setOnClickListener(this);
        cityView.setOnClickListener(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                search(s.toString(), city);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Bundle bundle = getArguments();
        // The arguments must hold a non-null "ADDRESS"; it is dereferenced below without a check.
        originAddress = (AddressInfo) bundle.getSerializable("ADDRESS");
        orderNo = bundle.getLong("OrderNo");
        bizType = bundle.getInt("bizType", 0);
        city = new CityModel();

        adapter = new AddressAdapter(getActivity(), addresses, R.layout.item_address_info);
        adapter.addOnItermChildClickListener(this, R.id.m_rl_address);
        adapter.setOnAddressClickListener(this);
        resultList.setLayoutManager(new LinearLayoutManager(_mActivity));
        resultList.setAdapter(adapter);
        resultList.addItemDecoration(new ColorDividerDecoration(_mActivity,
                ContextCompat.getColor(_mActivity, R.color.divider),
                AppUtils.dpToPx(_mActivity, 1.0F),
                0.0F,
                0.0F));

        // Code and name fall back to the stored location independently, so one can come from the
        // origin and the other from the stored location.
        if (TextUtils.isEmpty(originAddress.getCityCode())) {
            city.setCityCode(DriverSharedPrefs.getLocationInfo().getCityCode());
        } else {
            city.setCityCode(originAddress.getCityCode());
        }

        if (TextUtils.isEmpty(originAddress.getCityName())) {
            city.setCityName(DriverSharedPrefs.getLocationInfo().getCityName());
        } else {
            city.setCityName(originAddress.getCityName());
        }
        cityView.setText(city.getCityName());

        // Type 3 marks the origin as the current location, so it shows the departure icon and the
        // current-city label.
        originAddress.setType(3);
        addresses.add(originAddress);
        adapter.notifyDataSetChanged();

        // The runnable checks the keyword again when it runs, because the text may have been
        // cleared during the delay. It reads city at run time too, so a city picked in the
        // meantime applies. Results return to onPoiSearched through this fragment as the
        // SearchListener.
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                DaimlerSearchManager.searchPOIByName(keyword,
                        "",
                        city.getCityCode(),
                        30,
                        0,
                        true,
                        true,
                        AddressSearchFragment.this);
            }
        };

        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops any pending search so it cannot start after the view is gone.
        handler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result without a bundle is ignored.
        if (data == null) {
            return;
        }

        // Request 101 skips the presenter: the returned address goes straight to the success path.
        if (requestCode == 101) {
            selectedAddress = (AddressInfo) data.getSerializable("ADDRESS");
            updateOrderDestinationSuccess();
        } else if (requestCode == 100) {
            CityModel city = (CityModel) data.getSerializable("CITY");
            if (city == null) {
                return;
            }
            // A city with the same code as the current one changes nothing. A different one
            // replaces the field, and the next search run reads it.
            if (this.city.getCityCode().equals(city.getCityCode())) {
                return;
            }
            this.city = city;
            cityView.setText(city.getCityName());
        }
    }

    @Override
    public void onPoiSearched(List<DaimlerSearchAddressInfo> list, int code) {
        // Results that arrive after the view is destroyed are dropped.
        if (getView() == null) return;
        // Only code 1000 processes the list. Any other code shows an error hint, with 1804
        // choosing the general search message.
        if (code == 1000) {
            // A null list shows the empty hint and leaves the list as search() left it.
            if (list == null) {
                showHint(getString(R.string.address_search_empty));
                return;
            }

            // If the keyword was cleared while searching, the results are discarded and the
            // origin-plus-history list shown by search() stays.
            if (TextUtils.isEmpty(keyword)) return;

            addresses.clear();
            if (CollectionUtils.isEmpty(list)) {
                showHint(getString(R.string.address_search_empty));
            } else {
                // Passing null both hides the hint and removes the loading drawable.
                showHint(null);
                addresses.add(originAddress);
                for (DaimlerSearchAddressInfo info : list) {
                    // Each result is typed 1 so it gets the search icon. City code, city name and
                    // POI id are copied over from the raw result.
                    AddressInfo addressInfo = AddressInfoConverter.convertSearchAddressInfo(info, true);
                    addressInfo.setType(1);
                    addressInfo.setCityCode(info.getCityCode());
                    addressInfo.setCityName(info.getCityName());
                    addressInfo.setPoiId(info.getPoiId());
                    addresses.add(addressInfo);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            showHint(getString(code == 1804
                    ? R.string.general_search_error
                    : R.string.address_search_error));
        }
    }

    @Override
    public void onItemChildClick(BaseViewHolder holder, View childView, int position) {
        // Rapid repeated taps are dropped so one address isn't submitted twice.
        if (ClickThrottle.isThrottled()) return;
        if (addresses.size() > position && position >= 0) {
            AddressInfo addressInfo = addresses.get(position);
            // Clearing subs on the shared object means that a rebind of this row hides its
            // sub-address grid.
            addressInfo.setSubs(null);
            submitAddress(addressInfo);
        }
    }

    public void updateOrderDestinationSuccess() {
        // A sticky post reaches subscribers that register after this activity finishes. The
        // activity finishes even when nothing was selected.
        if (selectedAddress != null) {
            EventBus.getDefault().postSticky(new EventBusReviseEndAddress(selectedAddress.getAddress(), selectedAddress.getName(), selectedAddress.getLat(), selectedAddress.getLng(), selectedAddress.getPoiId(), selectedAddress.getCityName()));
        }
        _mActivity.finish();
    }
}
