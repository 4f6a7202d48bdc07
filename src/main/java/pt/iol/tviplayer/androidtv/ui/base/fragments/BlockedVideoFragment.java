package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import pt.iol.tviplayer.androidtv.R;

/**
 * The blocked-content screen, shown in place of a screen's content with the block reason in the
 * "messageType" argument (geoblock0, geoblock1, login, subscribe, block): the reason's message, a
 * button that removes the screen and, when signing in can help, one that opens the login.
 */
public class BlockedVideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.blocked_video_fragment, container, false);
        String messageType = getArguments() != null ? getArguments().getString("messageType") : null;
        TextView message = view.findViewById(R.id.blocked_message);
        Button close = view.findViewById(R.id.blocked_close);
        Button login = view.findViewById(R.id.blocked_login);
        login.setOnClickListener(new LoginRedirectClickListener(this));

        if ("geoblock0".equals(messageType)) {
            message.setText(R.string.blocked_geoblock0);
            close.setOnClickListener(new CloseFragmentClickListener(this));
        } else if ("geoblock1".equals(messageType)) {
            message.setText(R.string.blocked_geoblock1);
            close.setOnClickListener(new DismissFragmentClickListener(this));
        } else if ("login".equals(messageType)) {
            message.setText(R.string.blocked_login);
            close.setOnClickListener(new CancelFragmentClickListener(this));
        } else if ("subscribe".equals(messageType)) {
            // a user without a subscription may sign in with another account
            message.setText(R.string.blocked_subscribe);
            close.setOnClickListener(new ExitFragmentClickListener(this));
        } else {
            message.setText(R.string.blocked_block);
            close.setOnClickListener(new EndFragmentClickListener(this));
        }
        boolean canLogin = "login".equals(messageType) || "subscribe".equals(messageType);
        login.setVisibility(canLogin ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first visible button takes the remote's focus from the screen underneath
        View login = getView().findViewById(R.id.blocked_login);
        (login.getVisibility() == View.VISIBLE ? login : getView().findViewById(R.id.blocked_close)).requestFocus();
    }
}
