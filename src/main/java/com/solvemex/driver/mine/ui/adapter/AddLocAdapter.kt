/*
 * Binds each AddressInfo to one row of the mine_item_add_loc layout, putting its name into tvName
 * and its address into tvAddr through the chained holder setters.
 */
package com.solvemex.driver.mine.ui.adapter

import com.solvemex.driver.mine.R
import com.solvemex.driver_common.DTO.AddressInfo
import com.bririvik.app.lib.refreshlayout.CommonRecyclerAdapter
import com.bririvik.app.lib.refreshlayout.ViewRecyclerHolder

class AddLocAdapter(data: MutableList<AddressInfo>) :
    CommonRecyclerAdapter<AddressInfo>(R.layout.mine_item_add_loc, data) {

    override fun convert(holder: ViewRecyclerHolder, item: AddressInfo) {
        holder.setText(R.id.tvName, item.name).setText(R.id.tvAddr, item.address)
    }
}
