/*
 * A dialog that shows one page in a WebView built in code; the URL travels in the fragment's
 * arguments.
 */
package web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.fragment.app.DialogFragment;

/** A dialog showing one web page. */
public class WebDialogFragment extends DialogFragment {
    public static WebDialogFragment newInstance(String url) {
        WebDialogFragment fragment = new WebDialogFragment();
        Bundle args = new Bundle();
        // Arguments survive recreation, so a restored dialog loads the same page again.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // Setting any WebViewClient keeps link navigation inside this view instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
