/*
 * Binds each AddressInfo to a grid cell by writing its sub name into a text view, tagging that
 * view with the item, and forcing the text to one shared column width. The width is measured after
 * an item has been laid out and is then reused for later binds. setDatas only replaces the list
 * reference.
 */
package app.address.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvemex.driver_common.DTO.AddressInfo;
import com.solvemex.driver_common.base.BaseRecyclerAdapter;

import java.util.ArrayList;

import app.IdRes;
import happiness.sdk.basis.tool.utils.DensityUtil;

/**
 * 传入的Adapter,必须实现复写bindView方法,方便对recycler holder进行赋值
 *
 */
public class AddressAdapter2 extends BaseRecyclerAdapter<AddressInfo> {

    /**
     * Stays 0 until a posted measurement runs. Every bind before then posts its own measurement,
     * and each one overwrites this shared value.
     */
    private int columnWidth;

    public AddressAdapter2(Context ctx, ArrayList<AddressInfo> datas, int layoutID) {
        super(ctx, datas, layoutID);
    }

    @Override
    public void bindView(BaseViewHolder viewHolder, AddressInfo info, int position) {
        viewHolder.setText(IdRes.SUB_NAME, info.getSubName());
        TextView textView =  viewHolder.getView(IdRes.SUB_NAME);
        textView.setTag(info);

        View itemView = viewHolder.getView(IdRes.ITEM_ROOT);
        if (columnWidth != 0){
            textView.setWidth(columnWidth);
        }else {
            // Posted so it runs after the pending layout pass, when the parent's measured width is
            // available. A detached item (null parent) is skipped.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    View container = (View) itemView.getParent();
                    if (container == null){
                        return;
                    }
                    int totalWidth = container.getMeasuredWidth();
                    int padding = DensityUtil.dpToPx(12f, mContext);
                    int spanCount = AddressAdapter.spanCount;
                    // Splits the width over spanCount columns after removing the 12dp gaps between
                    // them. For example, a width of 1080px with 36px gaps and three columns gives
                    // (1080 - 72) / 3 = 336.
                    columnWidth = (totalWidth - padding * (spanCount - 1))/spanCount;
                    textView.setWidth(columnWidth);
                }
            });
        }
    }

    public void setDatas(ArrayList<AddressInfo> list) {
        this.mDatas = list;
    }
}
