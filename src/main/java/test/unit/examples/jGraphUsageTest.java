package test.unit.examples;

import java.util.HashSet;
import java.util.Set;

import org.jgrapht.alg.clique.BronKerboschCliqueFinder;
import org.jgrapht.graph.AsSubgraph;
import org.jgrapht.graph.DefaultUndirectedWeightedGraph;
import org.jgrapht.graph.DefaultWeightedEdge;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.platform.commons.util.CollectionUtils;

import test.util.Util;

class jGraphUsageTest {
    DefaultUndirectedWeightedGraph<String, DefaultWeightedEdge> graph;

    @BeforeEach
    void setUp() {
        // A fresh graph for each test keeps vertices and edges from leaking between tests.
        graph = new DefaultUndirectedWeightedGraph<String, DefaultWeightedEdge>(DefaultWeightedEdge.class);
    }

    @Test
    void DefaultUndirectedWeightedGraphExample() {
        graph.addVertex("1");
        graph.addVertex("2");
        DefaultWeightedEdge edge = graph.addEdge("1", "2");

//      set the weight of the edge explicitly
        graph.setEdgeWeight(edge, 5);

//      an undirected graph only allows one edge between any two vertices
//      in this case, adding an edge from "2" to "1" will not actually add an
//      edge (nor have any effect elsewhere in the graph), and addEdge will
//      return a null. All of the following assertions are true either before
//      or after this action.
        Assertions.assertNull(graph.addEdge("2", "1"));
        // Repeating the pair in its original order is ignored as well, so the edge count stays at
        // one.
        graph.addEdge("1", "2");
        Assertions.assertEquals(1, graph.getAllEdges("1", "2").size());
        Assertions.assertEquals(1, graph.getAllEdges("2", "1").size());
        // The weight is stored as a double, so the expected value must be 5d for the double
        // overload of assertEquals to apply.
        Assertions.assertEquals(5d, graph.getEdgeWeight(edge));
    }
    @Test
    void subgraphExample() {
        Set<String> vertexes = Util.buildSet(new String[]{"0", "1", "2", "3"});
        vertexes.forEach(graph::addVertex);

//      add edges forming a triangle
        DefaultWeightedEdge edge1 = graph.addEdge("0", "1");
        DefaultWeightedEdge edge2 = graph.addEdge("1", "2");
        DefaultWeightedEdge edge3 = graph.addEdge("0", "2");

//      again, setting explicit weights, each edge gets a distinct one
        graph.setEdgeWeight(edge1, 3);
        graph.setEdgeWeight(edge2, 4);
        graph.setEdgeWeight(edge3, 5);

//      construct a subgraph consisting of only nodes "0" and "1"
        AsSubgraph<String, DefaultWeightedEdge> subgraph = new AsSubgraph<>(graph,
                Util.buildSet(new String[]{"0", "1"}));

//      the subgraph should contain only the given vertices
        Assertions.assertEquals(Util.buildSet(new String[]{"0", "1"}), subgraph.vertexSet());
//      subgraph should only contain one edge
        Assertions.assertEquals(1, subgraph.edgeSet().size());

//      the only edge of the subgraph is the edge between "0" and "1", and keeps its weight
        DefaultWeightedEdge subgraphEdge = CollectionUtils.getOnlyElement(subgraph.edgeSet());
        // The subgraph exposes the base graph's edge object, so the weight read here is the 3
        // given to edge1.
        Assertions.assertEquals(3d, subgraph.getEdgeWeight(subgraphEdge));
    }
    @Test
    void findMaximumCliquesExample() {
        Set<String> vertexes = Util.buildSet(new String[]{"0", "1", "2", "3", "4"});
        vertexes.forEach(graph::addVertex);
//      form a triangle between "0", "1", and "2", ignoring weights again
        graph.addEdge("0", "1");
        graph.addEdge("1", "2");
        graph.addEdge("0", "2");

//      add this edge to form a second maximal clique {"0", "3"};
//      the isolated vertex "4" forms a clique on its own
        graph.addEdge("0", "3");

        // This finder yields every maximal clique, not only the largest, so the lone vertex "4"
        // appears as a clique of its own.
        var cliqueFinder = new BronKerboschCliqueFinder<String, DefaultWeightedEdge>(graph);
        Set<Set<String>> expectedCliqueSet = Util.buildSet(new Set[]{
                Util.buildSet(new String[]{"0", "1", "2"}),
                Util.buildSet(new String[]{"0", "3"}),
                Util.buildSet(new String[]{"4"})
        });
        Set<Set<String>> actualCliqueSet = new HashSet<>();
        // Cliques come back in no guaranteed order, so they are gathered into a set and compared
        // as sets; {"1", "2"} is not listed because it is contained in {"0", "1", "2"}.
        cliqueFinder.forEach(s -> actualCliqueSet.add(s));
        Assertions.assertEquals(expectedCliqueSet, actualCliqueSet);
    }
}
