/*
 * Checks that NetworkFlow accepts well-formed IPv4 addresses and rejects malformed or IPv6-style
 * ones in either the source or the destination position. test.util.Assertions.raises reports
 * whether the given lambda threw.
 */
package test.unit;

import main.common.NetworkFlow;
import main.common.ProtocolUtils;

import org.junit.jupiter.api.Test;

import test.util.Assertions;

class NetworkFlowTest {

    private String uncorrectIp = "uncorrect ip";
    private String ipv4 = "10.10.10.10";
    /**
     * A colon-separated address that is not IPv4 must be rejected even though it is a plausible
     * address.
     */
    private String ipv6 = "a1:a2:c:b1:b2";

    @Test
    void correctFormat() {
        // Written fully qualified because the imported Assertions is the project's helper, not
        // JUnit's.
        org.junit.jupiter.api.Assertions.assertFalse(Assertions.raises(() ->
                new NetworkFlow(ipv4, ipv4, ProtocolUtils.convertProtocol("tcp"), 1000, 1000))
        );
    }

    @Test
    void ipsMustBeInCorrectFormat() {
        // Each bad address is tried as the destination and then as the source, so both fields are
        // validated.
        assert(Assertions.raises(() ->
                new NetworkFlow(ipv4, uncorrectIp, ProtocolUtils.convertProtocol("tcp"), 1000, 1000))
        );
        assert(Assertions.raises(() ->
                new NetworkFlow(uncorrectIp, ipv4, ProtocolUtils.convertProtocol("tcp"), 1000, 1000))
        );
        assert(Assertions.raises(() ->
                new NetworkFlow(ipv6, ipv4, ProtocolUtils.convertProtocol("tcp"), 1000, 1000))
        );
        assert(Assertions.raises(() ->
                new NetworkFlow(ipv4, ipv6, ProtocolUtils.convertProtocol("tcp"), 1000, 1000))
        );
    }

}
