package com.lw.internalmarkiting.utils;

import android.view.View;
import android.view.ViewGroup;

import c.u.m;
import c.u.o;

public class ViewTransitions {

    /**
     * Animate the layout changes.
     */
    public static void animateLayoutChange(View view) {
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            m transition = new c.u.c_2();
            transition.f0(400L);
            o.a(parent, transition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
