/*
 * Stand-in for the support library's Fragment, whose names this app's build obfuscated. It is a
 * plain android.app.Fragment with the obfuscated members that the app calls.
 */
package android.support.v4.b;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

public class m extends Fragment {

    /** The result of an activity that this fragment started: onActivityResult. */
    public void a(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** True once the fragment is being removed or is detached from its activity. */
    public boolean f() {
        return isRemoving() || isDetached();
    }

    /** The activity the fragment is attached to, or null. */
    public Activity b() {
        return getActivity();
    }
}
