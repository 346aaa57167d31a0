/*
 * A pattern (protocol, source port, destination port) with its contact ips and the distinct
 * first-two-octet prefixes of those contacts, computed once at construction. Equality and hashing
 * use the pattern alone, so a cluster with no contacts serves as the lookup key in maps keyed by
 * pattern, as in HostsExtractor and Host. Fields are never reassigned; updatedInstance returns a
 * new object instead.
 */
package main.common;

import gnu.trove.set.hash.TIntHashSet;
import gnu.trove.set.hash.TShortHashSet;

import java.util.Objects;

/**
 * The contacts a host reaches with one pattern: a protocol with a source and a destination port.
 * Two clusters are equal when their patterns are, whatever their contacts.
 */
public class CommunicationCluster {

    private final int[] contacts;
    private final short[] ip16Prefixes;
    private final byte protocol;
    private final int sourcePort;
    private final int destinationPort;
    /**
     * Stored as given and carried over to updated instances.
     */
    private final boolean flag;

    public CommunicationCluster(int[] contacts, byte protocol, int sourcePort, int destinationPort, boolean flag) {
        // The array is kept as given and handed out by getContacts, so callers must not write into
        // it; ip16Prefixes would no longer match.
        this.contacts = contacts;
        this.protocol = protocol;
        this.sourcePort = sourcePort;
        this.destinationPort = destinationPort;
        this.flag = flag;
        TShortHashSet prefixes = new TShortHashSet();
        for (int contact : contacts) {
            prefixes.add(IPV4Utils.ip16Prefix(contact));
        }
        this.ip16Prefixes = prefixes.toArray();
    }

    public int[] getContacts() {
        return contacts;
    }

    public short[] getIp16Prefixes() {
        return ip16Prefixes;
    }

    /**
     * @return a cluster of the same pattern holding the union of these contacts and the new ones
     */
    public CommunicationCluster updatedInstance(int[] newContacts) {
        // The set drops duplicates, and the resulting array order is not insertion order.
        TIntHashSet union = new TIntHashSet(contacts);
        union.addAll(newContacts);
        return new CommunicationCluster(union.toArray(), protocol, sourcePort, destinationPort, flag);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CommunicationCluster)) {
            return false;
        }
        CommunicationCluster other = (CommunicationCluster) o;
        // Contacts and flag are ignored.
        return protocol == other.protocol && sourcePort == other.sourcePort && destinationPort == other.destinationPort;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal clusters hash alike.
        return Objects.hash(protocol, sourcePort, destinationPort);
    }

}
