/*
 * Runs a screen for buying a platinum membership plan by scanning a QR code. initServerData loads
 * the plans for the chosen service type, and the user must tick the agreement before tapping a
 * plan. Tapping a plan calls createOrder, whose reply gives an order id and a Base64 QR image that
 * syncPayInfo draws. One main-thread Handler drives three timers: QR expiry 60 s after each order,
 * order-status polling every 3 s, and a delayed re-order after switching type. A paid status
 * chains getUid and getUserInfo, which store the user data and close the screen; the temp fields
 * survive recreation through the saved Bundle.
 */
package com.zendarel.car.music.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.zendarel.car.music.R
import com.zendarel.car.music.base.base.CommonActivity
import com.zendarel.car.music.base.skin.SkinUtil
import com.zendarel.car.music.base.util.AdapterFormatUtil
import com.zendarel.car.music.base.util.ClickUtil
import com.zendarel.car.music.base.util.GetErroMsgUtitl
import com.zendarel.car.music.base.util.ToastUtil
import com.zendarel.car.music.dialog.LoadDialog
import com.rich.homeplatformlibrary.bean.MemberBizData
import com.rich.homeplatformlibrary.bean.MemberBizDataResult
import com.rich.homeplatformlibrary.bean.OrderStatusDataResult
import com.rich.homeplatformlibrary.bean.UIDResult
import com.rich.homeplatformlibrary.bean.UnifiedOrderDataResult
import com.rich.homeplatformlibrary.bean.UserInfoResult
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager
import com.rich.homeplatformlibrary.sdk.ResultCallback

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

/**
 * Every temp field below is read and written only on the main thread, through click listeners,
 * network callbacks and mHandler, and syncPayInfo redraws the screen from those fields.
 */
class OpenSVIPActivity : CommonActivity() {

    companion object {
        /**
         * 仅用于跳转到开通白金会员页面，不改变设备的会员状态
         */
        @JvmStatic
        fun startActivity(context: Context?, vipFlag: Int) {
            // The extra read in initView picks the service type shown first and the type that the
            // back button returns to.
            val intent = Intent(context, OpenSVIPActivity::class.java)
            intent.putExtra("platinumMemberType", vipFlag)
            context?.startActivity(intent)
        }
    }

    /**
     * The three message codes must stay distinct, because onDestroy removes each one by its code.
     */
    private val QR_CODE_OVER_DUE_MSG = 1000       //二维码是否过期
    private val CHECK_PAY_STATE_MSG = 1001        // 支付结果校验
    private val SYNC_PAY_INFO = 1002              // 同步支付信息

    private var isShowQrCode = false              // 是否展示二维码
    private var isOverDue = false                 // 二维码是否已经过期
    private var tempVipFlag = VipFlag.CT          // 白金会员选择 默认畅听版

    /**
     * Int.MAX_VALUE means no plan is selected; syncPayInfo, getOverDueText and the SYNC_PAY_INFO
     * handler all test for it.
     */
    private var tempSelectPosition: Int = Int.MAX_VALUE  // 临时选择的会员套餐
    /**
     * Price in yuan, which is saleFee divided by 100 and rounded to two places, for example 1990
     * gives 19.9.
     */
    private var tempPayMoney = 0f                        // 临时会员套餐支付金额
    private var tempMemberBizData: MemberBizData? = null   // 临时缓存的会员信息
    private var tempOrderId: String? = null               // 临时缓存的订单好
    private var tempQrCodeUrl: String? = null             //临时缓存的二维码地址

    private var tempCheckProtocol = false                  //临时缓存协议是否选中
    private var platinumMemberType = VipFlag.PT            // 白金会员类型

    private var mData: MutableList<Any> = ArrayList()
    /**
     * The flag value of the last list loaded, or -1 before any list has arrived; the SYNC_PAY_INFO
     * handler compares it with tempVipFlag so that it never orders from the wrong type's list.
     */
    private var mDataVipFlag = -1                          // 当前mData对应的会员服务类型
    /**
     * Set by the SYNC_PAY_INFO handler when the list has not caught up with tempVipFlag;
     * initServerData clears it and resends the message once a matching list arrives.
     */
    private var pendingSyncPayInfo = false                 // 等待套餐列表加载后再同步支付信息
    /**
     * Built on first use with mData as its list; after mData changes, notifyDataSetChanged must be
     * called.
     */
    private val svipAdapter: SVIPAdapter by lazy { SVIPAdapter(R.layout.item_svip, mData) } //会员套餐adapter

    //会员服务类型
    @Retention(AnnotationRetention.SOURCE)
    annotation class VipFlag {
        /**
         * The three flag values are plain Int constants; the annotation has only SOURCE retention,
         * so nothing checks the values at runtime.
         */
        companion object {
            const val PT = 0         // 普通用户
            const val BJ = 1         // 白金会员
            const val CT = 2         // 畅听版白金会员
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 恢复被系统回收前保存的状态
        savedInstanceState?.let {
            // These keys must match the ones written in onSaveInstanceState. tempMemberBizData is
            // not saved, so after a restore the overdue refresh tap does nothing until a plan is
            // tapped again.
            tempVipFlag = it.getInt("tempVipFlag", VipFlag.CT)
            tempSelectPosition = it.getInt("tempSelectPosition", Int.MAX_VALUE)
            isShowQrCode = it.getBoolean("isShowQrCode", false)
            isOverDue = it.getBoolean("isOverDue", isOverDue)
            tempPayMoney = it.getFloat("tempPayMoney", 0f)
            tempQrCodeUrl = it.getString("tempQrCodeUrl")
            tempOrderId = it.getString("tempOrderId")
            tempCheckProtocol = it.getBoolean("tempCheckProtocol", false)
            // Highlights the plan that was restored, then redraws the texts and any saved QR
            // image.
            svipAdapter.syncSelect(tempSelectPosition)
            syncPayInfo(tempPayMoney)
        }
        // The first status check runs after 1 s; the handler then reschedules it every 3 s. While
        // tempOrderId is null, each check does nothing.
        mHandler.sendEmptyMessageDelayed(CHECK_PAY_STATE_MSG, 1000)
    }

    override fun initView() {

        // With no extra the screen starts as an ordinary user, PT, which syncPayInfo shows with
        // the listening-edition texts.
        platinumMemberType = intent?.getIntExtra("platinumMemberType", VipFlag.PT)!!

        tempVipFlag = platinumMemberType

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // Back only steps from BJ to CT when the screen was opened for another type; otherwise
            // it closes the screen.
            if (tempVipFlag != VipFlag.BJ) finish()
            else {
                if (platinumMemberType == VipFlag.BJ) finish()
                else changeVipFlag(VipFlag.CT)
            }
        }

        setProtocolSpanStyle()

        findViewById<CheckBox>(R.id.cb_protocol).setOnCheckedChangeListener { _, isChecked ->
            tempCheckProtocol = isChecked
            syncPayInfo(tempPayMoney)
        }
        // Re-orders the last tapped plan, which restarts the 60 s expiry; syncPayInfo makes this
        // text clickable only while a plan is selected and the code has expired.
        findViewById<TextView>(R.id.tv_qr_code_overdue).setOnClickListener {
            if (ClickUtil.isFastClick()) return@setOnClickListener
            if (tempMemberBizData == null) return@setOnClickListener
            createOrder(tempMemberBizData!!)  // 刷新二维码   强制刷新
        }

        findViewById<TextView>(R.id.tv_more_txt).setOnClickListener { changeVipFlag(VipFlag.BJ) } //切换会员服务类型

        findViewById<RecyclerView>(R.id.rv).adapter = svipAdapter

        // The tapped position is stored before the order, so the SYNC_PAY_INFO handler can order
        // the same position after a type switch.
        svipAdapter.setOnItemClickListener { adapter, _, position ->

            if (ClickUtil.isFastClick()) return@setOnItemClickListener
            // 必须选中用户协议  才能点击套餐购买会员
            if (!tempCheckProtocol) {
                ToastUtils.showShort("请勾选用户协议")
                return@setOnItemClickListener
            }
            // 选中套餐
            tempSelectPosition = position  //记录选中的套餐位置
            svipAdapter.syncSelect(tempSelectPosition)
            val memberBizData = adapter.data[position] as MemberBizData
            // 刷新套餐金额
            tempPayMoney = formatNumberHalfUp(memberBizData.saleFee / 100.0).toFloat()
            tempMemberBizData = memberBizData
            // 创建订单  生成二维码
            createOrder(memberBizData)
        }
    }

    /**
     * 切换会员服务类型  畅听版会员  白金会员
     */
    private fun changeVipFlag(flag: Int) {
        // Reloading starts before the texts are redrawn, so the titles change at once while the
        // plan list and its prices follow when the reply arrives.
        tempVipFlag = flag
        initServerData()
        // The 700 ms delay gives the reload started above time to replace mData. The handler then
        // orders the item at the same tempSelectPosition once the list for the new type is present.
        mHandler.sendEmptyMessageDelayed(SYNC_PAY_INFO, 700)
        syncPayInfo(tempPayMoney)
        //切换会员服务类型滚动到顶部
        if (ScreenUtils.isLandscape()) {
            findViewById<HorizontalScrollView>(R.id.h_scroll_view)?.scrollTo(0, 0)
        } else {
            findViewById<NestedScrollView>(R.id.scrollView)?.scrollTo(0, 0)
        }
    }

    override fun findView() {

    }

    override fun initEvent() {

    }

    override fun onViewClick(v: View?) {

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_open_svip
    }

    override fun initLocalData() {

    }

    override fun beforeSetContentView() {
        super.beforeSetContentView()
        releaseBackground()
    }

    /**
     * 创建支付订单 生成二维码
     */
    private fun createOrder(memberBizData: MemberBizData) {
        // Any earlier expiry timer is dropped, so each new order gets a full 60 s window. The
        // timer starts before the reply, so it runs even if the request fails.
        mHandler.removeMessages(QR_CODE_OVER_DUE_MSG)
        mHandler.sendEmptyMessageDelayed(QR_CODE_OVER_DUE_MSG, 60000)
        MiguHomeHttpClientManager.memberUnifiedOrderCompose(
            memberBizData.productCode, memberBizData.payType, 0,
            "", "AI",
            object : ResultCallback<UnifiedOrderDataResult>() {
                override fun onSuccess(unifiedOrderDataResult: UnifiedOrderDataResult?) {
                    println("===>unifiedOrderDataResult：${GsonUtils.toJson(unifiedOrderDataResult)}")
                    // Replacing tempOrderId makes the 3 s poll follow the newest order from now
                    // on.
                    unifiedOrderDataResult?.data?.orderID?.let { tempOrderId = it }
                    // Only a reply that carries a QR image switches the price and QR area on and
                    // clears the expired state.
                    unifiedOrderDataResult?.data?.qrCodeImage?.let {
                        tempQrCodeUrl = it
                        isShowQrCode = true
                        isOverDue = false
                        syncPayInfo(tempPayMoney)
                    }
                }

                override fun onStart() {
                    LoadDialog.showDialog(this@OpenSVIPActivity)
                }

                override fun onFinish() {
                    LoadDialog.checkDialog()
                }

                override fun onFailed(code: String?, msg: String?) {
                    println("===>onFailed $code $msg")
                    ToastUtils.showShort("服务器异常：$msg")
                }
            })
    }

    /**
     * 校验支付状态
     */
    private fun checkPayState() {
        // With no order created yet, the poll sends no request.
        tempOrderId?.let {
            MiguHomeHttpClientManager.memberGetOrderStatus(it, object : ResultCallback<OrderStatusDataResult>() {
                override fun onStart() {

                }

                override fun onFinish() {

                }

                override fun onSuccess(orderStatusDataResult: OrderStatusDataResult?) {
                    val orderStatus = orderStatusDataResult?.data
                    // Every non-null status is posted on the bus before it is checked, including
                    // statuses that are neither success nor failure.
                    orderStatus?.let { BusUtils.post("PAY_RESULT", it) }
                    when (orderStatus) {
                        // The handler has already queued the next poll, so removing
                        // CHECK_PAY_STATE_MSG here cancels that queued check and polling stops for
                        // good.
                        2, 3 -> {
                            ToastUtils.showShort("支付成功")
                            mHandler.removeMessages(CHECK_PAY_STATE_MSG)
                            getUid()
                        }
                        // These statuses only show a toast; polling goes on and a later status can
                        // still lead to success.
                        4, 5, 6 ->
                            ToastUtils.showShort("服务器异常，支付失败！")
                    }
                }

                override fun onFailed(code: String?, msg: String?) {
                    println("===>onFailed $code $msg")
                }

            })
        }
    }

    /**
     * 获取会员信息
     */
    override fun initServerData() {
        // The type is captured at request time, so the reply is labelled with the type it was
        // loaded for, even if the user has switched since.
        val flag = tempVipFlag
        // The request passes 0 for BJ and 1 for every other type.
        MiguHomeHttpClientManager.memberBizCompose(
            if (tempVipFlag == VipFlag.BJ) 0 else 1,
            object : ResultCallback<MemberBizDataResult>() {
                override fun onStart() {
                    LoadDialog.showDialog(this@OpenSVIPActivity)
                }

                override fun onFinish() {
                    LoadDialog.checkDialog()
                    // The texts are redrawn after every load, whether it succeeded or failed.
                    syncPayInfo(tempPayMoney)
                }

                override fun onSuccess(memberBizDataResult: MemberBizDataResult?) {
                    println("===>memberBizDataResult：${GsonUtils.toJson(memberBizDataResult)}")
                    memberBizDataResult?.data?.let {
                        // An empty or missing list leaves the old plans and mDataVipFlag in place,
                        // so a deferred re-order stays pending.
                        if (it.size > 0) {
                            mData.clear()
                            mData.addAll(it)
                            mDataVipFlag = flag
                            svipAdapter.notifyDataSetChanged()
                            // The deferred re-order is sent only if this reply matches the type
                            // now on screen; a late reply for a type the user has left is still
                            // shown but does not order.
                            if (pendingSyncPayInfo && flag == tempVipFlag && !isDestroyed) {
                                pendingSyncPayInfo = false
                                mHandler.sendEmptyMessage(SYNC_PAY_INFO)
                            }
                        }
                    }
                }

                override fun onFailed(code: String?, msg: String?) {
                    println("===>onFailed $code $msg")
                }
            })
    }

    /**
     * 同步支付信息
     */
    private fun syncPayInfo(money: Float = 0f) {
        //会员描述
        findViewById<TextView>(R.id.tv_detail).text = if (tempVipFlag == VipFlag.BJ) "畅想星河乐听手机端白金会员权益" else "畅想星河乐听手机端畅听版会员权益"
        // Every type other than BJ, PT included, gets the listening-edition texts.
        findViewById<TextView>(R.id.tv_title).text = if (tempVipFlag == VipFlag.BJ) "白金会员订购" else "白金会员畅听版订购"
        findViewById<TextView>(R.id.tv_tips).text = if (tempVipFlag == VipFlag.BJ) "白金会员专属特权" else "白金会员畅听版专属特权"
        //hifi描述
        findViewById<Group>(R.id.group_hifi).visibility = if (tempVipFlag == VipFlag.BJ) View.VISIBLE else View.GONE
        // The section whose text switches to BJ is hidden while BJ is already on screen.
        findViewById<ConstraintLayout>(R.id.layout_more).visibility = if (tempVipFlag == VipFlag.BJ) View.GONE else View.VISIBLE

        //价格
        if (isShowQrCode) {
            // This price and QR part is only reached once an order reply has carried a QR image. A
            // money value of 0 shows blanks in place of a number.
            SpanUtils.with(findViewById(R.id.tv_pay))
                    .append("支付金额").setFontProportion(1f).setForegroundColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_third)))
                    .appendSpace(4)
                    .append(if (money == 0f) "  " else "${formatNumberHalfUp(money.toDouble())}").setForegroundColor(resources.getColor(R.color.color_ffe4c7b9)).setFontProportion(2.18f).setBold()
                    .appendSpace(4)
                    .append("元")
                    .setForegroundColor(resources.getColor(R.color.color_FFFFFF)).setFontProportion(1f)
                    .create()
            // 二维码是否过期
            println("===>二维码是否过期：${getOverDueShow()}")
            // The overlay covers the code when no plan is selected or the agreement is unticked;
            // otherwise it shows only once the code has expired. For example, if a plan is
            // selected but the box is unticked, the overlay shows with the agreement prompt.
            findViewById<TextView>(R.id.tv_qr_code_overdue).visibility = if (getOverDueShow()) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv_qr_code_overdue).background =
                    if (getOverDueShow()) resources.getDrawable(R.drawable.shape_qr_code_overdue_bg) else resources.getDrawable(R.drawable.shape_qr_code_overdue_transparent_bg)
            findViewById<TextView>(R.id.tv_qr_code_overdue).isClickable = tempSelectPosition != Int.MAX_VALUE && isOverDue
            findViewById<TextView>(R.id.tv_qr_code_overdue).text = getOverDueText()

            // The stored image is decoded again on every redraw, so the QR image is reapplied
            // whenever the texts refresh.
            tempQrCodeUrl?.let { decodeBase64(it) }
        }
    }

    /**
     * 解码Base64
     */
    private fun decodeBase64(qrCodeUrl: String) {

        // Base64.DEFAULT accepts line breaks in the text. BitmapFactory.decodeByteArray returns
        // null when the bytes are not an image, which leaves the view empty.
        val decode: ByteArray = Base64.decode(qrCodeUrl, Base64.DEFAULT)
        var bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        findViewById<RoundedImageView>(R.id.iv_qr_code).setImageBitmap(bitmap)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The plan list, the chosen plan object and platinumMemberType are not saved. The list is
        // loaded again, and platinumMemberType is read again from the intent.
        outState.run {
            putInt("tempVipFlag", tempVipFlag)
            putInt("tempSelectPosition", tempSelectPosition)
            putBoolean("isShowQrCode", isShowQrCode)
            putBoolean("isOverDue", isOverDue)
            putFloat("tempPayMoney", tempPayMoney)
            putString("tempQrCodeUrl", tempQrCodeUrl)
            putString("tempOrderId", tempOrderId)
            putBoolean("tempCheckProtocol", tempCheckProtocol)
        }
    }

    /**
     * 生成用户协议
     */
    private fun setProtocolSpanStyle() {
        // The two agreement spans use flags 0 and 1, which ProtocolClickableSpan maps to its two
        // pages.
        SpanUtils.with(findViewById(R.id.tv_protocol))
                .append("同意").setForegroundColor(resources.getColor(SkinUtil.getColorRes(R.color.item_title_send)))
                .append("《星河乐听会员服务协议》").setBold().setClickSpan(ProtocolClickableSpan(findViewById<TextView>(R.id.tv_protocol).context, 0, resources)).appendSpace(4).append("《白金会员隐私权协议》").setBold().setClickSpan(ProtocolClickableSpan(findViewById<TextView>(R.id.tv_protocol).context, 1, resources))
                .create()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing all three codes stops expiry, polling and re-ordering from running after the
        // screen is gone.
        mHandler.removeMessages(QR_CODE_OVER_DUE_MSG)
        mHandler.removeMessages(CHECK_PAY_STATE_MSG)
        mHandler.removeMessages(SYNC_PAY_INFO)
    }

    /**
     * 生成二维码
     */
    private fun createQRCode(code: String) {
        val codeSize = if (ScreenUtils.isLandscape()) resources.getDimension(R.dimen.dp_125) else resources.getDimension(R.dimen.dp_78)
        var codeBitmap = com.king.zxing.util.CodeUtils.createQRCode(code, codeSize.toInt())

        codeBitmap = ImageUtils.toRoundCorner(codeBitmap, resources.getDimension(R.dimen.dp_6))
        findViewById<RoundedImageView>(R.id.iv_qr_code).setImageBitmap(codeBitmap)
    }

    /**
     * 获取当前二维码的是否过期
     */
    private fun getOverDueShow(): Boolean {
        // 二维码过期 条件： 未选中套餐  取反结果 或者 二维码生成成功并过期 结果
        return if (tempSelectPosition != Int.MAX_VALUE && tempCheckProtocol) isOverDue else true
    }

    /**
     * 二维码过期文案
     */
    private fun getOverDueText() = run {
        // Only the empty result leaves the QR code visible: a plan is selected, the agreement is
        // ticked and the code has not expired.
        if (tempSelectPosition != Int.MAX_VALUE) {
            if (tempCheckProtocol) {  //二维码需要再选择协议之后再显示
                if (isOverDue) "二维码已过期\n点击刷新" else ""
            } else "请先同意服务协\n议及隐私协议"
        } else "请选择白金会员产品后\n扫码进行支付"
    }

    // 处理二维码过期、支付状态校验与支付信息同步
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // The handler is bound to the main looper, so every branch can touch views directly.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            when (msg.what) {
                QR_CODE_OVER_DUE_MSG -> {
                    // Marks the code as expired and redraws the screen, so the overlay and the
                    // refresh tap become active.
                    isOverDue = true
                    syncPayInfo(tempPayMoney)
                }
                CHECK_PAY_STATE_MSG -> {
                    // The next poll is queued before the check runs, so polling goes on even when
                    // the request fails.
                    sendEmptyMessageDelayed(CHECK_PAY_STATE_MSG, 3000)
                    checkPayState()
                }
                SYNC_PAY_INFO -> {
                    // Nothing was selected, so there is nothing to re-order.
                    if (tempSelectPosition == Int.MAX_VALUE) return
                    // The list still belongs to the previous type; the order is deferred until
                    // initServerData stores a matching list.
                    if (mDataVipFlag != tempVipFlag) {
                        pendingSyncPayInfo = true
                        return
                    }
                    // The new type may have fewer plans, for example position 3 when only 2 plans
                    // arrive; in that case no order is made.
                    if (tempSelectPosition >= mData.size) return
                    val memberBizData = mData[tempSelectPosition] as MemberBizData
                    // 刷新套餐金额
                    tempPayMoney = formatNumberHalfUp(memberBizData.saleFee / 100.0).toFloat()
                    tempMemberBizData = memberBizData
                    // 创建订单  生成二维码
                    createOrder(memberBizData)
                }
            }
        }
    }

    /**
     * 获取UID
     */
    private fun getUid() {

        // The appSn is read from the "appkeysn" preference store and sent with both user requests.
        val appSn = SPUtils.getInstance("appkeysn").getString("appSn")
        MiguHomeHttpClientManager.getUserUid(appSn, "YOUR_CHANNEL_ID", "YOUR_APP_KEY", object : ResultCallback<UIDResult>() {
            override fun onSuccess(uidResult: UIDResult) {

                // Only non-empty data goes on to fetch the user info; otherwise the flow stops
                // silently.
                if (ObjectUtils.isNotEmpty(uidResult.data)) {

                    val uid = uidResult.data.uid
                    getUserInfo(uid, appSn)
                }
            }

            override fun onStart() {}

            override fun onFailed(code: String, msg: String) {
                // Error code "70000" gets a fixed toast; any other code shows the message mapped
                // by GetErroMsgUtitl.
                if (code == "70000") {
                    ToastUtil.showToast(this@OpenSVIPActivity, "网络开小差了")
                } else {
                    ToastUtil.showToast(this@OpenSVIPActivity, GetErroMsgUtitl.getMsg(msg))
                }
            }

            override fun onFinish() {}
        })
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo(uid: String, sn: String) {

        MiguHomeHttpClientManager.getUserInfo(uid, sn, "YOUR_CHANNEL_ID", "YOUR_APP_KEY", object : ResultCallback<UserInfoResult>() {
            override fun onSuccess(userInfoResult: UserInfoResult) {

                LogUtils.eTag(userInfoResult.toString())

                val userInfo = userInfoResult.data

                // The screen closes only after both the user JSON and its platinumMemberType are
                // written to the default preferences. Empty data leaves the screen open.
                if (ObjectUtils.isNotEmpty(userInfo)) {

                    val userInfoStr = GsonUtils.toJson(userInfo)
                    SPUtils.getInstance().put("SP_KEY_USER_INFO", userInfoStr)

                    SPUtils.getInstance().put("DEVICE_IS_VIP", userInfo.platinumMemberType)

                    finish()
                }

            }

            override fun onStart() {

            }

            override fun onFailed(code: String, error: String) {
                if (code == "70000") {
                    ToastUtil.showToast(this@OpenSVIPActivity, "网络开小差了")
                } else {
                    ToastUtil.showToast(this@OpenSVIPActivity, GetErroMsgUtitl.getMsg(error))
                }
            }

            override fun onFinish() {

            }
        })
    }

    /**
     * The adapter keeps its own selectPosition, which the code keeps in step with
     * tempSelectPosition through syncSelect.
     */
    private inner class SVIPAdapter(layoutResId: Int, data: MutableList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

        private var selectPosition = Int.MAX_VALUE

        /**
         * The whole list is redrawn, because both the old and the new selected rows change their
         * background and colours.
         */
        fun syncSelect(position: Int) {
            this.selectPosition = position
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: Any) {

            // Items that are not MemberBizData are bound with no changes.
            if (item is MemberBizData) {

                // Each style is chosen by comparing selectPosition with the row's layoutPosition.
                helper.setBackgroundResource(R.id.root_view, AdapterFormatUtil.getSVIPItemBg(selectPosition, helper.layoutPosition))
                        .setTextColorRes(R.id.tv_desc, AdapterFormatUtil.getSVIPItemColor(selectPosition, helper.layoutPosition))
                        .setTextColorRes(R.id.tv_pay_money, AdapterFormatUtil.getSVIPItemPriceColor(selectPosition, helper.layoutPosition))
                        .setTextColorRes(R.id.tv_money_origin, AdapterFormatUtil.getSVIPItemColor(selectPosition, helper.layoutPosition))
                        .setText(R.id.tv_desc, AdapterFormatUtil.getSVIPDesc(item.buyTime, item.timeUnit))

                val tvPriceTypeFace = helper.getView<TextView>(R.id.tv_pay_money)

                val tvOriginPriceTypeFace = helper.getView<TextView>(R.id.tv_money_origin)
                // The yen sign is drawn at 0.41 of the size of the rounded sale price; the
                // original fee is shown struck through.
                SpanUtils.with(tvPriceTypeFace).append("￥").setFontProportion(0.41f)
                        .append(String.format("%s", formatNumberHalfUp(item.saleFee / 100.0))).setFontProportion(1.0f)
                        .create()

                SpanUtils.with(tvOriginPriceTypeFace).append("￥" + formatNumberHalfUp(item.fee / 100.0)).setStrikethrough().create()
            }
        }
    }

    /**
     * 保留两位小数 四舍五入
     */
    private fun formatNumberHalfUp(f1: Double): Double {
        // The exact binary value of the double is rounded half up to two places, for example 0.125
        // gives 0.13.
        return BigDecimal(f1).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Flag 0 opens the service agreement page and flag 1 the privacy page; any other flag does
     * nothing.
     */
    private class ProtocolClickableSpan(var context: Context?, var flag: Int, val resources: Resources) : ClickableSpan() {
        override fun onClick(widget: View) {
            when (flag) {
                0 ->
                    context?.let { WebViewActivity.start(it, "https://passport.xinghe.example/portal/protocol?sourceid=*") }
                1 ->
                    context?.let { WebViewActivity.start(it, "https://passport.xinghe.example/portal/privacy/protocol?sourceid=*") }
            }
        }

        override fun updateDrawState(ds: TextPaint) {

            // The link is drawn in skin colours with no underline, so it looks like the text
            // around it.
            ds.color = resources.getColor(SkinUtil.getColorRes(R.color.item_title))
            ds.isUnderlineText = false
            ds.bgColor = resources.getColor(SkinUtil.getColorRes(R.color.main_bg))
        }
    }
}
