/*
 * Collects a driver's reason for cancelling and up to four optional photos, uploads the photos,
 * then opens CancellationTipFragment with the reason and a comma-joined string of uploaded URLs.
 * The reason comes from one of three exclusive rows, and the third row uses the trimmed remark
 * text instead. selectList holds local paths and serviceImgList holds the returned URLs. Both the
 * Next tap and upLoadImageSuccess forward only once the two lists are the same size.
 */
package com.solvemex.driver.mine.ui.cancellation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import com.solvemex.driver.mine.R
import com.solvemex.driver.mine.databinding.MineFragmentCancellationBinding
import com.solvemex.driver.mine.ui.MineContract
import com.solvemex.driver.mine.ui.MinePresenter
import com.solvemex.driver_common.base.BaseBindingFragment
import com.solvemex.driver_common.base.CommonActivityLauncher
import com.solvemex.driver_common.utils.ImageCompressUtil
import com.solvemex.driver_common.utils.ToastUtil
import com.solvemex.driver_common.views.ClickBinder
import com.quaroren.broker.app.widget.photo.PhotoAdapter
import app.permission.lib.aspect.annotation.NeedPermission
import java.io.File

class CancellationFragment : BaseBindingFragment<MineFragmentCancellationBinding, MineContract.Presenter>(),
    MineContract.CancellationView {

    /**
     * Local paths of the chosen photos; the adapter callback replaces this list whenever the
     * selection changes.
     */
    private var selectList = ArrayList<String>()
    private var adapter: PhotoAdapter? = null
    private var reason: String? = null
    /**
     * Uploaded URLs that match selectList; they are cleared on any selection change so URLs for
     * removed photos are never forwarded.
     */
    private var serviceImgList = ArrayList<String>()

    override fun initPresenter(): MineContract.Presenter {
        return MinePresenter(this)
    }

    override fun initViewData() {
        initListener()
        setOnClickListener(R.id.llChecked1, R.id.llChecked2, R.id.llChecked3, R.id.tvNext)
    }

    override fun registerListener() {
        binding.etCancellationRemark.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                binding.tvCancellationRemarkCount.text = "${binding.etCancellationRemark.text.length}/200"
            }
        })
    }

    @NeedPermission(
        isMsg = true,
        rejectExecute = false,
        value = ["android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"]
    )
    private fun initListener() {
        // On each selection change the callback adopts the adapter's list, drops earlier URLs so
        // that the next tap uploads again, and shows the count out of four.
        adapter = PhotoAdapter(this, binding.recyclerView, 1, selectList) { data: MutableList<String?>? ->
            selectList = data as java.util.ArrayList<String>
            serviceImgList.clear()
            binding.tvImageCount.text=data.size.toString()+"/4"
        }
        adapter?.setMaxCount(4)
    }

    override fun setOnClickListener(vararg views: View?) {
        ClickBinder.bindClickViews(this, *views)
    }

    override fun setOnClickListener(vararg ids: Int) {
        ClickBinder.bindClickIds(this, *ids)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1000 that carries data passes its "result" paths to
        // the photo adapter.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            val strings = data.getStringArrayListExtra("result")
            adapter?.addPaths(strings)
        }
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.llChecked1 ->{
                reason="不再从事网约车行业"
                setCheckSelect(binding.checked1)
            }
            R.id.llChecked2 ->{
                reason="使用其他网约车平台"
                setCheckSelect(binding.checked2)
            }
            R.id.llChecked3 ->{
                // No reason is stored here; it is read from the remark when Next is tapped.
                setCheckSelect(binding.checked3)
            }
            R.id.tvNext ->{
                // For the third option the trimmed remark becomes the reason, and an empty remark
                // stops the flow with a toast.
                if(binding.checked3.isChecked) {
                    reason=binding.etCancellationRemark.text.toString().trim()
                    if(TextUtils.isEmpty(reason)){
                        ToastUtil.showMessage("请输入内容")
                        return
                    }
                }
                // With no photos there is nothing to upload, so the tip screen opens at once with
                // an empty photo value.
                if(selectList.size==0){
                    val bundle=Bundle()
                    bundle.putString("reason",reason)
                    bundle.putString("photo","")
                    CommonActivityLauncher.startWithBundle(requireActivity(), CancellationTipFragment::class.java,bundle)
                    return
                }
                // If every selected photo already has a URL from an earlier tap, those URLs are
                // joined and reused without uploading again.
                if(serviceImgList.size==selectList.size){
                    val sb=java.lang.StringBuilder()
                    for (str in serviceImgList){
                        sb.append(str).append(",")
                    }
                    val photo=sb.removeSuffix(",").toString()
                    val bundle=Bundle()
                    bundle.putString("reason",reason)
                    bundle.putString("photo",photo)
                    CommonActivityLauncher.startWithBundle(requireActivity(), CancellationTipFragment::class.java,bundle)
                    return
                }
                // Otherwise each photo is compressed and uploaded, and upLoadImageSuccess forwards
                // once all the results have come back.
                serviceImgList.clear()
                for(path in selectList){
                    mPresenter.upLoadImage(ImageCompressUtil.compressImage(requireActivity(), File(path)))
                }

            }
        }
    }

    /**
     * Makes the three boxes act as a single choice, and shows the remark field only for the third.
     */
    fun setCheckSelect(check:CheckBox){
        binding.checked1.isChecked=false
        binding.checked2.isChecked=false
        binding.checked3.isChecked=false
        check.isChecked=true
        if(binding.checked3.isChecked){
            binding.containerCancellationRemark.visibility=View.VISIBLE
        }else{
            binding.containerCancellationRemark.visibility=View.GONE
            // Leaving the third option empties the remark, so old text cannot later become the
            // reason.
            binding.etCancellationRemark.setText("")
        }
        binding.tvNext.isEnabled = true
    }
    /**
     * Called once per finished upload; a null URL is not added, so it does not count toward the
     * total.
     */
    override fun upLoadImageSuccess(url: String?) {
        if(url!=null) {
            serviceImgList.add(url)
        }
        // With three photos, the third call makes both sizes 3, and the URLs are sent as
        // "u1,u2,u3" after the trailing comma is removed.
        if(serviceImgList.size==selectList.size){
            val sb=java.lang.StringBuilder()
            for (str in serviceImgList){
                sb.append(str).append(",")
            }
            val photo=sb.removeSuffix(",").toString()
            val bundle=Bundle()
            bundle.putString("reason",reason)
            bundle.putString("photo",photo)
            CommonActivityLauncher.startWithBundle(requireActivity(), CancellationTipFragment::class.java,bundle)
        }
    }
    override fun driverLogoffSuccess() {

    }
}
