/*
 * Base fragment that inflates the view binding chosen by its VB type parameter and keeps it only
 * while the view exists. Once the view is created it calls initViewData and then registerListener,
 * so subclasses fill views before any listener is attached. Click binding goes through ClickBinder
 * with this fragment as host.
 */
package com.solvemex.driver_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.lifecycle.LifecyclePresenter
import com.dylanc.viewbinding.ViewBindingUtil
import com.solvemex.driver_common.views.ClickBinder
import com.solvemex.driver_common.views.ClickableHost

abstract class BaseBindingFragment<VB : ViewBinding, T : LifecyclePresenter> : BaseFragment<T>(),
    ClickableHost {

    private var _binding: VB? = null
    /**
     * The !! throws if binding is read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    abstract fun initViewData()
    abstract fun registerListener()

    /**
     * Searches only inside the binding's root view.
     */
    override fun <I : View> findViewById(id: Int): I {
        return binding.root.findViewById(id)
    }

    override fun setOnClickListener(vararg v: View?) {
        ClickBinder.bindClickViews(this, *v)
    }

    open fun setOnClickListener(vararg ids: Int) {
        ClickBinder.bindClickIds(this, *ids)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ViewBindingUtil.inflateWithGeneric<VB>(this, layoutInflater).also {
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that subclass code running in the parent's teardown can still
        // reach the views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewData()
        registerListener()
    }
}
