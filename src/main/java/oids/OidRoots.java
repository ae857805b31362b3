/*
 * Defines a fixed object identifier, the arc 1.5 below it and the first child of that arc as
 * shared constants.
 */
package oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

// Enterprise Code
public class OidRoots {


    public static final ASN1ObjectIdentifier baseOid = new ASN1ObjectIdentifier("1.3.6.1.4.1.3029");

    public static final ASN1ObjectIdentifier subtreeOid = baseOid.
        branch("1").branch("5");

    public static final ASN1ObjectIdentifier firstChildOid = subtreeOid.branch("1");

}
