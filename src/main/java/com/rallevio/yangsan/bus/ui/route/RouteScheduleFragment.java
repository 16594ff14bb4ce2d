/*
 * Shows a route's timetable as a list of section titles and rows of four times. onCreateView reads
 * BUS_ID from the activity's intent and calls search, which fetches on a new thread into the
 * shared field list and posts 1 or -1 to the handler. The handler, running on the thread that
 * created it, builds the adapter over that list or shows an error toast.
 */
package com.rallevio.yangsan.bus.ui.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.rallevio.yangsan.bus.R;
import com.rallevio.yangsan.bus.databinding.FragmentRouteScheduleBinding;
import com.rallevio.yangsan.bus.helper.ADHelper;
import com.rallevio.yangsan.bus.helper.BimsHelper;
import com.rallevio.yangsan.bus.ui.ProgressDialog;
import com.rallevio.yangsan.bus.vo.RouteScheduleVo;

import java.util.ArrayList;

public class RouteScheduleFragment extends Fragment {

    private FragmentRouteScheduleBinding binding;

    String id;
    String no;

    ListView lvSchedule;
    ProgressDialog progressDialog;

    /**
     * Filled by the worker thread in search and read by the handler once message 1 arrives.
     */
    ArrayList<RouteScheduleVo> list;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            try {
                if(msg.what == -1)
                    Toast.makeText(getActivity(), "버스노선 시간표를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                else if(msg.what == 1) {
                    // The adapter wraps the fetched list directly; the resource id 0 is passed but
                    // never used, because getView inflates its own layouts.
                    lvSchedule.setAdapter(new ScheduleAdapter(getContext(), 0, list));
                }
            } catch (Exception e) {
                Log.e("ERR", Log.getStackTraceString(e));

                // Showing the toast can itself fail, for example once the fragment has left its
                // activity; that second failure is swallowed.
                try {
                    Toast.makeText(getActivity(), "버스노선 시간표를 얻을 수 없습니다.", Toast.LENGTH_LONG).show();
                } catch (Exception e1) {}
            }

            // Dismissed after either message, whether or not the adapter could be set.
            if(progressDialog != null)
                progressDialog.dismiss();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getContext());
        
        // Only BUS_ID is used for the fetch; BUS_NO is stored but not read here.
        Intent intent = getActivity().getIntent();

        id = intent.getStringExtra("BUS_ID");
        no = intent.getStringExtra("BUS_NO");
        
        binding = FragmentRouteScheduleBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        ADHelper.settingAd(getActivity(), binding.flBanner);

        lvSchedule = binding.lvSchedule;

        search(id);

        try {
            throw new Exception("TEST");
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }

        return root;
    }

    /**
     * Loads the timetable off the main thread. On success it sends message 1, on failure -1.
     */
    public void search(final String id) {
        if(progressDialog != null)
            progressDialog.show();

        Thread t = new Thread() {
            @Override
            public void run() {

                try {
                    // 노선 시간표 조회.
                    list = BimsHelper.getRouteSchedueList(id);

                    // Sent only after list is assigned, so the handler sees the fetched rows.
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    Log.e("ERR", Log.getStackTraceString(e));
                    handler.sendEmptyMessage(-1);
                }
            }
        };

        t.start();
    }

    /**
     * A row of type TP_TITLE is a section title. Any other type is a row of four time cells.
     */
    private class ScheduleAdapter extends ArrayAdapter<RouteScheduleVo> {
        /**
         * Same list object that is passed to super, so changes through items show up in the
         * adapter.
         */
        public ArrayList<RouteScheduleVo> items;

        public ScheduleAdapter(Context context, int textViewResourceId, ArrayList<RouteScheduleVo> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            RouteScheduleVo vo = getItem(position);

            // convertView is not reused: a new view is inflated on every call, because title rows
            // and time rows use different layouts.
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if(vo.type == RouteScheduleVo.TP_TITLE) { //제목입니다.
                v = vi.inflate(R.layout.fragment_route_schedule_title_item, null);

                TextView tv_title = v.findViewById(R.id.tv_title);
                tv_title.setText(vo.title);
            }
            else { //시간이 들어있는 item입니다.
                v = vi.inflate(R.layout.fragment_route_schedule_time_item, null);

                TextView tv_time1 = v.findViewById(R.id.tv_time1);
                TextView tv_time2 = v.findViewById(R.id.tv_time2);
                TextView tv_time3 = v.findViewById(R.id.tv_time3);
                TextView tv_time4 = v.findViewById(R.id.tv_time4);

                tv_time1.setText(vo.time1);
                tv_time2.setText(vo.time2);
                tv_time3.setText(vo.time3);
                tv_time4.setText(vo.time4);
            }

            return v;
        }
    }
}
