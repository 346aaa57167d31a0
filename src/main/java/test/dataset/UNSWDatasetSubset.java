/*
 * Reads the bundled UNSW botnet subset through BotnetDataset, given the paths of its flows CSV and
 * its list of malicious IPs. getNetworkFlowFromLine maps one CSV line to a NetworkFlow, with the
 * columns in the order protocol, source, destination and two integers.
 */
package test.dataset;

import main.common.NetworkFlow;
import main.common.ProtocolUtils;

public class UNSWDatasetSubset extends BotnetDataset {

    private static final String FLOWS_FILE_PATH = "src/test/dataset/unsw_2018_iot_botnet_subset/flows.csv";
    private static final String MALICIOUS_IPS_FILE_PATH = "src/test/dataset/unsw_2018_iot_botnet_subset/malicious_ips_list.csv";

    public UNSWDatasetSubset() {
        super(FLOWS_FILE_PATH, MALICIOUS_IPS_FILE_PATH);
    }

    @Override
    public NetworkFlow getNetworkFlowFromLine(String line) throws IllegalArgumentException {
        // Splits on every comma, so fields containing quoted commas are not supported.
        String[] tokens = line.split(",");
        // Catches any exception, including a short row, a non-numeric field, an unknown protocol
        // or a NetworkFlow constructor failure. Each of these leads to null.
        try {
            return new NetworkFlow(
                    tokens[1], tokens[2],
                    ProtocolUtils.convertProtocol(tokens[0]),
                    Integer.parseInt(tokens[3]), Integer.parseInt(tokens[4])
            );
        } catch (Exception ex) {
            // lines that cannot be parsed into a flow are skipped
            return null;
        }
    }

}
