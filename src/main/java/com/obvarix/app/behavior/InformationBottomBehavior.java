/*
 * Keeps the attached view pinned directly below the view with id hImageLayer and sized to the full
 * screen height. Each time that view moves or resizes, the child's y is set to its bottom edge and
 * its height is forced to the display height read in the constructor.
 */
package com.obvarix.app.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gsls.gt.GT;
import com.obvarix.app.R;

public class InformationBottomBehavior extends CoordinatorLayout.Behavior<View> {
    private int windowHeight = 0;
    public InformationBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.hImageLayer;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        child.setY(dependency.getY() + dependency.getHeight());
        GT.err("child.Y :" + child.getY() +",height :" + child.getHeight());
        // Layout is requested only when the height differs, so repeated moves don't keep
        // requesting layout.
        if (child.getHeight() != windowHeight){
            child.getLayoutParams().height = windowHeight;
            child.requestLayout();
        }
        GT.err("child.Y :" + child.getY() +",height :" + child.getHeight());
        return true;
    }
}
