/*
 * Shows one audiobook's chapter list, lets the user play from any chapter, and adds or removes the
 * book from the user's collection. initServerData reads the book fields from the launch intent,
 * then starts two independent requests: one fills the cover, description, author and the shared
 * chapter list mData, the other sets isCollect and the like icon. Tapping a chapter hands the
 * whole list to the player, scrolls to that row and stores a play record. Collect and uncollect
 * never flip isCollect themselves; each success re-runs queryCollect, which is the only place that
 * writes it.
 */
package com.zendarel.car.music.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.zendarel.car.music.R
import com.zendarel.car.music.base.Constants
import com.zendarel.car.music.base.base.CommonActivity
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.base.proxy.SqlProxy
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.base.util.AdapterFormatUtil.formatAuthor
import com.zendarel.car.music.base.util.AdapterFormatUtil.formatAuthorTextColor
import com.zendarel.car.music.base.util.AdapterFormatUtil.formatDurationStr
import com.zendarel.car.music.base.util.AdapterFormatUtil.formatTextColor
import com.zendarel.car.music.base.util.AdapterFormatUtil.getItemBg
import com.zendarel.car.music.base.util.AdapterFormatUtil.getIvPlayingVisible
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.base.util.DeviceStatusUtil
import com.zendarel.car.music.base.util.GetErroMsgUtitl
import com.zendarel.car.music.base.util.ListClickUtil
import com.zendarel.car.music.base.util.PlayUtil
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.bean.VoiceBookWrapper
import com.zendarel.car.music.dialog.BookInfoDialogFragment
import com.zendarel.car.music.dialog.LoadDialog
import com.zendarel.car.music.dialog.LoginDialog
import com.zendarel.car.music.view.CenterLayoutManager
import com.rich.homeplatformlibrary.bean.BookDetailDataResult
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.homeplatformlibrary.bean.QueryCollectionDataResult
import com.rich.homeplatformlibrary.bean.Result
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback
import com.rich.player.sdk.PlayMusicClient

import java.util.LinkedList

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlin.jvm.JvmStatic

class BookDetailActivity : CommonActivity() {

    private var isCollect = false//是否收藏
    private var repeatMode = 0//当前播放模式
    private var rvLayoutManager: CenterLayoutManager? = null

    /**
     * Entry point for other screens; the four strings become intent extras that initView and
     * initServerData read back. When context is null the intent is still built but no activity is
     * started.
     */
    companion object {
        @JvmStatic
        fun startActivity(
            context: Context?,
            contentId: String,
            contentName: String,
            contentPic: String,
            contentWriter: String
        ) {
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("contentId", contentId)
            intent.putExtra("contentName", contentName)
            intent.putExtra("contentPic", contentPic)
            intent.putExtra("contentWriter", contentWriter)
            context?.startActivity(intent)
        }
    }

    /**
     * Overwritten in initServerData from the intent extras, so each of these four can become null
     * if the launcher left an extra out.
     */
    private var contentId: String? = ""//书籍id
    private var contentName: String? = ""//书籍name
    private var contentPic: String? = ""//书籍pic
    private var contentWriter: String? = ""//书籍writer
    /**
     * Filled only when the detail request succeeds; before that, the info dialog opened from
     * iv_tips receives an empty string.
     */
    private var contentDesc = ""//书籍desc

    override fun getLayoutID(): Int {
        return R.layout.activity_book_detail
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        releaseBackground()
    }

    override fun findView() {

    }

    /**
     * Only the retry view set up in the detail request's onFailed routes here. Retrying re-reads
     * the extras and repeats both the detail and the collection requests.
     */
    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.erro_layout -> { //网络异常
                initServerData()
            }
        }
    }

    /**
     * Pushes the current repeatMode to the player and saves it under "PLAY_MODE", then rebinds
     * every row so the playing marker and row colours follow the new track.
     */
    fun onEventChange() {
        println("===>onEventPlaying call...")
        initPlayMode()
        bookAdapter.notifyDataSetChanged()
    }

    fun onEventPlayPause() {
        println("===>onEventPlayPause call...")
        bookAdapter.notifyDataSetChanged()
    }

    /**
     * After a login the collection state may differ, so it is queried again to refresh isCollect
     * and the like icon.
     */
    fun onLogin() {
        println("===>onLogin call...")
        queryCollect()
    }

    /**
     * Set true while this screen is resumed and reset only in onDestroy, so the flag stays true
     * while the activity is paused or stopped.
     */
    override fun onResume() {
        super.onResume()
        Constants.isBookFlag = true
    }

    override fun initView() {
        showMiniBar(true)
        findViewById<TextView>(R.id.tv_title).text = intent?.getStringExtra("contentName")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_tips).setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            BookInfoDialogFragment.newInstance(contentDesc).show(
                supportFragmentManager, "bookInfoDialogFragment"
            )
        }
        findViewById<ImageView>(R.id.iv_like).setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            if (isCollect) cancelCollect() else addCollect()
        }
        findViewById<RecyclerView>(R.id.rv_book).adapter = bookAdapter
        // The cast requires the layout to declare a CenterLayoutManager on rv_book; any other
        // manager throws ClassCastException here.
        rvLayoutManager = findViewById<RecyclerView>(R.id.rv_book).layoutManager as CenterLayoutManager
        bookAdapter.setOnItemClickListener { _, _, position ->
            if (ClickUtil.isFastClick()) return@setOnItemClickListener
            // The bus post and the history insert below run whether or not playAll actually
            // started playback. contentId.toString() posts the text "null" when the extra was
            // missing.
            playAll(position)
            BusUtils.post("ON_PLAYLIST_PLAYING", contentId.toString())
            //添加播放记录
            SqlProxy.insertVoiceBook(
                VoiceBookWrapper.toWrapper(
                    contentId,
                    contentName,
                    contentPic,
                    contentWriter
                )
            )
        }
    }

    /**
     * Reads repeatMode but never changes it; this only applies the field's value to the player and
     * persists it.
     */
    private fun initPlayMode() {
        val playMusicClient = PlayMusicClient.getInstance()
        playMusicClient.repeatMode = repeatMode
        SPUtils.getInstance().put("PLAY_MODE", repeatMode)
    }

    /**
     * 播放所有
     */
    private fun playAll(position: Int) {
        // The empty check protects only the list; position must still be a valid index into data.
        val data = bookAdapter.data
        if (data.isNullOrEmpty()) return
        // ListClickUtil decides whether this chapter may be played; when it refuses, nothing is
        // played and the list does not scroll.
        if (ListClickUtil.isCanClick(this, data[position] as ContentSection)) {
            // Every element is cast as ContentSection, so mData must hold only chapters. The copy
            // hands the player a list separate from the adapter's own.
            val info = LinkedList(data as List<ContentSection>)
            println("===>播放有声书：" + GsonUtils.toJson(info))
            // Playback starts at the tapped index within the full chapter list. For example,
            // tapping the third row passes position 2 with all chapters, so later chapters follow
            // in order.
            PlayUtil.playAllDirect(this, info, position)
            smoothScroll(position, true)
        }
    }

    /**
     * 平滑滚动Recycler
     */
    private fun smoothScroll(position: Int, needRefresh: Boolean = false) {
        // A fresh RecyclerView.State is passed because the caller has none.
        rvLayoutManager?.smoothScrollToPosition(findViewById(R.id.rv_book), RecyclerView.State(), position)
        if (needRefresh) {
            // The full refresh redraws the playing marker and colours, which are derived per row
            // from the current track.
            bookAdapter.notifyDataSetChanged()
        }
    }


    /**
     * 章节列表数据
     */
    private var mData: MutableList<Any> = mutableListOf()

    private val bookAdapter: BookAdapter by lazy {
        BookAdapter(R.layout.item_book_detail, mData)
    }

    override fun initServerData() {
        contentId = intent?.getStringExtra("contentId")
        contentName = intent?.getStringExtra("contentName")
        contentPic = intent?.getStringExtra("contentPic")
        contentWriter = intent?.getStringExtra("contentWriter")
        // -1 selects the "load the book" branch of the callback; no other value is passed in this
        // class.
        requestBookRes(-1)
        queryCollect()
    }

    /**
     * pos为-1时加载书籍详情，否则播放返回的章节
     */
    private fun requestBookRes(pos: Int) {
        // pos is forwarded to the request unchanged, and the callback branches on whether it
        // equals -1.
        MiguHomeHttpClientManager.contentBookDetail(
            contentId,
            3,
            pos,
            object : ResultCallback<BookDetailDataResult>() {
                override fun onStart() {
                    //请求前 可以显示loading
                    LoadDialog.showDialog(this@BookDetailActivity)
                }

                override fun onSuccess(bookDetailDataResult: BookDetailDataResult?) {
                    // These visibility resets run for both branches, undoing whatever an earlier
                    // onFailed hid or showed.
                    findViewById<View>(R.id.layout_erro).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_tips).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_like).visibility = View.VISIBLE
                    println("===>bookDetailDataResult：" + GsonUtils.toJson(bookDetailDataResult))
                    if (pos != -1) {
                        bookDetailDataResult?.data?.contentSection?.let {
                            // For a non -1 pos only the returned chapter is played; the chapter
                            // list and header are left untouched.
                            PlayerProxy.play(it, false)
                        }
                    } else {
                        // The same picture is loaded twice: blurred into the background view, then
                        // sharp into the cover. Both loads fall back to the skinned default cover
                        // while loading and on error, including when pic is null.
                        Glide.with(this@BookDetailActivity)
                            .load(bookDetailDataResult?.data?.bookDetail?.pic)
                            .apply(
                                RequestOptions.bitmapTransform(BlurTransformation(25, 8))
                            )
                            .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                            .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).into(
                                findViewById<RoundedImageView>(R.id.iv_cover_bg)
                            )
                        Glide.with(this@BookDetailActivity)
                            .load(bookDetailDataResult?.data?.bookDetail?.pic)
                            .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                            .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover)).into(
                                findViewById<RoundedImageView>(R.id.iv_cover)
                            )
                        contentDesc =
                            bookDetailDataResult?.data?.bookDetail?.contentDesc ?: ""
                        findViewById<TextView>(R.id.tv_book_desc).text = bookDetailDataResult?.data?.bookDetail?.contentDesc ?: ""
                        findViewById<TextView>(R.id.tv_author).text = formatAuthor(bookDetailDataResult?.data?.bookDetail?.getAuthor())

                        // Copied back from the TextView, so the play record written on chapter tap
                        // uses the formatted author text rather than the raw author value.
                        contentWriter = findViewById<TextView>(R.id.tv_author).text.toString()
                        bookDetailDataResult?.data?.bookDetail?.book?.let {
                            if (it.size > 0) {
                                // Each chapter is given the book's picture and author before it is
                                // listed, so anything playing a single chapter has cover and
                                // author data.
                                it.forEach { section ->
                                    section.pic = bookDetailDataResult.data?.bookDetail?.pic
                                    section.author =
                                        bookDetailDataResult.data?.bookDetail?.getAuthor()
                                }
                                // Appends instead of replacing. Retry comes only from the failure
                                // path, where nothing was added, so a single load does not
                                // duplicate rows.
                                mData.addAll(it)
                                bookAdapter.notifyDataSetChanged()
                                // Brings the current track into view. The loop does not stop at a
                                // match, so with duplicate ids the last matching index wins.
                                // Example: with ten chapters and the playing id at index 4, the
                                // list jumps to row 4 without animation.
                                if (PlayerProxy.getCurMusicInfo() != null) {
                                    for (i in 0 until mData.size) {
                                        if ((mData[i] as ContentSection).contentId
                                            == PlayerProxy.getCurMusicInfo()!!.contentId
                                        ) {
                                            findViewById<RecyclerView>(R.id.rv_book)?.scrollToPosition(i)
                                        }
                                    }
                                }
                            }
                        }
                        // An empty or missing chapter list shows the no-data view. The centre area
                        // becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
                        findViewById<View>(R.id.layout_nodata)?.visibility =
                            if (mData.size <= 0) View.VISIBLE else View.GONE
                        findViewById<ConstraintLayout>(R.id.layout_center)?.visibility =
                            if (mData.size <= 0) View.INVISIBLE else View.VISIBLE
                    }
                }

                override fun onFailed(errCode: String?, errMsg: String?) {
                    //请求失败时调用
                    println("===>onFailed $errCode $errMsg")

                    // Failure replaces the content with the error view and hides the info and like
                    // buttons, since there is no book data to act on.
                    findViewById<View>(R.id.layout_erro).visibility = View.VISIBLE
                    findViewById<View>(R.id.layout_nodata).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_tips).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_like).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_center).visibility =
                        View.INVISIBLE
                    findViewById<TextView>(R.id.erro_layout).setOnClickListener(this@BookDetailActivity)
                    // Exactly this code gets a fixed network message; every other code is turned
                    // into text by GetErroMsgUtitl.
                    if ("70000" == errCode) {
                        ToastUtil.showToast(this@BookDetailActivity, "网络开小差了")
                    } else {
                        ToastUtil.showToast(
                            this@BookDetailActivity,
                            GetErroMsgUtitl.getMsg(errCode)
                        )
                    }
                }

                override fun onFinish() {
                    // Paired with showDialog in onStart; this runs after either success or
                    // failure.
                    LoadDialog.checkDialog()
                }
            }
        )
    }

    /**
     * 查询收藏列表
     */
    private fun queryCollect() {
        // Requests the user's whole collection for this content type and checks membership
        // locally, rather than asking about one book.
        MiguHomeHttpClientManager.collectContentQuery(
            3,
            object : ResultCallback<QueryCollectionDataResult>() {
                override fun onStart() {
                }

                override fun onSuccess(queryCollectionDataResult: QueryCollectionDataResult?) {
                    println("===>queryCollectionDataResult：" + GsonUtils.toJson(queryCollectionDataResult))
                    // Gathers every returned contentId and tests whether this book's id is among
                    // them. Example: ids ["a","b"] with contentId "b" gives true. Missing data
                    // gives false, while a failed request leaves isCollect unchanged.
                    isCollect = queryCollectionDataResult?.data?.let { gatherData ->
                        var list = mutableListOf<String?>()
                        gatherData.forEach {
                            list.addAll(mutableListOf(it.contentId))
                        }
                        list.contains(contentId)
                    } ?: false
                    // The selected icon is used as a raw resource, while the unselected one goes
                    // through SkinUtil so it follows the theme.
                    findViewById<ImageView>(R.id.iv_like).setImageResource(if (isCollect) R.mipmap.icon_btn_collectione_sel else SkinUtil.getDrawableRes(
                        R.mipmap.icon_btn_collectione_nor
                    ))
                }

                override fun onFailed(errCode: String?, errMsg: String?) {
                    //请求失败时调用
                    println("===>onFailed $errCode $errMsg")
                }

                override fun onFinish() {
                }
            }
        )
    }

    /**
     * 添加收藏资源
     */
    private fun addCollect() {
        // Adding needs a logged-in, activated device with a bound phone. If any one check fails,
        // the login dialog is shown and no request is made.
        if (!DeviceStatusUtil.isLogin(this)
            || !DeviceStatusUtil.isActivate(this)
            || !DeviceStatusUtil.isBindPhone(this)
        ) {
            LoginDialog.show(this)
            return
        }
        MiguHomeHttpClientManager.collectContentAdd(contentId, 3,
            object : ResultCallback<Result>() {
                override fun onStart() {
                    LoadDialog.showDialog(this@BookDetailActivity)
                }

                override fun onSuccess(result: Result?) {
                    // Only this exact result code is treated as success; any other code, including
                    // a null result, reaches the failure toast with whatever code and msg are
                    // present.
                    if (result?.code == "000000") {
                        // An empty ContentSection is posted, so listeners learn only that the
                        // collection changed, not which item changed.
                        BusUtils.post("ON_COLLECTION", ContentSection())
                        ToastUtil.showToast(this@BookDetailActivity, "已添加到「我的收藏」")
                        // Re-queried rather than setting isCollect directly, so the icon reflects
                        // the server's state after the change.
                        queryCollect()
                    } else {
                        ToastUtil.showToast(this@BookDetailActivity, "添加收藏失败：${result?.code} ${result?.msg}")
                    }
                }

                override fun onFailed(errCode: String?, errMsg: String?) {
                    //请求失败时调用
                    println("===>onFailed $errCode $errMsg")
                    ToastUtil.showToast(this@BookDetailActivity, "发生错误：$errCode $errMsg")
                }

                override fun onFinish() {
                    LoadDialog.checkDialog()
                }
            })
    }

    /**
     * 取消收藏资源
     */
    private fun cancelCollect() {
        // Same login, activation and phone preconditions as addCollect, checked before any request
        // is made.
        if (!DeviceStatusUtil.isLogin(this)
            || !DeviceStatusUtil.isActivate(this)
            || !DeviceStatusUtil.isBindPhone(this)
        ) {
            LoginDialog.show(this)
            return
        }
        MiguHomeHttpClientManager.collectContentDelete(contentId, 3,
            object : ResultCallback<Result>() {
                override fun onStart() {
                    LoadDialog.showDialog(this@BookDetailActivity)
                }

                override fun onSuccess(result: Result?) {
                    // Mirrors addCollect: the same success code, the same empty bus event and a
                    // re-query to refresh isCollect and the icon.
                    if (result?.code == "000000") {
                        ToastUtil.showToast(this@BookDetailActivity, "已从「我的收藏」移除")
                        BusUtils.post("ON_COLLECTION", ContentSection())
                        queryCollect()
                    } else {
                        ToastUtil.showToast(this@BookDetailActivity, "取消收藏失败：${result?.code} ${result?.msg}")
                    }
                }

                override fun onFailed(errCode: String?, errMsg: String?) {
                    //请求失败时调用
                    println("===>onFailed $errCode $errMsg")
                    ToastUtil.showToast(this@BookDetailActivity, "发生错误：$errCode $errMsg")
                }

                override fun onFinish() {
                    LoadDialog.checkDialog()
                }
            })
    }

    override fun initLocalData() {

    }

    override fun initEvent() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only here, so the flag is true from the first onResume until this activity is
        // destroyed.
        Constants.isBookFlag = false
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // After a theme change the like icon is re-picked from isCollect and every row is rebound,
        // so skinned drawables and colours update.
        setTopUI()
        bookAdapter.notifyDataSetChanged()
    }

    private fun setTopUI() {
        // These resources differ from the ones queryCollect uses; only the unselected icon is
        // routed through SkinUtil.
        if (isCollect) findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.icon_collection_select) else findViewById<ImageView>(R.id.iv_like).setImageResource(
            SkinUtil.getDrawableRes(R.mipmap.icon_collection_normal)
        )
    }

    private class BookAdapter(layoutResId: Int, data: MutableList<Any>) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
        /**
         * Only ContentSection items are bound; any other item type leaves the row's views as they
         * were last bound.
         */
        override fun convert(holder: BaseViewHolder, item: Any) {
            when (item) {
                is ContentSection -> {
                    // The animated playing GIF is loaded on every bind; whether it shows is
                    // decided by setVisible below.
                    Glide.with(holder.itemView.context).asGif().load(R.drawable.ic_play)
                        .into(holder.getView<ImageView>(R.id.iv_playing))
                    // layoutPosition is zero-based, so the first row shows "1".
                    val position = holder.layoutPosition + 1
                    // The VIP badge is shown only when songBizType equals 2.
                    holder.getView<View>(R.id.iv_vip).visibility =
                        if (item.songBizType == 2) View.VISIBLE else View.GONE
                    // Background, playing marker and text colours are all derived from whether
                    // this row's contentId matches the current track. The number and the playing
                    // marker use opposite visibility, so exactly one of them shows in each row.
                    holder.setBackgroundResource(
                        R.id.root_view,
                        getItemBg(item.contentId)
                    )
                        .setText(
                            R.id.tv_num,
                            position.toString()
                        )
                        .setText(R.id.tv_title, item.contentName)
                        .setText(
                            R.id.tv_time,
                            formatDurationStr(item.duration)
                        )
                        .setVisible(
                            R.id.iv_playing,
                            getIvPlayingVisible(item.contentId)
                        )
                        .setVisible(R.id.tv_num, !getIvPlayingVisible(item.contentId))
                        .setTextColorRes(
                            R.id.tv_title,
                            formatTextColor(item.contentId)
                        )
                        .setTextColorRes(
                            R.id.tv_time,
                            formatAuthorTextColor(item.contentId)
                        )
                }
            }
        }
    }
}
