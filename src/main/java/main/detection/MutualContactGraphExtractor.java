/*
 * Builds an undirected weighted graph with every host as a vertex, testing each unordered pair
 * once. A pair that shares at least one pattern gets an edge weighted by its mutual contact ratio
 * when that ratio reaches the threshold. The ratio pools contacts over the shared patterns only.
 * Work grows with the square of the host count.
 */
package main.detection;

import gnu.trove.set.hash.TIntHashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import main.common.CommunicationCluster;
import main.common.Host;
import main.common.Utils;

import org.jgrapht.Graph;
import org.jgrapht.graph.DefaultUndirectedWeightedGraph;
import org.jgrapht.graph.DefaultWeightedEdge;

/**
 * Links the hosts that share enough of their contacts.
 */
public class MutualContactGraphExtractor {

    private final float mutualContactRatioThreshold;

    public MutualContactGraphExtractor(float mutualContactRatioThreshold) {
        this.mutualContactRatioThreshold = mutualContactRatioThreshold;
    }

    /**
     * @return an undirected graph of all the hosts, with an edge, weighted by their mutual contact
     * ratio, between two hosts whose ratio reaches the threshold
     */
    public Graph<Host, DefaultWeightedEdge> getGraph(Collection<Host> hosts) {
        Graph<Host, DefaultWeightedEdge> graph = new DefaultUndirectedWeightedGraph<>(DefaultWeightedEdge.class);
        List<Host> hostList = new ArrayList<>(hosts);
        // All hosts are added first, so hosts without edges still appear as vertices.
        hostList.forEach(graph::addVertex);
        for (int i = 0; i < hostList.size(); i++) {
            // Starting at i + 1 visits each pair once and never pairs a host with itself.
            for (int j = i + 1; j < hostList.size(); j++) {
                Host host1 = hostList.get(i);
                Host host2 = hostList.get(j);
                // Pairs with no pattern in common are skipped without computing a ratio.
                if (Utils.setsHaveIntersection(host1.getClusters().keySet(), host2.getClusters().keySet())) {
                    // For example, contacts {A, B, C} and {B, C, D} on a shared pattern give 2
                    // common contacts over 4 in either, so 0.5.
                    float ratio = mutualContactRatio(host1.getClusters(), host2.getClusters());
                    // If both pooled sets were empty, 0f/0 is NaN, which fails this test, so no
                    // edge is added.
                    if (ratio >= mutualContactRatioThreshold) {
                        graph.setEdgeWeight(graph.addEdge(host1, host2), ratio);
                    }
                }
            }
        }
        return graph;
    }

    /**
     * Over the patterns that both hosts have: contacts in common over contacts of either.
     */
    private static float mutualContactRatio(Map<CommunicationCluster, CommunicationCluster> clusters1,
                                            Map<CommunicationCluster, CommunicationCluster> clusters2) {
        TIntHashSet contacts1 = new TIntHashSet();
        TIntHashSet contacts2 = new TIntHashSet();
        // Patterns that only one host has add nothing.
        clusters1.forEach((pattern, cluster) -> {
            CommunicationCluster other = clusters2.get(pattern);
            if (other != null) {
                contacts1.addAll(cluster.getContacts());
                contacts2.addAll(other.getContacts());
            }
        });
        TIntHashSet either = new TIntHashSet(contacts1);
        either.addAll(contacts2);
        // This must come after building either, because it shrinks contacts1 to the intersection.
        contacts1.retainAll(contacts2);
        return (float) contacts1.size() / either.size();
    }

}
