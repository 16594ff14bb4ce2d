package com.rallevio.yangsan.bus.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.rallevio.yangsan.bus.R;
import com.rallevio.yangsan.bus.helper.BookmarkHelper;
import com.rallevio.yangsan.bus.vo.BookmarkVo;

import java.util.ArrayList;

/**
 * 실제 화면에 보여질 listview 또는 gridview를 담당한다.
 * (RemoteViewsFactory의 메소드를구현해야 함.)
 */
public class BusRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Set by loadBookmarks in onCreate, which the framework calls before getCount or getViewAt.
     */
    ArrayList<BookmarkVo> items;
    Context context;

    public BusRemoteViewsFactory(Context context){
        this.context = context;
    }

    private void loadBookmarks(){
        // Each reload swaps in a new list, so positions always follow the current BookmarkHelper
        // order.
        items = new ArrayList<>();
        for(BookmarkVo book : BookmarkHelper.getBookmarkList(context)){
            items.add(book);
        }
    }

    //ListView를 최초에 만들때 호출한다.
    //Adapter가 설정되었으며, 필요한 resources를 설정한다.
    @Override
    public void onCreate() {
        loadBookmarks();
    }

    //Adapter안. 데이터들이 바뀌었을때 호출한다.
    //Adapter에 들어갈 데이터를 변경해줌.
    //== adapter.notifyDataSetChanged();
    @Override
    public void onDataSetChanged() {
        loadBookmarks();
    }

    @Override
    public void onDestroy() {
        items.clear();
    }

    //ListView Item의 갯수를 리턴한다.
    @Override
    public int getCount() {
        return items.size();
    }

    //position에 해당하는 Adapter의 데이터를 ListView에 표시되도록 설정한다.
    @Override
    public RemoteViews getViewAt(int position) {

        BookmarkVo book = items.get(position);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_bookmark_item);
        rv.setTextViewText(R.id.tv_name, book.name);

        // Any type other than TP_BUS is drawn and packed as a bus stop.
        if(BookmarkVo.TP_BUS.equals(book.type)) {
            rv.setInt(R.id.iv_type, "setImageResource", R.drawable.bus);
            rv.setTextViewText(R.id.tv_desc, book.busNo + " (" + book.busRoute + ")");

            // These extra keys must match the ones BusAppWidget.onReceive reads; on click this
            // intent is merged into the mutable list template.
            Intent intentBookmark = new Intent();
            intentBookmark.putExtra("TYPE", book.type);
            intentBookmark.putExtra("BUS_ID", book.id);
            intentBookmark.putExtra("BUS_NO", book.busNo);
            intentBookmark.putExtra("BUS_ROUTE", book.busRoute);
            rv.setOnClickFillInIntent(R.id.ll_row, intentBookmark);
        }else{
            rv.setInt(R.id.iv_type, "setImageResource", R.drawable.busstop);
            rv.setTextViewText(R.id.tv_desc, book.busstopName + " [" + book.busstopNo + "]");

            Intent intentBookmark = new Intent();
            intentBookmark.putExtra("TYPE", book.type);
            intentBookmark.putExtra("BUSSTOP_ID", book.id);
            intentBookmark.putExtra("BUSSTOP_NAME", book.busstopName);
            intentBookmark.putExtra("BUSSTOP_NO", book.busstopNo);
            intentBookmark.putExtra("BUSSTOP_LNG", book.busstopLng);
            intentBookmark.putExtra("BUSSTOP_LAT", book.busstopLat);
            rv.setOnClickFillInIntent(R.id.ll_row, intentBookmark);
        }

        return rv;
    }

    //아이템을 불러오는 동안 보여줄 View를 리턴한다.
    //null을 리턴하면 Default View가 사용된다.
    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    //ListView에 표시된 아이템들의 View Type 개수를 리턴한다.
    @Override
    public int getViewTypeCount() {
        // Must be at least the number of distinct row layouts; only one is used here.
        return 99;
    }

    //position에 해당하는 리스트뷰 아이템의 ID를 반환한다.
    @Override
    public long getItemId(int position) {
        // IDs are positions, so after a reload one ID can name a different bookmark if the order
        // changed; hasStableIds therefore says no.
        return position;
    }

    //같은 ID가 항상 같은 아이템을 가리키는지 여부를 반환한다.
    @Override
    public boolean hasStableIds() {
        return false;
    }
}
