/*
 * Hosts a bottom navigation of fragments and turns RabbitMQ pushes and one HTTP lookup into
 * SeatItem entries in the shared Seat.seatItemList. onCreate picks the tabs from GlobalInfo flags,
 * then starts a record connection (connectRecord) and one connection per call vhost
 * (connectCalls), each on background threads. Consumer threads build a SeatItem, serialize it to
 * JSON and post WHAT_SEAT_ITEM to handler, so addSeatItem and the list changes it makes run on the
 * main thread. WHAT_MQ_CONNECTED chains listenRecord and loadWarnBarriers, which may start the
 * gate-exception listener and a one-minute gateTimer cycle. onDestroy stops the cycle and closes
 * every connection.
 */
package com.obsator.apkpark

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.hjq.toast.ToastUtils
import com.rabbitmq.client.AMQP
import com.rabbitmq.client.Connection
import com.rabbitmq.client.ConnectionFactory
import com.rabbitmq.client.DefaultConsumer
import com.rabbitmq.client.Envelope
import com.tamsiree.rxkit.view.RxToast
import com.zendatix.http.callback.JsonCallBack
import java.io.IOException
import java.net.URI
import java.time.LocalDateTime
import java.util.HashMap
import java.util.stream.Collectors
import okhttp3.Call
import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.collections4.MapUtils
import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.math.NumberUtils
import org.greenrobot.eventbus.EventBus
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class Index : AppCompatActivity() {
    companion object {
        //下杆处理
        @JvmField
        var ids: List<Int> = ArrayList()
    }

    /**
     * Captured at construction and used to create the AlertSoundPlayer.
     */
    val context: Context = this
    /**
     * Assigned on the connectRecord thread. listenRecord and listenGateEx open their channels on
     * it, and closeConn closes it.
     */
    var recordConn: Connection? = null
    /**
     * Created in onCreate only when GlobalInfo.seatAllowed. refreshBadge writes the queue size
     * onto it.
     */
    var badge: BadgeDrawable? = null
    /**
     * Time of the last alert that played, used by playVoice to keep alerts at least 10000 ms
     * apart.
     */
    private var last = 0L

    var mAlertSoundPlayer: AlertSoundPlayer? = null
    /**
     * A single Seat instance, reused every time the seat tab is selected so its state survives tab
     * switches. It stays null when seats are not allowed.
     */
    var seatFragment: Seat? = null
    /**
     * True only while the seat tab is selected. add and addSeatItem refresh the fragment only in
     * that case.
     */
    var seatShown = false
    /**
     * True between onPause and onResume. addSeatItem then queues events instead of opening them.
     */
    var isBusy = false
    var isRecordConn = false
    var isCallConn = false

    /**
     * When true, onCreate skips both connectRecord and connectCalls.
     */
    private val isTestingPhone: Boolean
        get() = "13000000000" == GlobalInfo.phone

    //MQ连接成功
    val WHAT_MQ_CONNECTED = 1000
    val WHAT_SEAT_ITEM = 2001

    //门岗异常
    val WHAT_GATE_EX = 9000
    val WHAT_GATE_TIMER = 9001//定时处理

    /**
     * Bound to the looper of the constructing thread, which is the main thread for an activity.
     * Each code has its own branch, and every branch except the timer returns at once.
     */
    val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            // Defaults to "" when the bundle lacks the key. Only the toast and seat-item branches
            // read it.
            val data = msg.data.getString("data", "")
            // A toast request from HandlerUtils. Blank text is ignored.
            if (what == HandlerUtils.WHAT_TOAST_FAIL) {
                if (StringUtils.isNoneBlank(data)) {
                    ToastUtils.show(data)
                }
                return
            }
            if (what == WHAT_MQ_CONNECTED) {
                listenRecord()
                loadWarnBarriers()
                return
            }
            if (what == WHAT_GATE_EX) {
                listenGateEx()
                return
            }
            if (what == WHAT_SEAT_ITEM) {
                // WHAT_SEAT_ITEM expects a SeatItem serialized as JSON under the "data" key of the
                // bundle.
                val seatItem = JSON.parseObject(data, SeatItem::class.java)
                addSeatItem(seatItem)
                return
            }

            // WHAT_GATE_TIMER reschedules itself only while logged in.
            if (what == WHAT_GATE_TIMER && GlobalInfo.isLogin) {
                gateTimer()
                // Posting again only after gateTimer has run keeps a steady 60000 ms cadence.
                sendEmptyMessageDelayed(WHAT_GATE_TIMER, 60000)
            }
        }
    }

    /**
     * Order matters: the tabs are trimmed before the initial selection, the badge exists before
     * any seat event, and old call connections are closed before new ones open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBar(this)
        setContentView(R.layout.activity_main)

        val navView = findViewById<BottomNavigationView>(R.id.navigation)

        // Set before the initial selectedItemId assignment below, so that assignment also goes
        // through this listener and loads the first fragment.
        navView.setOnItemSelectedListener { item: MenuItem ->
            seatShown = false
            val beginTransaction = supportFragmentManager.beginTransaction()
            // Every tab except the seat tab gets a new fragment instance on each selection.
            when (item.itemId) {
                R.id.menu_work -> beginTransaction.replace(R.id.fl_container, WorkF())
                    .commit()

                R.id.menu_me -> beginTransaction.replace(R.id.fl_container, MeF())
                    .commit()

                R.id.menu_box -> beginTransaction.replace(R.id.fl_container, Box())
                    .commit()

                R.id.menu_seat -> {
                    seatShown = true
                    // Never null here, because menu_seat survives only when seatAllowed, and that
                    // same flag creates seatFragment.
                    beginTransaction.replace(R.id.fl_container, seatFragment!!)
                        .commit()
                }

                R.id.menu_device_state -> beginTransaction.replace(R.id.fl_container, DeviceStateFragment())
                    .commit()

                else -> {}
            }
            true
        }


        navView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        val menu = navView.menu
        if (!GlobalInfo.deviceStateAllowed) {
            menu.removeItem(R.id.menu_device_state)
        }
        if (!GlobalInfo.boxAllowed) {
            menu.removeItem(R.id.menu_box)
        }

        if (GlobalInfo.seatAllowed) {
            seatFragment = Seat()
            // Index 2 is counted after the removals above, so which tab carries the badge depends
            // on the menu order and on which items were removed.
            badge = navView.getOrCreateBadge(menu.getItem(2).itemId)
            // Starts hidden and empty until refreshBadge sees queued items.
            badge!!.isVisible = false
            badge!!.clearNumber()
        } else {
            menu.removeItem(R.id.menu_seat)
        }

        if (GlobalInfo.boxAllowed) {
            // The Box tab is preferred when present. Otherwise the first remaining item is
            // selected.
            navView.selectedItemId = R.id.menu_box
        } else {
            navView.selectedItemId = navView.menu.getItem(0).itemId
        }

        mAlertSoundPlayer = AlertSoundPlayer.getInstance(context, R.raw.v1, R.raw.v2)
        // recordConn is still null on a new instance, so this call mainly empties the global
        // GlobalInfo.callConnMap. Without it, connectCalls would skip vhosts left over from an
        // earlier screen.
        closeConn()
        // The record connection serves box, seat or task users. Call connections are opened only
        // for seat users.
        if (GlobalInfo.boxAllowed || GlobalInfo.seatAllowed || GlobalInfo.taskAllowed) {
            isRecordConn = true
            if (!isTestingPhone) {
                connectRecord()
            }
        }
        if (GlobalInfo.seatAllowed) {
            isCallConn = true
            if (!isTestingPhone) {
                connectCalls()
            }
        }
    }

    /**
     * Two back presses less than 2000 ms apart exit through AppUtils.exitApp. For example, presses
     * at 0 and 1500 ms exit, while presses at 0 and 2500 ms only re-arm the timer. super is
     * skipped for the back key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (System.currentTimeMillis() - lastBackTime < 2000) {
                    AppUtils.exitApp()
                } else {
                    lastBackTime = System.currentTimeMillis()
                    ToastUtils.show("再按一次退出")
                }
                return false
            }

            else -> {}
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Marks the screen as not ready, so incoming seat events are queued with a sound instead
        // of being opened.
        isBusy = true
    }

    override fun onResume() {
        super.onResume()
        // Lets addSeatItem open events directly again.
        isBusy = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resources are released before closeConn, which then runs its closes on background
        // threads.
        mAlertSoundPlayer?.release()
        // The minute cycle and the seat timer end with this screen; a new one starts them again.
        handler.removeMessages(WHAT_GATE_TIMER)
        seatFragment?.handler?.removeMessages(Seat.WHAT_SEAT_TIMER)
        closeConn()
        finish()
    }

    /**
     * Time of the first back press in the two-press exit check.
     */
    var lastBackTime = 0L
    /**
     * close blocks on network I/O, so it runs off the UI thread. Failures are swallowed. The
     * connections leave callConnMap at once, so connectCalls connects their vhosts again.
     */
    private fun closeConn() {
        Thread {
            if (recordConn != null) {
                try {
                    recordConn!!.close()
                } catch (ex: Exception) {
                }
            }
        }.start()

        // Takes a snapshot before clearing, so the close thread works on its own list while
        // connectCalls may refill the map.
        val callConns = ArrayList(GlobalInfo.callConnMap.values)
        GlobalInfo.callConnMap.clear()
        Thread {
            for (value in callConns) {
                if (value != null) {
                    try {
                        value.close()
                    } catch (ex: Exception) {
                    }
                }
            }
        }.start()
    }

    /**
     * Builds a factory for the broker host derived from BASE_URL and connects on a new thread.
     * Only a successful connect moves control on to the handler.
     */
    private fun connectRecord() {
        val connectionFactory = ConnectionFactory()
        var baseHost: String? = null
        try {
            // If BASE_URL does not parse, baseHost stays null. A host equal to the first literal is
            // swapped for the second, and any other host is used as is.
            baseHost = URI(GlobalInfo.BASE_URL).host
        } catch (_: Exception) {
        }
        connectionFactory.host = if ("legacy-cloud.example" == baseHost) "mq-server.example" else baseHost
        // Plain AMQP port with the default vhost.
        connectionFactory.port = 5672
        connectionFactory.virtualHost = "/"
        connectionFactory.username = "YOUR_MQ_USERNAME"
        connectionFactory.password = "YOUR_MQ_PASSWORD"

        Thread {
            try {
                // Connecting is blocking network work. Only on success does WHAT_MQ_CONNECTED start
                // listenRecord and loadWarnBarriers.
                recordConn = connectionFactory.newConnection()
                HandlerUtils.sendMessage(handler, WHAT_MQ_CONNECTED, null)
            } catch (e: Exception) {
                // The failure is only toasted and never retried, so none of the record or gate
                // listeners start.
                ToastUtils.show("MQ连接失败:" + e.message)
            }
        }.start()

    }

    /**
     * Fetches one entry per call-cloud server for GlobalInfo.parkIdList. For each usable entry it
     * opens a separate connection to that entry's mqip and mqvhost and listens on a temporary
     * queue bound to amq.fanout.
     */
    private fun connectCalls() {
        val observable = RetrofitWrapper.getInstance().create(RetrofitService::class.java)
            .getTalkCloudInfo(GlobalInfo.parkIdList)

        // The request runs on io and its results arrive on the main thread. The loop below
        // therefore runs on the main thread and starts one thread per connection.
        observable.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Result<List<JSONObject>?>?>() {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    val message = e.message
                    if (message != null) {
                        RxToast.error(message)
                    }
                }

                override fun onNext(r: Result<List<JSONObject>?>?) {
                    if (CommonUtils.isNotSuccess(r)) {
                        ToastUtils.show(r?.msg)
                        return
                    }
                    val data = if (r != null) r.data else null
                    if (data == null || CollectionUtils.isEmpty(data)) {
                        return
                    }

                    for (datum in data) {
                        // Entries whose status is "fail", in any letter case, are skipped.
                        if ("fail".equals(datum.getString("status"), ignoreCase = true)) {
                            continue
                        }

                        val mqip = datum.getString("mqip")
                        val mqvhost = datum.getString("mqvhost")
                        // A vhost that already has a stored connection is not connected again.
                        if (GlobalInfo.callConnMap[mqvhost] != null) {
                            continue
                        }

                        val factory = ConnectionFactory()
                        factory.host = mqip
                        factory.port = 5672
                        factory.virtualHost = mqvhost
                        factory.username = "YOUR_MQ_USERNAME"
                        factory.password = "YOUR_MQ_PASSWORD"

                        Thread {
                            try {
                                //队列名，当前时间戳，服务器负责销毁
                                val queueName = "" + System.currentTimeMillis()

                                val newConnection = factory.newConnection()
                                // Stored before the channel setup, so closeConn can close the
                                // connection even if a later step throws.
                                GlobalInfo.callConnMap[mqvhost] = newConnection
                                val channel = newConnection.createChannel()
                                val arguments: MutableMap<String, Any> = HashMap()
                                arguments["x-expires"] = 6000 //设置未使用就删除队列 单位毫秒
                                arguments["x-message-ttl"] = 5000 //设置消息过期时间 单位毫秒

                                // Arguments: not durable, not exclusive, auto-delete.
                                channel.queueDeclare(queueName, false, false, true, arguments)
                                // A fanout exchange ignores the routing key, so "*" has no effect
                                // and every message published to amq.fanout reaches this queue.
                                channel.queueBind(queueName, "amq.fanout", "*")
                                // With autoAck set to true, each message counts as acknowledged on
                                // delivery, so one that is dropped by the catch below is not
                                // delivered again.
                                channel.basicConsume(queueName, true, object : DefaultConsumer(channel) {
                                    @Throws(IOException::class)
                                    override fun handleDelivery(
                                        consumerTag: String,
                                        envelope: Envelope,
                                        properties: AMQP.BasicProperties,
                                        body: ByteArray
                                    ) {
                                        super.handleDelivery(consumerTag, envelope, properties, body)
                                        try {
                                            val bodyString = String(body, Charsets.UTF_8)
                                            val cloudCallMQInfo =
                                                JSON.parseObject(bodyString, CloudCallMQInfo::class.java)
                                            val trigger = cloudCallMQInfo.trigger
                                            val deviceId = cloudCallMQInfo.dev_sn

                                            // trigger "1" goes straight to videoInfo on its own
                                            // thread, because videoInfo does a blocking HTTP GET.
                                            if ("1" == trigger) {
                                                Thread {
                                                    videoInfo(
                                                        deviceId,
                                                        bodyString,
                                                        mqip,
                                                        mqvhost
                                                    )
                                                }.start()
                                                return
                                            }

                                            // A message with handleFlag 0 is forwarded as a SEAT
                                            // event only if it comes from Base.cloudCallDeviceId
                                            // (case-insensitive) within 5000 ms of
                                            // Base.lastCallClick. For example, a click at t and a
                                            // message at t+4000 is posted, while one at t+6000 is
                                            // dropped. Any other handleFlag goes to videoInfo.
                                            if (cloudCallMQInfo.handleFlag == 0) {
                                                if (StringUtils.equalsIgnoreCase(
                                                        Base.cloudCallDeviceId,
                                                        deviceId
                                                    )
                                                    && System.currentTimeMillis() - Base.lastCallClick <= 5000L
                                                ) {
                                                    EventBus.getDefault().post(
                                                        MessageEvent(
                                                            MessageEvent.MessageType.SEAT,
                                                            bodyString
                                                        )
                                                    )
                                                }
                                            } else {
                                                Thread {
                                                    videoInfo(
                                                        deviceId,
                                                        bodyString,
                                                        mqip,
                                                        mqvhost
                                                    )
                                                }.start()
                                            }
                                        } catch (_: Exception) {
                                        }
                                    }
                                })
                            } catch (e: Exception) {
                                // Reports a connect or channel-setup failure from this background
                                // thread.
                                ToastUtils.show(e.message)
                            }
                        }.start()
                    }

                }
            })
    }

    /**
     * @param deviceId 设备序列号
     * @param data     MQ推送
     */
    fun videoInfo(deviceId: String, data: String, mqip: String, mqvhost: String) {
        // Blocking lookup of the device's park and passage, so callers run it off the main thread.
        // The resulting SeatItem reaches the main thread through WHAT_SEAT_ITEM.
        val httpUrl =
            "${GlobalInfo.BASE_URL}/gateway/company/settings/seat/voiceInfo/0/$deviceId/video"
        val headers = HttpUtils.getDefaultHeaders()
        val params = HttpUtils.getDefaultParams()
        params["parkIdList"] = CommonUtils.getParkIdListStr()

        val ret: String?
        try {
            ret = OkHttpClientUtils.doGet(httpUrl, null, headers, params)
        } catch (e: Exception) {
            return
        }
        // Returns silently on a network error, a blank body, a code other than 2000, a null data
        // object, or a park outside GlobalInfo.parkIdList.
        if (StringUtils.isBlank(ret)) {
            return
        }
        val jsonObject = JSON.parseObject(ret)
        if (2000 != jsonObject.getIntValue("code")) {
            return
        }
        // A null data object ends the method through the elvis return.
        val tbDeviceVO = JSON.parseObject(jsonObject.getString("data"), TbDeviceVO::class.java)
            ?: return
        val pId = tbDeviceVO.pId
        if (!GlobalInfo.parkIdList.contains(pId)) {
            return
        }

        val seatItem = SeatItem()
        seatItem.parkId = tbDeviceVO.pId
        seatItem.parkName = tbDeviceVO.parkName
        seatItem.passageId = tbDeviceVO.passageId
        seatItem.passageName = tbDeviceVO.passageName
        // Keeps the raw MQ body, so addSeatItem can forward it over EventBus when this passage's
        // box is open.
        seatItem.data = data
        seatItem.seatType = "按键呼叫"
        seatItem.startTime = LocalDateTime.now()
        val cloudCallMQInfo = JSON.parseObject(data, CloudCallMQInfo::class.java)
        // handleFlag 0 gives eventColor 1, which adds an entry. Any other flag gives eventColor 0,
        // which makes addSeatItem remove the entries for the same park and passage.
        seatItem.eventColor = if (cloudCallMQInfo.handleFlag == 0) 1 else 0
        val map = HashMap<String, String>()
        map["mqip"] = mqip
        map["mqvhost"] = mqvhost
        // Records which broker and vhost delivered the call.
        seatItem.memo = map
        HandlerUtils.sendMessage(handler, WHAT_SEAT_ITEM, JSON.toJSONString(seatItem))
    }

    /**
     * Loads barrier warnings once the record connection is up. If any are flagged, it starts the
     * gate-exception listener and the timer cycle.
     */
    private fun loadWarnBarriers() {
        if (!GlobalInfo.seatAllowed) return

        val observable = RetrofitWrapper.getInstance().create(RetrofitService::class.java)
            .warnDownBarrior(GlobalInfo.parkIdList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // A failed request leaves the warnings off; nothing else depends on it.
        observable.subscribe({ reply ->
            if (CommonUtils.isNotSuccess(reply)) {
                return@subscribe
            }
            val data = reply.data
            if (MapUtils.isEmpty(data)) {
                return@subscribe
            }

            // Keeps only entries whose value is exactly "1". LinkedHashMap preserves the response
            // order.
            val result = LinkedHashMap<String, String>()
            for ((key, value) in data) {
                if ("1" == value) {
                    result[key] = value
                }
            }

            // NumberUtils.toInt yields 0 for a key that is not a number. For example,
            // {"12":"1","15":"0","x":"1"} gives [12, 0].
            ids = result.keys.stream().map { s: String? -> NumberUtils.toInt(s) }
                .collect(Collectors.toList())

            if (CollectionUtils.isEmpty(ids)) {
                return@subscribe
            }
            // The handler runs listenGateEx, which subscribes on recordConn.
            handler.sendEmptyMessage(WHAT_GATE_EX)
            // Starts the WHAT_GATE_TIMER cycle. The handler re-arms it every 60000 ms while
            // GlobalInfo.isLogin holds, and it stops for good once that is false or this screen is
            // destroyed.
            handler.sendEmptyMessageDelayed(WHAT_GATE_TIMER, 60000)
        }, { })
    }

    /**
     * Sends the current ids as one comma-joined parameter; [12, 15] becomes "12,15". Both the
     * failure and success callbacks ignore the result.
     */
    private fun gateTimer() {
        if (CollectionUtils.isEmpty(ids)) {
            return
        }
        val idStr = StringUtils.join(ids, ",")
        val headers = HttpUtils.getDefaultHeaders()
        val params = HttpUtils.getDefaultParams()

        QOkHttp.get(GlobalInfo.BASE_URL + "/gateway/company/seat/seatTask")
            .addHeaders(headers)
            .addParams(params)
            .addParams("parkIdListStr", idStr)
            .execute(object : JsonCallBack<Result<Void>>() {
                override fun onFailure(call: Call, e: Exception) {}
                override fun onSuccess(call: Call, result: Result<Void>?) {}
            })
    }

    private fun listenGateEx() {
        if (CollectionUtils.isEmpty(ids)) {
            return
        }
        Thread {
            try {
                // Reached only through WHAT_MQ_CONNECTED after connectRecord stored recordConn,
                // followed by WHAT_GATE_EX.
                val channel = recordConn!!.createChannel()
                val arguments: MutableMap<String, Any> = HashMap()
                arguments["x-expires"] = 6000 //设置未使用就删除队列 单位毫秒
                arguments["x-message-ttl"] = 5000 //设置消息过期时间 单位毫秒
                // The "_gate" suffix keeps this name distinct from listenRecord's timestamp queue,
                // even within the same millisecond.
                val queueName = System.currentTimeMillis().toString() + "_gate"
                channel.queueDeclare(queueName, false, false, true, arguments)
                // The exchange name is specific to GlobalInfo.companyId.
                channel.queueBind(queueName, "exception.barrier." + GlobalInfo.companyId, "*")
                channel.basicConsume(queueName, true, object : DefaultConsumer(channel) {
                    @Throws(IOException::class)
                    override fun handleDelivery(
                        consumerTag: String,
                        envelope: Envelope,
                        properties: AMQP.BasicProperties,
                        body: ByteArray
                    ) {
                        super.handleDelivery(consumerTag, envelope, properties, body)
                        try {
                            val data = String(body, Charsets.UTF_8)
                            // Runs on the consumer thread. doGateExMessage only reaches the main
                            // thread through the handler.
                            doGateExMessage(data)
                        } catch (ignored: Exception) {
                        }
                    }
                })
            } catch (ignored: Exception) {
            }
        }.start()
    }

    /**
     * Turns a barrier message into a SeatItem and posts it as JSON under WHAT_SEAT_ITEM, so it can
     * be called from any thread.
     */
    fun doGateExMessage(data: String) {
        val upBarrier: UpBarrier
        try {
            upBarrier = JSON.parseObject(data, UpBarrier::class.java)
        } catch (e: Exception) {
            return
        }
        // Drops unparsable bodies, parks outside GlobalInfo.parkIdList, and messages with a blank park
        // or passage name.
        if (!GlobalInfo.parkIdList.contains(upBarrier.getpId())) {
            return
        }

        val parkName = upBarrier.parkName
        val passageName = upBarrier.passageName
        if (StringUtils.isBlank(parkName) || StringUtils.isBlank(passageName)) {
            return
        }

        val seatItem = SeatItem()
        seatItem.parkId = upBarrier.getpId()
        seatItem.parkName = upBarrier.parkName
        seatItem.passageId = upBarrier.passageId
        seatItem.passageName = upBarrier.passageName
        seatItem.data = ""
        // A flag of 0 means addSeatItem removes the entries for the same park and passage instead
        // of adding one.
        seatItem.eventColor = upBarrier.flag
        seatItem.seatType = upBarrier.eventMsg
        seatItem.startTime = LocalDateTime.now()
        HandlerUtils.sendMessage(handler, WHAT_SEAT_ITEM, JSON.toJSONString(seatItem))
    }

    /**
     * Subscribes to the company's record exchange. Each accepted record becomes a SeatItem posted
     * to the handler.
     */
    private fun listenRecord() {
        if (!GlobalInfo.seatAllowed) {
            return
        }
        Thread {
            try {
                val channel = recordConn!!.createChannel()
                val arguments: MutableMap<String, Any> = HashMap()
                arguments["x-expires"] = 6000 //设置未使用就删除队列 单位毫秒
                arguments["x-message-ttl"] = 5000 //设置消息过期时间 单位毫秒

                //队列名，当前时间戳，服务器负责销毁
                val queueName = "" + System.currentTimeMillis()
                channel.queueDeclare(queueName, false, false, true, arguments)
                channel.queueBind(queueName, "exception.record." + GlobalInfo.companyId, "*")
                channel.basicConsume(queueName, true, object : DefaultConsumer(channel) {
                    @Throws(IOException::class)
                    override fun handleDelivery(
                        consumerTag: String,
                        envelope: Envelope,
                        properties: AMQP.BasicProperties,
                        body: ByteArray
                    ) {
                        super.handleDelivery(consumerTag, envelope, properties, body)
                        try {
                            val bodyString = String(body, Charsets.UTF_8)
                            val upRecord = JSON.parseObject(bodyString, UpRecord::class.java)
                            val pId = upRecord.getpId()
                            if (!GlobalInfo.parkIdList.contains(pId)) {
                                return
                            }

                            val parkName = upRecord.parkName
                            val passageName = upRecord.passageName
                            if (StringUtils.isBlank(parkName) || StringUtils.isBlank(passageName)) {
                                return
                            }

                            // Records whose plate equals this literal are dropped.
                            if ("无车" == upRecord.plate) {
                                return
                            }

                            val seatItem = SeatItem()
                            seatItem.parkId = upRecord.getpId()
                            seatItem.parkName = upRecord.parkName
                            seatItem.passageId = upRecord.passageId
                            seatItem.passageName = upRecord.passageName
                            seatItem.data = ""
                            // An eventColor of 0 clears entries for the same park and passage in
                            // addSeatItem.
                            seatItem.eventColor = upRecord.eventColor
                            seatItem.seatType = upRecord.eventMsg
                            seatItem.startTime = LocalDateTime.now()
                            HandlerUtils.sendMessage(handler, WHAT_SEAT_ITEM, JSON.toJSONString(seatItem))
                        } catch (ignored: Exception) {
                        }
                    }
                })
            } catch (ignored: Exception) {
            }
        }.start()
    }

    /**
     * Opening is delegated entirely to CommonUtils.sendGangTing.
     */
    private fun openSeatItem(seatItem: SeatItem) {
        CommonUtils.sendGangTing(this, seatItem)
    }

    /**
     * Runs on the main thread from WHAT_SEAT_ITEM. eventColor 0 only removes entries. A paused or
     * background screen queues the item with a sound. When a box is open, items for another park
     * or passage are queued, while a call for the open one is forwarded over EventBus without a
     * sound. With no box open, the item is opened directly or queued.
     */
    private fun addSeatItem(seatItem: SeatItem) {
        val list = Seat.seatItemList
        // A clearing event does nothing on an empty queue. Otherwise it removes matching entries
        // and refreshes the fragment and the badge, with no sound.
        if (seatItem.eventColor == 0) {
            if (CollectionUtils.isEmpty(list)) {
                return
            }
            removeSameSeat(seatItem)
            if (seatFragment != null && seatShown) {
                seatFragment!!.dataChanged()
            }
            refreshBadge()
            return
        }

        if (!AppUtils.isAppForeground() || isBusy) {
            add(seatItem)
            playSeatVoice()
            return
        }

        var playSound = true
        // A box counts as open when GlobalInfo.isShowBox is set and either id is nonzero. An item
        // for that same passage that is not a call is neither queued nor opened, but the sound
        // still plays.
        if ((GlobalInfo.parkId != 0 || GlobalInfo.passageId != 0) && GlobalInfo.isShowBox) {
            if (GlobalInfo.parkId != seatItem.parkId || GlobalInfo.passageId != seatItem.passageId) {
                add(seatItem)
            } else if ("按键呼叫" == seatItem.seatType) {
                EventBus.getDefault().post(MessageEvent(MessageEvent.MessageType.SEAT, seatItem.data))
                playSound = false
            }
        } else {
            // With no box open, an empty queue means the event opens straight away through
            // openSeatItem. Otherwise it is queued.
            if (CollectionUtils.isEmpty(list)) {
                openSeatItem(seatItem)
            } else {
                add(seatItem)
                // After add, a size of 1 means the only earlier entry was for the same park and
                // passage and was replaced. For example, with one entry for park 3 passage 7 and a
                // new item for the same pair, the old entry goes, the new one is inserted, and it
                // is then taken back out through seatFragment.removeItem(0) and opened.
                if (1 == list.size) {
                    val item = seatFragment!!.removeItem(0)
                    refreshBadge()
                    openSeatItem(item)
                }
            }
        }

        if (playSound) {
            playSeatVoice()
        }
    }

    /**
     * Removes duplicates and then inserts at the head, so the list is newest-first with at most
     * one entry per park and passage pair.
     */
    private fun add(seatItem: SeatItem) {
        removeSameSeat(seatItem)
        val list = Seat.seatItemList
        list.add(0, seatItem)
        if (seatFragment != null && seatShown) {
            seatFragment!!.dataChanged()
        }
        refreshBadge()
    }

    /**
     * Walks from the end so that removeAt never shifts an index still to be visited. x takes the
     * current index before the decrement.
     */
    private fun removeSameSeat(seatItem: SeatItem) {
        val list = Seat.seatItemList

        var index = list.size - 1
        while (index >= 0) {
            val x = index--
            val item = list[x]
            if (seatItem.parkId == item.parkId && seatItem.passageId == item.passageId) {
                list.removeAt(x)
            }
        }
    }

    /**
     * Hides and zeroes the badge when the queue is empty. Otherwise it shows the queue size.
     */
    fun refreshBadge() {
        val list = Seat.seatItemList
        if (CollectionUtils.isEmpty(list)) {
            badge!!.isVisible = false
            badge!!.clearNumber()
        } else {
            badge!!.isVisible = true
            badge!!.number = list.size
        }
    }

    /**
     * The only sound played here. It goes through the throttle in playVoice.
     */
    private fun playSeatVoice() {
        playVoice(R.raw.v1)
    }

    //振动+播放声音
    private fun playVoice(res: Int) {
        // Calls less than 10000 ms after the last alert are silent; played at t, anything before
        // t+10000 is skipped. last moves only after a successful play, so a failed play does not
        // start the quiet window.
        val cur = System.currentTimeMillis()
        if (cur - last < 10000L) {
            return
        }

        try {
            mAlertSoundPlayer!!.playSoundAndVibrate(res, 1000L)
            last = cur
        } catch (ex: Exception) {
        }
    }
}
