/*
 * Shows a letter-grouped city list in which each LetterItem's type doubles as its view type. Types
 * 1 and 2 reuse the base adapter's head and bottom views, and every other type inflates the item
 * layout. Only type 5 items are cast to CityModel and get their city name bound.
 */
package app.address.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvemex.driver_common.DTO.CityModel;
import com.solvemex.driver_common.base.BaseRecyclerAdapter;
import com.solvemex.driver_common.base.BaseRecyclerAdapter.BaseViewHolder;
import com.solvemex.driver_common.views.LetterItem;

import java.util.ArrayList;

import app.R;

class AddressListAdapter extends BaseRecyclerAdapter<LetterItem> {

    public AddressListAdapter(Context context, ArrayList<LetterItem> datas, int id) {
        super(context, datas, id);
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    protected void bindView(BaseViewHolder holder, LetterItem item, int position) {
        // Items of any type other than 5 are left unbound. A type 5 item that isn't a CityModel
        // would fail the cast.
        switch (item.getType()) {
            case 5:
                CityModel city = (CityModel) item;
                holder.setText(R.id.tv_city_name, city.getCityName());
                break;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder viewHolder;
        switch (viewType) {
            // Head and bottom holders return early, so they skip the child click and long-click
            // wiring below.
            case 1:
                return new BaseViewHolder(mHeadView, mContext);
            case 2:
                return new BaseViewHolder(mBottomView, mContext);
            default:
                view = LayoutInflater.from(mContext).inflate(mid, parent, false);
                viewHolder = new BaseViewHolder(view, mContext);
        }

        onclicChild(view, viewHolder);
        onLongClicChild(view, viewHolder);
        return viewHolder;
    }
}
