/*
 * Shows live bus arrivals for one stop passed in through the launching Intent, with a map of the
 * stop, an hourly weather strip and a sheet for bookmarking the stop. onCreate reads the stop
 * extras, wires the views and calls search, which fetches and sorts arrivals on a background
 * thread and then posts message 1 to handler. The map callback parses the stop coordinates and,
 * only when they parse, starts searchWeather, whose result reaches handler as message 2. handler
 * is built on the thread that constructs the activity, and it is where fetched results are put
 * into the views. bookmarkBusIdList, read once in onCreate, drives both the sort order and the
 * bookmark icon on each row.
 */
package com.rallevio.yangsan.bus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallevio.yangsan.bus.databinding.ActivityArrivalBinding;
import com.rallevio.yangsan.bus.databinding.ActivityArrivalWeatherDialogBinding;
import com.rallevio.yangsan.bus.helper.ADHelper;
import com.rallevio.yangsan.bus.helper.BimsHelper;
import com.rallevio.yangsan.bus.helper.BookmarkHelper;
import com.rallevio.yangsan.bus.helper.ConfHelper;
import com.rallevio.yangsan.bus.helper.WeatherHelper;
import com.rallevio.yangsan.bus.ui.ProgressDialog;
import com.rallevio.yangsan.bus.view.ItemTouchHelperCallback;
import com.rallevio.yangsan.bus.view.ItemTouchHelperListener;
import com.rallevio.yangsan.bus.vo.ArrivalVo;
import com.rallevio.yangsan.bus.vo.BookmarkVo;
import com.rallevio.yangsan.bus.vo.WeatherVo;
import com.rallevio.yangsan.bus.widget.BusWidgetHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * 실시간 버스 도착정보 액티비티
 */
public class ArrivalActivity extends AppCompatActivity {
    /**
     * Stop fields copied from the Intent extras. lat and lng stay strings until the map callback
     * parses them, and a missing extra makes that parse throw.
     */
    String id, no, name, lat, lng, nextName;
    RecyclerView rvList;
    ArrivalAdapter adapter;
    /**
     * Latest sorted arrival list. The search thread assigns it just before sending message 1, and
     * handler reads it.
     */
    ArrayList<ArrivalVo> list;
    /**
     * Forecast list. The searchWeather thread assigns it just before sending message 2.
     */
    ArrayList<WeatherVo> weatherList;
    ItemTouchHelper helper;
    BottomSheetDialog bsdEdit;
    ProgressDialog progressDialog;

    /**
     * Ids of bookmarked buses. Nothing in this class reloads it after onCreate, so both
     * comparators and onBind see the set as it was when the screen opened.
     */
    ArrayList<String> bookmarkBusIdList;

    /**
     * Fallback camera position, used only when the stop coordinates cannot be parsed.
     */
    double dLat = 35.3350077, dLng = 129.0370575;

    private ActivityArrivalBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the search call at the end of onCreate so that search can show it.
        // handler dismisses it.
        progressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        id = intent.getStringExtra("BUSSTOP_ID");
        name = intent.getStringExtra("BUSSTOP_NAME");
        no = intent.getStringExtra("BUSSTOP_NO");
        lng = intent.getStringExtra("BUSSTOP_LNG");
        lat = intent.getStringExtra("BUSSTOP_LAT");
        nextName = intent.getStringExtra("BUSSTOP_NEXT_NAME");

        // Must be loaded before search runs, because the comparators and ArrivalViewHolder.onBind
        // read it.
        bookmarkBusIdList = BookmarkHelper.getBookmarkBusIdList(this);

        binding = ActivityArrivalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ADHelper.settingAd(this, binding.flBanner);

        Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(name);
        toolbar.setSubtitle(no);

        setSupportActionBar(toolbar);

        // The grid starts with placeholder items so its cells exist before the fetch. Message 2
        // later replaces the whole adapter with one built on the real list.
        WeatherAdapter weatherAdapter = new WeatherAdapter(this, WeatherHelper.getEmptyWeatherList());
        binding.gvWeather.setAdapter(weatherAdapter);
        binding.gvWeather.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                WeatherAdapter wAdapter = (WeatherAdapter) binding.gvWeather.getAdapter();
                WeatherVo vo = wAdapter.getItem(position);
                // Placeholder cells open no dialog.
                if(vo.isEmpty) return;
                ActivityArrivalWeatherDialogBinding dBinding = ActivityArrivalWeatherDialogBinding.inflate(getLayoutInflater());
                dBinding.ivWeather.setImageResource(vo.getWeatherIconRes());
                dBinding.tvTemp.setText(vo.getTmp());
                dBinding.tvPcp.setText(vo.getPcp());
                dBinding.tvSno.setText(vo.getSno());
                dBinding.tvReh.setText(vo.getReh());
                // rotationBy adds to the view's current rotation. The view was just inflated, so
                // the arrow turns from 0 to vec degrees.
                dBinding.ivWind.animate().rotationBy((float) vo.vec).start();
                dBinding.tvWsd.setText(vo.getWsd());

                AlertDialog.Builder builder = new AlertDialog.Builder(ArrivalActivity.this);
                // The first two characters of time become the hour label, so a time of "0900"
                // gives "날씨예보 (09시)".
                builder.setMessage("날씨예보 ("+vo.time.substring(0, 2)+"시)");
                builder.setView(dBinding.getRoot());
                builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });

        // The saved switch state picks the sort in search. When it is on, only bookmark priority
        // is applied. When it is off, bookmarks come first and the rest are ordered by route
        // number.
        binding.swArrivalSort.setChecked(ConfHelper.isArrivalSort(this));
        binding.swArrivalSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // search reads isChecked on its own thread and the switch already holds the new
                // value, so the fetch can start before the preference is saved.
                search(id);
                ConfHelper.saveIsArrivalSort(ArrivalActivity.this, b);
            }
        });

        rvList = binding.rvList;
        adapter = new ArrivalAdapter();
        rvList.setAdapter(adapter);

        // The callback receives the adapter as its ItemTouchHelperListener, so drags reach
        // onItemMove and swipes reach onItemSwipe. These edits last only until the next search
        // replaces the list.
        helper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        helper.attachToRecyclerView(rvList);

        // Looks up a framework MapFragment through getFragmentManager, so R.id.mapview must be
        // that fragment type.
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.mapview);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.getUiSettings().setZoomControlsEnabled(true);
                googleMap.getUiSettings().setRotateGesturesEnabled(false);
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                try {
                    // A null or non-numeric extra throws here. The catch then centres on the
                    // fallback point, shows the no-location text and skips the weather fetch.
                    final double _lng = Double.parseDouble(lng);
                    final double _lat = Double.parseDouble(lat);

                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(_lat, _lng), 17));
                    // The marker is added only after the map finishes loading, at the same parsed
                    // point the camera moved to.
                    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            MarkerOptions markerOption = new MarkerOptions();
                            markerOption.position(new LatLng(_lat, _lng));
                            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red));
                            googleMap.addMarker(markerOption);
                        }
                    });
                    // Weather is fetched only for valid coordinates. Otherwise the grid keeps its
                    // placeholders.
                    searchWeather(_lng, _lat);
                    binding.tvNoLocation.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dLat, dLng), 17));
                    binding.tvNoLocation.setVisibility(View.VISIBLE);
                }
            }
        });

        // The bookmark sheet is built once and reused. onOptionsItemSelected refills the name
        // field before each show.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_edit_bookmark, null);
        bsdEdit = new BottomSheetDialog(this);
        bsdEdit.setContentView(view);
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
                String menuName = etEditName.getText().toString();
                // Only an exactly empty label is rejected, so a label made only of spaces is
                // saved.
                if ("".equals(menuName)) {
                    Toast.makeText(ArrivalActivity.this, "즐겨찾기를 입력하세요.", Toast.LENGTH_SHORT).show();
                } else {
                    // Saves the stop fields received in the Intent under the label the user typed.
                    BookmarkVo vo = BookmarkVo.getInstanceForBusstop(menuName,
                            id, name, no, lng, lat, nextName);
                    BookmarkHelper.addBookmark(ArrivalActivity.this, vo);

                    // Lets widgets refresh after the bookmark set changes.
                    BusWidgetHelper.sendBroadcast(ArrivalActivity.this);

                    Toast.makeText(ArrivalActivity.this, "즐겨찾기가 등록되었습니다.", Toast.LENGTH_SHORT).show();
                    bsdEdit.dismiss();
                }
            }
        });

        // First arrival fetch, made once all the views the handler touches exist.
        search(id);
    }

    @Override
    public void onBackPressed() {
        // Sends the widget broadcast on back as well, then finishes without calling super.
        BusWidgetHelper.sendBroadcast(ArrivalActivity.this);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_arrival, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_bookmark) {
            TextView etEditName = bsdEdit.findViewById(R.id.et_edit_name);
            // The label defaults to the stop name each time the sheet opens.
            etEditName.setText(name);
            bsdEdit.show();
            return true;
        }
        if (itemId == R.id.menu_refresh) {
            search(id);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Message codes: -1 means the arrival fetch failed, 1 means list is ready, 2 means weatherList
     * is ready. Each branch runs inside the try, so a failing view update is logged instead of
     * thrown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == -1) {
                    Toast.makeText(ArrivalActivity.this, "도착정보를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                } else if (msg.what == 1) {
                    // setAllItem copies the elements into the adapter's own list, so a later
                    // search reassigning the field does not change the rows being shown.
                    adapter.setAllItem(list);
                } else if (msg.what == 2) {
                    // A new adapter is set instead of refreshing the old one, because
                    // WeatherAdapter keeps the list reference it was built with.
                    WeatherAdapter w = new WeatherAdapter(ArrivalActivity.this, weatherList);
                    binding.gvWeather.setAdapter(w);
                }
            } catch (Exception e) {
                Log.e("ERR", Log.getStackTraceString(e));
            }
            // Only arrival results, success or failure, close the progress dialog. searchWeather
            // never shows it, so message 2 leaves it alone.
            if(msg.what != 2 && progressDialog != null) progressDialog.dismiss();
        }
    };

    /**
     * Each call starts a new thread, and every call ends by sending exactly one message, 1 or -1,
     * so the dialog shown here is always dismissed.
     */
    private void search(final String stopId) {
        if (progressDialog != null) progressDialog.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Each search sorts a list of its own and publishes it only when sorted, so a
                    // search started while another runs never mixes or exposes a half-sorted list.
                    ArrayList<ArrivalVo> list = BimsHelper.getArrivalList(stopId);

                    // Reads the switch from the background thread to choose the comparator.
                    if(binding.swArrivalSort.isChecked()) {
                        // Returns 0 unless exactly one of the two buses is bookmarked. List.sort
                        // is stable, so buses in the same group keep the order the fetch returned.
                        list.sort(new Comparator<ArrivalVo>() {
                            @Override
                            public int compare(ArrivalVo o1, ArrivalVo o2) {
                                if (bookmarkBusIdList.contains(o1.busId) && (!bookmarkBusIdList.contains(o2.busId))) {
                                    return -1;
                                }
                                if ((!bookmarkBusIdList.contains(o1.busId)) && bookmarkBusIdList.contains(o2.busId)) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                    } else {
                        list.sort(new Comparator<ArrivalVo>() {
                            @Override
                            public int compare(ArrivalVo o1, ArrivalVo o2) {
                                Log.d("BUS", o1.busNo+" : "+o2.busNo);

                                // Sentinel value for a number that fails to parse, so such buses
                                // sort after every parsable route within their bookmark group.
                                int o1No = 99999999;
                                int o2No = 99999999;
                                try {
                                    String mainNo = o1.busNo;
                                    // The cut is made at the first hyphen only when it is not the
                                    // first character, and then all non-digits are stripped.
                                    // "12-1" becomes 12, a prefix followed by 7 becomes 7, and a
                                    // name with no digits leaves an empty string, which fails to
                                    // parse and keeps the sentinel.
                                    if (mainNo.indexOf("-") > 0) {
                                        mainNo = mainNo.substring(0, mainNo.indexOf("-"));
                                    }
                                    o1No = Integer.parseInt(mainNo.replaceAll("[^0-9]", ""));
                                } catch (Exception e) {}
                                try {
                                    String mainNo = o2.busNo;
                                    if (mainNo.indexOf("-") > 0) {
                                        mainNo = mainNo.substring(0, mainNo.indexOf("-"));
                                    }
                                    o2No = Integer.parseInt(mainNo.replaceAll("[^0-9]", ""));
                                } catch (Exception e) {}

                                Log.d("BUS", o1No+" : "+o2No);

                                // 0: same, -1: ascending, 1:descending
                                if (bookmarkBusIdList.contains(o1.busId) && (!bookmarkBusIdList.contains(o2.busId))) {
                                    return -1;
                                }
                                if ((!bookmarkBusIdList.contains(o1.busId)) && bookmarkBusIdList.contains(o2.busId)) {
                                    return 1;
                                }
                                // Ties on the numeric part fall back to string order, so "12"
                                // sorts before "12-1" because it is a prefix of it.
                                if (o1No < o2No) {
                                    return -1;
                                }
                                if (o1No > o2No) {
                                    return 1;
                                } else {
                                    return o1.busNo.compareTo(o2.busNo);
                                }
                            }
                        });
                    }
                    // The field is assigned only after the sort finishes, right before handler is
                    // told to read it.
                    ArrivalActivity.this.list = list;
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    handler.sendEmptyMessage(-1);
                }
            }
        }.start();
    }

    /**
     * Makes up to 5 attempts, sleeping 100 ms before each, and stops at the first one that does
     * not throw. If all five fail, no message is sent and the grid keeps its placeholders.
     */
    private void searchWeather(final double lng, final double lat) {
        new Thread() {
            @Override
            public void run() {
                for(int i=0; i<5; i++) {
                    try {
                        sleep(100);
                        // Converts longitude and latitude into the grid x and y that
                        // getShortWeatherList takes.
                        WeatherHelper.Grid grid = WeatherHelper.calLonLatToGrid(lng, lat);
                        weatherList = WeatherHelper.getShortWeatherList(grid.x, grid.y);
                        handler.sendEmptyMessage(2);
                        break;
                    } catch (Exception e) {
                        Log.e("ERR", Log.getStackTraceString(e));
                    }
                }
            }
        }.start();
    }

    /**
     * Backs the weather grid. getView colours each temperature relative to the first item in the
     * list.
     */
    class WeatherAdapter extends BaseAdapter {

        Context context;
        ArrayList<WeatherVo> items;
        Calendar today;

        public WeatherAdapter(Context context, ArrayList<WeatherVo> items) {
            this.context = context;
            this.items = items;

            today = Calendar.getInstance();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public WeatherVo getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the recycled view is not reused, so no
            // colour or text carries over from a previous cell.
            View v = getLayoutInflater().inflate(R.layout.activity_arrival_weather_item, null);
            TextView tvTime = v.findViewById(R.id.tv_time);
            ImageView ivWeather = v.findViewById(R.id.iv_weather);
            TextView tvTemp = v.findViewById(R.id.tv_temp);
            WeatherVo vo = items.get(i);
            if(vo.isEmpty) {
                tvTime.setText("");
                ivWeather.setImageResource(R.drawable.weather_empty);
                tvTemp.setText("");
            } else {
                tvTime.setText(vo.time.substring(0, 2)+"시");
                ivWeather.setImageResource(vo.getWeatherIconRes());
                tvTemp.setText(vo.getTmp());
                // Item 0 is the reference point. A colder item gets the first colour, a warmer one
                // the second, and an equal one the neutral grey, which item 0 always gets against
                // itself.
                WeatherVo basicVo = items.get(0);
                if(basicVo.getTmpValue() > vo.getTmpValue()) {
                    tvTemp.setTextColor(Color.parseColor("#1E90FF"));
                } else if(basicVo.getTmpValue() < vo.getTmpValue()) {
                    tvTemp.setTextColor(Color.parseColor("#C71585"));
                } else {
                    tvTemp.setTextColor(Color.parseColor("#555555"));
                }
            }
            return v;
        }
    }

    /**
     * Holds its own copy of the arrival rows. Besides search results, this list is changed in
     * place by drag and swipe through the ItemTouchHelperListener methods.
     */
    class ArrivalAdapter extends RecyclerView.Adapter<ArrivalAdapter.ArrivalViewHolder > implements ItemTouchHelperListener {
        ArrayList<ArrivalVo> items;

        public ArrivalAdapter() {
            items = new ArrayList<>();
        }

        @Override
        public ArrivalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_arrival_item, viewGroup, false);
            ArrivalViewHolder holder = new ArrivalViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ArrivalViewHolder arrivalViewHolder, int i) {
            ArrivalVo vo = items.get(i);
            arrivalViewHolder.onBind(vo);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ArrayList<ArrivalVo> getItems() {
            return items;
        }

        public ArrivalVo getItem(int idx) {
            return items.get(idx);
        }

        public void addItem(ArrivalVo item) {
            items.add(item);
            notifyDataSetChanged();
        }

        /**
         * Clears and then copies, so the caller's list is never shared with the adapter.
         */
        public void setAllItem(List<ArrivalVo> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        public void addAllItem(List<ArrivalVo> list) {
            items.addAll(list);
            notifyDataSetChanged();
        }

        public void clearAllItem() {
            items.clear();
            notifyDataSetChanged();
        }

        /**
         * Remove then insert shifts the rows in between, so moving position 0 to 2 turns [A, B, C]
         * into [B, C, A].
         */
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            ArrivalVo vo = items.get(fromPosition);
            items.remove(fromPosition);
            items.add(toPosition, vo);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        /**
         * A swipe only hides the row until the next search. Nothing is stored.
         */
        @Override
        public void onItemSwipe(int position) {
            items.remove(position);
            notifyItemRemoved(position);
        }

        class ArrivalViewHolder extends RecyclerView.ViewHolder {
            public TextView tvBusNo, tvDir, tvArrivalInfo;
            public ImageView ivBookmark;

            public ArrivalViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        // The position can be NO_POSITION while the row is being removed or
                        // animated, and getItem would then fail.
                        if (position == RecyclerView.NO_POSITION) return;
                        ArrivalVo vo = adapter.getItem(position);
                        Intent intent = new Intent(ArrivalActivity.this, RouteTabActivity.class);
                        intent.putExtra("BUS_ID", vo.busId);
                        intent.putExtra("BUS_NO", vo.busNo);
                        // No route is passed here. The stop id is sent so the route screen knows
                        // which stop the user came from.
                        intent.putExtra("BUS_ROUTE", "");
                        intent.putExtra("BUSSTOP_ID", id);
                        startActivity(intent);
                    }
                });

                tvBusNo = itemView.findViewById(R.id.tv_bus_no);
                tvDir = itemView.findViewById(R.id.tv_dir);
                tvArrivalInfo = itemView.findViewById(R.id.tv_arrival_info);
                ivBookmark = itemView.findViewById(R.id.iv_bookmark);
            }

            public void onBind(ArrivalVo vo) {
                Log.d("BUS", vo.toString());

                tvBusNo.setText(vo.busNo);
                tvDir.setText(vo.dir+" 방향");
                String txt = "";
                // When arrivalTime1 is null the row shows startTime1 with "배차". Otherwise an
                // arrivalTime1 of "5" with stop X reads "5분후 도착 (현재 X)".
                if(vo.arrivalTime1 == null) {
                    txt = vo.startTime1 + " 배차";
                } else {
                    txt = vo.arrivalTime1 + "분후 도착 (현재 " + vo.arrivalBusstop1 + ")";
                }
                tvArrivalInfo.setText(txt);

                // The bookmark icon follows bookmarkBusIdList, the same set that moved this bus to
                // the top of the sort.
                if(bookmarkBusIdList.contains(vo.busId)) {
                    ivBookmark.setVisibility(View.VISIBLE);
                } else {
                    ivBookmark.setVisibility(View.GONE);
                }
            }
        }
    }
}
