package com.rallevio.yangsan.bus.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * 실제 화면에 보여질 listview 또는 gridview를 담당한다.
 * (RemoteViewsFactory 인터페이스 구현체를 반환하는 서비스이다.)
 */
public class BusRemoteViewsService extends RemoteViewsService {

    //RemoteViews 객체 즉, Widget에 나올 View를 갖는(AppWidget 생성) Factory class를 반환하는 메소드
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each request gets a new factory; the intent is ignored, so every widget shows the same
        // bookmarks.
        return new BusRemoteViewsFactory(this.getApplicationContext());
    }
}
