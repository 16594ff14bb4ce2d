/*
 * Shows the stops of one bus route, picked by the route id, number and name passed in through the
 * launching Intent, plus a bookmark sheet and a timetable sheet. onCreate builds the toolbar, the
 * drag- and swipe-enabled stop list and both bottom sheets, then calls search. search fetches on a
 * background thread and posts numbered messages to handler, which fills the list on 1, shows an
 * error on -1 and fills the timetable on 2. The fields list and schedueList are written on the
 * worker thread and read on the main thread only after the matching message arrives. Tapping a
 * stop opens ArrivalActivity for that stop.
 */
package com.rallevio.yangsan.bus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallevio.yangsan.bus.databinding.ActivityRouteBinding;
import com.rallevio.yangsan.bus.helper.ADHelper;
import com.rallevio.yangsan.bus.helper.BimsHelper;
import com.rallevio.yangsan.bus.helper.BookmarkHelper;
import com.rallevio.yangsan.bus.ui.ProgressDialog;
import com.rallevio.yangsan.bus.view.ItemTouchHelperCallback;
import com.rallevio.yangsan.bus.view.ItemTouchHelperListener;
import com.rallevio.yangsan.bus.vo.BookmarkVo;
import com.rallevio.yangsan.bus.vo.RouteScheduleVo;
import com.rallevio.yangsan.bus.vo.RouteVo;
import com.rallevio.yangsan.bus.widget.BusWidgetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 버스노선정보
 */
@Deprecated
public class RouteActivity extends AppCompatActivity {

    private ActivityRouteBinding binding;

    /**
     * Read from the Intent extras BUS_ID, BUS_NO and BUS_ROUTE; id keys every fetch, while no and
     * route feed the toolbar and any new bookmark. A missing extra leaves the field null.
     */
    String id;
    String no;
    String route;

    /**
     * Replaced as a whole by each search on the worker thread and read by handler on message 1.
     */
    ArrayList<RouteVo> list;
    /**
     * Timetable rows from the second fetch, handed to a new ScheduleAdapter on message 2.
     */
    ArrayList<RouteScheduleVo> schedueList;
    RecyclerView rvList;
    RouteAdapter adapter;
    ItemTouchHelper helper;

    /**
     * Shown at the start of each search and dismissed by handler on message 1 or -1; the route
     * fetch always sends one of these, so the dialog closes even if the timetable fetch fails.
     */
    ProgressDialog progressDialog;

    /**
     * Both sheets are built once in onCreate; onOptionsItemSelected only shows them again.
     */
    BottomSheetDialog bsdEdit;
    BottomSheetDialog bsdSchedule;
    ListView lvSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before search runs, because search calls show on it.
        progressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        this.id = intent.getStringExtra("BUS_ID");
        this.no = intent.getStringExtra("BUS_NO");
        this.route = intent.getStringExtra("BUS_ROUTE");

        binding = ActivityRouteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //배너광고
        FrameLayout flBanner = binding.flBanner;
        ADHelper.settingAd(this, flBanner);

        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(this.no);
        toolbar.setSubtitle(this.route);
        setSupportActionBar(toolbar);

        //리스트
        rvList = binding.rvList;
        adapter = new RouteAdapter();
        rvList.setAdapter(adapter);

        // The callback forwards drag and swipe gestures to adapter's onItemMove and onItemSwipe,
        // which change only the adapter's in-memory rows.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);
        helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvList);

        //즐겨찾기 편집 다이얼로그
        View bsdEditView = getLayoutInflater().inflate(R.layout.bottom_sheet_edit_bookmark, null);
        bsdEdit = new BottomSheetDialog(this);
        bsdEdit.setContentView(bsdEditView);

        // Looked up after setContentView so it finds the inflated sheet; the bookmark menu item
        // prefills this same view.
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
                // An empty name is refused with a toast and the sheet stays open; any other text,
                // even only spaces, is saved.
                if (!"".equals(name)) {
                    // The bookmark pairs the typed label with this route's id, number and name;
                    // the broadcast then asks the widget to refresh so the new entry can appear.
                    BookmarkVo vo = BookmarkVo.getInstanceForBus(name, id, no, route);
                    BookmarkHelper.addBookmark(RouteActivity.this,vo);
                    BusWidgetHelper.sendBroadcast(RouteActivity.this);
                    Toast.makeText(RouteActivity.this, "즐겨찾기가 등록되었습니다.", Toast.LENGTH_SHORT).show();
                    // dismiss keeps this dialog instance, so the next menu tap reuses it.
                    bsdEdit.dismiss();
                } else {
                    Toast.makeText(RouteActivity.this, "즐겨찾기를 입력하세요.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //시간표 다이얼로그
        View bottomScheduleView = getLayoutInflater().inflate(R.layout.activity_route_schedule, null);
        bsdSchedule = new BottomSheetDialog(this);
        bsdSchedule.setContentView(bottomScheduleView);
        BottomSheetBehavior<FrameLayout> behavior = bsdSchedule.getBehavior();
        // With dragging off, swipes inside the timetable list scroll the list instead of pulling
        // the sheet down.
        behavior.setDraggable(false);

        lvSchedule = bsdSchedule.findViewById(R.id.lv_schedule);
        TextView tvClose = bsdSchedule.findViewById(R.id.tv_schedule_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bsdSchedule.dismiss();
            }
        });

        // Runs last, once the adapter and timetable list exist, since handler writes into them.
        search(this.id);
    }

    @Override
    public void onBackPressed() {
        // Sends a widget update before finishing, so widgets reflect bookmarks added here.
        BusWidgetHelper.sendBroadcast(this);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_route, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the route id field; here it is a menu item id.
        int id = item.getItemId();

        if (id == R.id.menu_schedule) {
            bsdSchedule.show();
            return true;
        }

        if(id == R.id.menu_bookmark ) {
            // The name field is reset to the route number each time, so text left from a cancelled
            // edit is replaced.
            TextView et = bsdEdit.findViewById(R.id.et_edit_name);
            et.setText(this.no);
            bsdEdit.show();
            return true;
        }

        if (id == R.id.menu_refresh) {
            // Reruns both fetches; the stop list is replaced on message 1 and a new timetable
            // adapter is set on message 2.
            search(this.id);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 검색
     */
    private void search(String id) {
        // Shown on the calling main thread; each call then starts a new worker thread for the
        // network work.
        progressDialog.show();
        new Thread() {

            @Override
            public void run() {
                try {
                    // Stops are fetched first, then given bus positions and directions in place;
                    // if either call throws, -1 is sent instead of 1.
                    list = BimsHelper.getRouteList(id);
                    BimsHelper.setBusLocAndUpDownForRoutes(id, list);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    handler.sendEmptyMessage(-1);
                }

                // Kept in its own try so a route failure still lets the timetable load; a
                // timetable failure only logs and leaves the previous timetable adapter in place.
                try {
                    schedueList = BimsHelper.getRouteSchedueList(id);
                    handler.sendEmptyMessage(2);
                } catch(Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                }
            }
        }.start();
    }

    /**
     * Created with the thread that builds the activity, so handleMessage runs there and may touch
     * views; codes are -1 route failure, 1 stops ready, 2 timetable ready.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == -1) {
                    Toast.makeText(RouteActivity.this, "버스노선정보를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    return;
                }
                if(msg.what == 1) {
                    // setAllItem copies the elements into the adapter's own list, so a later
                    // search reassigning list does not change the rows already shown.
                    adapter.setAllItem(list);
                    progressDialog.dismiss();
                    return;
                }
                if(msg.what == 2) {
                    // The 0 resource id is never used, because getView inflates its own layouts.
                    lvSchedule.setAdapter(new ScheduleAdapter(RouteActivity.this, 0, schedueList));
                    return;
                }
            }
            catch (Exception e) {
                Log.e("ERR", Log.getStackTraceString(e));
            }
        }
    };

    /**
     * 어댑터
     */
    class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteViewHolder> implements ItemTouchHelperListener {

        /**
         * Separate from the activity's list field; each method below changes it and then notifies
         * the RecyclerView.
         */
        ArrayList<RouteVo> items;

        public RouteAdapter() {
            items = new ArrayList<>();
        }

        @NonNull
        @Override
        public RouteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_route_item, parent, false);
            return new RouteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RouteViewHolder holder, int position) {
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ArrayList<RouteVo> getItems() {
            return this.items;
        }
        public RouteVo getItem(int position) {
            return this.items.get(position);
        }
        public void addItem(RouteVo item) {
            this.items.add(item);
            this.notifyDataSetChanged();
        }
        public void setAllItem(List<RouteVo> list) {
            this.items.clear();
            this.items.addAll(list);
            this.notifyDataSetChanged();
        }
        public void addAllItem(List<RouteVo> list) {
            this.items.addAll(list);
            this.notifyDataSetChanged();
        }
        public void clearAllItem() {
            this.items.clear();
            this.notifyDataSetChanged();
        }

        /**
         * Moves one row: from 2 to 0 on [A,B,C] removes C giving [A,B], then inserts at 0 giving
         * [C,A,B]; returning true tells the touch helper the move was accepted.
         */
        @Override
        public boolean onItemMove(int from_position, int to_position) {
            RouteVo item = items.get(from_position);
            this.items.remove(from_position);
            this.items.add(to_position, item);
            notifyItemMoved(from_position, to_position);
            return true;
        }

        @Override
        public void onItemSwipe(int position) {
            // Removes the row only from this adapter; the next refresh brings it back.
            items.remove(position);
            notifyItemRemoved(position);
        }

        /**
         * 뷰홀더클래스
         */
        class RouteViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout llRow;
            public LinearLayout llRouteBus;
            public TextView tvBusNumber;
            public ImageView ivBus;
            public ImageView ivRouteBusstop;
            public TextView tvBusstopName;
            public TextView tvBusstopNo;

            public RouteViewHolder(View view) {
                super(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than at bind time, because
                        // drag and swipe shift rows; NO_POSITION means the row is being removed or
                        // laid out, so the tap is ignored.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        RouteVo item = getItem(position);

                        // Passes the tapped stop's id, name, number and coordinates for
                        // ArrivalActivity.
                        Intent intent = new Intent(RouteActivity.this, ArrivalActivity.class);
                        intent.putExtra("BUSSTOP_ID", item.busstopId);
                        intent.putExtra("BUSSTOP_NAME", item.busstopName);
                        intent.putExtra("BUSSTOP_NO", item.busstopNo);
                        intent.putExtra("BUSSTOP_LNG", item.lng);
                        intent.putExtra("BUSSTOP_LAT", item.lat);
                        startActivity(intent);
                    }
                });

                llRow = view.findViewById(R.id.ll_row);
                llRouteBus = view.findViewById(R.id.ll_route_bus);
                tvBusNumber = view.findViewById(R.id.tv_bus_number);
                ivBus = view.findViewById(R.id.iv_bus);
                ivRouteBusstop = view.findViewById(R.id.iv_route_busstop);
                tvBusstopName = view.findViewById(R.id.tv_busstop_name);
                tvBusstopNo = view.findViewById(R.id.tv_busstop_no);
            }
            public void onBind(RouteVo vo) {
                Log.d("BUS", vo.toString());
                // Up-direction stops get a white background and the others light grey, so the two
                // directions stand apart.
                if (vo.isGoUp) {
                    llRow.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    llRow.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }

                // INVISIBLE rather than GONE keeps the bus label's space, so rows with and without
                // a bus line up.
                if (vo.busNumber!=null && !"".equals(vo.busNumber)) {
                    llRouteBus.setVisibility(View.VISIBLE);
                    tvBusNumber.setText(vo.busNumber);
                } else {
                    llRouteBus.setVisibility(View.INVISIBLE);
                }

                // The stop marker is tinted with the color carried by each stop record.
                ivRouteBusstop.setColorFilter(vo.color);
                tvBusstopName.setText(vo.busstopName);
                tvBusstopNo.setText(vo.busstopNo);
            }
        }
    }

    /**
     * 어댑터
     */
    private class ScheduleAdapter extends ArrayAdapter<RouteScheduleVo> {

        public ArrayList<RouteScheduleVo> items;
        public ScheduleAdapter(Context context, int textViewResourceId , ArrayList<RouteScheduleVo> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // convertView is not reused; each call inflates a fresh row, because title rows and
            // time rows use different layouts.
            View v = convertView;
            // getItem reads the list passed to the super constructor, the same list kept in items.
            RouteScheduleVo item = getItem(position);
            LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // TP_TITLE: title row, otherwise a row of times
            if (item.type == RouteScheduleVo.TP_TITLE) {
                v = vi.inflate(R.layout.activity_route_schedule_title_item, null);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                tvTitle.setText(item.title);
            } else {
                v = vi.inflate(R.layout.activity_route_schedule_time_item, null);
                TextView tvTime1 = v.findViewById(R.id.tv_time1);
                TextView tvTime2 = v.findViewById(R.id.tv_time2);
                TextView tvTime3 = v.findViewById(R.id.tv_time3);
                TextView tvTime4 = v.findViewById(R.id.tv_time4);
                tvTime1.setText(item.time1);
                tvTime2.setText(item.time2);
                tvTime3.setText(item.time3);
                tvTime4.setText(item.time4);
            }

            return v;
        }
    }
}
