package com.willowtreeapps.spruce.sort;

/**
 * Stand-in for the animation library's default sort, which is not served: children keep their
 * order, each one starting interObjectDelay milliseconds after the one before it.
 */
public class DefaultSort {
    private final long interObjectDelay;

    public DefaultSort(long interObjectDelay) {
        this.interObjectDelay = interObjectDelay;
    }

    public long getInterObjectDelay() {
        return interObjectDelay;
    }
}
