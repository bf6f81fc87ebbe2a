/*
 * Stand-in for the Android support library v4 (no reachable registry serves it):
 * an Activity that holds a FragmentManager and passes onPause on to its fragments.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchPause();
    }
}
