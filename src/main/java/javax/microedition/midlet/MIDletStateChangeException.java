package javax.microedition.midlet;

/**
 * Declared by the life-cycle methods; nothing throws it today.
 */
public class MIDletStateChangeException extends Exception {
}
