/*
 * An abstract base whose constructor reads both files eagerly and calls the subclass's
 * getNetworkFlowFromLine for each flows line. Because that call happens inside the superclass
 * constructor, the subclass's own instance fields are not yet initialized when it runs, so its
 * parser must not depend on them.
 */
package test.dataset;

import gnu.trove.set.hash.TIntHashSet;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import main.common.IPV4Utils;
import main.common.NetworkFlow;

/**
 * A dataset of flows with the addresses of its malicious hosts, loaded from two files.
 */
public abstract class BotnetDataset {

    /**
     * Returned directly by the getter, so a caller's changes alter the dataset.
     */
    private final List<NetworkFlow> networkFlows = new ArrayList<>();
    private final TIntHashSet maliciousIps = new TIntHashSet();

    /**
     * Reads every line of the flows file as a flow, skipping those that hold none, and the
     * malicious IPs file as one IPv4 address a line.
     *
     * @throws UncheckedIOException when a file cannot be read
     */
    public BotnetDataset(String flowsFilePath, String maliciousIpsFilePath) {
        try {
            // Each file is read whole into memory.
            for (String line : Files.readAllLines(Path.of(flowsFilePath))) {
                NetworkFlow flow = getNetworkFlowFromLine(line);
                if (flow != null) {
                    networkFlows.add(flow);
                }
            }
            for (String ip : Files.readAllLines(Path.of(maliciousIpsFilePath))) {
                // Each line must be an exact dotted quad; a blank or padded line throws
                // IllegalArgumentException, which is not caught here. Duplicates collapse in the
                // set.
                maliciousIps.add(IPV4Utils.convertIP(ip));
            }
        } catch (IOException ex) {
            // Only I/O failures are wrapped; parse errors propagate as they are.
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * @return the flow of the line, or null when the line holds none
     */
    public abstract NetworkFlow getNetworkFlowFromLine(String line);

    public List<NetworkFlow> getNetworkFlows() {
        return networkFlows;
    }

    public TIntHashSet getMaliciousIps() {
        return maliciousIps;
    }

}
