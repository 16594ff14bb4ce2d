/*
 * Lets the user search bus stops by text and open arrival details for one of them. When the view
 * is created the list shows recently opened stops from RecentResultHelper. A search calls
 * BimsHelper.getBusstopList on a new background thread and stores the result in the shared list
 * field. It then posts message 1 (success) or -1 (failure) to handler, which fills the adapter or
 * shows an error toast and then dismisses the progress dialog. Tapping a row starts
 * ArrivalActivity with the stop's fields as extras and records the stop as recent; drag and swipe
 * change only the adapter's in-memory list.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevio.yangsan.bus.ArrivalActivity;
import com.rallevio.yangsan.bus.R;
import com.rallevio.yangsan.bus.databinding.FragmentMainBusstopBinding;
import com.rallevio.yangsan.bus.helper.ADHelper;
import com.rallevio.yangsan.bus.helper.BimsHelper;
import com.rallevio.yangsan.bus.helper.RecentResultHelper;
import com.rallevio.yangsan.bus.ui.ProgressDialog;
import com.rallevio.yangsan.bus.view.ItemTouchHelperCallback;
import com.rallevio.yangsan.bus.view.ItemTouchHelperListener;
import com.rallevio.yangsan.bus.vo.BusstopVo;

import java.util.ArrayList;
import java.util.List;

public class BusstopFragment extends Fragment {

    private FragmentMainBusstopBinding binding;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. Messages sent from the search thread are handled there, which keeps
     * adapter updates off the worker thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == -1) {
                    Toast.makeText(getActivity(), "버스정보를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                } else if (msg.what == 1) {
                    // Reads the list field that the worker assigned just before sending message 1.
                    // setAllItem copies the elements, so a later search replacing list does not
                    // change the rows already shown.
                    adapter.setAllItem(list);
                }
            } catch (Exception ex) {
                // Any exception here is logged rather than thrown, so the dismiss below still
                // runs.
                Log.e("ERR", Log.getStackTraceString(ex));
            }

            // Runs for both outcomes, so the dialog opened in search() is closed whether the
            // lookup succeeded or failed.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    };
    ProgressDialog progressDialog;
    /**
     * Written by the search thread and read by handler; it holds only the latest search result.
     */
    ArrayList<BusstopVo> list;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Created anew each time the view is built, before any search can show it.
        progressDialog = new ProgressDialog(getContext());
        binding = FragmentMainBusstopBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        ADHelper.settingAd(getActivity(), binding.flBanner);

        rvList = binding.rvList;
        adapter = new BusstopAdapter();
        rvList.setAdapter(adapter);

        // The callback forwards drag and swipe gestures to the adapter's onItemMove and
        // onItemSwipe.
        helper = new ItemTouchHelper(new ItemTouchHelperCallback(adapter));
        helper.attachToRecyclerView(rvList);

        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts the keyboard's Done action or a hardware Enter key; event is null for
                // plain IME actions, hence the null check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String str = binding.etSearch.getText().toString();
                    search(str);
                    handled = true;
                }
                return handled;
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
                // The clear icon is visible only while the field holds text, e.g. hidden for ""
                // and shown for "a".
                if (s.toString().length() == 0) {
                    binding.ivClearText.setVisibility(View.GONE);
                } else {
                    binding.ivClearText.setVisibility(View.VISIBLE);
                }
            }
        });

        // afterTextChanged has not fired yet for the initially empty field, so the icon's starting
        // state is set here.
        binding.ivClearText.setVisibility(View.GONE);

        binding.ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides the clear icon.
                // searchRecent then swaps the search results back to the recent stops.
                binding.etSearch.setText("");
                searchRecent();
            }
        });

        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = binding.etSearch.getText().toString();
                search(str);
            }
        });

        searchRecent();

        return root;
    }

    /**
     * Shows the llMsg panel that search() hides, and replaces the rows with the stored recent
     * stops.
     */
    private void searchRecent() {
        binding.llMsg.setVisibility(View.VISIBLE);
        adapter.setAllItem(RecentResultHelper.getBusstopList(getContext()));
    }

    private void search(final String str) {
        // Only the exact empty string is rejected; a whitespace-only query such as " " still
        // starts a search.
        if ("".equals(str)) {
            Toast.makeText(getActivity(), "정류소를 입력 후 검색하세요.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Order before the network call: hide the keyboard, show the progress dialog, hide the
        // message panel, then start the worker thread.
        hideSoftKeyboad(binding.etSearch);
        if (progressDialog != null) {
            progressDialog.show();
        }
        binding.llMsg.setVisibility(View.GONE);
        // A new thread per search; it never touches views and only reports back through handler.
        new Thread() {
            public void run() {
                try {
                    list = BimsHelper.getBusstopList(str);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    handler.sendEmptyMessage(-1);
                }
            }
        }.start();

    }

    @Override
    public void onPause() {
        // Hides the keyboard when the fragment leaves the foreground; this needs getActivity() to
        // be non-null.
        hideSoftKeyboad(binding.etSearch);
        super.onPause();
    }

    private void hideSoftKeyboad(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showSoftKeyboad() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    BusstopAdapter adapter;
    RecyclerView rvList;
    ItemTouchHelper helper;

    class BusstopAdapter extends RecyclerView.Adapter<BusstopAdapter.BusstopViewHolder> implements ItemTouchHelperListener {
        ArrayList<BusstopVo> items = new ArrayList<BusstopVo>();

        @NonNull
        @Override
        public BusstopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.fragment_main_busstop_item, parent, false);
            return new BusstopViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BusstopViewHolder holder, int position) {
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ArrayList<BusstopVo> getItems() {
            return items;
        }

        public BusstopVo getItem(int idx) {
            return items.get(idx);
        }

        public void addItem(BusstopVo item) {
            items.add(item);
            notifyDataSetChanged();
        }

        /**
         * Clears before copying, so passing this adapter's own getItems() list would leave it
         * empty.
         */
        public void setAllItem(List<BusstopVo> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void addAllItem(List<BusstopVo> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void clearAllItem() {
            this.items.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            BusstopVo vo = items.get(fromPosition);
            items.remove(fromPosition);
            items.add(toPosition, vo);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemSwipe(int position) {
            items.remove(position);
            notifyItemRemoved(position);
        }

        class BusstopViewHolder extends RecyclerView.ViewHolder {
            public TextView tvName;
            public TextView tvNo;

            public BusstopViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // not yet laid out; such taps are ignored.
                        if (position == RecyclerView.NO_POSITION) return;
                        final BusstopVo item = getItem(position);
                        // ArrivalActivity reads the stop from these BUSSTOP_* extras.
                        Intent intent = new Intent(getActivity(), ArrivalActivity.class);
                        intent.putExtra("BUSSTOP_ID", item.id);
                        intent.putExtra("BUSSTOP_NAME", item.name);
                        intent.putExtra("BUSSTOP_NO", item.no);
                        intent.putExtra("BUSSTOP_LNG", item.lng);
                        intent.putExtra("BUSSTOP_LAT", item.lat);
                        intent.putExtra("BUSSTOP_NEXT_NAME", item.nextName);
                        getActivity().startActivity(intent);
                        // The tapped stop is saved as recent after the activity is started, so it
                        // shows up the next time searchRecent runs.
                        RecentResultHelper.addBusstop(getContext(), item);
                    }
                });
                this.tvName = itemView.findViewById(R.id.tv_name);
                this.tvNo = itemView.findViewById(R.id.tv_no);
            }

            public void onBind(BusstopVo item) {
                tvName.setText(item.name);
                // Without a next stop only the number is shown; otherwise, e.g. no "123" with
                // nextName "X", the text becomes "123 (→ X)".
                if(item.nextName == null || item.nextName.length() == 0) {
                    tvNo.setText(item.no);
                }else{
                    tvNo.setText(item.no + " (→ "+item.nextName+")");
                }
            }
        }

    }


}
