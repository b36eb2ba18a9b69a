/*
 * Clones each given animator onto every child, delays child i by i times the sort's delay (zero
 * without sortWith), and starts all as one set.
 */
package com.willowtreeapps.spruce;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.ViewGroup;

import com.willowtreeapps.spruce.sort.DefaultSort;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the animation library, which is not served: the given animators run on every
 * child of the group, one child after another.
 */
public class Spruce {

    public static class SpruceBuilder {
        private final ViewGroup viewGroup;
        private DefaultSort sort = new DefaultSort(0L);
        private Animator[] animators = new Animator[0];

        public SpruceBuilder(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        public SpruceBuilder sortWith(DefaultSort sort) {
            this.sort = sort;
            return this;
        }

        public SpruceBuilder animateWith(Animator... animators) {
            this.animators = animators;
            return this;
        }

        public Animator start() {
            List<Animator> childAnimators = new ArrayList<>();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                for (Animator animator : animators) {
                    Animator childAnimator = animator.clone();
                    childAnimator.setTarget(viewGroup.getChildAt(i));
                    childAnimator.setStartDelay(i * sort.getInterObjectDelay());
                    childAnimators.add(childAnimator);
                }
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(childAnimators);
            set.start();
            return set;
        }
    }
}
