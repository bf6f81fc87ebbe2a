/*
 * Stand-in for the Android support library v4 (no reachable registry serves it):
 * a fragment with its arguments, its activity and the lifecycle calls the app uses.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Bundle mArguments;
    FragmentActivity mActivity;
    int mContainerId;
    View mView;

    /**
     * Never throws here, unlike the support library, once the fragment is active and its state
     * saved.
     */
    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onPause() {
    }
}
