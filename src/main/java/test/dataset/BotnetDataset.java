package test.dataset;

import main.common.NetworkFlow;

/**
 * A dataset of flows with the addresses of its malicious hosts.
 */
public abstract class BotnetDataset {

    public BotnetDataset(String flowsFilePath, String maliciousIpsFilePath) {
    }

    /**
     * @return the flow of the line, or null when the line holds none
     */
    public abstract NetworkFlow getNetworkFlowFromLine(String line);

}
