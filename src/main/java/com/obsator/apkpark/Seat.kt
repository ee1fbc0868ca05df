/*
 * Shows a list of waiting seat items held in a shared companion list, lets the user dismiss one by
 * tapping it, and drops items once they have waited more than 180 seconds. onCreateView binds the
 * adapter to that same list and sends taps to removeItem. For a "按键呼叫" item, removeItem also
 * publishes an updated call record on a background thread. onResume refreshes the list and badge
 * and restarts a one-second handler loop that recomputes each item's stayLong and removes expired
 * ones. The adapter reads the shared list directly, so changes appear after notifyDataSetChanged.
 */
package com.obsator.apkpark

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.hjq.toast.ToastUtils
import org.apache.commons.collections4.CollectionUtils
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.CopyOnWriteArrayList

class Seat : Fragment() {

    companion object {
        /**
         * Shared by all instances. Copy-on-write lets removeExpiredItems remove from the list
         * while iterating it, because the iterator walks a snapshot.
         */
        var seatItemList: MutableList<SeatItem> = CopyOnWriteArrayList()
        /**
         * Message code for the one-second expiry tick; the handler ignores any other code.
         */
        const val WHAT_SEAT_TIMER = 9001
    }

    private lateinit var lv: ListView
    private lateinit var adapter: SeatAdapter
    // Kept for the timer, which goes on after the tab is left (activity is then null).
    private var index: Index? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.seat, container, false)
        lv = view.findViewById(R.id.lv)
        // This cast throws ClassCastException unless the hosting activity is an Index.
        index = activity as Index
        adapter = SeatAdapter(seatItemList, context)
        lv.adapter = adapter

        lv.setOnItemClickListener { _, _, position, _ ->
            run {
                // Removes by row position, which matches the list because the adapter reads the
                // same list. The item is removed before the badge is refreshed, so the count
                // already excludes it.
                val removeItem = removeItem(position)
                if (activity != null) {
                    (activity as Index).refreshBadge()
                }
                CommonUtils.sendGangTing(context, removeItem)
            }
        }
        return view
    }

    fun removeItem(position: Int): SeatItem {
        val seatItem = seatItemList.removeAt(position)
        if ("按键呼叫" == seatItem.seatType) {
            // The publish does network I/O, so it runs on its own thread, while the removal itself
            // has already happened here.
            Thread { publishCallInfo(seatItem) }.start()
        }
        return seatItem
    }

    // 每秒一次
    val handler = object : Handler(Looper.myLooper()!!) {
        // Each tick reposts itself one second later, so the loop runs until its pending messages
        // are removed.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (WHAT_SEAT_TIMER == msg.what) {
                removeExpiredItems()
                sendEmptyMessageDelayed(WHAT_SEAT_TIMER, 1000)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dataChanged()
        if (activity != null) {
            (activity as Index).refreshBadge()
        }
        // 开始循环: one loop at a time, however often the tab is resumed. It goes on after the tab
        // is left, and Index ends it when it is destroyed.
        handler.removeMessages(WHAT_SEAT_TIMER)
        handler.sendEmptyMessageDelayed(WHAT_SEAT_TIMER, 1000)
    }

    fun dataChanged() {
        // Hides the list when it is empty, for example after the last item expires or is tapped
        // away.
        lv.visibility = if (CollectionUtils.isEmpty(seatItemList)) View.GONE else View.VISIBLE
        adapter.notifyDataSetChanged()
    }

    private fun publishCallInfo(seatItem: SeatItem) {
        // seatItem.data is parsed as a CloudCallMQInfo, and trigger "2" and handleFlag 1 are set
        // before it is serialized again, so the published message carries them.
        val cloudCallMQInfo: CloudCallMQInfo = JSON.parseObject(seatItem.data, CloudCallMQInfo::class.java)
        cloudCallMQInfo.trigger = "2"
        cloudCallMQInfo.handleFlag = 1
        val json = JSON.toJSONString(cloudCallMQInfo)
        val mqvhost = seatItem.memo.get("mqvhost") as String
        // The connection is looked up by the item's mqvhost memo entry. If there is no connection
        // for that host, nothing is published and no message is shown.
        val connection = GlobalInfo.callConnMap[mqvhost] ?: return
        try {
            // use closes the channel after a single publish. The amq.fanout exchange sends to
            // every bound queue and ignores the "*" routing key.
            connection.createChannel().use {
                it.basicPublish("amq.fanout", "*", null, json.toByteArray())
            }
        } catch (e: Exception) {
            // Any failure in creating the channel or publishing is shown as a toast and is not
            // retried.
            ToastUtils.show(e.message)
        }
    }

    private fun removeExpiredItems() {
        if (CollectionUtils.isEmpty(seatItemList)) {
            return
        }
        var seatItem: SeatItem
        val iterator: MutableIterator<SeatItem> = seatItemList.iterator()
        while (iterator.hasNext()) {
            seatItem = iterator.next()
            val startDateTime = seatItem.startTime
            // Counts whole seconds since startTime. For example, 10:00:00 to 10:03:01 gives 181,
            // which is over 180, so the item is removed; exactly 180 still stays.
            val differenceSecond = ChronoUnit.SECONDS.between(startDateTime, LocalDateTime.now())
            seatItem.stayLong = differenceSecond
            if (differenceSecond > 180) {
                // This removes from the list itself, not through the iterator. The snapshot
                // iterator still visits the remaining items of this pass.
                seatItemList.remove(seatItem)
                index?.refreshBadge()
                lv.visibility = if (CollectionUtils.isEmpty(seatItemList)) View.GONE else View.VISIBLE
            }
        }
        // Runs on every tick, even when nothing expired, so the updated stayLong counts are
        // redrawn.
        adapter.notifyDataSetChanged()
    }


    class SeatAdapter(var seatItemList: List<SeatItem>, var context: Context?) : BaseAdapter() {
        override fun getCount(): Int {
            return seatItemList.size
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
            // A new row is inflated on each call; the recycled view argument is not used.
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_seat, viewGroup, false)
            val seatItem: SeatItem = seatItemList[position]
            inflate.findViewById<TextView>(R.id.park_name).text = seatItem.parkName + "-" + seatItem.passageName
            inflate.findViewById<TextView>(R.id.seat_timer).text = seatItem.stayLong.toString() + "秒"
            inflate.findViewById<TextView>(R.id.seat_type).text = seatItem.seatType
            return inflate
        }
    }
}
