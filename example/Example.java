/*
 * Reads each file named in the arguments as one batch of flows and feeds it to a single
 * HostsExtractor, which keeps its hosts from batch to batch. For each batch it prints the hosts
 * whose realHashCode is missing from the codes saved after the previous batch, then the edges of
 * the mutual contact graph over every host known so far. The list of saved codes is the only state
 * the loop carries itself, and it must be refilled only after the comparison.
 */
import gnu.trove.list.array.TIntArrayList;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import main.HostsExtractor;
import main.Params;
import main.PeerHunter;
import main.common.Host;
import main.common.IPV4Utils;
import main.common.NetworkFlow;
import main.common.ProtocolUtils;
import main.detection.MutualContactGraphExtractor;

import org.jgrapht.Graph;
import org.jgrapht.graph.DefaultWeightedEdge;

/**
 * Runs the library on flows files, one batch a file, each line
 * protocol,source,destination,sourcePort,destinationPort. For each batch it prints the hosts that
 * are new or changed since the previous batch, then the edges of the mutual contact graph.
 */
public class Example {

    public static void main(String[] args) throws IOException {
        HostsExtractor hostsExtractor = new HostsExtractor();
        MutualContactGraphExtractor graphExtractor =
                new MutualContactGraphExtractor(Params.getDefault().mutualContactRatioThreshold);
        TIntArrayList previousRealHashCodes = new TIntArrayList();
        for (String file : args) {
            List<NetworkFlow> flows;
            try (var lines = Files.lines(Path.of(file))) {
                // Lines for which parse returns null are dropped, so a bad line is skipped without
                // notice.
                flows = lines.map(Example::parse).filter(Objects::nonNull).collect(Collectors.toList());
            }
            List<Host> hosts = hostsExtractor.extractUpdatedHostsList(flows);
            System.out.println("batch " + file);
            // On the first batch the saved list is empty, so every host is reported.
            for (Host host : new PeerHunter().getNewOrUpdatedHosts(previousRealHashCodes, hosts)) {
                System.out.println("new or changed host " + IPV4Utils.revertIP(host.getIp()));
            }
            // Refilling before the comparison would make every host match its own code, and
            // nothing would be reported.
            previousRealHashCodes.clear();
            hosts.forEach(host -> previousRealHashCodes.add(host.realHashCode()));

            // The graph covers all hosts the extractor holds, including those absent from this
            // batch.
            Graph<Host, DefaultWeightedEdge> graph = graphExtractor.getGraph(hosts);
            for (DefaultWeightedEdge edge : graph.edgeSet()) {
                System.out.println("edge " + IPV4Utils.revertIP(graph.getEdgeSource(edge).getIp()) + " "
                        + IPV4Utils.revertIP(graph.getEdgeTarget(edge).getIp()) + " " + (float) graph.getEdgeWeight(edge));
            }
        }
    }

    /**
     * @return the flow of the line, or null when it holds none
     */
    private static NetworkFlow parse(String line) {
        String[] fields = line.split(",");
        try {
            return new NetworkFlow(fields[1], fields[2], ProtocolUtils.convertProtocol(fields[0]),
                    Integer.parseInt(fields[3]), Integer.parseInt(fields[4]));
        } catch (RuntimeException ex) {
            return null;
        }
    }

}
