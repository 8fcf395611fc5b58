package com.ixlatec.usavpn.ui.custom_views.splash_loading;

/**
 * Order matters: the XML state integer indexes values(), so reordering changes existing layouts.
 */
public enum SplashLoadingState {
    /**
     * This state set when this view needs to be normal and not doing any process.
     */
    NORMAL,

    /**
     * This state set when this view needs to be highlighted because this step is processing now.
     */
    SELECTED,

    /**
     * This state set when this step done totally.
     */
    COMPLETED,
}
