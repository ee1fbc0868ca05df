/*
 * Shows the entries of LoginFlow.infoMap as a two-level list with every group open, and hands the
 * tapped entry to LoginFlow.useInfo. Groups are the outer map's keys and children are the inner
 * maps' keys. Both the adapter and the click listener find them by position, using the maps'
 * iteration order. If the map changed between drawing and a tap, a position would name a different
 * entry. A handler on this activity can also switch to Index and toast short messages sent to it.
 */
package com.obsator.apkpark

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ActivityUtils
import com.obsator.apkpark.databinding.AcBinding
import com.hjq.toast.ToastUtils

import org.apache.commons.lang3.StringUtils

class Case : AppCompatActivity() {

    /**
     * Built when the activity is constructed, on that thread's looper; the !! throws if the thread
     * has none. A message whose what is 1123 opens Index and closes this screen. Separately, any
     * nonblank "data" string in a message is toasted. A string longer than 30 characters is
     * replaced by a fixed failure text, so 31 characters shows the fixed text and 30 shows the
     * string itself.
     */
    val handler: Handler =
        object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(message: Message) {

                if (1123 == message.what) {
                    ActivityUtils.startActivity(Index::class.java)
                    this@Case.finish()
                }

                val string = message.data.getString("data", "")

                if (StringUtils.isNotBlank(string)) {
                    ToastUtils.show(if (string.length > 30) "接口返回失败" else string)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBar(this)

        val binding = AcBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        val adapter = InfoListAdapter(this)
        binding.elv.setAdapter(adapter)

        // Each group is expanded once, right after the adapter is set, so all children are visible
        // from the start.
        for (i in 0 until adapter.groupCount) {
            binding.elv.expandGroup(i)
        }

        // Positions are turned into keys by the iteration order of LoginFlow.infoMap, the same order
        // the adapter uses. If the group key has no inner map, info is null.
        binding.elv.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            val info = LoginFlow.infoMap.get(
                LoginFlow.infoMap.keys.elementAt(
                    groupPosition
                )
            )?.keys?.let { keys ->
                LoginFlow.infoMap.get(
                    LoginFlow.infoMap.keys.elementAt(groupPosition)
                )?.get(
                    keys.elementAt(
                        childPosition
                    )
                )
            }
            // info can be null here and is passed on unchanged.
            LoginFlow.useInfo(
                this@Case,
                info
            )
            // Returning true marks the click as handled.
            true
        }
    }

    /**
     * Reads LoginFlow.infoMap on every call instead of keeping a copy, so counts and texts follow
     * the map's current contents.
     */
    class InfoListAdapter(private val ctx: AppCompatActivity) : BaseExpandableListAdapter() {
        override fun getGroupCount(): Int {
            return LoginFlow.infoMap.size
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            // The !! throws if a group key maps to null, whereas the click listener tolerates that
            // case.
            return LoginFlow.infoMap.get(LoginFlow.infoMap.keys.elementAt(groupPosition))!!.size
        }

        override fun getGroup(groupPosition: Int): Any {
            return LoginFlow.infoMap.keys.elementAt(groupPosition)
        }

        override fun getChild(groupPosition: Int, childPosition: Int): Any {
            return LoginFlow.infoMap.get(LoginFlow.infoMap.keys.elementAt(groupPosition))!!.keys.elementAt(childPosition)
        }

        /**
         * Every id is 0 and hasStableIds is false, so the list cannot use ids to tell rows apart.
         */
        override fun getGroupId(groupPosition: Int): Long {
            return 0
        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return 0
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        /**
         * convertView is not reused, so a new row is inflated on each call. The group key is
         * parsed as HTML, so any markup in it is rendered.
         */
        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
            val itemView = LayoutInflater.from(ctx).inflate(R.layout.item_choose, parent, false)
            val spanned = Html.fromHtml(LoginFlow.infoMap.keys.elementAt(groupPosition), Html.FROM_HTML_MODE_LEGACY)
            itemView.findViewById<TextView>(R.id.item_name).text = spanned
            return itemView
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
            val itemView = LayoutInflater.from(ctx).inflate(R.layout.icc, parent, false)
            val childItemName = itemView.findViewById<TextView>(R.id.child_item_name)
            // The child row shows the inner map's key itself, not its value.
            childItemName.text = LoginFlow.infoMap.get(LoginFlow.infoMap.keys.elementAt(groupPosition))!!.keys.elementAt(childPosition)
            return itemView
        }

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }
    }

}
