/*
 * Orders Long values ascending; a null first argument throws NullPointerException.
 */
package me.syrabex.view;

import java.util.Comparator;

class LongComparator implements Comparator<Long> {
    public int compare(Long firstLong, Long secondLong) {
        return firstLong.compareTo(secondLong);
    }
}
