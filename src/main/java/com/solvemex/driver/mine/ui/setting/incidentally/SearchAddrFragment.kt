/*
 * Lets the driver pick a destination address for one same-way order entry by keyword search, and
 * then saves it. Each keystroke goes to search, which restarts a 100 ms timer on mHandler. When
 * the timer fires, mSearchRunnable asks DaimlerSearchManager for places in the stored location's
 * city. The results come back in onPoiSearched, which refills mDatas for the adapter. Tapping a
 * row opens a confirmation popup. Confirming puts the row into mListBean and hands it to the
 * presenter's saveSameWayAddress, which answers through saveSameWayAddressSuccess or
 * saveSameWayAddressFailure.
 */
package com.solvemex.driver.mine.ui.setting.incidentally

import android.app.Activity
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvemex.driver.mine.databinding.MineFragmentSearchAddrBinding
import com.solvemex.driver.mine.dto.DriverSameWayAddressBean
import com.solvemex.driver.mine.ui.adapter.AddLocAdapter
import com.solvemex.driver.mine.ui.setting.SettingContract
import com.solvemex.driver.mine.ui.setting.SettingPresenter
import com.solvemex.driver_common.DTO.AddressInfo
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.DriverSharedPrefs
import com.solvemex.driver_common.utils.AddressInfoConverter
import com.solvemex.driver_common.utils.AppManager
import com.solvemex.driver_common.utils.CollectionUtils
import com.solvemex.driver_common.utils.ToastUtil
import com.solvemex.driver_common.views.dialog.popup.CenterSingleButtonPopup
import com.solvemex.driver_common.views.dialog.popup.CenterTwoButtonPopup
import com.solvemex.map.api.DTO.DaimlerSearchAddressInfo
import com.solvemex.map.api.search.DaimlerSearchManager
import com.solvemex.map.api.search.listener.SearchListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class SearchAddrFragment : BaseBindingFragment<MineFragmentSearchAddrBinding, SettingPresenter>(),
    SettingContract.SearchAddrView, SearchListener {
    /**
     * Holds the latest query text. search writes it, and both the delayed runnable and the search
     * callback read it, so results for a field that has since been cleared are ignored.
     */
    private var mSearchText: String? = null
    private var mAdapter: AddLocAdapter? = null
    /**
     * This same list instance is given to the adapter and then changed in place, so every change
     * must be followed by adaperNotifyDataSetChanged.
     */
    private val mDatas = ArrayList<AddressInfo>()
    /**
     * The same-way entry being edited, taken from the "location_addr" argument. Its index labels
     * the tips text, and its destModifyDay value appears in the confirmation message.
     */
    private var mListBean: DriverSameWayAddressBean.ListBean? = null


    override fun initPresenter(): SettingPresenter? {
        return SettingPresenter(this)
    }

    override fun initViewData() {
        mListBean = arguments?.getSerializable("location_addr") as DriverSameWayAddressBean.ListBean
        binding.tvTips.text = "顺路单目的地" + mListBean?.index
        binding.emptylayout.listView.layoutManager = LinearLayoutManager(binding.emptylayout.getContext())
        mAdapter = AddLocAdapter(mDatas).apply {
            // position indexes mDatas, the list the adapter was built on.
            setOnItemClickListener { _, _, position ->
                val mAddressInfo = mDatas[position]
                CenterTwoButtonPopup(requireActivity()).apply {
                    setTitleContent("设置目的地地址后，${mListBean?.destModifyDay}天内不可修改，是否确定使用该地址？", "", "")
                    setCancelText("取消")
                    setConfirmText("确定")
                    setListener(object : OnConfirmListener {
                        override fun onConfirm() {
                            // The chosen AddressInfo is passed into mListBean through copy before
                            // the whole bean is sent to the presenter.
                            mListBean?.copy(mDatas[position])
                            mPresenter.saveSameWayAddress(mListBean!!)
                        }
                    }, null)
                    showP()
                }
            }
        }
        binding.emptylayout.setAdapter(mAdapter)
    }

    /**
     * Only errorcode 1000 rebuilds the list. Any other code shows the empty state and leaves
     * mDatas as it was.
     */
    override fun onPoiSearched(daimlerSearchAddressInfoList: List<DaimlerSearchAddressInfo>?, errorcode: Int) {
        if (errorcode == 1000) {
            // If the field was cleared while the request was in flight, the results are dropped so
            // the cleared list stays empty.
            if (TextUtils.isEmpty(mSearchText)) return
            mDatas.clear()
            if (CollectionUtils.isEmpty(daimlerSearchAddressInfoList)) {
                binding.emptylayout.showEmpty()
            } else {
                for (searchAddressInfo in daimlerSearchAddressInfoList!!) {
                    // Each result is converted and given type 1, and its city code, city name and
                    // POI id are copied across from the search result.
                    val mAddressInfo = AddressInfoConverter.convertSearchAddressInfo(searchAddressInfo, true)
                    mAddressInfo.type = 1
                    mAddressInfo.cityCode = searchAddressInfo.cityCode
                    mAddressInfo.cityName = searchAddressInfo.cityName
                    mAddressInfo.poiId = searchAddressInfo.poiId
                    mDatas.add(mAddressInfo)
                }
            }
            mAdapter?.adaperNotifyDataSetChanged()
            binding.emptylayout.showView()
        } else {
            binding.emptylayout.showEmpty()
        }
    }

    override fun registerListener() {
        binding.etSearchKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change searches; the debouncing happens inside search, not here.
                search(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun saveSameWayAddressSuccess() {
        // After a successful save, every activity tracked by AppManager is closed.
        AppManager.finishAll()
    }

    override fun saveSameWayAddressFailure(code: Int, message: String?) {
        // Codes 31001 and 31002 show the server message in a popup the driver must dismiss. Any
        // other code shows it as a toast.
        if (31001 == code || 31002 == code) {
            CenterSingleButtonPopup(requireActivity()).apply {
                setTitleText(message)
                setButtonText("知道了")
                showP()
            }
        }else{
            ToastUtil.showMessage(message)
        }
    }

    /**
     * Created on the thread that builds the fragment. Both search and the runnable use it, so
     * removeCallbacks can cancel a pending search.
     */
    private val mHandler: Handler = Handler()
    /**
     * Re-checks mSearchText because the field may have been emptied after posting. It passes the
     * stored city code and this fragment as the listener, so results arrive in onPoiSearched.
     */
    var mSearchRunnable: Runnable = object : Runnable {
        override fun run() {
            if (TextUtils.isEmpty(mSearchText)) return
            DaimlerSearchManager.searchPOIByName(mSearchText, "", DriverSharedPrefs.getLocationInfo().cityCode, 30, 0, true, true, this@SearchAddrFragment)
        }
    }

    /**
     * Example: typing "a" and then "ab" within 100 ms removes the first posted runnable, so only
     * one search runs, 100 ms after the last keystroke, and it reads "ab". Empty text clears the
     * list at once; a runnable that is still pending then sees the empty mSearchText and does
     * nothing.
     */
    fun search(text: String) {
        mSearchText = text
        if (TextUtils.isEmpty(text)) {
            mDatas.clear()
            mAdapter?.adaperNotifyDataSetChanged()
            return
        }
        mAdapter?.adaperNotifyDataSetChanged()
        // 输入变化时重新计时，停顿100ms后再搜索
        mHandler.removeCallbacks(mSearchRunnable)
        mHandler.postDelayed(mSearchRunnable, 100)
    }
}
