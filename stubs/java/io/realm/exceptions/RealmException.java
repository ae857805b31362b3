// Stand-in for Realm's exception type (see io/realm/Realm.java in this folder).
package io.realm.exceptions;

public class RealmException extends RuntimeException {
}
