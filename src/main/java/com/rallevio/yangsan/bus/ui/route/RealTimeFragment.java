/*
 * Shows a bus line's real-time map in a WebView. The line id comes from the BUS_ID extra of the
 * host activity's intent. An inline HTML form posting that id to the city bus site is loaded, and
 * its script submits the form at once, so the WebView moves on to the map page. The WebViewClient
 * shows the progress dialog when each page starts loading and dismisses it when that page
 * finishes.
 */
package com.rallevio.yangsan.bus.ui.route;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.rallevio.yangsan.bus.databinding.FragmentRealTimeBinding;
import com.rallevio.yangsan.bus.ui.ProgressDialog;

public class RealTimeFragment extends Fragment {

    private FragmentRealTimeBinding binding;
    ProgressDialog progressDialog;
    String id;
    String no;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getContext());
        Intent intent = getActivity().getIntent();
        id = intent.getStringExtra("BUS_ID");
        no = intent.getStringExtra("BUS_NO");

        binding = FragmentRealTimeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // JavaScript must be on for the inline script that submits the form.
        binding.wvRealtime.getSettings().setJavaScriptEnabled(true);
        binding.wvRealtime.getSettings().setLoadWithOverviewMode(true);

        // setting zoom controls visibilty
        binding.wvRealtime.getSettings().setBuiltInZoomControls(true);
        binding.wvRealtime.getSettings().setDisplayZoomControls(true);


        // Together with overview mode and the wide viewport below, the minimal initial scale
        // starts the page zoomed out to fit the screen width.
        binding.wvRealtime.setInitialScale(1);

        binding.wvRealtime.getSettings().setLoadWithOverviewMode(true);
        binding.wvRealtime.getSettings().setUseWideViewPort(true);

        binding.wvRealtime.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Called for the generated form page and again for the posted map page. Dialog
                // errors are only logged so that page loading goes on.
                try {
                    progressDialog.show();
                } catch (Exception ex) {
                    Log.e("ERR", Log.getStackTraceString(ex));
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                    Log.e("ERR", Log.getStackTraceString(ex));
                }
                super.onPageFinished(view, url);
            }
        });

        loadRealTimeBusWeb();
        return root;
    }

    public void loadRealTimeBusWeb() {
        try {

            StringBuilder sb = new StringBuilder();
            // The form posts lineID to the map page. A null id is appended as the text "null".
            sb.append("<form name='frm' action='http://bus.yangsan.go.kr/yangsan_2016/bus_map/map2.php' method='post'>\n")
                    .append("<input type='hidden' name='lineID' value='").append(id).append("' />\n")
                    .append("</form>\n")
                    .append("<script>\n").append("document.frm.submit();\n").append("</script>\n");

            // Loads the generated markup directly, with no prior network request; the embedded
            // script then triggers the actual POST.
            binding.wvRealtime.loadData(sb.toString(), "text/html", "EUC-KR");
        } catch (Exception e) {
            Log.e("ERR", Log.getStackTraceString(e));
        }
    }
}
