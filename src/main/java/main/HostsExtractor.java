/*
 * Groups each batch's flows by source ip and then by pattern (protocol, source port, destination
 * port), collecting the distinct destination ips. Each group becomes a cluster, which is added to
 * a new host or merged into the host already held for that ip. The hosts map lives across calls,
 * so the same Host objects are returned again with grown clusters. A caller that compares batches
 * must record what it needs before the next call, as Example does with realHashCode.
 */
package main;

import gnu.trove.set.hash.TIntHashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import main.common.CommunicationCluster;
import main.common.Host;
import main.common.NetworkFlow;

/**
 * Turns batches of flows into hosts, keeping the hosts it has seen between batches.
 */
public class HostsExtractor {

    /**
     * Keyed by ip; insertion order keeps the returned list in first-seen order across calls.
     */
    private final Map<Integer, Host> hosts = new LinkedHashMap<>();

    /**
     * Each flow gives its destination as a contact to its source's cluster of the flow's protocol
     * and ports. Known hosts are updated, new ones created.
     *
     * @return every host known so far, the same objects across calls
     */
    public List<Host> extractUpdatedHostsList(Collection<NetworkFlow> networkFlows) {
        Map<Integer, Map<CommunicationCluster, TIntHashSet>> contactsBySource = new LinkedHashMap<>();
        for (NetworkFlow flow : networkFlows) {
            // A contact-free cluster used only as a key: equality ignores contacts, so flows with
            // the same protocol and ports share one entry.
            CommunicationCluster pattern = new CommunicationCluster(new int[0], flow.getProtocol(),
                    flow.getSourcePort(), flow.getDestinationPort(), false);
            contactsBySource.computeIfAbsent(flow.getSourceIp(), ip -> new LinkedHashMap<>())
                    .computeIfAbsent(pattern, p -> new TIntHashSet())
                    .add(flow.getDestinationIp());
        }
        contactsBySource.forEach((ip, contactsByPattern) -> {
            Set<CommunicationCluster> clusters = new HashSet<>();
            // Updating an empty cluster gives one that holds exactly this batch's contacts for the
            // pattern.
            contactsByPattern.forEach((pattern, contacts) -> clusters.add(pattern.updatedInstance(contacts.toArray())));
            Host host = hosts.get(ip);
            if (host == null) {
                hosts.put(ip, new Host(false, ip, clusters.toArray(new CommunicationCluster[0])));
            } else {
                host.update(clusters);
            }
        });
        // A fresh list, but it holds the same Host objects as earlier calls.
        return new ArrayList<>(hosts.values());
    }

}
