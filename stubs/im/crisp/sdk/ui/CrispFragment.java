package im.crisp.sdk.ui;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Crisp chat view (a remote service not had here). {@link #b} is the queue of
 * chat-widget commands the app adds user details to; no chat runs them.
 */
public class CrispFragment extends Fragment {
    public static final List<String> b = new ArrayList<>();
}
