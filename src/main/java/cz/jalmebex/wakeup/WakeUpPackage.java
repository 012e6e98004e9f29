/*
 * Declares an empty final class with no members.
 */
package cz.jalmebex.wakeup;

public final class WakeUpPackage {
}
