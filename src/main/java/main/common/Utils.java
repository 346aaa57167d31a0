/*
 * True when the two sets share at least one element; false if either set is empty.
 */
package main.common;

import java.util.Collections;
import java.util.Set;

public class Utils {

    public static <T> boolean setsHaveIntersection(Set<T> set1, Set<T> set2) {
        return !Collections.disjoint(set1, set2);
    }

}
