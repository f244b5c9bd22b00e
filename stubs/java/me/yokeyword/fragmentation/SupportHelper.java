// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no reachable registry serves.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Lookups over a FragmentManager, plus (package-private) the fragment-stack operations shared by
 * both delegates. Every fragment is added with its class name as tag, and every started fragment
 * gets a back stack entry of that name, so pop/popTo map onto FragmentManager.popBackStack.
 */
public final class SupportHelper {
    static final int STANDARD = 0, SINGLETOP = 1, SINGLETASK = 2;
    /** Name of the back stack entry of a root loaded with addToBack; it is never popped by back. */
    private static final String ROOT = "fragmentation:root";
    private static final String KEY_REQUEST_CODE = "fragmentation:requestCode";
    private static final String KEY_REQUESTER = "fragmentation:requester";
    private static final String KEY_RESULT_CODE = "fragmentation:resultCode";
    private static final String KEY_RESULT_DATA = "fragmentation:resultData";

    private SupportHelper() {
    }

    /** The newest added fragment of exactly this class, or null. */
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> cls) {
        return cls.cast(findByClass(fm, cls));
    }

    /** The newest added, shown ISupportFragment (or the newest one when all are hidden), or null. */
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        if (fm == null) return null;
        List<Fragment> list = fm.getFragments();
        ISupportFragment fallback = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (!(f instanceof ISupportFragment)) continue;
            if (!f.isHidden()) return (ISupportFragment) f;
            if (fallback == null) fallback = (ISupportFragment) f;
        }
        return fallback;
    }

    /** The ISupportFragment added to the same manager just before this one, or null. */
    @SuppressWarnings("deprecation")
    public static ISupportFragment getPreFragment(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) return null;
        List<Fragment> list = fm.getFragments();
        for (int i = list.indexOf(fragment) - 1; i >= 0; i--) {
            if (list.get(i) instanceof ISupportFragment) return (ISupportFragment) list.get(i);
        }
        return null;
    }

    // ---- shared implementation -------------------------------------------------------------

    static Fragment findByClass(FragmentManager fm, Class<?> cls) {
        if (fm == null) return null;
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == cls) return list.get(i);
        }
        return null;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String tag(Object fragment) {
        return fragment.getClass().getName();
    }

    /** Back stack entries above the root, i.e. how many fragments pop can still remove. */
    static int stackSize(FragmentManager fm) {
        int n = fm.getBackStackEntryCount();
        if (n > 0 && ROOT.equals(fm.getBackStackEntryAt(0).getName())) n--;
        return n;
    }

    static Fragment requireFrom(ISupportFragment from) {
        if (from == null) throw new IllegalStateException("No fragment loaded to start from");
        return (Fragment) from;
    }

    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to, boolean addToBack) {
        Fragment toF = (Fragment) to;
        Fragment existing = fm.findFragmentByTag(tag(to));
        // Already there (e.g. restored after recreation): keep it instead of stacking a copy.
        if (toF.isAdded() || (existing != null && existing.isAdded() && existing.getId() == containerId)) return;
        FragmentTransaction tx = fm.beginTransaction().add(containerId, toF, tag(to));
        if (addToBack) tx.addToBackStack(ROOT);
        tx.commitAllowingStateLoss();
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            if (!f.isAdded()) tx.add(containerId, f, tag(f));
            if (i == showPosition) tx.show(f); else tx.hide(f);
        }
        tx.commitAllowingStateLoss();
    }

    static void start(FragmentManager fm, Fragment from, final ISupportFragment to, int launchMode) {
        if (launchMode == SINGLETOP || launchMode == SINGLETASK) {
            final Fragment existing = findByClass(fm, to.getClass());
            if (existing != null && (launchMode == SINGLETASK || existing == getTopFragment(fm))) {
                Bundle newBundle = to.getSupportDelegate().newBundle;
                final Bundle args = newBundle != null ? newBundle : ((Fragment) to).getArguments();
                Runnable deliver = new Runnable() {
                    @Override
                    public void run() {
                        ((ISupportFragment) existing).onNewBundle(args);
                    }
                };
                if (existing == getTopFragment(fm)) deliver.run();
                else popTo(fm, existing.getClass(), false, deliver);
                return;
            }
        }
        fm.beginTransaction()
                .add(from.getId(), (Fragment) to, tag(to))
                .hide(from)
                .addToBackStack(tag(to))
                .commitAllowingStateLoss();
    }

    static void startForResult(FragmentManager fm, Fragment from, ISupportFragment to, int requestCode) {
        Fragment toF = (Fragment) to;
        Bundle args = toF.getArguments();
        if (args == null) toF.setArguments(args = new Bundle());
        args.putInt(KEY_REQUEST_CODE, requestCode);
        fm.putFragment(args, KEY_REQUESTER, from);
        start(fm, from, to, STANDARD);
    }

    static void startWithPop(FragmentManager fm, Fragment from, ISupportFragment to) {
        Fragment toF = (Fragment) to;
        if (stackSize(fm) > 0) {
            // from was started: pop it, then start to on top of what was below it.
            ISupportFragment pre = getPreFragment(from);
            if (fm.isStateSaved()) return;
            fm.popBackStack();
            FragmentTransaction tx = fm.beginTransaction().add(from.getId(), toF, tag(to));
            if (pre != null) tx.hide((Fragment) pre);
            tx.addToBackStack(tag(to)).commitAllowingStateLoss();
        } else {
            // from is a root: to takes its place as the new root.
            fm.beginTransaction().remove(from).add(from.getId(), toF, tag(to)).commitAllowingStateLoss();
        }
    }

    static void replace(FragmentManager fm, Fragment from, ISupportFragment to, boolean addToBack) {
        FragmentTransaction tx = fm.beginTransaction().replace(from.getId(), (Fragment) to, tag(to));
        if (addToBack) tx.addToBackStack(tag(to));
        tx.commitAllowingStateLoss();
    }

    static void pop(FragmentManager fm) {
        if (stackSize(fm) > 0 && !fm.isStateSaved()) fm.popBackStack();
    }

    /** Pops everything above the newest fragment of cls (and it too when include is set). */
    static void popTo(FragmentManager fm, Class<?> cls, boolean include, Runnable after) {
        Fragment target = findByClass(fm, cls);
        if (target == null || fm.isStateSaved()) return;
        String name = tag(target);
        int n = fm.getBackStackEntryCount();
        boolean started = false;
        for (int i = 0; i < n; i++) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) started = true;
        }
        if (started) {
            fm.popBackStack(name, include ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        } else if (stackSize(fm) > 0) {
            // target is the root: pop every started fragment.
            int first = n - stackSize(fm);
            fm.popBackStack(fm.getBackStackEntryAt(first).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (after != null) post(after); // runs after the queued pop has executed
    }

    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        Fragment showF = (Fragment) show;
        FragmentTransaction tx = fm.beginTransaction().show(showF);
        if (hide != null) {
            if (hide != show) tx.hide((Fragment) hide);
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f != showF && f instanceof ISupportFragment && f.getId() == showF.getId() && !f.isHidden()) {
                    tx.hide(f);
                }
            }
        }
        tx.commitAllowingStateLoss();
    }

    /** Offers the back press to the top fragment's own top child first, then to the fragment. */
    static boolean dispatchBack(ISupportFragment top) {
        if (top == null) return false;
        Fragment f = (Fragment) top;
        if (f.isAdded() && dispatchBack(getTopFragment(f.getChildFragmentManager()))) return true;
        return top.onBackPressedSupport();
    }

    static void setResult(Fragment fragment, int resultCode, Bundle data) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            if (fragment.isStateSaved()) return;
            fragment.setArguments(args = new Bundle());
        }
        args.putInt(KEY_RESULT_CODE, resultCode);
        args.putBundle(KEY_RESULT_DATA, data);
    }

    /** Called when a fragment is removed for good: hands its result to whoever started it for one. */
    @SuppressWarnings("deprecation")
    static void deliverResult(Fragment fragment) {
        Bundle args = fragment.getArguments();
        FragmentManager fm = fragment.getFragmentManager();
        if (args == null || fm == null || !args.containsKey(KEY_REQUESTER)) return;
        Fragment requester;
        try {
            requester = fm.getFragment(args, KEY_REQUESTER);
        } catch (IllegalStateException gone) {
            requester = null;
        }
        args.remove(KEY_REQUESTER);
        if (requester instanceof ISupportFragment) {
            ((ISupportFragment) requester).onFragmentResult(args.getInt(KEY_REQUEST_CODE),
                    args.getInt(KEY_RESULT_CODE, 0), args.getBundle(KEY_RESULT_DATA));
        }
    }
}
