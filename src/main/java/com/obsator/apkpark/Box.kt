/*
 * Lists every park from GlobalInfo with its passages as an expandable list, and opens the entry or
 * exit screen for a tapped passage. shownParks is the list the adapter currently shows. The search
 * watcher reassigns it together with refreshData, so the child-click handler indexes the same list
 * the user sees. Tapping a passage copies its park and passage fields into GlobalInfo before In or
 * Out is started.
 */
package com.obsator.apkpark

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.lang3.StringUtils

class Box : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.box, container, false)

        // This is a var because the search filter replaces it, and the lambdas below capture the
        // variable rather than this first list.
        var shownParks: List<ParkVO> = GlobalInfo.parkVOList

        view.findViewById<TextView>(R.id.box_title).let {
            it.setOnClickListener {
                LoginFlow.switchPark()
            }
            // Shows the park name when GlobalInfo.parkTypeApp is set, otherwise the company name.
            it.text =
                if (GlobalInfo.parkTypeApp) GlobalInfo.parkName else GlobalInfo.companyName
        }
        val searchBox = view.findViewById<EditText>(R.id.et_search)
        val listView: ExpandableListView = view.findViewById(R.id.elv)
        val adapter = PassageAdapter(shownParks, context)
        listView.setAdapter(adapter)
        listView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val park = shownParks[groupPosition]
            val passage = park.passageVOList[childPosition]

            val parkId = park.parkId
            val parkName = park.parkName
            val parkType = park.parkType
            val parkPathVariable = park.parkPathVariable

            val passageId = passage.passageId
            val passageName = passage.passageName
            val inOut = passage.inOut
            // Only inOut 1 uses areaId; any other value, including 2, uses oldAreaId.
            val areaId = if (1 == inOut) passage.areaId else passage.oldAreaId

            GlobalInfo.parkId = parkId
            GlobalInfo.parkName = parkName
            GlobalInfo.parkType = parkType
            GlobalInfo.parkPathVariable = parkPathVariable

            GlobalInfo.passageId = passageId
            GlobalInfo.passageName = passageName
            GlobalInfo.inOut = inOut
            GlobalInfo.areaId = areaId

            // inOut 2 opens Out; every other value, including 1, opens In.
            val intent = Intent(context, if (2 == inOut) Out::class.java else In::class.java)
            startActivity(intent)
            false
        }
        val size = shownParks.size
        var sum = 0
        shownParks.forEach {
            sum += CollectionUtils.size(it.passageVOList)
        }

        for (i in 0 until adapter.groupCount) {
            // Groups open when there is one park or at most 15 passages in all. For example, three
            // parks with 4, 5 and 6 passages (sum 15) open, while one more passage keeps every
            // group closed. A null passage list counts as 0.
            if (1 == size || 15 >= sum) {
                listView.expandGroup(i)
            } else {
                listView.collapseGroup(i)
            }
        }
        // Fewer than five parks hide the search box, and no watcher is added.
        if (CollectionUtils.size(shownParks) < 5) {
            searchBox.visibility = View.GONE
        } else {
            searchBox.visibility = View.VISIBLE
            searchBox.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Collapsing first keeps expansion state from carrying over to other parks at
                    // the same group positions after the list changes.
                    for (i in 0 until adapter.groupCount) {
                        listView.collapseGroup(i)
                    }
                    if (StringUtils.isBlank(s)) {
                        shownParks = GlobalInfo.parkVOList
                        adapter.refreshData(GlobalInfo.parkVOList)
                    } else {
                        // Uses a case-insensitive substring match on parkName; clearing the text
                        // restores the full list.
                        shownParks = GlobalInfo.parkVOList.filter { parkVO ->
                            StringUtils.containsIgnoreCase(parkVO.parkName, s)
                        }
                        adapter.refreshData(shownParks)

                    }
                }

            })
        }

        return view
    }
}
