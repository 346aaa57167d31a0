/*
 * End-to-end check of the detection pipeline. The dataset's flows go through HostsExtractor to
 * build hosts, and those hosts go to MutualContactGraphExtractor with the default mutual contact
 * ratio threshold. The test then requires that the IPs touching any edge equal the dataset's
 * malicious IPs.
 */
package test.e2e;

import gnu.trove.set.hash.TIntHashSet;

import java.util.List;

import main.HostsExtractor;
import main.Params;
import main.common.Host;
import main.detection.MutualContactGraphExtractor;

import org.jgrapht.Graph;
import org.jgrapht.graph.DefaultWeightedEdge;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import test.dataset.UNSWDatasetSubset;

/**
 * Runs the dataset subset through the extractors, as a program would.
 */
class P2PHostsDetectorTest {

    @Test
    void the_hosts_joined_by_edges_are_the_malicious_ones() {
        UNSWDatasetSubset dataset = new UNSWDatasetSubset();
        List<Host> hosts = new HostsExtractor().extractUpdatedHostsList(dataset.getNetworkFlows());
        Graph<Host, DefaultWeightedEdge> graph = new MutualContactGraphExtractor(
                Params.getDefault().mutualContactRatioThreshold).getGraph(hosts);

        TIntHashSet joinedIps = new TIntHashSet();
        // Both endpoints are added, so hosts left without an edge never enter the set.
        graph.edgeSet().forEach(edge -> {
            joinedIps.add(graph.getEdgeSource(edge).getIp());
            joinedIps.add(graph.getEdgeTarget(edge).getIp());
        });
        // Equality works in both directions: every malicious IP must be joined by some edge, and
        // no other IP may be.
        Assertions.assertEquals(dataset.getMaliciousIps(), joinedIps);
    }

}
