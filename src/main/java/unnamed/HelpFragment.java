/*
 * Keeps one WebView per view lifetime: onViewCreated finds it, sets up a client that decides where
 * each clicked link goes, and either restores saved history or loads the start URL. The field
 * reference lets onSaveInstanceState write the web view's state into the fragment's bundle, and
 * onDestroyView drops it so the destroyed view is not held.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylevel.vmfit.R;

/**
 * Shows a help page (arguments "extra_url") in a web view. Links under "extra_base_url" stay in
 * the view; any other link opens in the browser. The progress indicator shows while a page loads.
 */
public final class HelpFragment extends BaseFragment {
    /**
     * Non-null only between onViewCreated and onDestroyView, which is why onSaveInstanceState
     * checks it before saving.
     */
    public WebView webView;

    public HelpFragment() {
        super(R.layout.fragment_help);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        String url = args.getString("extra_url");
        String baseUrl = args.getString("extra_base_url");
        View progress = view.findViewById(R.id.progressIndicator);
        WebView web = view.findViewById(R.id.webView);
        this.webView = web;
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, WebResourceRequest request) {
                String target = request.getUrl().toString();
                // A plain prefix test on the full URL string, so scheme and case must match
                // exactly; with no base URL every link leaves the view. Returning false lets the
                // web view load the link itself.
                if (baseUrl != null && target.startsWith(baseUrl)) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                } catch (ActivityNotFoundException e) {
                    Closeables.showToast(requireContext(), getString(R.string.error_no_app_installed), true);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView v, String pageUrl, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView v, String pageUrl) {
                progress.setVisibility(View.GONE);
            }
        });
        // Saved state brings back the page history and the current page, so the start URL is not
        // loaded over it; with neither saved state nor a URL the view stays blank.
        if (savedInstanceState != null) {
            web.restoreState(savedInstanceState);
        } else if (url != null) {
            web.loadUrl(url);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView = null;
    }
}
