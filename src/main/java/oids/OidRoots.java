package oids;

import asn1.ObjectIdentifier;

// Enterprise Code
public class OidRoots {


    /**
     * Sits under 1.3.6.1.4.1, the private enterprise arc. The roots below are built from it, so
     * changing it moves them all.
     */
    public static final ObjectIdentifier baseOid = new ObjectIdentifier("1.3.6.1.4.1.3029");

    public static final ObjectIdentifier subtreeOid = baseOid.
        child("1").child("5");

    public static final ObjectIdentifier firstChildOid = subtreeOid.child("1");

}
