/*
 * Checks that the identifiers in ObjectIds and OidRoots resolve to the expected dotted strings,
 * each child being its root with one more arc appended. Two separately declared constants with the
 * same string must also compare equal.
 */
package app.oid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import oids.OidRoots;

public class ObjectIdsTest {

  @Test
  public void identifiersHangUnderTheirRoots() {
    assertEquals("1.2.410.200046.1.1", ObjectIds.categoryOid1.getId());
    assertEquals(ObjectIds.categoryOid1, ObjectIds.categoryOid1b);
    assertEquals("1.2.410.200046.1.1.3", ObjectIds.typeOid3.getId());
    assertEquals("1.2.410.200046.1.1.45", ObjectIds.typeOid45.getId());
    assertEquals("1.3.6.1.4.1.3029.1.5", OidRoots.subtreeOid.getId());
    assertEquals("1.3.6.1.4.1.3029.1.5.1", OidRoots.firstChildOid.getId());
  }
}
