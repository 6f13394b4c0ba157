/*
 * Shows a title-less dialog with the combined HTML of a list of agreements, plus accept and
 * decline buttons. A mode flag picks whether the HTML is rendered in a WebView or in a TextView.
 * newInstance joins the HTML into one string and stores it with the mode in the arguments.
 * onCreate reads both back from the arguments on first creation, or from the saved state after
 * recreation, and onSaveInstanceState writes the same two keys. The views are bound and filled in
 * onViewCreated, onStart resizes the window only in web mode, and button clicks go to the parent
 * fragment if there is one, otherwise to the host activity.
 */
package com.ixvora.ixvora.fragment.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixvora.ixvora.R;
import com.ixvora.ixvora.dao.get_user_profile.Agreement;
import com.ixvora.ixvora.manager.singleton.UserProfileManager;

import java.util.List;

public class AcceptAgreementDialogFragment extends DialogFragment {

    /**
     * Mode values passed to newInstance; any value other than WEBVIEW_MODE takes the TextView path
     * in setupView and skips the resize in onStart.
     */
    public static final int TEXT_MODE = 0;
    public static final int WEBVIEW_MODE = 1;

    /**
     * Bundle keys shared by the arguments and the saved instance state, so both restore paths read
     * the same entries.
     */
    private static final String EXTRA_MODE = "extra-mode";
    private static final String EXTRA_DESCRIPTION = "extra-description";

    private int mode;

    private TextView descriptionTextView;

    private WebView webView;

    private Button acceptButton;
    private Button notAcceptButton;

    /**
     * Concatenated HTML of all agreements; both display modes use it, not only the WebView.
     */
    private String webViewDescription;

    /**
     * Contract the parent fragment or host activity implements to learn which button was pressed.
     */
    public interface OnDialogListener {

        void onAcceptButtonClick();

        void onNotAcceptButtonClick();
    }

    public static AcceptAgreementDialogFragment newInstance(int mode, List<Agreement> agreements) {
        AcceptAgreementDialogFragment fragment = new AcceptAgreementDialogFragment();

        Bundle extras = new Bundle();

        extras.putInt(EXTRA_MODE, mode);
        extras.putString(EXTRA_DESCRIPTION, getHtmlString(agreements));

        fragment.setArguments(extras);

        return fragment;
    }

    /**
     * Appends each agreement's HTML content in list order with no separator. For example,
     * "<p>A</p>" and "<p>B</p>" give "<p>A</p><p>B</p>", and an empty list gives an empty string.
     */
    private static String getHtmlString(List<Agreement> agreements) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < agreements.size(); i++) {
            stringBuilder.append(agreements.get(i).getHtml_content());
        }
        return stringBuilder.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fresh creation reads the arguments; after recreation the saved state holds the same keys
        // and is used instead.
        if (savedInstanceState == null) {
            restoreArguments(getArguments());
        } else {
            restoreInstanceState(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Removes the title bar and makes the window background transparent, so the inflated
        // layout alone forms the visible frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setStyle(DialogFragment.STYLE_NO_INPUT, android.R.style.Theme);

        LayoutInflater contextThemeWrapper = LayoutInflater.from(getContext());
        View view = contextThemeWrapper.inflate(R.layout.item_dialog_agreement, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindView(view);

        setupView();
    }

    private void bindView(View v) {

        webView = (WebView) v.findViewById(R.id.webView);
        descriptionTextView = (TextView) v.findViewById(R.id.descriptionTextview);
        acceptButton = (Button) v.findViewById(R.id.acceptButton);
        notAcceptButton = (Button) v.findViewById(R.id.notAcceptButton);
    }

    private void setupView() {
        // Web mode base64-encodes the HTML before loadData so characters such as '#' or '%' are
        // not read as URL syntax. getBytes uses the platform default charset, which is UTF-8 on
        // Android, matching the charset declared in the MIME type.
        if (mode == WEBVIEW_MODE) {
            webView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.GONE);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            String base64String = Base64.encodeToString(webViewDescription.getBytes(), Base64.DEFAULT);
            webView.loadData(base64String, "text/html; charset=utf-8", "base64");
        } else {
            webView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(Html.fromHtml(webViewDescription));
            descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is recorded in the profile manager first, then the listener is told.
                UserProfileManager.getInstance().acceptNewAgreements();

                getOnDialogListener().onAcceptButtonClick();
            }
        });

        notAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnDialogListener().onNotAcceptButtonClick();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only web mode is stretched to 90% of the screen in each dimension; for example, a
        // 1080x2400 pixel display gives a 972x2160 window. Text mode keeps the default dialog
        // size.
        if (mode == WEBVIEW_MODE) {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
            int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.90);
            getDialog().getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_MODE, mode);
        outState.putString(EXTRA_DESCRIPTION, webViewDescription);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        mode = savedInstanceState.getInt(EXTRA_MODE);
        webViewDescription = savedInstanceState.getString(EXTRA_DESCRIPTION);
    }

    private void restoreArguments(Bundle arguments) {
        mode = arguments.getInt(EXTRA_MODE);
        webViewDescription = arguments.getString(EXTRA_DESCRIPTION);
    }

    /**
     * Prefers the parent fragment over the activity; if the chosen host does not implement the
     * interface, the failed cast yields null.
     */
    private OnDialogListener getOnDialogListener() {
        OnDialogListener listener;

        Fragment parentFragment = getParentFragment();
        try {
            if (parentFragment != null) {
                listener = (OnDialogListener) parentFragment;
            } else {
                listener = (OnDialogListener) getActivity();
            }
        } catch (ClassCastException e) {
            listener = null;
        }
        return listener;
    }
}
