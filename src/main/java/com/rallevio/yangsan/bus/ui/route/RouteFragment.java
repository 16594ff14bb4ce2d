/*
 * Shows the stops of one bus route in a scrollable list, fetched on a background thread and handed
 * to the UI through a Handler. onCreateView reads the route id and an optional stop id from the
 * hosting activity's intent, wires up the list, a Dial control and a search box, then calls
 * search. The worker fills the shared field list, posts message 1 to load the adapter and dial,
 * and posts message 2 to scroll to the requested stop. The dial and the list follow each other:
 * moving the dial scrolls the list, and a list scroll that comes to rest moves the dial, with
 * isNoChangeScroll_rvList stopping the echo. Each row reads the search state (searchIndexList,
 * selectSearchIndex) when it binds, to bold the current match.
 */
package com.rallevio.yangsan.bus.ui.route;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevio.yangsan.bus.ArrivalActivity;
import com.rallevio.yangsan.bus.R;
import com.rallevio.yangsan.bus.databinding.FragmentRouteBinding;
import com.rallevio.yangsan.bus.helper.ADHelper;
import com.rallevio.yangsan.bus.helper.BimsHelper;
import com.rallevio.yangsan.bus.ui.Dial;
import com.rallevio.yangsan.bus.ui.ProgressDialog;
import com.rallevio.yangsan.bus.view.ItemTouchHelperCallback;
import com.rallevio.yangsan.bus.view.ItemTouchHelperListener;
import com.rallevio.yangsan.bus.vo.RouteVo;

import java.util.ArrayList;
import java.util.List;

public class RouteFragment extends Fragment {

    private FragmentRouteBinding binding;
    RecyclerView rvList;
    ItemTouchHelper helper;
    RouteAdapter adapter;

    String id;
    String no;
    String busstopId;

    ProgressDialog progressDialog;
    Dial dial;
    /**
     * Written by the worker thread in search and read on the main thread by the handler, the
     * search box and row binding; null until the first fetch returns.
     */
    ArrayList<RouteVo> list;

    /**
     * Set to the first fully visible row each time scrolling comes to rest.
     */
    RouteVo selectedVo;

    /**
     * Positions in list whose stop name contains the search text, in list order; selectSearchIndex
     * points into this list and is -1 when there is no search or no match.
     */
    ArrayList<Integer> searchIndexList;
    int selectSearchIndex = -1;

    /**
     * Set when the dial starts a scroll, so that the next idle event does not push the list
     * position back into the dial.
     */
    boolean isNoChangeScroll_rvList;

    /**
     * what -1 shows an error toast, 1 loads the fetched route into the adapter and dial, and 2
     * scrolls to the stop index stored under BUSSTOP_IDX. The progress dialog is dismissed after
     * every message, including when an exception is caught here.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(final Message msg) {
            try {
                if(msg.what == -1)
                    Toast.makeText(getActivity(), "버스노선를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                else if(msg.what == 1) {
                    adapter.setAllItem(list);

                    // The dial spans one step per stop, and each stop with a non-empty busNumber
                    // is marked on the dial with addSelectIndex.
                    dial.setMax(list.size());

                    for(int i = 0; i < list.size(); i++) {
                        RouteVo _vo = list.get(i);

                        if(_vo.busNumber != null && !"".equals(_vo.busNumber)) {
                            dial.addSelectIndex(i);
                        }
                    }

                    dial.setVisibility(View.VISIBLE);
                }
                else if(msg.what == 2) {
                    try {
                        int idx = msg.getData().getInt("BUSSTOP_IDX");

                        // From index 3 up, the target is three rows past the stop, so a downward
                        // smooth scroll, which stops once the target comes into view, leaves the
                        // stop above the bottom edge; e.g. idx 10 scrolls to 13, while idx 2
                        // scrolls to 2.
                        if (idx < 3) {
                            rvList.smoothScrollToPosition(idx);
                        } else {
                            rvList.smoothScrollToPosition(idx + 3);
                        }
                    }
                    catch (Exception e) {
                        Log.e("ERR", Log.getStackTraceString(e));
                    }
                }
            } catch (Exception e) {
                Log.e("ERR", Log.getStackTraceString(e));
            }

            if(progressDialog != null)
                progressDialog.dismiss();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        progressDialog = new ProgressDialog(getContext());
        
        // The route comes from the activity's intent, not from fragment arguments; if BUSSTOP_ID
        // is missing, no stop is highlighted and no scroll to a stop is made.
        Intent intent = getActivity().getIntent();

        id = intent.getStringExtra("BUS_ID");
        no = intent.getStringExtra("BUS_NO");
        busstopId = intent.getStringExtra("BUSSTOP_ID");
        
        binding = FragmentRouteBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        ADHelper.settingAd(getActivity(), binding.flBanner);

        searchIndexList = new ArrayList<>();

        rvList = binding.rvList;

        adapter = new RouteAdapter();
        rvList.setAdapter(adapter);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Idle 상태일때 체크하고 잠시 멈추어 있는 상태일땐 무시
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                    // Returns NO_POSITION (-1) when no row is fully visible; getItem(-1) then
                    // throws, and the catch below logs it.
                    int idx = mLayoutManager.findFirstCompletelyVisibleItemPosition();

                    try {
                        selectedVo = adapter.getItem(idx);
                        adapter.notifyDataSetChanged();

                        // 이벤트에 의한 스크롤은 무시하도록 설정.
                        if(isNoChangeScroll_rvList) {
                            isNoChangeScroll_rvList = false;
                            return;
                        }

                        dial.setProgress(idx);
                        dial.invalidate();
                    }
                    catch (Exception e) {
                        Log.e("ERR", Log.getStackTraceString(e));
                    }
                }
            }
        });

        ItemTouchHelperCallback helperCallback = new ItemTouchHelperCallback(adapter);
        helper = new ItemTouchHelper(helperCallback);
        helper.attachToRecyclerView(rvList);

        dial = binding.dial;
        dial.setIndicatorColor(Color.parseColor("#30b5c8"));
        dial.setProgressPrimaryColor(Color.parseColor("#30b5c8"));
        dial.setVisibility(View.GONE);
        dial.setOnProgressChangedListener(new Dial.onProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                try {
                    // Dial progress is taken as 1-based: progress 5 scrolls to list position 4.
                    // The flag is set after the smooth scroll starts, and the idle event that
                    // clears it arrives later, when the scroll ends.
                    rvList.smoothScrollToPosition(progress - 1);
                    // 이벤트에 의한 스크롤은 막기위한 처리.
                    isNoChangeScroll_rvList = true;
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                }
            }
        });

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes Done and Enter so the editor does nothing further; the text watcher has
                // already run the search as the user typed.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    return true;
                }

                return false;
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text resets the match state and hides the clear button and the counter.
                if(s.toString().length() == 0) {
                    searchIndexList.clear();
                    selectSearchIndex = -1;

                    binding.ivClearText.setVisibility(View.GONE);
                    binding.tvCnt.setVisibility(View.GONE);
                }
                else {
                    // Before the route has loaded there is nothing to search, so the method
                    // returns early, and the rows are not rebound either.
                    if(list == null) return;

                    String search = binding.etSearch.getText().toString();
                    Log.i("JDK", "" + search);

                    searchIndexList.clear();
                    selectSearchIndex = -1;

                    for(int i = 0; i < list.size(); i++) {
                        RouteVo v = list.get(i);

                        // Plain case-sensitive substring match on the stop name, so one character
                        // can match many stops.
                        int index = v.busstopName.indexOf(search);

                        if(index >= 0) {
                            searchIndexList.add(i);
                        }
                    }


                    Log.i("JDK", "Size : " + searchIndexList.size());

                    // Jumps to the first match; tvCnt shows the current match and the total, both
                    // 1-based, e.g. "1/4", or "0/0" when nothing matches.
                    if(searchIndexList.size() > 0) {
                        selectSearchIndex = 0;

                        Log.i("JDK", "Index : " + String.valueOf(searchIndexList.get(selectSearchIndex)));
                        rvList.smoothScrollToPosition(searchIndexList.get(selectSearchIndex));

                        binding.tvCnt.setText((selectSearchIndex + 1) + "/" + searchIndexList.size());
                    }
                    else {
                        binding.tvCnt.setText("0/0");
                    }

                    binding.ivClearText.setVisibility(View.VISIBLE);
                    binding.tvCnt.setVisibility(View.VISIBLE);
                }

                // Rebinds every row so onBind works out again which stop name is bold.
                rvList.getAdapter().notifyDataSetChanged();
            }
        });

        binding.ivClearText.setVisibility(View.GONE);
        binding.ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearch.setText("");
            }
        });

        binding.ivUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(searchIndexList.size() == 0) return;

                // Steps back through the matches and wraps from the first to the last; with 3
                // matches, index 0 becomes 2.
                selectSearchIndex--;

                if(selectSearchIndex < 0)
                    selectSearchIndex = searchIndexList.size() - 1;

                rvList.smoothScrollToPosition(searchIndexList.get(selectSearchIndex));

                binding.tvCnt.setText((selectSearchIndex + 1) + "/" + searchIndexList.size());

                rvList.getAdapter().notifyDataSetChanged();

                hideSoftKeyboad(binding.etSearch);
            }
        });

        binding.ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(searchIndexList.size() == 0) return;

                // Steps forward through the matches and wraps from the last to the first; with 3
                // matches, index 2 becomes 0.
                selectSearchIndex++;

                if(selectSearchIndex >= searchIndexList.size())
                    selectSearchIndex = 0;

                rvList.smoothScrollToPosition(searchIndexList.get(selectSearchIndex));

                binding.tvCnt.setText((selectSearchIndex + 1) + "/" + searchIndexList.size());

                rvList.getAdapter().notifyDataSetChanged();

                hideSoftKeyboad(binding.etSearch);
            }
        });

        search(id);

        return root;
    }

    /**
     * Shows the progress dialog, then fetches on a new thread; that thread reaches the UI only
     * through handler messages.
     */
    public void search(final String id) {
        if(progressDialog != null)
            progressDialog.show();

        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    // 노선 조회.
                    list = BimsHelper.getRouteList(id);
                    // 버스 위치 조회하여 세팅.
                    BimsHelper.setBusLocAndUpDownForRoutes(id, list);

                    // Message 1 is queued before the stop lookup, so the adapter already has its
                    // rows when a message 2 asks for a scroll.
                    handler.sendEmptyMessage(1);

                    if(busstopId != null && busstopId.length() > 0) {
                        // Each stop whose id matches posts its own message 2, after a 100 ms pause
                        // that gives the first message time to be handled; indexOf gives the first
                        // equal element's position.
                        for (RouteVo v : list) {
                            if (busstopId.equals(v.busstopId)) {
                                Thread.sleep(100);

                                Bundle bundle = new Bundle();
                                bundle.putInt("BUSSTOP_IDX", list.indexOf(v));
                                // 메세지를 생성
                                Message msg = handler.obtainMessage();
                                msg.what = 2;
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    // Any exception in the fetch or the stop lookup ends in message -1, even after
                    // message 1 has already been sent.
                    handler.sendEmptyMessage(-1);
                }
            }
        };

        t.start();
    }

    /**
     * Holds its own copy of the rows (setAllItem copies into items), so drag moves and swipe
     * removals change items but not the fragment's list.
     */
    class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteViewHolder> implements ItemTouchHelperListener {
        ArrayList<RouteVo> items = new ArrayList<RouteVo>();

        @Override
        public RouteViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.fragment_route_item, viewGroup,false);
            return new RouteViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RouteViewHolder viewholder, int position) {
            RouteVo vo = items.get(position);

            viewholder.onBind(vo);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ArrayList<RouteVo> getItems() {
            return this.items;
        }

        public RouteVo getItem(int pos) {
            return this.items.get(pos);
        }

        public void addItem(RouteVo vo) {
            this.items.add(vo);

            notifyDataSetChanged();
        }

        public void setAllItem(List<RouteVo> items) {
            this.items.clear();
            this.items.addAll(items);

            notifyDataSetChanged();
        }

        public void addAllItem(List<RouteVo> items) {
            this.items.addAll(items);

            notifyDataSetChanged();
        }

        public void clearAllItem() {
            items.clear();

            notifyDataSetChanged();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Moves a row by removing it and reinserting it at the target index; moving 2 to 5
            // shifts the old rows 3 to 5 up by one.
            RouteVo v = this.items.get(fromPosition);

            this.items.remove(fromPosition);
            this.items.add(toPosition, v);

            notifyItemMoved(fromPosition, toPosition);

            return true;
        }

        @Override
        public void onItemSwipe(int position) {
            // Removes the row from the adapter only; the fragment's list and the dial keep it.
            this.items.remove(position);

            notifyItemRemoved(position);
        }

        class RouteViewHolder extends RecyclerView.ViewHolder {
            public RouteViewHolder(View itemView) {
                super(itemView);

                llRouteBus = itemView.findViewById(R.id.ll_route_bus);
                tvBusNumber = itemView.findViewById(R.id.tv_bus_number);
                ivBus = itemView.findViewById(R.id.iv_bus);
                ivRouteBusstop  = itemView.findViewById(R.id.iv_route_busstop);
                tvBusstopName = itemView.findViewById(R.id.tv_busstop_name);
                tvBusstopNo = itemView.findViewById(R.id.tv_busstop_no);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        // Taps are ignored while the row has no adapter position, e.g. during a
                        // pending layout.
                        if (pos == RecyclerView.NO_POSITION) return;
                        RouteVo vo = getItem(pos);

                        // Opens the arrival screen for the tapped stop, passing its id, name,
                        // number and coordinates.
                        Intent intent = new Intent(getActivity(), ArrivalActivity.class);
                        intent.putExtra("BUSSTOP_ID", vo.busstopId);
                        intent.putExtra("BUSSTOP_NAME", vo.busstopName);
                        intent.putExtra("BUSSTOP_NO", vo.busstopNo);
                        intent.putExtra("BUSSTOP_LNG", vo.lng);
                        intent.putExtra("BUSSTOP_LAT", vo.lat);
                        getActivity().startActivity(intent);
                    }
                });

                llRow = itemView.findViewById(R.id.ll_row);
            }

            public void onBind(RouteVo vo) {

                Log.d("BUS", vo.toString());

                // Background order: the stop from the intent is highlighted first, otherwise rows
                // with isGoUp are white and the rest light grey.
                if(busstopId != null && busstopId.equals(vo.busstopId))
                    llRow.setBackgroundColor(Color.parseColor("#FFFFDF"));
                else if(vo.isGoUp)
                    llRow.setBackgroundColor(Color.parseColor("#ffffff"));
                else
                    llRow.setBackgroundColor(Color.parseColor("#f5f5f5"));

                // Without a bus, the badge is INVISIBLE rather than GONE, so it still takes up its
                // space in the row.
                if(vo.busNumber != null && !"".equals(vo.busNumber)) {
                    llRouteBus.setVisibility(View.VISIBLE);
                    tvBusNumber.setText(vo.busNumber);
                }
                else {
                    llRouteBus.setVisibility(View.INVISIBLE);
                }

                ivRouteBusstop.setColorFilter(vo.color);
                tvBusstopName.setText(vo.busstopName);

                // Bold-italic only for the current match: the match's position in list is
                // compared, as an unboxed int, with this row's position found by indexOf in the
                // same list.
                if(searchIndexList != null &&
                        list != null &&
                        searchIndexList.size() > 0 &&
                        searchIndexList.get(selectSearchIndex) == list.indexOf(vo))
                    tvBusstopName.setTypeface(null, Typeface.BOLD_ITALIC);
                else
                    tvBusstopName.setTypeface(null, Typeface.NORMAL);

                tvBusstopNo.setText(vo.busstopNo);
            }

            public LinearLayout llRow;
            public LinearLayout llRouteBus;
            public TextView tvBusNumber;
            public ImageView ivBus;
            public ImageView ivRouteBusstop;
            public TextView tvBusstopName;
            public TextView tvBusstopNo;
        }
    }

    /**
     * Hides the keyboard that belongs to the window holding the given view.
     */
    private void hideSoftKeyboad(View v)
    {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
