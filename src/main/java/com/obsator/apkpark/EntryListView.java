/*
 * Pages a list of Entry items into grids of icon-and-label cells inside a ViewPager, with a row of
 * thin indicator bars under it marking the current page. onFinishInflate must run first, since it
 * builds the pager and the bar row. setPageSize, if used, must come before setData, which splits
 * the list into pages with pageNum and cutOutList, clears the shared page list, creates the pager
 * adapter once and calls init. MyEntryAdapter builds every page's GridView on its first
 * instantiateItem call, and each cell forwards clicks to ParkBarrierActions with the Handler given
 * to setData.
 */
package com.obsator.apkpark;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class EntryListView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private final Context mContext;
    private ViewPager mViewPager;
    private LinearLayout mIndicatorsLayout;
    private PagerAdapter mAdapter;
    /**
     * Number of pages, set by pageNum and read by the pager adapter's getCount and by the modulo
     * in onPageSelected.
     */
    private int mCount;
    /**
     * Grid columns per page; setPageSize sets it from its second argument.
     */
    private int mColumnNum = 3; //默认一行3个按钮
    /**
     * Entries per page; cutOutList and each grid adapter both slice by it, so it must not change
     * between setData and the pages being built.
     */
    private int mPageSize = 6; //默认一个显示6个按钮
    /**
     * Indicator bar width in pixels: 6dp, converted in onFinishInflate.
     */
    private int mIndicatorWidth;
    /**
     * Handed to every cell's click listener and replaced on each non-empty setData.
     */
    private Handler handler;

    //上一显示位置
    private int mPrePosition = 0;
    private  List<Entry> mLists;
    /**
     * Entries split into pages by cutOutList; page i backs the GridView at pager position i.
     */
    private List<List<Entry>> mResultList;

    /**
     * Holds the adapter of the last page built, because instantiateItem overwrites it for each
     * page.
     */
    public MyGridViewAdapter mMyGridViewAdapter;


    public EntryListView(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public EntryListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public EntryListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * 初始化GridView每行每列显示的个数
     * @param column 每列显示的个数
     * @param line   每行显示的个数
     */
    public void setPageSize(int column, int line) {
        // Columns come from line and the page size is the product, so setPageSize(2, 4) gives 4
        // columns and 8 entries per page.
        this.mColumnNum = line;
        this.mPageSize = column*line;
    }

    /**
     * 初始化ViewPager
     * 简单来说就是实例化
     */
    public void init() {
        // Nothing is shown until setData has created the adapter.
        if (mAdapter == null) {
            return;
        }
        // Setting the adapter after each setData makes the pager drop its old pages and request
        // them again from the refreshed page list.
        mViewPager.setAdapter(mAdapter);
        //ViewPager切换效果
        mViewPager.setPageTransformer(true, new MyPageTransformer());
        // Old bars are removed and the last position reset to 0, so the highlighted bar matches
        // the first page selected below.
        mIndicatorsLayout.removeAllViews();
        mPrePosition = 0;
        for (int i = 0; i < mCount; i++) {
            View view = new View(mContext);
            view.setId(i);
            // Each bar is mIndicatorWidth by 3dp with 2dp on each side; at density 2 that is 12 by
            // 6 px with 4 px margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    mIndicatorWidth, dip2px(3));
            layoutParams.setMargins(dip2px(2), 0, dip2px(2), 0);
            view.setLayoutParams(layoutParams);
            //当前位置的圆点初始化
            if (i == 0) {
                view.setBackgroundResource(R.color.w_red);
            } else {
                //其他位置的圆点初始化
                view.setBackgroundResource(R.color.colorKeyboardGray);
            }
            // Bars start disabled and the first is enabled after the loop, which needs at least
            // one page; setData calls init only with a non-empty list.
            view.setEnabled(false);
            mIndicatorsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            mIndicatorsLayout.addView(view);
        }
        //默认进入显示第一个位置的圆点覆盖视
        mIndicatorsLayout.getChildAt(0).setEnabled(true);
        //默认进入显示第一个页面
        mViewPager.setCurrentItem(0);
    }

    //传入入口列表及Handler
    public void  setData(List<Entry> entryList, Handler handler){
        //传入为空数据，则中断程序
        if (entryList.isEmpty()){
            // An empty list leaves the previous pages, handler and adapter in place.
            return;
        }
        //实例化全局Handler
        this.handler=handler;
        //实例化总参数列表
        mLists = entryList;
        //传入总页数
        mCount = pageNum();
        //加载数据
        cutOutList(mLists,mPageSize);
        // The adapter is created once and then reused. It shares mItemView with this view, whose
        // pages are built again for the new list.
        mItemView.clear();
        if (mAdapter == null) {
            mAdapter = new MyEntryAdapter(mItemView);
        }
        //初始化
        init();
    }

    /**
     * Rounds to the nearest pixel: 3dp at density 2.0 gives 3*2+0.5 = 6.5, cast to 6.
     */
    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    //拆分总列表参数，用于生成单个GridView适配器
    public void cutOutList(List<Entry>  allList, int pageSize){
        mResultList = new ArrayList<>();
        // Ceiling division: 7 entries with pageSize 6 leave remainder 1, so 1+1 = 2 pages.
        int pageCount = allList.size() % pageSize == 0 ? allList.size()/(pageSize): allList.size()/(pageSize)+1;
        for(int i=0 ; i< pageCount ; i++){
            //i为页数
            List<Entry>  pageList = new ArrayList<>();
            // Page i takes indexes i*pageSize to (i+1)*pageSize-1 and skips any past the end; with
            // 7 entries and size 6, page 1 gets only index 6.
            for(int j=0+i*pageSize; j <= (pageSize*(i+1)-1);j++){
                //j 为页元素，但j小于pageSize每页数量
                //j要小于总的长度
                if(j <= allList.size()-1){
                    //添加进一个页面列表内
                    pageList.add(allList.get(j));
                }
            }
            //将当前页面的列表添加进大列表内
            mResultList.add(pageList);
        }
    }


    //实例化ViewPager
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Converted here because it needs the context's display metrics; init uses it for every
        // bar.
        mIndicatorWidth = dip2px(6);
        //布局设置方向，再添加到view中显示
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The pager and the bar row are stacked vertically in one LinearLayout, which becomes this
        // frame's only child.
        mViewPager = new EntryListView.CustomViewPager(mContext);
        mViewPager.setLayoutParams(layoutParams);

        layout.addView(mViewPager);
        mIndicatorsLayout = new LinearLayout(mContext);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // This margin is in raw pixels, not dp, unlike the other sizes here.
        layoutParams.bottomMargin=28;
        mIndicatorsLayout.setLayoutParams(layoutParams);
        //设置为横向
        mIndicatorsLayout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(mIndicatorsLayout);
        // This view listens to page changes so it can move the highlighted bar.
        mViewPager.addOnPageChangeListener(this);
        //添加布局
        addView(layout);
    }

    //计算页数，即需要生成的GridView数
    public int pageNum(){
        //总数量除以每页数量，不含余数有几页
        if((mLists.size() % mPageSize) !=0 && (mLists.size()/(mPageSize)) < 1){
            // Fewer entries than one page, such as 4 with size 6, still make one page.
            mCount =1;
        }else if((mLists.size() % mPageSize) !=0 && (mLists.size()/(mPageSize)) >= 1){
            // A remainder after at least one full page adds a page: 13 with size 6 gives 2+1 = 3.
            mCount = mLists.size()/(mPageSize)+1;
        }else {
            //余数为0,即平均分配,刚好
            mCount = mLists.size()/(mPageSize);
        }
        // Also kept in mCount so the adapter sees the same value; an exact fit such as 12 with
        // size 6 gives 2.
        return  mCount;
    }

    //存放页面view的集合
    private final List<View> mItemView = new ArrayList<>();
    /**
     * Pager adapter over the shared page list. Views it builds stay in listItem, so pages removed
     * by destroyItem are reused later, and setData's clear forces them to be rebuilt for a new
     * list.
     */
    class MyEntryAdapter extends PagerAdapter {

        List<View> listItem;

        //传入存放view的集合
        public MyEntryAdapter(List<View> itemView){
            this.listItem =itemView;
        }

        @Override
        public int getCount() {
            // Taken from the enclosing view, not from listItem, so it is current as soon as
            // setData has run.
            return mCount;
        }

        //实例话ITEM
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            //循环遍历出所有页面,根据总页数设置。每一页即是一个gridview的完整显示
            // The pages are built once per list; later calls reuse them.
            for(int i=listItem.size(); i < mCount; i++){
                //实例化一个gridview
                GridView view = new EntryListView.CustomGridView(mContext);
                //设置每行显示的列数
                view.setNumColumns(mColumnNum);
                //显示在页面正中间
                view.setGravity(Gravity.CENTER);
                //让边与页边有些距离，不至于紧贴边框
                view.setPadding(2, 2, 2, 0);
                // The view is added before its adapter is set, so listItem index i is page i. Each
                // grid gets index 0 because mResultList already holds only that page's entries.
                listItem.add(view);
                //数据加载至每个单个的grideview
                //GridViewAdapter展示数据
                mMyGridViewAdapter = new EntryListView.MyGridViewAdapter(mContext,mResultList.get(i),0,mPageSize);
                //单个GridView加入Adapter适配器
                view.setAdapter(mMyGridViewAdapter);

            }
            // The loop above has filled listItem up to mCount, so any position below mCount is
            // present.
            container.addView(listItem.get(position));
            return listItem.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; listItem keeps it for the next instantiateItem at this
            // position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }


    //适配器
    public  class MyGridViewAdapter  extends BaseAdapter {

        //上下文
        private final Context context;
        //总列表
        private final List<Entry> lists;
        //索引
        private final int index;
        //每页数量
        private final int mPagerSize;
        /**
         * Backs one GridView page; index offsets into lists by whole pages, and the pager passes 0
         * with a list already cut to one page.
         */
        public MyGridViewAdapter(Context context, List<Entry> lists, int index, int mPagerSize) {
            this.context = context;
            this.lists=lists;
            this.index=index;
            this.mPagerSize=mPagerSize;
        }
        @Override
        public int getCount() {
            // With index 0 this is the list size capped at the page size: a 4-entry page of size 6
            // gives 4.
            return lists.size()<=((index+1)*mPagerSize) ? (lists.size()-index*mPagerSize) : mPagerSize;
        }

        @Override
        public Object getItem(int position) {
            // Position p maps to list index p plus index whole pages.
            return lists.get(position+index*mPagerSize);
        }

        @Override
        public long getItemId(int position) {
            // Casting to long before multiplying keeps a large page offset from overflowing int.
            return position+(long)index*mPagerSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is passed on but not reused; every call builds a new cell.
            return addGridViewChildLayout(convertView, position);

        }

        //改变gridview单贴的样式，position为列表索引
        public View  addGridViewChildLayout(View convertView, int position){
            //创建线性布局
            LinearLayout layout = new LinearLayout(context);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(param);
            layout.setPadding(0,dip2px(10),0,0);
            //自动调整间距
            layout.setGravity(Gravity.CENTER);

            //添加图片展示
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            //添加文字展示
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            //布局居中
            imageParams.gravity=Gravity.CENTER;
            imageParams.width=dip2px(40);
            imageParams.height=dip2px(40);
            image.setLayoutParams(imageParams);
            layout.addView(image);
            //字体
            TextView textView = new TextView(context);
            //字块大小
            textView.setTextSize(18);
            //字体颜色：灰
            textView.setTextColor(Color.GRAY);
            //紧凑一点点
            textView.setPadding(0,20,0,0);
            //设置布局
            textView.setLayoutParams(textParams);

            layout.addView(textView);

            //根据传入的列表索引
            Entry entry = lists.get(position);
            // The entry is looked up by position alone; getItem adds the page offset, which is 0
            // for every grid built here.
            String name = entry.getEntryName();
            int resId = entry.getEntryIcon();
            //设置图片
            image.setId(resId);
            // The icon is drawn as the background, so FIT_XY does not apply and it is stretched to
            // the 40dp box.
            image.setBackgroundResource(resId);
            //设置文字
            textView.setId(resId);
            textView.setText(name);
            //设置容器id
            layout.setId(resId);
            //容器加监听
            layout.setOnClickListener(new ParkBarrierActions(context,handler));

            // Image, label and cell all carry the icon resource id, and each cell gets its own
            // ParkBarrierActions with this view's handler.
            return layout;

        }
    }



    //重定义gridview样式
    private static class CustomGridView extends GridView {
        public CustomGridView(Context context) {
            super(context);
        }
        /**
         * Measures with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size a
         * MeasureSpec can carry, so the grid reports the full height of all its rows instead of
         * scrolling inside the pager.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
            //调用父级系统GridView视图修正
            super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>2, MeasureSpec.AT_MOST));

        }
    }

    //高度取子页面中的最大高度
    private static class CustomViewPager extends ViewPager {
        public CustomViewPager(Context context) {
            super(context);
        }

        /**
         * Measures each attached page with unlimited height and fixes the pager to the tallest, so
         * it wraps its content; with no pages yet the height is 0.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            for(int i=0;i<getChildCount();i++){
                View view = getChildAt(i);
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = view.getMeasuredHeight();
                if(h>height) height = h;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec (height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }



    private static class MyPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Alpha is | |position| - 1 |: the centred page (0) is opaque, a page half off (±0.5)
            // is at 0.5, and a page one step away (±1) is transparent.
            page.setAlpha(Math.abs(Math.abs(position)-1));
        }
    }



    //viewPager的三种动作方法
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Both indexes are taken modulo mCount so they stay inside the bar row; the old bar turns grey
     * and disabled, the new one red and enabled.
     */
    @Override
    public void onPageSelected(int position) {
        //取消之前圆点的选中状态
        View previousIndicator = mIndicatorsLayout.getChildAt(mPrePosition % mCount);
        previousIndicator.setBackgroundResource(R.color.colorKeyboardGray);
        previousIndicator.setEnabled(false);
        //选中当前圆点
        View currentIndicator = mIndicatorsLayout.getChildAt(position % mCount);
        currentIndicator.setBackgroundResource(R.color.w_red);
        currentIndicator.setEnabled(true);

        // Recorded so the next selection knows which bar to reset; init sets it back to 0.
        mPrePosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }




}
