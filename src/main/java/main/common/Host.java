/*
 * A host keeps a map from pattern to its current cluster. Because cluster equality is by pattern,
 * a cluster can be its own key. The constructor and update both go through add, which merges the
 * contacts of a cluster whose pattern is already present. realHashCode sums up the content so that
 * callers can tell when a host changed between batches, while equals and hashCode stay fixed on
 * the ip.
 */
package main.common;

import gnu.trove.set.hash.TIntHashSet;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A host and its communication clusters, at most one a pattern. Equality is by ip alone, so a
 * host stays the same graph vertex and set member while it is updated.
 */
public class Host {

    /**
     * Stored as given.
     */
    private final boolean flag;
    private final int ip;
    /**
     * Each pattern mapped to the host's current cluster of that pattern.
     */
    private final Map<CommunicationCluster, CommunicationCluster> clusters = new LinkedHashMap<>();

    public Host(boolean flag, int ip, CommunicationCluster[] clusters) {
        this.flag = flag;
        this.ip = ip;
        for (CommunicationCluster cluster : clusters) {
            add(cluster);
        }
    }

    public int getIp() {
        return ip;
    }

    /**
     * @return the host's clusters, each keyed by its pattern
     */
    public Map<CommunicationCluster, CommunicationCluster> getClusters() {
        // A read-only view that reflects later updates, not a snapshot.
        return Collections.unmodifiableMap(clusters);
    }

    /**
     * Merges each cluster into the host's cluster of the same pattern, or adds it as a new one.
     */
    public void update(Set<CommunicationCluster> newClusters) {
        newClusters.forEach(this::add);
    }

    private void add(CommunicationCluster cluster) {
        // When the pattern is absent, the cluster becomes both key and value; when present, the
        // value becomes the union of both clusters' contacts.
        clusters.merge(cluster, cluster, (known, added) -> known.updatedInstance(added.getContacts()));
    }

    /**
     * A hash of the ip, the clusters and their contacts, whatever their order: it changes when the
     * host is updated with anything new.
     */
    public int realHashCode() {
        // A host with no clusters gets its ip as realHashCode. Summing makes cluster order
        // irrelevant, and hashing a set of contacts makes their array order irrelevant.
        int hash = ip;
        for (CommunicationCluster cluster : clusters.values()) {
            hash += 31 * cluster.hashCode() + new TIntHashSet(cluster.getContacts()).hashCode();
        }
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        // The ip alone decides equality, so an updated host is still the same map key or graph
        // vertex.
        return o instanceof Host && ((Host) o).ip == ip;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(ip);
    }

}
