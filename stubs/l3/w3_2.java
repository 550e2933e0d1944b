package l3;

/** Stand-in for a measurement service component handed to the session code. */
public final class w3_2 {
}
