package com.rallevio.yangsan.bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.rallevio.yangsan.bus.databinding.ActivityTabRouteBinding;
import com.rallevio.yangsan.bus.helper.BookmarkHelper;
import com.rallevio.yangsan.bus.ui.ViewPagerBase;
import com.rallevio.yangsan.bus.ui.route.RealTimeFragment;
import com.rallevio.yangsan.bus.ui.route.RouteFragment;
import com.rallevio.yangsan.bus.ui.route.RouteScheduleFragment;
import com.rallevio.yangsan.bus.ui.route.SectionsPagerAdapter;
import com.rallevio.yangsan.bus.vo.BookmarkVo;
import com.rallevio.yangsan.bus.widget.BusWidgetHelper;

/**
 * 버스노선정보: route, timetable and real-time map tabs for the bus in BUS_ID. The pages read the
 * intent extras themselves.
 */
public class RouteTabActivity extends AppCompatActivity {

    private ActivityTabRouteBinding binding;

    String id;
    String no;
    String route;

    SectionsPagerAdapter adapter;
    BottomSheetDialog bsdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved pages are restored, so the pager shows the adapter's own pages, which the menu
        // calls into, also after the screen was turned or the process was restarted.
        super.onCreate(null);

        Intent intent = getIntent();
        id = intent.getStringExtra("BUS_ID");
        no = intent.getStringExtra("BUS_NO");
        route = intent.getStringExtra("BUS_ROUTE");

        binding = ActivityTabRouteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(no);
        toolbar.setSubtitle(route);
        setSupportActionBar(toolbar);

        // getItem returns the same page instance each time, so the menu can call into the pages.
        adapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPagerBase viewPager = binding.viewPager;
        viewPager.setAdapter(adapter);

        TabLayout tabs = binding.tabs;
        tabs.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setIcon(SectionsPagerAdapter.TAB_ICONS[i]);
        }

        //즐겨찾기 편집 다이얼로그
        View bsdEditView = getLayoutInflater().inflate(R.layout.bottom_sheet_edit_bookmark, null);
        bsdEdit = new BottomSheetDialog(this);
        bsdEdit.setContentView(bsdEditView);

        final TextView etEditName = bsdEdit.findViewById(R.id.et_edit_name);
        TextView tvCancel = bsdEdit.findViewById(R.id.tv_edit_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bsdEdit.dismiss();
            }
        });
        TextView tvSave = bsdEdit.findViewById(R.id.tv_edit_save);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etEditName.getText().toString();
                // Only an exactly empty name is rejected; the sheet stays open.
                if ("".equals(name)) {
                    Toast.makeText(RouteTabActivity.this, "즐겨찾기를 입력하세요.", Toast.LENGTH_SHORT).show();
                } else {
                    BookmarkVo vo = BookmarkVo.getInstanceForBus(name, id, no, route);
                    BookmarkHelper.addBookmark(RouteTabActivity.this, vo);
                    BusWidgetHelper.sendBroadcast(RouteTabActivity.this);
                    Toast.makeText(RouteTabActivity.this, "즐겨찾기가 등록되었습니다.", Toast.LENGTH_SHORT).show();
                    bsdEdit.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Refreshes the widget before leaving so that it reflects bookmark changes made here.
        BusWidgetHelper.sendBroadcast(this);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_route, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_schedule) {
            binding.viewPager.setCurrentItem(1);
            return true;
        }
        if (itemId == R.id.menu_bookmark) {
            // Prefilled with the bus number each time the sheet opens.
            TextView etEditName = bsdEdit.findViewById(R.id.et_edit_name);
            etEditName.setText(no);
            bsdEdit.show();
            return true;
        }
        if (itemId == R.id.menu_refresh) {
            // The pager may not have created the real-time page yet; loadRealTimeBusWeb then only
            // logs, and the page loads itself when it is created.
            ((RouteFragment) adapter.getItem(0)).search(id);
            ((RouteScheduleFragment) adapter.getItem(1)).search(id);
            ((RealTimeFragment) adapter.getItem(2)).loadRealTimeBusWeb();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
