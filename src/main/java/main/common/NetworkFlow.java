/*
 * Holds one flow, with both addresses converted to ints at construction; protocol and ports are
 * stored without checks.
 */
package main.common;

public class NetworkFlow {

    private final int sourceIp;
    private final int destinationIp;
    private final byte protocol;
    private final int sourcePort;
    private final int destinationPort;

    /**
     * @throws IllegalArgumentException when an address is not a dotted IPv4 quad
     */
    public NetworkFlow(String sourceIp, String destinationIp, byte protocol, int sourcePort, int destinationPort) {
        // Converting here makes a bad address fail at construction, which the line parsers catch
        // to skip the line.
        this.sourceIp = IPV4Utils.convertIP(sourceIp);
        this.destinationIp = IPV4Utils.convertIP(destinationIp);
        this.protocol = protocol;
        this.sourcePort = sourcePort;
        this.destinationPort = destinationPort;
    }

    public int getSourceIp() {
        return sourceIp;
    }

    public int getDestinationIp() {
        return destinationIp;
    }

    public byte getProtocol() {
        return protocol;
    }

    public int getSourcePort() {
        return sourcePort;
    }

    public int getDestinationPort() {
        return destinationPort;
    }

}
