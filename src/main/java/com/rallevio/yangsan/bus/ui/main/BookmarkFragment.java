/*
 * Shows the saved bookmarks (buses and bus stops) in a RecyclerView and lets the user open,
 * rename, reorder or delete them. The list is reloaded from BookmarkHelper each time the fragment
 * resumes. Drag and swipe gestures reach the adapter's onItemMove and onItemSwipe through
 * ItemTouchHelperCallback, and a long press also calls onItemSwipe. Each change writes the whole
 * list back with BookmarkHelper.saveBookmarkList and then calls BusWidgetHelper.sendBroadcast.
 * Renaming uses a bottom sheet built once in onCreateView: the edit icon stores the tapped entry
 * in editingVo, and Save changes that same object in place. The inner adapter and view holder read
 * the fragment's adapter, helper and sheet fields directly, so onCreateView must set them before
 * any row is bound.
 */
package com.rallevio.yangsan.bus.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rallevio.yangsan.bus.ArrivalActivity;
import com.rallevio.yangsan.bus.R;
import com.rallevio.yangsan.bus.RouteTabActivity;
import com.rallevio.yangsan.bus.databinding.FragmentMainBookmarkBinding;
import com.rallevio.yangsan.bus.helper.ADHelper;
import com.rallevio.yangsan.bus.helper.BookmarkHelper;
import com.rallevio.yangsan.bus.view.ItemTouchHelperCallback;
import com.rallevio.yangsan.bus.view.ItemTouchHelperListener;
import com.rallevio.yangsan.bus.vo.BookmarkVo;
import com.rallevio.yangsan.bus.widget.BusWidgetHelper;

import java.util.ArrayList;
import java.util.List;

public class BookmarkFragment extends Fragment {

    private FragmentMainBookmarkBinding binding;

    RecyclerView rvList;
    BookmarkAdapter adapter;

    /**
     * Kept as a field so each view holder's drag handle can call startDrag on the same helper that
     * is attached to rvList.
     */
    ItemTouchHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainBookmarkBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        //광고
        ADHelper.settingAd(getActivity(), binding.flBanner);

        //목록 설정
        rvList = binding.rvList;
        // The adapter starts empty; onResume fills it through search().
        adapter = new BookmarkAdapter();
        rvList.setAdapter(adapter);

        // The callback is given the adapter as its ItemTouchHelperListener, so the results of move
        // and swipe gestures land in onItemMove and onItemSwipe below.
        helper = new ItemTouchHelper((new ItemTouchHelperCallback(adapter)));
        helper.attachToRecyclerView(rvList);

        //즐겨찾기 편집
        View bsdEditView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_edit_bookmark, null);
        // Built once for each created view and reused for every rename; only the text field's
        // contents and editingVo change between uses.
        bsdEdit = new BottomSheetDialog(getActivity());
        bsdEdit.setContentView(bsdEditView);
        etEditName = bsdEdit.findViewById(R.id.et_edit_name);
        tvEditCancel = bsdEdit.findViewById(R.id.tv_edit_cancel);
        tvEditCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the edited entry makes a later Save do nothing until the edit icon
                // picks a row again.
                editingVo = null;
                bsdEdit.dismiss();
            }
        });

        tvEditSave = bsdEdit.findViewById(R.id.tv_edit_save);
        tvEditSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editingVo != null) {
                    String name = etEditName.getText().toString();
                    // An empty name keeps the sheet open with a toast. The text is not trimmed, so
                    // a name of only spaces is accepted.
                    if ("".equals(name)) {
                        Toast.makeText(getActivity(), "즐겨찾기를 입력하세요.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // editingVo is the same object held in adapter.items, so changing its name
                    // updates the list without looking up a position.
                    editingVo.name = name;

                    // A full refresh is used because the position of the edited row was not kept.
                    adapter.notifyDataSetChanged();
                    // Persists the whole list, then signals the widget so it can pick up the new
                    // name.
                    BookmarkHelper.saveBookmarkList(getContext(), adapter.items);
                    BusWidgetHelper.sendBroadcast(getActivity());

                    Toast.makeText(getContext(), "즐겨찾기가 수정되었습니다.", Toast.LENGTH_SHORT).show();
                    editingVo = null;
                    bsdEdit.dismiss();
                }
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume makes the list match the stored bookmarks whenever this screen
        // comes back to the foreground.
        search();
    }

    private void search() {
        // Clearing first is required because addAllItem appends; without it each resume would
        // duplicate every entry.
        adapter.clearAllItem();

        adapter.addAllItem(BookmarkHelper.getBookmarkList(getContext()));
    }

    class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> implements ItemTouchHelperListener {

        /**
         * Package-visible and read directly by the Save handler and by the move and swipe methods
         * when they save.
         */
        ArrayList<BookmarkVo> items = new ArrayList<BookmarkVo>();

        @Override
        public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_main_bookmark_item, parent, false);
            return new BookmarkViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BookmarkViewHolder holder, int position) {
            holder.onBind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ArrayList<BookmarkVo> getItems() {
            return items;
        }

        public BookmarkVo getItem(int position) {
            return items.get(position);
        }

        public void addItem(BookmarkVo vo) {
            items.add(vo);
            notifyDataSetChanged();
        }

        public void addAllItem(List<BookmarkVo> list) {
            this.items.addAll(list);
            notifyDataSetChanged();
        }

        public void clearAllItem() {
            this.items.clear();
            notifyDataSetChanged();
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {

            // The entry is removed and then inserted at the target index. For example, moving
            // index 0 to 2 in [A,B,C] gives [B,C] and then [B,C,A].
            BookmarkVo moveVO = items.get(fromPosition);
            items.remove(fromPosition);
            items.add(toPosition, moveVO);
            notifyItemMoved(fromPosition, toPosition);

            // The list is saved and broadcast on every call, so a drag across several rows writes
            // the list once for each step reported.
            BookmarkHelper.saveBookmarkList(getContext(), adapter.items);
            BusWidgetHelper.sendBroadcast(getActivity());

            return true;
        }

        @Override
        public void onItemSwipe(int position) {
            // Deletion is immediate and is persisted straight away. There is no undo.
            items.remove(position);
            notifyItemRemoved(position);

            BookmarkHelper.saveBookmarkList(getContext(), adapter.items);
            BusWidgetHelper.sendBroadcast(getActivity());
        }

        class BookmarkViewHolder extends RecyclerView.ViewHolder {
            public ImageView ivType;
            public TextView tvName;
            public TextView tvDesc;
            public ImageView ivEdit;
            public ImageView ivMove;

            public BookmarkViewHolder(View cellView) {
                super(cellView);

                cellView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press deletes the row at once. The position and size checks skip
                        // holders whose position is no longer valid.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION && adapter.getItems().size() > getAdapterPosition()) {
                            adapter.onItemSwipe(getAdapterPosition());
                        }
                        return true;
                    }
                });
                cellView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on holders that are being removed or rebound have no position and
                        // are ignored.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        BookmarkVo item = adapter.getItem(getAdapterPosition());

                        //버스
                        if (BookmarkVo.TP_BUS.equals(item.type)) {
                            Intent intent = new Intent(getActivity(), RouteTabActivity.class);
                            intent.putExtra("BUS_ID", item.id);
                            intent.putExtra("BUS_NO", item.busNo);
                            intent.putExtra("BUS_ROUTE", item.busRoute);
                            getActivity().startActivity(intent);
                        }
                        //버스정류장
                        else if (BookmarkVo.TP_BUSSTOP.equals(item.type)) {
                            Intent intent = new Intent(getActivity(), ArrivalActivity.class);
                            intent.putExtra("BUSSTOP_ID", item.id);
                            intent.putExtra("BUSSTOP_NAME", item.busstopName);
                            intent.putExtra("BUSSTOP_NO", item.busstopNo);
                            intent.putExtra("BUSSTOP_LNG", item.busstopLng);
                            intent.putExtra("BUSSTOP_LAT", item.busstopLat);
                            intent.putExtra("BUSSTOP_NEXT_NAME", item.busstopNextName);
                            getActivity().startActivity(intent);
                        }
                    }
                });

                ivType = cellView.findViewById(R.id.iv_type);
                tvName = cellView.findViewById(R.id.tv_name);
                tvDesc = cellView.findViewById(R.id.tv_desc);

                ivEdit = cellView.findViewById(R.id.iv_edit);
                ivEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Keeps a reference, not a copy, so Save edits the entry shown in this
                        // row.
                        editingVo = adapter.getItems().get(getAdapterPosition());
                        etEditName.setText(editingVo.name);

                        bsdEdit.show();
                    }
                });

                ivMove = cellView.findViewById(R.id.iv_move);
                ivMove.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        // A touch going down on the handle starts a drag. Returning false lets the
                        // event continue to other handlers.
                        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) helper.startDrag(BookmarkViewHolder.this);

                        return false;
                    }
                });
            }

            /**
             * Fills the row from the entry. The name shows the user's label, and the description
             * is built from the type's own fields.
             */
            public void onBind(BookmarkVo vo) {
                tvName.setText(vo.name);

                //버스
                if (BookmarkVo.TP_BUS.equals(vo.type)) {
                    ivType.setImageResource(R.drawable.bus);
                    tvDesc.setText(vo.busNo + "(" + vo.busRoute + ")");
                }
                //버스정류장
                else {
                    ivType.setImageResource(R.drawable.busstop);
                    tvDesc.setText(vo.busstopName + "(" + vo.busstopNo + ")");
                }
            }
        }
    }


    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    private void hideSoftKeyboad(View view) {
        ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Toggles the soft keyboard with the forced-show flag.
     */
    private void showSoftKeyboad() {
        ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * The edit sheet and its views are assigned in onCreateView. editingVo is non-null only while
     * a rename is open.
     */
    BottomSheetDialog bsdEdit;
    EditText etEditName;
    TextView tvEditCancel;
    TextView tvEditSave;

    BookmarkVo editingVo;
}
