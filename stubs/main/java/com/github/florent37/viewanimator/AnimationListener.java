package com.github.florent37.viewanimator;

/** Stand-in for the view-animation builder's listeners (viewanimator, which no registry serves). */
public interface AnimationListener {
    interface Stop {
        void onStop();
    }
}
