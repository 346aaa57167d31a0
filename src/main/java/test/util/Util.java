/*
 * Test helpers that turn arrays into sets so contents compare regardless of order and duplicates,
 * and a cluster set into an array for Host's constructor.
 */
package test.util;

import gnu.trove.set.hash.TIntHashSet;
import gnu.trove.set.hash.TShortHashSet;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import main.common.CommunicationCluster;

public class Util {

    public static <T> Set<T> buildSet(T[] elements) {
        // A HashSet collapses equal elements, so clusters with the same pattern become one.
        return new HashSet<>(Arrays.asList(elements));
    }

    public static TIntHashSet toSet(int[] elements) {
        return new TIntHashSet(elements);
    }

    public static TShortHashSet toSet(short[] elements) {
        return new TShortHashSet(elements);
    }

    public static CommunicationCluster[] buildArray(Set<CommunicationCluster> clusters) {
        return clusters.toArray(new CommunicationCluster[0]);
    }

}
