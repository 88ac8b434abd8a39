/*
 * Shows the songs of one song list fetched from the server by its id, plays all or one of them,
 * and toggles whether the list is collected. The launch helpers put the id, the name and sometimes
 * a transition name into the intent. initView reads them, and initServerData queries the list and
 * switches between the song list, no-data and error layouts. mData and collectFlag are shared
 * state: the query fills them, makeCollect reads collectFlag to choose add or delete, and
 * addPlayList plays from mData and records the list through SqlProxy. Rows redraw their playing
 * state whenever the event methods or a theme update call notifyDataSetChanged.
 */
package com.zendarel.car.music.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.makeramen.roundedimageview.RoundedImageView
import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.CommonActivity
import com.zendarel.car.music.base.proxy.PlayerProxy
import com.zendarel.car.music.base.proxy.SqlProxy
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.base.util.DeviceStatusUtil
import com.zendarel.car.music.base.util.GetErroMsgUtitl
import com.zendarel.car.music.base.util.ListClickUtil
import com.zendarel.car.music.base.util.PlayUtil
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.bean.PlayListWrapper
import com.zendarel.car.music.dialog.LoadDialog
import com.zendarel.car.music.dialog.LoginDialog
import com.zendarel.car.music.launcher.LauncherActivity
import com.zendarel.car.music.view.CenterLayoutManager
import com.rich.homeplatformlibrary.bean.Content
import com.rich.homeplatformlibrary.bean.ContentSection
import com.rich.homeplatformlibrary.bean.Result
import com.rich.homeplatformlibrary.bean.SongQueryDataResult
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback
import com.rich.player.sdk.PlayMusicClient

class SongListDetailActivity : CommonActivity() {

    /**
     * Songs of the last successful query; it starts empty, so addPlayList returns early before
     * data arrives. The lazy adapter is built from the list held here at its first access in
     * initView, so reassigning mData later does not swap the adapter's list; rows reach the
     * adapter through addData.
     */
    private var mData: MutableList<Content> = ArrayList()

    private val adapter by lazy { SongDetailAdapter(R.layout.item_song_list_detail, mData) }
    /**
     * Collection state: 1 means collected and any other value means not collected. Only the query
     * and the onSuccess callbacks of doCollect and cancelCollect change it.
     */
    private var collectFlag = 0

    /**
     * Read from the intent, and left at -1 when the extra is missing; it is passed unchanged to
     * the query, the collect calls, the play-list record and the row click event.
     */
    var songlistId = -1
    private var songListName = ""
    private var songListPic = ""
    private var contentSection: ContentSection? = null

    var centerLayoutManager: CenterLayoutManager? = null

    companion object {

        /**
         * Same as the plain startActivity, except it also sets BACK_TO_MAIN, which onViewClick
         * later passes with the intent to LauncherActivity.needGoMain.
         */
        fun startActivityWithLauncher(context: Context, songlistId: Int, songListName: String) {
            val intent = Intent(context, SongListDetailActivity::class.java)
            intent.putExtra("songlistId", songlistId)
            intent.putExtra("songListName", songListName)
            intent.putExtra("BACK_TO_MAIN", true)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, songlistId: Int, songListName: String) {
            val intent = Intent(context, SongListDetailActivity::class.java)
            intent.putExtra("songlistId", songlistId)
            intent.putExtra("songListName", songListName)
            context.startActivity(intent)
        }

        /**
         * With an Activity context, the start animates a shared element from view under
         * transitionName; any other context starts without an animation. The transitionName extra
         * is set in both cases.
         */
        fun startActivity(context: Context, songlistId: Int, songListName: String, view: View, transitionName: String) {
            val intent = Intent(context, SongListDetailActivity::class.java)
            intent.putExtra("songlistId", songlistId)
            intent.putExtra("songListName", songListName)
            intent.putExtra("transitionName", transitionName)
            if (context is Activity) {
                context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context, view, transitionName).toBundle())
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        releaseBackground()
    }

    override fun findView() {

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_song_list_detail
    }

    override fun initView() {
        // The list stays hidden until a query returns songs; empty, null and failed results keep
        // it gone.
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        songlistId = intent.getIntExtra("songlistId", -1)
        songListName = intent.getStringExtra("songListName") ?: ""

        findViewById<TextView>(R.id.txt_song_name).text = "歌单详情"

        // Kept in a field so that row clicks and addPlayList can smooth-scroll the same list.
        centerLayoutManager = CenterLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = centerLayoutManager

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // All four views use the activity as their listener, so their taps arrive in onViewClick.
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_collection_state).setOnClickListener(this)
        findViewById<ImageView>(R.id.icon_play).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_play_all).setOnClickListener(this)
        showMiniBar(true)
        // songListPic comes from the transitionName extra, which only the shared-element
        // startActivity overload sets; other entries leave it "". It is replaced by the server
        // picture once the query succeeds.
        songListPic = intent.getStringExtra("transitionName") ?: ""
        // The cover carries the caller's transition name, so the shared element lands on it.
        findViewById<RoundedImageView>(R.id.iv_cover).transitionName = songListPic
    }

    /**
     * requestFeature only takes effect before content is added, so both the feature and the enter
     * callback are set ahead of super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        super.onCreate(savedInstanceState)

    }

    override fun initLocalData() {

    }

    /**
     * Also runs again when the error layout is tapped. onStart shows the load dialog and onFinish
     * checks it, whether the query succeeds or fails.
     */
    override fun initServerData() {

        MiguHomeHttpClientManager.contentSonglistSongQuery(songlistId, object : ResultCallback<SongQueryDataResult>() {
            override fun onStart() {
                LoadDialog.showDialog(this@SongListDetailActivity)
            }

            override fun onSuccess(data: SongQueryDataResult?) {
                // If data or its inner data is null, nothing on screen changes: the list stays
                // hidden and neither the no-data nor the error layout appears.
                val songQueryData = data?.data

                songQueryData?.apply {
                    val songs = this.song
                    val songlist = this.songlist

                    collectFlag = songlist.collectFlag
                    // Replaces any transition-name value with the server picture, or with "" when
                    // pic is null; addPlayList stores this value in the play-list record.
                    songListPic = songlist.pic ?: ""

                    Glide.with(this@SongListDetailActivity)
                        .load(songlist.pic)
                        .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                        .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(findViewById<RoundedImageView>(R.id.iv_cover))

                    findViewById<TextView>(R.id.tv_title).text = songlist.songlistName
                    // A null or empty song list shows the no-data layout and hides the play and
                    // collect controls.
                    if (songs != null && songs.isNotEmpty()) {
                        mData = songs
                        setTopUI()
                        adapter.addData(mData)
                        findViewById<View>(R.id.layout_nodata).visibility = View.GONE
                        findViewById<View>(R.id.layout_erro).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_play_all).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.img_collection_state).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.icon_play).visibility = View.VISIBLE
                        // Scrolls to the row of the song now playing. For example, if the current
                        // contentId matches the song at index 7, the list scrolls to 7. indexOf
                        // returns the first equal entry, and when several songs match, the last
                        // scroll wins.
                        for (content in songs) {
                            if (ObjectUtils.isNotEmpty(PlayerProxy.getCurMusicInfo())
                                && content.contentId == PlayerProxy.getCurMusicInfo().contentId) {
                                findViewById<RecyclerView>(R.id.recyclerView)
                                    .scrollToPosition(songs.indexOf(content))
                            }
                        }
                    } else {
                        findViewById<View>(R.id.layout_erro).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                        findViewById<View>(R.id.layout_nodata).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_play_all).visibility = View.GONE
                        findViewById<ImageView>(R.id.img_collection_state).visibility = View.GONE
                        findViewById<ImageView>(R.id.icon_play).visibility = View.GONE
                    }

                }
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                // A failure shows only the error layout. It also gives erro_layout a click
                // listener, so a tap reaches onViewClick and retries the query.
                findViewById<View>(R.id.layout_erro).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                findViewById<View>(R.id.layout_nodata).visibility = View.GONE
                findViewById<TextView>(R.id.txt_play_all).visibility = View.GONE
                findViewById<ImageView>(R.id.img_collection_state).visibility = View.GONE
                findViewById<ImageView>(R.id.icon_play).visibility = View.GONE
                findViewById<TextView>(R.id.erro_layout).setOnClickListener(this@SongListDetailActivity)

                // Error code "70000" gets a fixed network message; every other code is turned into
                // text by GetErroMsgUtitl.
                if (errorCode == "70000") {
                    ToastUtil.showToast(this@SongListDetailActivity, "网络开小差了")
                } else {
                    ToastUtil.showToast(this@SongListDetailActivity, GetErroMsgUtitl.getMsg(errorCode))
                }
            }

            override fun onFinish() {
                LoadDialog.checkDialog()
            }
        })

    }

    override fun initEvent() {

    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            // Play all and the play icon both start from index 0 with all=true, so the whole list
            // is checked before playback.
            R.id.txt_play_all, R.id.icon_play -> {
                addPlayList(0, true)
            }
            R.id.img_collection_state -> {
                makeCollect()
            }
            R.id.erro_layout -> {
                initServerData()
            }
            R.id.img_back -> {
                // needGoMain receives the launch intent, which holds BACK_TO_MAIN when
                // startActivityWithLauncher opened the screen, before the screen is closed.
                LauncherActivity.needGoMain(this, intent)
                onBackPressed()
            }
        }
    }

    /**
     * A collected list uses the fixed selected icon; otherwise the normal icon goes through
     * SkinUtil. The method runs after the query and on each theme update.
     */
    private fun setTopUI() {
        if (collectFlag == 1) {
            findViewById<ImageView>(R.id.img_collection_state).setImageResource(R.mipmap.icon_collection_select)
        } else {
            findViewById<ImageView>(R.id.img_collection_state).setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_collection_normal))
        }
    }

    /**
     * The login check comes first, so a logged-out user only sees the login dialog. The flag then
     * chooses between delete and add. A failed request leaves both the flag and the icon as they
     * were.
     */
    private fun makeCollect() {
        if (!DeviceStatusUtil.isLogin(this)) {
            //未登录状态，请登录(直接弹出登录对话框)
            LoginDialog.show(this)
            return
        }
        if (collectFlag == 1) {
            cancelCollect()
        } else {
            doCollect()
        }
    }

    fun onLogin() {
    }

    /**
     * All three event methods rebind every row, so setPlayStatus recomputes which row is
     * highlighted.
     */
    fun onEventPlaying() {
        println("===>onEventPlaying call...")
        adapter.notifyDataSetChanged()
    }

    fun onEventPlayPause() {
        println("===>onEventPlayPause call...")
        adapter.notifyDataSetChanged()
    }

    fun onEventChange() {
        println("===>onEventPlayPause call...")
        adapter.notifyDataSetChanged()
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        setTopUI()
        adapter.notifyDataSetChanged()
    }

    /**
     * On success the flag becomes 1, the icon switches, and ON_COLLECTION is posted on BusUtils
     * with an empty ContentSection for any subscribers.
     */
    private fun doCollect() {
        MiguHomeHttpClientManager.collectSonglistAdd(songlistId.toString(), object : ResultCallback<Result>() {
            override fun onStart() {
                LoadDialog.showDialog(this@SongListDetailActivity)
            }

            override fun onSuccess(t: Result?) {
                ToastUtil.showToast(this@SongListDetailActivity, "已添加到「我的收藏」")
                collectFlag = 1
                findViewById<ImageView>(R.id.img_collection_state).setImageResource(R.mipmap.icon_collection_select)
                BusUtils.post("ON_COLLECTION", ContentSection())
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                ToastUtil.showToast(this@SongListDetailActivity, GetErroMsgUtitl.getMsg(errorCode))
            }

            override fun onFinish() {
                LoadDialog.checkDialog()
            }

        })
    }

    /**
     * Mirrors doCollect: on success the flag becomes 0, the skinned normal icon is restored, and
     * ON_COLLECTION is posted.
     */
    private fun cancelCollect() {
        MiguHomeHttpClientManager.collectSonglistDelete(songlistId.toString(), object : ResultCallback<Result>() {
            override fun onStart() {
                LoadDialog.showDialog(this@SongListDetailActivity)
            }

            override fun onSuccess(t: Result?) {
                collectFlag = 0
                ToastUtil.showToast(this@SongListDetailActivity, "已从「我的收藏」移除")
                findViewById<ImageView>(R.id.img_collection_state).setImageResource(SkinUtil.getDrawableRes(R.mipmap.icon_collection_normal))
                BusUtils.post("ON_COLLECTION", ContentSection())
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                ToastUtil.showToast(this@SongListDetailActivity, GetErroMsgUtitl.getMsg(errorCode))
            }

            override fun onFinish() {
                LoadDialog.checkDialog()
            }

        })
    }

    /**
     * Declared as an inner class so rows can reach songlistId, centerLayoutManager, addPlayList
     * and the activity resources.
     */
    inner class SongDetailAdapter(layoutResId: Int, data: MutableList<Content>) : BaseQuickAdapter<Content, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: Content) {
            val txtNum = helper.getView<TextView>(R.id.txt_num)
            val imgPlayNum = helper.getView<ImageView>(R.id.img_play_num)
            val imgCover = helper.getView<ImageView>(R.id.img_cover)
            val txtName = helper.getView<TextView>(R.id.txt_song_name)
            val txtAlbum = helper.getView<TextView>(R.id.txt_album)
            val txtPlayer = helper.getView<TextView>(R.id.txt_player)
            val imgVip = helper.getView<ImageView>(R.id.iv_vip)

            // Numbers are one-based: the row at adapterPosition 0 shows "1".
            txtNum.text = (helper.adapterPosition + 1).toString()
            setPlayStatus(helper.itemView, txtNum, txtName, txtPlayer, item, imgPlayNum)
            // Only the first picture entry is used; when pic is null or empty, Glide receives
            // null.
            Glide.with(context)
                .load(item.pic?.firstOrNull())
                .placeholder(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .error(SkinUtil.getDrawableRes(R.mipmap.icon_cover))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(imgCover)

            txtName.text = item.contentName
            // Album and singer take only the first entry of their lists and show "" when
            // songExtend or the list is empty.
            txtAlbum.text = if (ObjectUtils.isNotEmpty(item.content.songExtend)
                && ObjectUtils.isNotEmpty(item.content.songExtend.album)) item.content.songExtend.album[0].name else ""
            txtPlayer.text = if (ObjectUtils.isNotEmpty(item.content.songExtend)
                && ObjectUtils.isNotEmpty(item.content.songExtend.singer)) {
                item.content.songExtend.singer[0].name
            } else {
                ""
            }

            // A tap plays from this row, posts ON_PLAYLIST_PLAYING with the list id, and then
            // smooth-scrolls to the row. addPlayList scrolls to 0 first, so the row scroll is the
            // one issued last.
            helper.itemView.setOnClickListener {
                addPlayList(helper.adapterPosition, false)
                BusUtils.post("ON_PLAYLIST_PLAYING", songlistId.toString())
                centerLayoutManager?.smoothScrollToPosition(findViewById(R.id.recyclerView), RecyclerView.State(), helper.adapterPosition)
            }

            // Only rows whose songBizType equals 2 show iv_vip.
            imgVip.visibility = if (item.songBizType == 2) View.VISIBLE else View.GONE
        }

        /**
         * A row is matched to the current song by contentId. While playing, the matching row gets
         * the highlight color, the animated tag in place of its number, and the selected
         * background. While paused, it keeps the highlight color and background but shows its
         * number. Non-matching rows get the skinned title color and no background. With no current
         * song, only the text colors are reset.
         */
        private fun setPlayStatus(
            itemView: View,
            num: TextView,
            name: TextView,
            singer: TextView,
            content: Content,
            tag: ImageView
        ) {
            val player = PlayMusicClient.getInstance()
            val playing = player.isPlaying
            val curMusicInfo: ContentSection? = PlayerProxy.getCurMusicInfo()
            if (ObjectUtils.isNotEmpty(curMusicInfo)) {
                // The selected background drawable depends on screen orientation: one drawable for
                // portrait, another for landscape.
                val backgroundColor =
                    if (ScreenUtils.isPortrait()) {
                        R.drawable.bg_item_select_music_cor_4
                    } else {
                        R.drawable.bg_item_select_music_cor_6
                    }
                if (playing) {
                    if (curMusicInfo!!.contentId == content.contentId) {
                        name.setTextColor(resources.getColor(R.color.sound_quality_text))
                        singer.setTextColor(
                            resources.getColor(R.color.sound_quality_text)
                        )
                        Glide.with(this@SongListDetailActivity)
                            .asGif()
                            .load(R.drawable.ic_play)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(tag)
                        num.visibility = View.INVISIBLE
                        tag.visibility = View.VISIBLE
                        itemView.setBackgroundResource(backgroundColor)
                    } else {
                        name.setTextColor(
                            resources.getColor(
                                SkinUtil.getColorRes(R.color.item_title)
                            )
                        )
                        singer.setTextColor(
                            resources.getColor(
                                SkinUtil.getColorRes(R.color.item_title)
                            )
                        )
                        num.visibility = View.VISIBLE
                        tag.visibility = View.INVISIBLE
                        itemView.setBackgroundResource(0)
                    }
                } else {
                    if (curMusicInfo!!.contentId == content.contentId) {
                        name.setTextColor(resources.getColor(R.color.sound_quality_text))
                        singer.setTextColor(
                            resources.getColor(R.color.sound_quality_text)
                        )
                        itemView.setBackgroundResource(backgroundColor)
                    } else {
                        name.setTextColor(
                            resources.getColor(
                                SkinUtil.getColorRes(R.color.item_title)
                            )
                        )
                        singer.setTextColor(
                            resources.getColor(
                                SkinUtil.getColorRes(R.color.item_title)
                            )
                        )
                        itemView.setBackgroundResource(0)
                    }
                    num.visibility = View.VISIBLE
                    tag.visibility = View.INVISIBLE
                }
            } else {
                name.setTextColor(
                    resources.getColor(
                        SkinUtil.getColorRes(R.color.item_title)
                    )
                )
                singer.setTextColor(
                    resources.getColor(
                        SkinUtil.getColorRes(R.color.item_title)
                    )
                )
            }
        }
    }

    /**
     * With all=true, the whole list must pass ListClickUtil first. An empty mData returns, then
     * the song at pos must pass, so pos has to be a valid index of mData. For example, tapping the
     * fourth row gives pos 3 and all=false, so only mData[3] is checked before PlayUtil.playAll
     * starts from it. After playback starts, the list scrolls to the top and the list's id, name
     * and picture are inserted as a play-list record.
     */
    fun addPlayList(pos: Int, all: Boolean) {
        if (all && !ListClickUtil.isCanClick(this, mData)) return
        if (ObjectUtils.isEmpty(mData)) return
        if (!ListClickUtil.isCanClick(this, mData[pos])) return
        PlayUtil.playAll(this, mData, pos)
        centerLayoutManager?.smoothScrollToPosition(findViewById(R.id.recyclerView), RecyclerView.State(), 0)
        SqlProxy.insertPlayList(PlayListWrapper.toWrapper(
            songlistId.toString(),
            songListName,
            songListPic
        ))
    }
}
