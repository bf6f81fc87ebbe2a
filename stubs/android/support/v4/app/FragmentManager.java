/*
 * Stand-in for the Android support library v4 (no reachable registry serves it):
 * keeps the added fragments, puts their views into their containers and takes them out.
 */
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mActivity;
    final List<Fragment> mAdded = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(Fragment fragment, int containerViewId) {
        ViewGroup container = (ViewGroup) mActivity.findViewById(containerViewId);
        fragment.mActivity = mActivity;
        fragment.mContainerId = containerViewId;
        fragment.mView = fragment.onCreateView(mActivity.getLayoutInflater(), container, null);
        container.addView(fragment.mView);
        mAdded.add(fragment);
        fragment.onViewCreated(fragment.mView, null);
    }

    void remove(Fragment fragment) {
        if (mAdded.remove(fragment)) {
            ((ViewGroup) mActivity.findViewById(fragment.mContainerId)).removeView(fragment.mView);
        }
    }

    void dispatchPause() {
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.onPause();
        }
    }
}
