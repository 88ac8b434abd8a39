/*
 * Shows book columns fetched from the server as tabs over a pager, with one BookFragment per
 * column. initServerData queries the column resources and shows a loading dialog for the length of
 * the request. On success it hides the error layout, takes the titles from the column names and
 * calls initViewPager. On failure it shows the error layout and a toast, and a click on the retry
 * view comes back through onViewClick to run the query again. Constants.isBookFlag is set on
 * resume and cleared on destroy.
 */
package com.zendarel.car.music.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.GsonUtils
import com.zendarel.car.music.R
import com.zendarel.car.music.base.Constants
import com.zendarel.car.music.base.base.CommonActivity
import com.zendarel.car.music.base.util.GetErroMsgUtitl
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.databinding.ActivityBookBinding
import com.zendarel.car.music.dialog.LoadDialog
import com.zendarel.car.music.fragment.BookFragment
import com.rich.homeplatformlibrary.bean.Column
import com.rich.homeplatformlibrary.bean.ColumnResourceDataResult
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback

class BookActivity : CommonActivity() {
    /**
     * Assigned only in onSuccess, and only when the column list is non-null. initViewPager loops
     * over its indices, so it must be filled before that call.
     */
    private lateinit var mTitles : Array<String>
    // Views of activity_book, bound to the content view set from getLayoutID.
    private val binding: ActivityBookBinding by lazy {
        ActivityBookBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        releaseBackground()
    }

    override fun findView() {

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_book
    }

    override fun initEvent() {

    }

    override fun initLocalData() {

    }

    override fun initServerData() {
        // LoadDialog is shown in onStart and checked again in onFinish, so the dialog stays up
        // only for the length of the request.
        MiguHomeHttpClientManager.contentColumnResourceQuery(
            71, object :
                ResultCallback<ColumnResourceDataResult>() {
                override fun onStart() {
                    LoadDialog.showDialog(this@BookActivity)
                }

                override fun onSuccess(columnResourceDataResult: ColumnResourceDataResult?) {
                    println("===>columnResourceDataResult：${GsonUtils.toJson(columnResourceDataResult)}")
                    findViewById<View>(R.id.layout_erro).visibility = View.GONE;
                    // If the result, its data, columnContent or columnList is null, nothing is
                    // rebuilt and the pager keeps whatever it showed before.
                    var columnList = columnResourceDataResult?.data?.columnContent?.columnList
                    columnList?.let {
                        // Titles are mapped from the same list that initViewPager indexes, so both
                        // have the same size. For example, three columns give titles 0 to 2 and
                        // fragments 0 to 2.
                        mTitles = it.map {
                            it.columnName
                        }.toTypedArray()
                        initViewPager(it)
                    }
                }

                override fun onFailed(errorCode: String?, errorMsg: String?) {
                    println("===>onFailed $errorCode $errorMsg");
                    findViewById<View>(R.id.layout_erro).visibility = View.VISIBLE
                    // Registers the activity as the click listener, so a tap on the retry view
                    // reaches onViewClick.
                    findViewById<TextView>(R.id.erro_layout).setOnClickListener(this@BookActivity)
                    findViewById<View>(R.id.layout_nodata).visibility = View.GONE
                    // The error code "70000" gets a fixed message. Every other code is turned into
                    // text by GetErroMsgUtitl.getMsg.
                    if (errorCode == "70000") {
                        ToastUtil.showToast(this@BookActivity, "网络开小差了")
                    } else {
                        ToastUtil.showToast(
                            this@BookActivity,
                            GetErroMsgUtitl.getMsg(errorCode)
                        )
                    }
                }

                override fun onFinish() {
                    LoadDialog.checkDialog()
                }
            })
    }

    /**
     * Only the retry view is handled. It reruns the whole query, and a success then installs a new
     * adapter.
     */
    override fun onViewClick(v: View?) {
        when(v?.id){
            R.id.erro_layout->{
                initServerData()
            }
        }
    }

    private fun initViewPager(columnList: List<Column>) {
        // A new adapter is built on each call, so a successful retry replaces the pager's adapter.
        val adapter = BookPagerAdapter(supportFragmentManager)
        for (i in mTitles.indices) {
            adapter.addFragment(BookFragment.newInstance(columnList[i]))
        }

        binding.viewpager.adapter = adapter
        binding.tab.setViewPager(binding.viewpager, mTitles)
        // The limit equals the page count, so once pages are created all of them stay attached.
        // With four columns the limit is 4, which is more than the 3 neighbours any page can have.
        binding.viewpager.offscreenPageLimit = columnList.size
    }

    /**
     * Hands fragments back in the order they were added, so the position given by the pager is the
     * column index.
     */
    private class BookPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments = mutableListOf<Fragment>()
        fun addFragment(fragment: Fragment){
            fragments.add(fragment)
        }
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    override fun initView() {
        showMiniBar(true)
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume but cleared only in onDestroy, so the flag stays true while the
        // activity is paused or stopped.
        Constants.isBookFlag = true
    }

    override fun onDestroy() {
        Constants.isBookFlag = false
        super.onDestroy()
    }
}
