// Stand-in for the ad SDK, which no registry here serves: the banner view. It fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.c.b.a.a.e_2;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Loads an ad for the request: there is none to load.
    public void a(e_2 adRequest) {
    }
}
