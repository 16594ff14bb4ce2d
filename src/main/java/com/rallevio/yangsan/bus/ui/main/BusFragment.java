/*
 * Lists bus routes that can be searched by number. On view creation it first shows recently viewed
 * buses from RecentResultHelper. It then starts a thread that loads every route from BimsHelper
 * into the list field. The handler only closes the progress dialog or shows an error, so the full
 * list appears only when the user types a keyword or taps the all button. Typing filters list by a
 * substring match on the bus number, and an empty keyword returns to the recent list. Tapping a
 * row opens RouteTabActivity and records that bus as recently viewed.
 */
package com.rallevio.yangsan.bus.ui.main;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevio.yangsan.bus.R;
import com.rallevio.yangsan.bus.RouteTabActivity;
import com.rallevio.yangsan.bus.databinding.FragmentMainBusBinding;
import com.rallevio.yangsan.bus.helper.ADHelper;
import com.rallevio.yangsan.bus.helper.BimsHelper;
import com.rallevio.yangsan.bus.helper.RecentResultHelper;
import com.rallevio.yangsan.bus.ui.ProgressDialog;
import com.rallevio.yangsan.bus.view.ItemTouchHelperCallback;
import com.rallevio.yangsan.bus.view.ItemTouchHelperListener;
import com.rallevio.yangsan.bus.vo.BusVo;

import java.util.ArrayList;
import java.util.List;

public class BusFragment extends Fragment {

    private FragmentMainBusBinding binding;

    RecyclerView rvList;
    BusAdapter adapter;

    ItemTouchHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before search() runs, because search() shows this dialog and the handler
        // dismisses it.
        progressDialog = new ProgressDialog(getContext());

        binding = FragmentMainBusBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        //광고
        ADHelper.settingAd(getActivity(), binding.flBanner);

        //목록 설정
        rvList = binding.rvList;
        adapter = new BusAdapter();
        rvList.setAdapter(adapter);

        // Drag and swipe here only reorder or remove rows in the adapter's copy. Nothing is saved,
        // and the next setAllItem replaces them.
        helper = new ItemTouchHelper((new ItemTouchHelperCallback(adapter)));
        helper.attachToRecyclerView(rvList);

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for Done or Enter consumes the action, so the keyboard key does
                // nothing further. Filtering already happens as the text changes.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    return true;
                }
                return false;
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = binding.etSearch.getText().toString();
                // An empty keyword switches back to the recent list and its message panel.
                if (keyword.length() == 0) {
                    binding.ivClearText.setVisibility(View.GONE);

                    searchRecent();
                }
                else {
                    binding.ivClearText.setVisibility(View.VISIBLE);

                    ArrayList<BusVo> searchedList = new ArrayList<BusVo>();
                    // Filters the full list loaded by search(). Until that load finishes, list is
                    // empty and every keyword finds nothing. The keyword "1" matches the numbers
                    // "12" and "301".
                    for (BusVo vo : list) {
                        if (vo.no.indexOf(keyword) >= 0) {
                            searchedList.add(vo);
                        }
                    }

                    adapter.setAllItem(searchedList);

                    // Hides the recent-views message that searchRecent shows, since the rows are
                    // now search results.
                    binding.llMsg.setVisibility(View.GONE);
                }
            }
        });
        binding.ivClearText.setVisibility(View.GONE);
        binding.ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which hides this icon and restores
                // the recent list.
                binding.etSearch.setText("");
            }
        });
        // Hidden because results update while the user types; its click handler has no body.
        binding.ivSearch.setVisibility(View.GONE);
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        binding.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.llMsg.setVisibility(View.GONE);
                // Shows every loaded route. The list is empty if the load has not finished or has
                // failed.
                adapter.setAllItem(list);
            }
        });

        // Recent entries are shown right away while the full list loads in the background.
        searchRecent();
        search();

        return root;
    }

    @Override
    public void onPause() {
        // Closes the keyboard before the fragment leaves the foreground.
        hideSoftKeyboad(binding.etSearch);

        super.onPause();
    }

    private void searchRecent() {
        binding.llMsg.setVisibility(View.VISIBLE);
        adapter.setAllItem(RecentResultHelper.getBusList(getContext()));
    }

    private void search() {
        hideSoftKeyboad(binding.etSearch);

        if (progressDialog != null) {
            progressDialog.show();
        }

        // The network call runs off the main thread. The result is stored in list and reported to
        // handler by message code.
        Thread thread = new Thread() {
            public void run() {
                try {
                    list = BimsHelper.getBusList();
                    // What 1 means is "loaded" and -1 means "failed"; the handler reacts only to
                    // -1.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));

                    handler.sendEmptyMessage(-1);
                }
            }
        };
        thread.start();
    }

    ArrayList<BusVo> list = new ArrayList<BusVo>();
    /**
     * Created with the looper of the thread that constructs the fragment, and used so the UI is
     * updated there rather than on the loading thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Success needs no UI change beyond closing the dialog, because list is read only
                // when the user filters or taps all.
                if (msg.what == -1) {
                    Toast.makeText(getActivity(), "버스정보를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.e("ERR", Log.getStackTraceString(e));
            }

            // Runs for both message codes, so the dialog closes whether the load worked or not.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    };

    class BusAdapter extends RecyclerView.Adapter<BusAdapter.BusViewHolder> implements ItemTouchHelperListener {

        ArrayList<BusVo> items = new ArrayList<BusVo>();

        @Override
        public BusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_main_bus_item, parent, false);
            return new BusViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BusViewHolder holder, int position) {
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ArrayList<BusVo> getItems() {
            return items;
        }

        public BusVo getItem(int position) {
            return items.get(position);
        }

        public void addItem(BusVo vo) {
            items.add(vo);
            notifyDataSetChanged();
        }

        public void setAllItem(List<BusVo> list) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }

        public void addAllItem(List<BusVo> list) {
            this.items.addAll(list);
            notifyDataSetChanged();
        }

        public void clearAllItem() {
            this.items.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {

            // Remove-then-insert keeps the other entries in order. For example, moving index 2 to
            // 0 in [A,B,C] gives [A,B] and then [C,A,B].
            BusVo moveVO = items.get(fromPosition);
            items.remove(fromPosition);
            items.add(toPosition, moveVO);
            notifyItemMoved(fromPosition, toPosition);

            return true;
        }

        @Override
        public void onItemSwipe(int position) {
            // Removes the row only from the displayed items. The full list and the recent store
            // keep the bus.
            items.remove(position);
            notifyItemRemoved(position);
        }

        class BusViewHolder extends RecyclerView.ViewHolder {

            public TextView tvNo;
            public TextView tvRoute;

            public BusViewHolder(View cellView) {
                super(cellView);

                cellView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read once and checked, because a holder being removed or
                        // rebound has no position.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        BusVo vo = BusAdapter.this.getItem(position);

                        Intent intent = new Intent(getActivity(), RouteTabActivity.class);
                        intent.putExtra("BUS_NO", vo.no);
                        intent.putExtra("BUS_ID", vo.id);
                        intent.putExtra("BUS_ROUTE", vo.route);
                        getActivity().startActivity(intent);


                        //최근조회에 추가
                        RecentResultHelper.addBus(getContext(), vo);
                    }
                });

                tvNo = cellView.findViewById(R.id.tv_no);
                tvRoute = cellView.findViewById(R.id.tv_route);
            }

            /**
             * Shows the bus number and its route text as given by BusVo.
             */
            public void onBind(BusVo vo) {
                tvNo.setText(vo.no);
                tvRoute.setText(vo.route);
            }
        }
    }

    /**
     * Hides the soft keyboard for the window holding the search field. It is called from search()
     * and from onPause.
     */
    private void hideSoftKeyboad(View view) {
        ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    ProgressDialog progressDialog;
}
