// Stand-in for AndroidX Fragment's DialogFragment on the framework's: Q(manager, tag) shows it, K is its tag.
package androidx.fragment.app;

import android.app.FragmentManager;

public class DialogFragment extends android.app.DialogFragment {
    public String K;

    public void Q(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
