/*
 * Shows a paged list in a RecyclerView with swipe-to-refresh, and loads each page from a Single
 * that the subclass supplies. onViewCreated connects the layout manager, the adapter and the
 * adapter's pagination callback. onResume and pull-to-refresh reload from startPage, while a bind
 * near the end of the list calls onPagination, which works out the next page number from the count
 * of items already loaded. loadData disposes any earlier request before it subscribes, so only the
 * latest response reaches onDataReceived. onDataReceived replaces the list for startPage and
 * appends the items for any other page.
 */
package com.galvimex.directv.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.directv.R
import com.galvimex.directv.base.adapter.BasePaginationBindingAdapter
import com.galvimex.directv.databinding.FragmentBaseListBinding
import com.galvimex.directv.util.AppHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

abstract class BasePaginationFragment<T> : BaseContentFragment() {

    private var _paginationBinding: FragmentBaseListBinding? = null
    private var disposable: Disposable? = null

    /**
     * requireNotNull throws if this is read before buildInsideLayout or after onDestroyView has
     * cleared the binding.
     */
    protected val paginationBinding: FragmentBaseListBinding get() = requireNotNull(_paginationBinding)

    override fun buildInsideLayout(inflater: LayoutInflater, parent: ViewGroup): View {
        _paginationBinding = FragmentBaseListBinding.inflate(inflater, parent, false)
        return paginationBinding.root
    }

    val recyclerView: RecyclerView get() = paginationBinding.recyclerView
    /**
     * Unlike recyclerView, this returns null instead of throwing once the view is destroyed.
     */
    val swipeRefreshLayout: SwipeRefreshLayout? get() = _paginationBinding?.swipeRefreshLayout

    abstract val layoutManager: RecyclerView.LayoutManager
    abstract val adapter: BasePaginationBindingAdapter<T>
    abstract fun getSingle(page: Int): Single<List<T>>

    override val contentResId = R.layout.fragment_base_list

    open fun setupRecyclerView(recyclerView: RecyclerView) {}

    open val toolbarLayoutResId = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default of 0 means no toolbar; a positive layout resource is inflated and attached
        // into toolbarContainer.
        if (toolbarLayoutResId > 0) {
            LayoutInflater.from(context).inflate(
                    toolbarLayoutResId,
                    paginationBinding.toolbarContainer,
                    true
            )
        }
        AppHelper.initSwipeRefresh(swipeRefreshLayout) { loadData(startPage) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        setupRecyclerView(recyclerView)
        // The adapter sets its isLoading flag before it invokes this callback, so a page request
        // is not repeated until loadData clears the flag.
        adapter.onPaginationListener = { onPagination() }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the first page, which replaces the items currently shown.
        loadData(startPage)
    }

    open fun onPagination() {
        // Integer division of the loaded count by the page size gives the page offset; for
        // example, startPage 1, countPerPage 20 and 40 items loaded request page 1 + 40 / 20 = 3.
        loadData(startPage + adapter.contentItemCount / adapter.countPerPage)
    }

    fun setRefreshing(refreshing: Boolean) {
        val binding = _paginationBinding ?: return
        // The update is posted to the view's queue. The no-data view shows only when refreshing
        // has stopped and the adapter holds no items.
        binding.swipeRefreshLayout.post {
            binding.swipeRefreshLayout.isRefreshing = refreshing
            binding.noDataView.visibility = if (!refreshing && adapter.itemCount == 0) {
                View.VISIBLE
            } else View.GONE
        }
    }

    abstract val startPage: Int

    fun loadData(page: Int) {
        setRefreshing(true)
        // Disposing the earlier request stops a slower, older page from arriving after a newer
        // load or a refresh.
        disposable?.dispose()
        disposable = getSingle(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<T>>() {
                    override fun onSuccess(value: List<T>) {
                        onDataReceived(page, value)
                        setRefreshing(false)
                        // Clearing the adapter's flag lets the next near-end bind trigger another
                        // page.
                        adapter.isLoading = false
                        if (adapter.itemCount == 0) {
                            showNoContent()
                        } else {
                            showContent()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.d("tttt", "error: $e", e)
                        setRefreshing(false)
                        adapter.isLoading = false
                        // After an error, items already loaded stay on screen, and the empty state
                        // appears only when nothing has been loaded.
                        if (adapter.data.isEmpty()) {
                            showNoContent()
                        }
                    }
                })
    }

    override fun onDestroyView() {
        // The request is disposed before the binding is nulled, so no callback reaches a destroyed
        // view.
        disposable?.dispose()
        _paginationBinding = null
        super.onDestroyView()
    }

    open fun onDataReceived(page: Int, value: List<T>) {
        if (page == startPage) {
            adapter.setItems(value)
        } else {
            adapter.addItems(value)
        }
    }
}
