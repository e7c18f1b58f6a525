// Stand-in for Jetifier: the SmartRefreshLayout 2 AAR was compiled against the old support library and is meant
// to be rewritten to androidx by Jetifier, which this build lacks.
// This is the androidx interface under the old name.
package android.support.v4.view;

/**
 * Unlike the support interface, this one extends androidx's, yet a view that implements only
 * androidx's interface is not an instance of it.
 */
public interface ScrollingView extends androidx.core.view.ScrollingView {}
