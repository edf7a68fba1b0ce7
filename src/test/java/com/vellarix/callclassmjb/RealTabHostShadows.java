package com.vellarix.callclassmjb;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows with no implementations of their own, so TabHost and TabSpec run their real code and
 * MainActivity's tabs show and switch.
 */
public class RealTabHostShadows {

    @Implements(TabHost.class)
    public static class TabHostShadow extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }
}
