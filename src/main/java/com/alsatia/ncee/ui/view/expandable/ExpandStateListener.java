package com.alsatia.ncee.ui.view.expandable;

/**
 * Callbacks of ExpandableRelativeLayout around an expand or collapse: start and end of the
 * animation, then the direction (expanding/collapsing) at the start and the result
 * (expanded/collapsed) at the end.
 */
public interface ExpandStateListener {
    void onAnimationStart2();

    void onAnimationEnd2();

    void onExpanding();

    void onCollapsing();

    void onExpanded();

    void onCollapsed();
}
