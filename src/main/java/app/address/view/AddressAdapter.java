/*
 * Renders each AddressInfo row with a name, address, type icon and current-city label. When the
 * row has sub-addresses, it also shows a nested grid backed by a cached AddressAdapter2 for that
 * position. A click on a sub-address returns through onItemChildClick, which renames the clicked
 * object and passes it to the OnAddressClickListener. Sub-address clicks do nothing until the
 * owner calls setOnAddressClickListener.
 */
package app.address.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvemex.driver_common.DTO.AddressInfo;
import com.solvemex.driver_common.base.BaseRecyclerAdapter;
import com.solvemex.driver_common.base.BaseRecyclerAdapter.BaseViewHolder;

import java.util.ArrayList;

import app.R;
import happiness.sdk.basis.tool.utils.DensityUtil;

public class AddressAdapter extends BaseRecyclerAdapter<AddressInfo>
        implements BaseRecyclerAdapter.OnItemChildClickListener {

    /**
     * Column count shared by every nested grid. It is read only when a grid's layout manager and
     * spacing decoration are first created, so later changes don't reach grids that are already
     * set up.
     */
    public static int spanCount = 3;
    private OnAddressClickListener listener;
    /**
     * Sub-adapters keyed by adapter position. A recycled row that now shows another position picks
     * up that position's adapter.
     */
    private SparseArray<AddressAdapter2> subAdapters = new SparseArray<>();

    public AddressAdapter(Context context, ArrayList<AddressInfo> datas, int id) {
        super(context, datas, id);
    }

    private int getTypeIcon(AddressInfo addressInfo) {
        int icon;
        switch (addressInfo.getType()) {
            case 1: //search
                icon = R.drawable.search_icon;
                break;
            case 2:
                icon = R.drawable.clock_gray;
                break;
            case 3: // current
                icon = R.drawable.departure_icon;
                break;
            default:
                // Unknown types fall back to the search icon, so a row with an unset type renders
                // like a search result.
                icon = R.drawable.search_icon;
                break;
        }
        return icon;
    }

    @Override
    public void bindView(BaseViewHolder holder, AddressInfo addressInfo, int position) {
        holder.setText(R.id.m_tv_location, addressInfo.getName());
        holder.setText(R.id.m_tv_address, addressInfo.getAddress());
        holder.setImageResource(R.id.m_iv_icon, getTypeIcon(addressInfo));
        // Only type 3 rows show the current-city label. INVISIBLE keeps the label's space, so
        // every row keeps the same layout.
        holder.setVisibility(R.id.m_tv_current_city, addressInfo.getType() == 3 ? View.VISIBLE : View.INVISIBLE);

        RecyclerView subView = holder.getView(R.id.m_rv_sub_address);
        if (addressInfo.getSubs() != null && addressInfo.getSubs().size() > 0) {
            subView.setVisibility(View.VISIBLE);
            // The layout manager and decoration are added only when the recycled view has none
            // yet, so a reused row doesn't stack another spacing decoration on each bind.
            if (subView.getLayoutManager() == null) {
                subView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                subView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dpToPx(10.0F, mContext), DensityUtil.dpToPx(8.0F, mContext), spanCount));
            }
            AddressAdapter2 adapter = subAdapters.get(position);
            if (adapter == null) {
                adapter = new AddressAdapter2(mContext, addressInfo.getSubs(), R.layout.item_address_2);
                adapter.addOnItermChildClickListener(this, R.id.m_tv_address_2);
                subAdapters.put(position, adapter);
            }
            // Runs even for a cached adapter, because the position may now hold a different
            // sub-address list.
            adapter.setDatas(addressInfo.getSubs());
            subView.setAdapter(adapter);
        } else {
            // Rows with a null or empty sub-address list drop the grid entirely.
            subView.setVisibility(View.GONE);
        }
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemChildClick(BaseViewHolder holder, View childView, int position) {
        // The clicked child view must carry its AddressInfo as its tag; any other tag fails this
        // cast.
        AddressInfo address = (AddressInfo) childView.getTag();
        if (listener != null) {
            // The name gets "-" and the sub-name appended once on the object itself. For example,
            // "Gate" and "North" become "Gate-North".
            String suffix = "-" + address.getSubName();
            String name = address.getName();
            // The endsWith check stops repeated clicks on the same object from adding the suffix
            // twice.
            if (name == null || !name.endsWith(suffix)) {
                address.setName(name + suffix);
            }
            listener.onAddressSelected(address);
        }
    }

    public interface OnAddressClickListener {
        void onAddressSelected(AddressInfo addressInfo);
    }
}
