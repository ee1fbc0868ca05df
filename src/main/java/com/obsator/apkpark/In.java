/*
 * Entry passage screen built on Base: it sets the layout, wires the plate-edit button, relabels
 * the photo button for entry and fills a paged menu of actions handed Base's handler. Two "more"
 * buttons share one toggle that shows or hides that menu and keeps both buttons' label and icon in
 * step.
 */
package com.obsator.apkpark;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import java.util.Arrays;
import java.util.List;

public class In extends Base {
    private EntryListView elvPageMenu0;
    private Button gengduo;
    private Button gengduoIn;
    @Override
    void initView() {
        // The layout must be set before any findViewById. initPageMenu also runs before the two
        // more buttons get listeners, so elvPageMenu0 is assigned before gengduo can use it.
        setContentView(R.layout.activity_passage_in);
        //支付状态
        zhifuzhuangtai = findViewById(R.id.zhifuzhuangtai);
        //初始化操作菜单
        initPageMenu();
        findViewById(R.id.xiugaichepai).setOnClickListener(view -> xiugaichepai());

        //拍照入场
        Button shoujipaizhao = findViewById(R.id.shoujipaizhao);
        shoujipaizhao.setText("拍照入场");
        //更多
        gengduo = findViewById(R.id.gengduo_0);
        gengduo.setOnClickListener(view -> gengduo());
        // Both more buttons call the same toggle, which updates both, so either one reflects the
        // current menu state.
        gengduoIn = findViewById(R.id.gengduo_1);
        gengduoIn.setOnClickListener(view -> gengduo());
    }
    /**
     * Menu visibility is the only state: when visible, the menu is hidden and both buttons go back
     * to 更多 with the default icon; otherwise it is shown and they offer 返回 with the back icon.
     */
    private void gengduo(){
        if (elvPageMenu0.getVisibility() == View.VISIBLE){
            elvPageMenu0.setVisibility(View.GONE);
            gengduo.setText("更多");
            gengduoIn.setText("更多");
            Drawable huiFu = getDrawable(R.drawable.button_gengduo);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the icon would not appear.
            huiFu.setBounds(0, 0, huiFu.getMinimumWidth(), huiFu.getMinimumHeight());
            // One Drawable instance is shared by both buttons.
            gengduo.setCompoundDrawables(null,huiFu,null,null);
            gengduoIn.setCompoundDrawables(null,huiFu,null,null);
        }else {
            elvPageMenu0.setVisibility(View.VISIBLE);
            gengduo.setText("返回");
            gengduoIn.setText("返回");
            Drawable huiFu = getDrawable(R.drawable.button_fanhui);
            huiFu.setBounds(0, 0, huiFu.getMinimumWidth(), huiFu.getMinimumHeight());
            gengduo.setCompoundDrawables(null,huiFu,null,null);
            gengduoIn.setCompoundDrawables(null,huiFu,null,null);
        }
    }
    /**
     * 初始化操作菜单
     */
    private void initPageMenu() {
        elvPageMenu0 = findViewById(R.id.elv_page_menu);
        // The list order fixes the order of the menu entries; the handler inherited from Base is
        // given to the view along with them.
        List<Entry> menus = Arrays.asList(
                new Entry(R.drawable.button_taigan, "抬杆"),
                new Entry(R.drawable.button_pingmuzhuatu, "屏幕抓图"),
                new Entry(R.drawable.button_buluchepai, "补录车牌"),
                new Entry(R.drawable.button_luogan, "落杆"),
                new Entry(R.drawable.button_shijingzhuatu, "实景抓图"),
                new Entry(R.drawable.button_xiugaichewei, "修改车位"),
                new Entry(R.drawable.button_yuyinbobao, "语音播报"),
                new Entry(R.drawable.button_changneifu, "场内付码"),
                new Entry(R.drawable.button_fapiao, "发票二维码"),
                new Entry(R.drawable.button_taigan_chedui, "开启车队模式"),
                new Entry(R.drawable.button_luogan_chedui, "关闭车队模式")
        );
        elvPageMenu0.setPageSize(2, 3);
        elvPageMenu0.setData(menus, handler);
        // Starts hidden, so the first tap on either more button shows it.
        elvPageMenu0.setVisibility(View.GONE);
    }

    @Override
    void initUpRecord(UpRecord upRecord) {

    }

    @Override
    protected void paiZhaoMessage(String msg) {

    }
}
