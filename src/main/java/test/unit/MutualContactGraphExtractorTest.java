/*
 * Unit tests for MutualContactGraphExtractor.getGraph, which turns hosts into an undirected
 * weighted graph. Hosts come either from HostsExtractor over hand-written flows or straight from
 * hand-built CommunicationClusters. The tests check that every host becomes a vertex and that
 * edges appear only when the cluster sets intersect and the ratio reaches the threshold. They also
 * check the weight of the single edge produced.
 */
package test.unit;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import main.HostsExtractor;
import main.common.CommunicationCluster;
import main.common.Host;
import main.common.IPV4Utils;
import main.common.NetworkFlow;
import main.common.ProtocolUtils;
import main.detection.MutualContactGraphExtractor;

import org.jgrapht.Graph;
import org.jgrapht.GraphType;
import org.jgrapht.graph.DefaultWeightedEdge;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import test.util.Util;

class MutualContactGraphExtractorTest {

    /**
     * The threshold of 0.4 sits between the ratio of 0 in the insufficient case and 0.5 in the
     * accepted case.
     */
    private static final float DEFAULT_MUTUAL_CONTACT_RATIO_THRESHOLD = .4f;

    /**
     * Static but reassigned before every test, so no test sees a threshold left by another.
     */
    private static MutualContactGraphExtractor extractor;

    @BeforeEach
    void setUp() {
        extractor = new MutualContactGraphExtractor(DEFAULT_MUTUAL_CONTACT_RATIO_THRESHOLD);
    }

    @Test
    void getGraph_returns_undirected_graph() {
        // An empty host list is enough to inspect the graph's type flags.
        Graph<Host, DefaultWeightedEdge> graph = extractor.getGraph(Collections.emptyList());
        GraphType type = graph.getType();

        Assertions.assertFalse(type.isDirected());
        TestCase.assertTrue(type.isWeighted());
    }

    @Test
    void getGraph_adds_all_nodes_to_graph() {
        // Three flows from three distinct sources yield three hosts with no shared contacts. All
        // of them must still appear as vertices.
        Collection<NetworkFlow> networkFlows = Arrays.asList(
                new NetworkFlow("10.10.0.0", "10.20.30.40", ProtocolUtils.convertProtocol("tcp"), 10, 10),
                new NetworkFlow("20.20.0.0", "20.10.00.00", ProtocolUtils.convertProtocol("udp"), 10, 10),
                new NetworkFlow("30.30.0.0", "30.20.10.00", ProtocolUtils.convertProtocol("udp"), 10, 10)
        );
        Collection<Host> hosts = getHostsFor(networkFlows);

        Graph<Host, DefaultWeightedEdge> graph = extractor.getGraph(hosts);
        Set<Host> expected = new HashSet<>(hosts);
        Set<Host> actual = graph.vertexSet();

        Assertions.assertEquals(expected, actual);
    }

    @Test
    void getGraph_does_not_add_edges_with_no_patterns_set_intersection() {
        // Both sources contact the same destination, but one uses tcp and the other udp, so their
        // clusters cannot intersect and no edge is added.
        Collection<NetworkFlow> flows = Arrays.asList(
                new NetworkFlow("10.10.0.0", "10.20.30.40", ProtocolUtils.convertProtocol("tcp"), 10, 10),
                new NetworkFlow("20.20.0.0", "10.20.30.40", ProtocolUtils.convertProtocol("udp"), 10, 10)
        );
        Collection<Host> hosts = getHostsFor(flows);

        Graph<Host, DefaultWeightedEdge> graph = extractor.getGraph(hosts);

        Assertions.assertEquals(0, graph.edgeSet().size());
    }

    @Test
    void getGraph_does_not_add_edge_with_patterns_set_intersection_but_insufficient_mcr() {
        // These clusters match in protocol, numbers and flag but share no contact with cluster2,
        // so the mutual contact ratio is 0 and falls below 0.4.
        CommunicationCluster cluster1 = new CommunicationCluster(
                IPV4Utils.convertedIpv4Set("10.10.1.2", "10.11.3.4").toArray(),
                ProtocolUtils.convertProtocol("tcp"), 10, 10, true
        );
        CommunicationCluster cluster2 = new CommunicationCluster(
                IPV4Utils.convertedIpv4Set("1.2.0.0", "3.4.5.6", "5.6.7.8").toArray(),
                ProtocolUtils.convertProtocol("tcp"), 10, 10, true
        );
        // The host IPs are distinct from every contact, so the only link between the hosts goes
        // through the clusters.
        Host host1 = new Host(true, IPV4Utils.convertIP("10.10.0.0"), Util.buildArray(Util.buildSet(new CommunicationCluster[]{ cluster1 })));
        Host host2 = new Host(true, IPV4Utils.convertIP("20.20.0.0"), Util.buildArray(Util.buildSet(new CommunicationCluster[]{ cluster2 })));
        Collection<Host> hosts = Util.buildSet(new Host[]{ host1, host2 });

        Graph<Host, DefaultWeightedEdge> graph = extractor.getGraph(hosts);

        Assertions.assertEquals(0, graph.edgeSet().size());
    }

    @Test
    void getGraph_adds_edge_when_cluster_sets_intersect_and_mcr_is_enough() {
        CommunicationCluster cluster1 = new CommunicationCluster(
                IPV4Utils.convertedIpv4Set("10.10.1.2", "1.2.0.0", "3.4.5.6").toArray(),
                ProtocolUtils.convertProtocol("tcp"), 10, 10, true
        );
        CommunicationCluster cluster2 = new CommunicationCluster(
                IPV4Utils.convertedIpv4Set("1.2.0.0", "3.4.5.6", "5.6.7.8").toArray(),
                ProtocolUtils.convertProtocol("tcp"), 10, 10, true
        ); // mutual contact ratio is .5
        Host host1 = new Host(true, IPV4Utils.convertIP("10.10.0.0"), Util.buildArray(Util.buildSet(new CommunicationCluster[]{ cluster1 })));
        Host host2 = new Host(true, IPV4Utils.convertIP("20.20.0.0"), Util.buildArray(Util.buildSet(new CommunicationCluster[]{ cluster2 })));
        Collection<Host> hosts = Util.buildSet(new Host[]{ host1, host2 });

        Graph<Host, DefaultWeightedEdge> graph = extractor.getGraph(hosts);

        Assertions.assertEquals(1, graph.edgeSet().size());
        // The edge set holds exactly one element here, so taking the first array entry picks that
        // edge.
        DefaultWeightedEdge edge = (DefaultWeightedEdge) graph.edgeSet().toArray()[0];
        float expectedEdgeWeight = 1f/2f;
        Assertions.assertEquals(expectedEdgeWeight, graph.getEdgeWeight(edge));
        // The endpoints are compared as a set because an undirected edge does not fix which host
        // is the source.
        Set<Integer> expectedHostsIps = Util.buildSet(
                new Integer[]{ IPV4Utils.convertIP("10.10.0.0"), IPV4Utils.convertIP("20.20.0.0") }
        );
        Set<Integer> actualHostsIps = Util.buildSet(
                new Integer[]{ graph.getEdgeSource(edge).getIp(), graph.getEdgeTarget(edge).getIp() }
        );
        Assertions.assertEquals(expectedHostsIps, actualHostsIps);
    }

    @Test
    void getGraph_returns_empty_graph_with_no_network_flows_given() {
        Graph<Host, DefaultWeightedEdge> graph = extractor.getGraph(Collections.emptyList());

        Assertions.assertEquals(0, graph.vertexSet().size());
        Assertions.assertEquals(0, graph.edgeSet().size());
    }

    /**
     * Builds hosts the same way the production path does, from raw flows.
     */
    private static Collection<Host> getHostsFor(Collection<NetworkFlow> networkFlows) {
        return new HostsExtractor().extractUpdatedHostsList(networkFlows);
    }

}
