/*
 * Shows one row per same-way destination, with a title numbered from 1, the address name or a
 * placeholder, and an edit label whose look depends on whether the entry is locked.
 */
package com.solvemex.driver.mine.ui.adapter

import android.text.TextUtils
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.dto.DriverSameWayAddressBean
import com.bririvik.app.lib.refreshlayout.CommonRecyclerAdapter
import com.bririvik.app.lib.refreshlayout.ViewRecyclerHolder

class IncidentallyAddrAdapter(data: MutableList<DriverSameWayAddressBean.ListBean>) :
    CommonRecyclerAdapter<DriverSameWayAddressBean.ListBean>(R.layout.mine_item_incidentally_addr, data) {

    init {
        // Taps on the destination and edit views are passed on as child clicks for the host screen
        // to handle.
        addChildClickViewIds(R.id.tvDestination,R.id.tvEditAdds)
    }

    override fun convert(holder: ViewRecyclerHolder, item: DriverSameWayAddressBean.ListBean) {
        holder.setText(R.id.tvTitle, "顺路单目的地${holder.layoutPosition+1}").setText(
            R.id.tvAddsName,
            if (!TextUtils.isEmpty(item.addressName)) item.addressName else "请设置目的地"
        )
        // A saved entry (non-empty id) with daysAfterModify of 3 shows grey "3天后可修改" and hides the
        // edit icon; otherwise the label uses the primary colour and the icon shows.
        if(!TextUtils.isEmpty(item.id)&& item.daysAfterModify>0){
            holder.setTextColorRes(R.id.tvEditAdds,R.color.color_999999).setText(R.id.tvEditAdds,"${item.daysAfterModify}天后可修改")
                .setGone(R.id.ivEditAdds, true)
        }else{
            holder.setTextColorRes(R.id.tvEditAdds,R.color.primary_color).setText(R.id.tvEditAdds,"修改地址").setGone(R.id.ivEditAdds, false)
        }

    }
}
