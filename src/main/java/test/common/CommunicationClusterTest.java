/*
 * Tests for CommunicationCluster covering three behaviours: how sets of clusters intersect under
 * Utils.setsHaveIntersection, how a cluster derives its /16 prefixes from its contacts, and how
 * updatedInstance merges new contacts. Each test builds clusters from IPv4 strings that IPV4Utils
 * turns into ints and protocol names that ProtocolUtils turns into bytes. It then compares the
 * results with sets built by the Util helpers.
 */
package test.common;

import gnu.trove.set.hash.TIntHashSet;
import gnu.trove.set.hash.TShortHashSet;

import java.util.Set;

import junit.framework.TestCase;

import main.common.CommunicationCluster;
import main.common.IPV4Utils;
import main.common.ProtocolUtils;
import main.common.Utils;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import test.util.Util;

public class CommunicationClusterTest {

    @Test
    void clusters_sets_intersection() {
        TIntHashSet contactSet1 = IPV4Utils.convertedIpv4Set("10.10.1.3", "10.10.1.4");
        TIntHashSet contactSet2 = IPV4Utils.convertedIpv4Set("1.2.3.4", "5.213.2.3");
        TIntHashSet contactSet3 = IPV4Utils.convertedIpv4Set("10.10.1.2", "10.10.1.5");
        CommunicationCluster communicationCluster1 = new CommunicationCluster(contactSet1.toArray(),
                ProtocolUtils.convertProtocol("tcp"), 0,
                0, false);
        CommunicationCluster communicationCluster2 = new CommunicationCluster(contactSet2.toArray(),
                ProtocolUtils.convertProtocol("tcp"), 0, 0, false);
        // Same contacts and protocol as communicationCluster2, with only the trailing flag set to
        // true. The last assertion expects it to match communicationCluster2 anyway.
        CommunicationCluster communicationCluster3 = new CommunicationCluster(contactSet2.toArray(),
                ProtocolUtils.convertProtocol("tcp"), 0, 0, true);
        CommunicationCluster communicationCluster4 = new CommunicationCluster(contactSet3.toArray(),
                ProtocolUtils.convertProtocol("udp"), 0, 0,
                false);

        // set1 holds a tcp and a udp cluster, so it can meet set2 through tcp and set3 through
        // udp.
        Set<CommunicationCluster> set1 = Util.buildSet(new CommunicationCluster[]{ communicationCluster1, communicationCluster4 });
        Set<CommunicationCluster> set2 = Util.buildSet(new CommunicationCluster[]{ communicationCluster2 });
        Set<CommunicationCluster> set3 = Util.buildSet(new CommunicationCluster[]{ communicationCluster4 });
        Set<CommunicationCluster> set4 = Util.buildSet(new CommunicationCluster[]{ communicationCluster3, communicationCluster4 });
        Set<CommunicationCluster> set5 = Util.buildSet(new CommunicationCluster[]{ communicationCluster4, communicationCluster2 });

        TestCase.assertTrue(Utils.setsHaveIntersection(set1, set1));
        // communicationCluster1 and communicationCluster2 share protocol and numeric arguments but
        // no contact, and are still expected to intersect.
        TestCase.assertTrue(Utils.setsHaveIntersection(set1, set2));
        TestCase.assertTrue(Utils.setsHaveIntersection(set2, set5));
        TestCase.assertTrue(Utils.setsHaveIntersection(set1, set5));
        // set2 holds only a tcp cluster and set3 only a udp one, so a differing protocol alone
        // must keep them apart.
        Assertions.assertFalse(Utils.setsHaveIntersection(set2, set3));
        TestCase.assertTrue(Utils.setsHaveIntersection(set4, set2));
    }

    @Test
    void it_computes_its_own_ip16prefixes_set() {
        TIntHashSet contactSet1 = IPV4Utils.convertedIpv4Set("10.10.1.2", "10.10.3.4", "10.20.5.6", "20.20.0.0", "5.6.1.2");
        TIntHashSet contactSet2 = IPV4Utils.convertedIpv4Set("10.10.1.2", "10.11.3.4", "3.4.5.6", "3.4.0.0");
        CommunicationCluster cluster1 = new CommunicationCluster(contactSet1.toArray(),
                ProtocolUtils.convertProtocol("tcp"),
                0, 0, false);
        CommunicationCluster cluster2 = new CommunicationCluster(contactSet2.toArray(),
                ProtocolUtils.convertProtocol("tcp"),
                0, 0, false);

        Assertions.assertEquals(IPV4Utils.convertPrefixes(Util.buildSet(new String[]{ "10.10", "10.20", "20.20", "5.6" })), Util.toSet(cluster1.getIp16Prefixes()));
        Assertions.assertEquals(IPV4Utils.convertPrefixes(Util.buildSet(new String[]{ "10.10", "10.11", "3.4" })), Util.toSet(cluster2.getIp16Prefixes()));
    }

    @Test
    void updatedInstance_returns_updated_instance_correctly() {
        TIntHashSet contactSet = IPV4Utils.convertedIpv4Set("10.10.1.2", "10.10.3.4", "10.20.5.6");
        CommunicationCluster cluster = new CommunicationCluster(contactSet.toArray(),
                ProtocolUtils.convertProtocol("tcp"),
                0, 0, false);

        Assertions.assertEquals(contactSet, Util.toSet(cluster.getContacts()));
        Assertions.assertEquals(IPV4Utils.convertPrefixes(Util.buildSet(new String[]{ "10.10", "10.20" })), Util.toSet(cluster.getIp16Prefixes()));

        TIntHashSet newContacts = IPV4Utils.convertedIpv4Set("20.20.0.0", "5.6.1.2");
        // The new contacts come from two /16 ranges the cluster does not yet have, so both the
        // contact set and the prefix set must grow.
        CommunicationCluster updated = cluster.updatedInstance(newContacts.toArray());

        // The expected contacts are the union of the original three and the two new ones.
        TIntHashSet expectedContacts = IPV4Utils.convertedIpv4Set("10.10.1.2", "10.10.3.4", "10.20.5.6", "20.20.0.0", "5.6.1.2");
        TShortHashSet expectedIP16Prefixes = IPV4Utils.convertPrefixes(Util.buildSet(new String[]{ "10.10", "10.20", "20.20", "5.6" }));

        Assertions.assertEquals(expectedContacts, Util.toSet(updated.getContacts()));
        Assertions.assertEquals(expectedIP16Prefixes, Util.toSet(updated.getIp16Prefixes()));
    }

}
