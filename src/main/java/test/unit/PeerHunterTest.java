/*
 * Tests PeerHunter.getNewOrUpdatedHosts, which takes hash codes recorded from earlier hosts and a
 * current host list. It returns the hosts whose realHashCode is new or has changed. The main test
 * records hash codes, mutates one host, appends a fresh one and expects exactly those two back in
 * list order.
 */
package test.unit;

import gnu.trove.list.array.TIntArrayList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

import main.PeerHunter;
import main.common.Host;

import org.junit.Assert;
import org.junit.jupiter.api.Test;

import test.fixtures.FixturesGenerator;
import test.util.Assertions;

public class PeerHunterTest {

    /**
     * One instance is shared by the edge-case tests, while the main test builds its own.
     */
    private static PeerHunter peerHunter = new PeerHunter();

    @Test
    void getNewOrUpdatedHosts_works_with_empty_sets() {
        // Empty inputs must not throw.
        Assert.assertFalse(Assertions.raises(() ->
                peerHunter.getNewOrUpdatedHosts(new TIntArrayList(), new ArrayList<>())
        ));
    }

    @Test
    void getNewOrUpdatedHosts_works_with_no_previous_hosts() {
        List<Host> hosts = Arrays.asList(
                FixturesGenerator.anHost(), FixturesGenerator.anHost(), FixturesGenerator.anHost()
        );
        // With no recorded hash codes, every host is new, and the call must still complete without
        // throwing.
        Assert.assertFalse(Assertions.raises(() ->
                peerHunter.getNewOrUpdatedHosts(new TIntArrayList(), new ArrayList<>(hosts))
        ));
    }

    @Test
    void getNewOrUpdatedHosts_works_correctly() {
        List<Host> currentHosts = Arrays.asList(
                FixturesGenerator.anHost(), FixturesGenerator.anHost(), FixturesGenerator.anHost()
        );
        // Hash codes are captured before any change, so the update below leaves host 0 with a code
        // missing from this list.
        TIntArrayList currentHashCodes = new TIntArrayList(currentHosts.size());
        currentHosts.forEach(host -> currentHashCodes.add(host.realHashCode()));

        // modify one of the current hosts (it occupies the first position)
        currentHosts.get(0).update(FixturesGenerator.aCommunicationClusterSet());

        // add a new host to the host list (positioned in last position)
        ArrayList<Host> newHostList = new ArrayList<>(currentHosts);
        Host newHost = FixturesGenerator.anHost();
        newHostList.add(newHost);

        // only the first host should be returned (as it is modified), and the new one
        List<Host> newOrUpdatedHosts = new PeerHunter().getNewOrUpdatedHosts(
                currentHashCodes, newHostList
        );
        // The two untouched hosts keep their recorded codes and must be filtered out, leaving two
        // results.
        org.junit.jupiter.api.Assertions.assertEquals(2, newOrUpdatedHosts.size());
        // assertSame checks identity and position, so results keep the order of newHostList: the
        // updated host first and the appended one last.
        TestCase.assertSame(currentHosts.get(0), newOrUpdatedHosts.get(0));
        TestCase.assertSame(newHost, newOrUpdatedHosts.get(1));
    }

}
