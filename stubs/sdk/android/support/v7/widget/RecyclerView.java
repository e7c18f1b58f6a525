// Stand-in for Jetifier: the SmartRefreshLayout 2 AAR was compiled against the old support library and is meant
// to be rewritten to androidx by Jetifier, which this build lacks.
// SmartRefreshLayout only tests views with instanceof against this name; the app's lists are androidx ones.
package android.support.v7.widget;

/**
 * The support RecyclerView extends ViewGroup, but this one extends nothing, so no View is an
 * instance of it.
 */
public abstract class RecyclerView {}
