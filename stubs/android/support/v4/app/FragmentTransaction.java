/*
 * Stand-in for the Android support library v4 (no reachable registry serves it):
 * replace and remove are carried out, in order, when the transaction is committed.
 */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Runnable> mOps = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mOps.add(() -> {
            for (Fragment added : new ArrayList<>(mManager.mAdded)) {
                if (added.mContainerId == containerViewId) {
                    mManager.remove(added);
                }
            }
            mManager.add(fragment, containerViewId);
        });
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(() -> mManager.remove(fragment));
        return this;
    }

    public void commit() {
        for (Runnable op : mOps) {
            op.run();
        }
    }
}
