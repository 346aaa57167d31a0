/*
 * Checks that a second call reuses the host object from the first call and merges into it: a
 * contact with a known pattern joins that cluster, a new pattern adds a cluster, and a new source
 * host follows the known one.
 */
package test.unit;

import java.util.List;

import main.HostsExtractor;
import main.common.CommunicationCluster;
import main.common.Host;
import main.common.IPV4Utils;
import main.common.NetworkFlow;
import main.common.ProtocolUtils;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import test.util.Util;

class HostsExtractorTest {

    @Test
    void extractUpdatedHostsList_updates_hosts_seen_in_an_earlier_call() {
        HostsExtractor extractor = new HostsExtractor();
        byte tcp = ProtocolUtils.convertProtocol("tcp");
        List<Host> first = extractor.extractUpdatedHostsList(List.of(
                new NetworkFlow("10.0.0.1", "1.1.1.1", tcp, 10, 20)));
        List<Host> second = extractor.extractUpdatedHostsList(List.of(
                new NetworkFlow("10.0.0.1", "2.2.2.2", tcp, 10, 20),
                new NetworkFlow("10.0.0.1", "3.3.3.3", tcp, 10, 30),
                new NetworkFlow("10.0.0.2", "1.1.1.1", tcp, 10, 20)));

        Assertions.assertEquals(2, second.size());
        Host host = second.get(0);
        // The known host comes first because the extractor keeps first-seen order across calls.
        Assertions.assertSame(first.get(0), host);
        // The contact of the same pattern is merged into the known cluster; the new pattern is added.
        CommunicationCluster pattern = new CommunicationCluster(new int[0], tcp, 10, 20, false);
        Assertions.assertEquals(IPV4Utils.convertedIpv4Set("1.1.1.1", "2.2.2.2"),
                Util.toSet(host.getClusters().get(pattern).getContacts()));
        // The patterns (10, 20) and (10, 30).
        Assertions.assertEquals(2, host.getClusters().size());
        Assertions.assertEquals(IPV4Utils.convertIP("10.0.0.2"), second.get(1).getIp());
    }

}
