/*
 * Constants for ASN.1 object identifiers built from one root by appending arcs with BouncyCastle's
 * branch. Interface fields are implicitly public static final, and each derives from one declared
 * above it, so all are fixed once the interface initializes. Every type identifier hangs off
 * categoryOid1, so typeOid21 is the root followed by .1.1.21.
 */
package app.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIds {
    ASN1ObjectIdentifier rootOid = new ASN1ObjectIdentifier("1.2.410.200046");
    ASN1ObjectIdentifier categoryOid = rootOid.branch("1");
    ASN1ObjectIdentifier categoryOid1 = categoryOid.branch("1");
    ASN1ObjectIdentifier categoryOid2 = categoryOid.branch("2");

    /**
     * categoryOid1b is built with the same arc as categoryOid1 and so names the same identifier;
     * ASN1ObjectIdentifier equality compares the dotted form, so the two compare equal.
     */
    ASN1ObjectIdentifier categoryOid0 = categoryOid.branch("0");
    ASN1ObjectIdentifier categoryOid1b = categoryOid.branch("1");

    /**
     * Arcs 1 to 15 run in sequence; typeOid3 is categoryOid1 with .3 appended.
     */
    ASN1ObjectIdentifier typeOid1 = categoryOid1.branch("1");
    ASN1ObjectIdentifier typeOid2 = categoryOid1.branch("2");
    ASN1ObjectIdentifier typeOid3 = categoryOid1.branch("3");
    ASN1ObjectIdentifier typeOid4 = categoryOid1.branch("4");
    ASN1ObjectIdentifier typeOid5 = categoryOid1.branch("5");
    ASN1ObjectIdentifier typeOid6 = categoryOid1.branch("6");
    ASN1ObjectIdentifier typeOid7 = categoryOid1.branch("7");
    ASN1ObjectIdentifier typeOid8 = categoryOid1.branch("8");
    ASN1ObjectIdentifier typeOid9 = categoryOid1.branch("9");
    ASN1ObjectIdentifier typeOid10 = categoryOid1.branch("10");
    ASN1ObjectIdentifier typeOid11 = categoryOid1.branch("11");
    ASN1ObjectIdentifier typeOid12 = categoryOid1.branch("12");
    ASN1ObjectIdentifier typeOid13 = categoryOid1.branch("13");
    ASN1ObjectIdentifier typeOid14 = categoryOid1.branch("14");
    ASN1ObjectIdentifier typeOid15 = categoryOid1.branch("15");

    /**
     * No constants exist for arcs 16 to 20 or 24 to 30 under categoryOid1.
     */
    ASN1ObjectIdentifier typeOid21 = categoryOid1.branch("21");
    ASN1ObjectIdentifier typeOid22 = categoryOid1.branch("22");
    ASN1ObjectIdentifier typeOid23 = categoryOid1.branch("23");


    ASN1ObjectIdentifier typeOid31 = categoryOid1.branch("31");
    ASN1ObjectIdentifier typeOid32 = categoryOid1.branch("32");
    ASN1ObjectIdentifier typeOid33 = categoryOid1.branch("33");

    ASN1ObjectIdentifier typeOid34 = categoryOid1.branch("34");
    ASN1ObjectIdentifier typeOid35 = categoryOid1.branch("35");
    ASN1ObjectIdentifier typeOid36 = categoryOid1.branch("36");
    ASN1ObjectIdentifier typeOid37 = categoryOid1.branch("37");
    ASN1ObjectIdentifier typeOid38 = categoryOid1.branch("38");
    ASN1ObjectIdentifier typeOid39 = categoryOid1.branch("39");
    ASN1ObjectIdentifier typeOid40 = categoryOid1.branch("40");
    ASN1ObjectIdentifier typeOid41 = categoryOid1.branch("41");
    ASN1ObjectIdentifier typeOid42 = categoryOid1.branch("42");
    ASN1ObjectIdentifier typeOid43 = categoryOid1.branch("43");
    ASN1ObjectIdentifier typeOid44 = categoryOid1.branch("44");
    ASN1ObjectIdentifier typeOid45 = categoryOid1.branch("45");
}
