/*
 * Builds the "me" page, showing the logged-in phone, the app version code and a two-row action
 * list built from two parallel lists. Taps are matched on the row's label text. The first row
 * hands off to LoginFlow.switchPark(). The second clears GlobalInfo, writes isLogin false to the
 * AAAUtils.getSp() store, starts LogA and finishes the hosting activity.
 */
package com.obsator.apkpark

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils

class MeF : Fragment() {
    /**
     * iconList and labelList are parallel: index i of each forms row i. Both must keep the same
     * length, since the loop at row building indexes iconList by labelList's indices and a shorter
     * iconList throws IndexOutOfBoundsException.
     */
    private val iconList: List<Int> = listOf(R.mipmap.settings, R.mipmap.login_out)
    private val labelList: List<String> = listOf("切换场库", "重新登录")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_me, container, false)
        val loginNameView = view.findViewById<TextView>(R.id.login_name)
        loginNameView.setText("账号：" + GlobalInfo.phone)
        val versionView = view.findViewById<TextView>(R.id.app_version)
        // AppUtils.getAppVersionCode returns the numeric version code, so this shows a number such
        // as "版本：12" rather than the version name.
        versionView.setText("版本：" + AppUtils.getAppVersionCode())

        // listview
        val list: MutableList<Entry> = ArrayList()
        for (i in labelList.indices) {
            list.add(Entry(iconList[i], labelList[i]))
        }
        //这个MeItemAdapter类是自定义的,适配器是对于一个具体项的布局
        val adapter = MeItemAdapter(requireContext(), R.layout.item_show, list)
        val listView = view.findViewById<ListView>(R.id.user_item)
        listView.setAdapter(adapter)
        // position indexes labelList directly, which holds because rows were added to the adapter
        // in labelList order.
        listView.setOnItemClickListener { adapterView, view, position, id ->
            //item为点击的那一项
            val item = labelList[position]
            // The click is matched on the label text, so these literals must stay identical to the
            // entries in labelList, or the tap does nothing.
            if (item == "切换场库") {
                LoginFlow.switchPark()
            } else if (item == "重新登录") {

                // In-memory state is cleared and isLogin false is persisted before LogA starts, so
                // a fresh launch also sees a logged-out user. Finishing the activity removes the
                // page from the back stack.
                GlobalInfo.clearValue()
                AAAUtils.getSp().put("isLogin", false)
                ActivityUtils.startActivity(LogA::class.java)
                requireActivity().finish()
            }
        }
        return view
    }

    /**
     * Renders each Entry into resourceId's layout. A recycled row is reused through the
     * ViewHolder kept in its tag.
     */
    class MeItemAdapter(context: Context, private val resourceId: Int, objects: List<Entry>) : ArrayAdapter<Entry>(context, resourceId, objects) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val entry = getItem(position) // 获取当前项的 Entry 实例
            val view: View
            val viewHolder: ViewHolder
            if (convertView == null) {
                // Inflation happens only when there is no recycled row, and the holder is stored
                // in the tag for later reuse.
                view = LayoutInflater.from(context).inflate(resourceId, parent, false)
                viewHolder = ViewHolder()

                viewHolder.icon = view.findViewById<ImageView>(R.id.user_icon)
                viewHolder.name = view.findViewById<TextView>(R.id.user_name)
                viewHolder.goIcon = view.findViewById<ImageView>(R.id.user_goImg)
                view.tag = viewHolder
            } else {
                view = convertView
                // The cast relies on every row this adapter hands out having had a ViewHolder set
                // as its tag when it was inflated.
                viewHolder = view.tag as ViewHolder
            }
            //viewHolder由缓存中的取得，
            if (entry!!.getEntryIcon() != null) {
                viewHolder.icon!!.setImageResource(entry.getEntryIcon())
            }
            // name is set on every call, so a recycled row never keeps a previous entry's label.
            viewHolder.name!!.text = entry.getEntryName()
            return view
        }

        //创建内部类，表示适配器子项的实例  ，因为自定义适配器反复使用 getView会被调用多次
        class ViewHolder {
            var icon: ImageView? = null
            var name: TextView? = null
            var goIcon: ImageView? = null
        }
    }
}
