/*
 * Lets the driver pick a new destination for an order by dragging a map and confirming the
 * reverse-geocoded address under its centre. newInstance packs the start address, order number and
 * business type into arguments, which onCreateView unpacks. The map's load callback then centres
 * the map and issues the first lookup. Every camera move hides the confirm panel, and every
 * finished move records the new centre and asks for its address. Only the reply matching that
 * centre refills selectedAddress and shows the panel again. Confirm sends selectedAddress through
 * the presenter, whose callbacks return it to the caller or show a dialog.
 */
package app.address.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.solvemex.driver_common.DTO.AddressInfo;
import com.solvemex.driver_common.base.BaseFragment;
import com.solvemex.driver_common.utils.AddressInfoConverter;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.LocationUtil;
import com.solvemex.driver_common.utils.StatusBarUtils;
import com.solvemex.driver_common.views.ShadowLayout;
import com.solvemex.driver_common.views.widget.TopBar;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerLatLng;
import com.solvemex.map.api.maps.core.DaimlerMapFragment;
import com.solvemex.map.api.maps.handler.OnCameraListener;
import com.solvemex.map.api.maps.handler.OnMapLoadedListener;
import com.solvemex.map.api.maps.handler.OnRegeoListener;
import com.solvemex.map.api.maps.handler.OnTouchCameraListener;
import com.solvemex.map.api.reversegeography.DaimlerGeographyManager;

import app.IdRes;
import app.LayoutRes;
import app.base.lifecycle.TaggedView;
import app.order.OrderState;

public class AddressEditFragment extends BaseFragment<DestinationPresenterBase>
        implements OnTouchCameraListener, OnRegeoListener, OnCameraListener, View.OnClickListener, TaggedView {

    private TextView addressText;
    private ShadowLayout shadowLayout;
    private View confirmView;
    private DaimlerMapFragment mapFragment;
    /**
     * Starts as a copy of the passed-in address, so confirming before any lookup submits that
     * address. Each accepted lookup overwrites it in place.
     */
    private AddressInfo selectedAddress;
    /**
     * Centre of the latest requested lookup. onRegeocodeSearched compares replies against it to
     * drop stale ones.
     */
    private LatLng targetLatLng;
    private long orderNo;
    private int bizType;
    /**
     * The start address from the arguments, which is also where the locate button returns the map.
     */
    private AddressInfo locateAddress;

    /**
     * The keys written here must match those read in onCreateView. locate must not be null,
     * because the map load callback reads its coordinates unconditionally.
     */
    public static AddressEditFragment newInstance(AddressInfo locate, long orderNo, int bizType) {
        
        Bundle args = new Bundle();
        args.putSerializable("LOCATE", locate);
        args.putLong("OrderNo", orderNo);
        args.putInt("bizType", bizType);
        AddressEditFragment fragment = new AddressEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DestinationPresenterBase initPresenter() {
        return new DestinationPresenter(this);
    }

    // 修改地址
    private void submitAddress() {
        // Sends whatever selectedAddress holds at this moment, together with the shared
        // OrderState.elapsedTime value.
        mPresenter.updateOrderDestination(orderNo, OrderState.elapsedTime, selectedAddress.getLat(),
                selectedAddress.getLng(), selectedAddress.getName(), selectedAddress.getPoiId(), bizType,
                selectedAddress.getCityCode(), selectedAddress.getCityName());
    }

    // 更新订单目的地
    public void updateOrderDestinationSuccess() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ADDRESS",selectedAddress);
        // Hands the chosen address back to the opening fragment under key ADDRESS with result code
        // -1, then closes this page.
        setFragmentResult(-1,bundle);
        pop();
    }

    public void showUpdateError(int code, String message) {
        // Only this code offers a retry: its right button resubmits the same selectedAddress. Any
        // other code shows a single button that does nothing more.
        if (code == 20003){ // 账户余额不足
            DialogUtils.showHtmlTextDialog(getActivity(), "账户余额不足", message, "放弃修改", "已充值,继续修改", new DialogUtils.ButtonClickListener() {
                @Override
                public void onRightClicked() {
                    submitAddress();
                }
            });
        }else {
            DialogUtils.showHtmlTextDialog(getActivity(), "修改失败", message, null, "放弃修改", new DialogUtils.ButtonClickListener() {
                @Override
                public void onRightClicked() {}
            });
        }
    }

    @Override
    public boolean onCameraChange(CameraPosition cameraPosition) {
        // Hides the panel while the map moves, so the confirm button is unavailable until the new
        // centre's address arrives.
        if (shadowLayout.getVisibility() == View.VISIBLE){
            shadowLayout.setVisibility(View.GONE);
            confirmView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each finished move replaces targetLatLng before the lookup, so a reply for an earlier
        // centre fails the comparison in onRegeocodeSearched.
        targetLatLng = cameraPosition.target;
        DaimlerGeographyManager.regeocodeSearch(_mActivity,targetLatLng.latitude, targetLatLng.longitude, this);
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.CONFIRM_BUTTON){
            submitAddress();
        }else if (v.getId() == IdRes.LOCATE_BUTTON){
            // Without a start address the button does nothing. Otherwise the map animates back to
            // that address at zoom 14.
            if (locateAddress != null){
                mapFragment.animateTo(locateAddress.getLat(), locateAddress.getLng(),14f);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.ADDRESS_EDIT, null);
        StatusBarUtils.setStatusBarColor(_mActivity, Color.TRANSPARENT, true);
        addressText = view.findViewById(IdRes.ADDRESS_TEXT);
        confirmView = view.findViewById(IdRes.CONFIRM_BUTTON);
        shadowLayout = view.findViewById(IdRes.SHADOW_LAYOUT);
        TopBar topBar = view.findViewById(IdRes.TOP_BAR);
        confirmView.setOnClickListener(this);
        view.findViewById(IdRes.LOCATE_BUTTON).setOnClickListener(this);
        Bundle args = getArguments();
        // These reads depend on newInstance having set the arguments. Missing numbers fall back to
        // 0.
        locateAddress = (AddressInfo) args.getSerializable("LOCATE");
        orderNo = args.getLong("OrderNo", 0L);
        bizType = args.getInt("bizType", 0);

        selectedAddress = new AddressInfo();
        // selectedAddress is a separate object, so later lookups that rewrite it leave
        // locateAddress unchanged.
        AddressInfoConverter.copyAddressInfo(locateAddress, selectedAddress);
        mapFragment = new DaimlerMapFragment();

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(IdRes.MAP_CONTAINER, mapFragment);
        ft.commit();
        // Listener setup and the first lookup wait until the map reports that it has loaded.
        mapFragment.addOnMapLoadedListener(new OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mapFragment.setMyLocationEnable(true);
                mapFragment.clear(true);
                mapFragment.setMainOnTouchCameraListener(AddressEditFragment.this);
                mapFragment.setMainOnCameraListener(AddressEditFragment.this);
                targetLatLng = mapFragment.getAmap().getCameraPosition().target;
                // If the camera already sits on the start point, the lookup runs for that target.
                // Otherwise the map animates there and targetLatLng is set straight to the start
                // coordinates, so the first reply is compared against them.
                if (LocationUtil.isSameLatLng(targetLatLng,new LatLng(locateAddress.getLat(), locateAddress.getLng()))){
                    DaimlerGeographyManager.regeocodeSearch(_mActivity, targetLatLng.latitude, targetLatLng.longitude, AddressEditFragment.this);
                }else {
                    mapFragment.animateTo(locateAddress.getLat(), locateAddress.getLng(), 14f);
                    targetLatLng = new LatLng(locateAddress.getLat(), locateAddress.getLng());
                    DaimlerGeographyManager.regeocodeSearch(_mActivity, targetLatLng.latitude, targetLatLng.longitude, AddressEditFragment.this);
                }
            }
        });

        topBar.adjustTopMargin();
        topBar.setOnTopBarMenuClickListener(new TopBar.OnTopBarMenuClickListener() {
            @Override
            public void onMenuClick(View view, int menuId) {
                // Menu id 0 closes the page; other ids are ignored.
                if (menuId == 0){
                    pop();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSoftInput();
        // Detaches this fragment from the map's camera listeners, so camera events after the view
        // is gone no longer reach its views.
        mapFragment.setMainOnTouchCameraListener(null);
        mapFragment.setMainOnCameraListener(null);
    }

    @Override
    public boolean onRegeocodeSearched(DaimlerAddressInfo daimlerAddressInfo, DaimlerLatLng daimlerLatLng, int rCode) {
        // Only reply code 1000 with a result counts. Other replies leave the panel hidden and
        // selectedAddress unchanged.
        if (rCode == 1000 && daimlerAddressInfo != null) {
            // Uses exact double comparison: a reply for any point other than the latest requested
            // centre is dropped and returns true.
            if (!(daimlerLatLng.getLat() == targetLatLng.latitude && daimlerLatLng.getLng() == targetLatLng.longitude)){
                return true;
            }
            confirmView.setVisibility(View.VISIBLE);
            shadowLayout.setVisibility(View.VISIBLE);
            // The displayed text is a fixed prefix followed by the place title.
            addressText.setText("下: " + daimlerAddressInfo.getTitle());

            if (selectedAddress == null){
                // Overwritten in place on each accepted reply.
                selectedAddress = new AddressInfo();
            }
            AddressInfoConverter.copyDaimlerAddressInfo(daimlerAddressInfo, selectedAddress);
        }
        return false;
    }

    @Override
    public boolean onTouchCameraChange(CameraPosition cameraPosition) {
        if (shadowLayout.getVisibility() == View.VISIBLE){
            shadowLayout.setVisibility(View.GONE);
            confirmView.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean onTouchCameraChangeFinish(CameraPosition cameraPosition) {
        targetLatLng = cameraPosition.target;
        DaimlerGeographyManager.regeocodeSearch(_mActivity, targetLatLng.latitude, targetLatLng.longitude, this);
        return true;
    }

}
