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

class Mee : Fragment() {
    private val resourceList: List<Int> = listOf(R.mipmap.settings, R.mipmap.login_out)
    private val strList: List<String> = listOf("切换场库", "重新登录")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_me, container, false)
        val loginnameView = view.findViewById<View>(R.id.login_name) as TextView
        loginnameView.setText("账号：" + GlobalInfo.phone)
        val versionView = view.findViewById<View>(R.id.app_version) as TextView
        versionView.setText("版本：" + AppUtils.getAppVersionCode())

        // listview
        val list: MutableList<Entry> = ArrayList()
        // Each label is paired with the icon at the same index, so both lists must keep the same
        // length and order.
        val i = strList.indices
        for (j in i) {
            val icon = resourceList[j]
            val str = strList[j]
            list.add(Entry(icon, str))
        }
        //这个MeItemAdapter类是自定义的,适配器是对于一个具体项的布局
        val adapter = MeItemAdapter(requireContext(), R.layout.item_show, list)
        val listView = view.findViewById<View>(R.id.user_item) as ListView
        listView.setAdapter(adapter)
        listView.setOnItemClickListener { adapterView, view, position, id ->
            //item为点击的那一项
            val item = strList[position]
            // The click is matched on the label text, so these literals must stay identical to the
            // entries in strList, or the tap does nothing.
            if (item == "切换场库") {
                A.fun3()
            } else if (item == "重新登录") {

                // Clears the in-memory session and persists isLogin as false before opening the
                // login screen. Finishing the host activity keeps Back from returning to it.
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
            val fruit = getItem(position) // 获取当前项的 Entry 实例
            val view: View
            val viewHolder: ViewHolder
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(resourceId, parent, false)
                viewHolder = ViewHolder()

                viewHolder.imgId = view.findViewById<View>(R.id.user_icon) as ImageView
                viewHolder.name = view.findViewById<View>(R.id.user_name) as TextView
                viewHolder.goImgId = view.findViewById<View>(R.id.user_goImg) as ImageView
                view.tag = viewHolder
            } else {
                view = convertView
                // The tag is only set when a row is first inflated, so any convertView passed back
                // here already carries a ViewHolder.
                viewHolder = view.tag as ViewHolder
            }
            //viewHolder由缓存中的取得，
            if (fruit!!.getEntryIcon() != null) {
                viewHolder.imgId!!.setImageResource(fruit.getEntryIcon())
            }
            viewHolder.name!!.text = fruit.getEntryName()
            return view
        }

        //创建内部类，表示适配器子项的实例  ，因为自定义适配器反复使用 getView会被调用多次
        class ViewHolder {
            var imgId: ImageView? = null
            var name: TextView? = null
            var goImgId: ImageView? = null
        }
    }
}
