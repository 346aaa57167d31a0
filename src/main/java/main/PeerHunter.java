/*
 * Picks out the hosts whose current realHashCode is not among codes saved earlier: those that are
 * new or that gained a contact or a pattern since then.
 */
package main;

import gnu.trove.list.array.TIntArrayList;
import gnu.trove.set.hash.TIntHashSet;

import java.util.List;
import java.util.stream.Collectors;

import main.common.Host;

public class PeerHunter {

    /**
     * @return the hosts whose real hash code is not among the previous ones, in the list's order
     */
    public List<Host> getNewOrUpdatedHosts(TIntArrayList previousRealHashCodes, List<Host> hosts) {
        // A hash set gives constant-time lookups instead of scanning the list for each host.
        TIntHashSet previous = new TIntHashSet(previousRealHashCodes);
        return hosts.stream()
                .filter(host -> !previous.contains(host.realHashCode()))
                .collect(Collectors.toList());
    }

}
